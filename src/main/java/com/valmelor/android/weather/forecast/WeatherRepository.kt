/*
 * Weather request repository built on ApiRequestHelper: each private fetch method calls one
 * ApiService endpoint through the inherited service and converts the body into a BaseResult.
 * ApiBaseBean responses go through toResult and HScienceBaseBean responses through
 * hScienceToResult. The three public load methods run a fetch inside callSafely with a decoded
 * string as the second argument and return a nullable result.
 */
package com.valmelor.android.weather.forecast

import com.valmelor.android.base_api_net.base_api_bean.WeatherHour
import com.valmelor.android.base_api_net.base_api_bean.bean.BaseResult
import com.valmelor.android.base_api_net.base_api_bean.bean.CalendarBean
import com.valmelor.android.base_api_net.base_api_bean.bean.GuideToLifeBean
import com.valmelor.android.base_api_net.base_api_bean.bean.ResAlarmBean
import com.valmelor.android.base_api_net.base_api_bean.bean.TodayWeatherBean
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.weather.request.ApiRequestHelper
import com.syvinor.kingclean.cleanmore.bean.ReqWarningBean
import com.syvinor.kingclean.cleanmore.bean.ReqWeatherBean

/**
 * 天气相关请求仓库。
 */
class WeatherRepository : ApiRequestHelper() {

    /**
     * 获取老黄历信息。
     */
    private suspend fun fetchCalendar(cityName: String): BaseResult<CalendarBean> {
        val body = service.getCalendar(cityName)
        // toResult converts the ApiBaseBean envelope.
        return toResult(body)
    }

    /**
     * 获取生活指南信息。
     */
    private suspend fun fetchGuideToLife(cityName: String): BaseResult<GuideToLifeBean> {
        val body = service.getGuide(cityName)
        // hScienceToResult handles the error_code, reason and result envelope of HScienceBaseBean.
        return hScienceToResult(body)
    }

    /**
     * 获取预警信息。
     */
    private suspend fun fetchAlarm(request: ReqWarningBean): BaseResult<ResAlarmBean> {
        val body = service.getAlarm(request)
        return toResult(body)
    }

    /**
     * 获取小时天气。
     */
    private suspend fun fetchWeather(reqWeatherBean: ReqWeatherBean): BaseResult<WeatherHour> {
        val body = service.getWeather(reqWeatherBean)
        return toResult(body)
    }

    /**
     * 获取今日天气。
     */
    private suspend fun fetchTodayWeather(cityName: String): BaseResult<TodayWeatherBean> {
        val body = service.getToday(cityName)
        return hScienceToResult(body)
    }

    // region 对外公开入口

    suspend fun loadCalendar(cityName: String): BaseResult<CalendarBean>? =
        callSafely({
            fetchCalendar(cityName)
        }, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))

    suspend fun loadGuideToLife(cityName: String): BaseResult<GuideToLifeBean>? =
        callSafely({
            fetchGuideToLife(cityName)
        }, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))

    suspend fun loadTodayWeather(cityName: String): BaseResult<TodayWeatherBean>? =
        callSafely({
            fetchTodayWeather(cityName)
        }, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))

    // endregion
}
