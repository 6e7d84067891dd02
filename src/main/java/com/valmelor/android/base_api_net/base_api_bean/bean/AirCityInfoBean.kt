/*
 * Pairs a city's current air data with its last two weeks, as a BaseBean.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.httpclient.bean.BaseBean

data class AirCityInfoBean(
    val citynow: CityNowBean,
    val lastTwoWeeks: LastTwoWeeks
) : BaseBean<AirCityInfoBean>()
