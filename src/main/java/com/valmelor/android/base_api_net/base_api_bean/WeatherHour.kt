/*
 * Holds one hourly forecast result: the hourly entries, their last update time and a location.
 */
package com.valmelor.android.base_api_net.base_api_bean

import android.location.Location

data class WeatherHour(
    val hourly_fcsts: List<HourlyFcst>,  //24小时查询结果
    val last_update: String, //最后更新时间
    val location: Location //位置信息
)
