package com.valmelor.android.remote.api

import com.valmelor.android.base_api_net.base_api_bean.WeatherHour
import com.valmelor.android.base_api_net.base_api_bean.bean.CalendarBean
import com.valmelor.android.base_api_net.base_api_bean.bean.Citys
import com.valmelor.android.base_api_net.base_api_bean.bean.GuideToLifeBean
import com.valmelor.android.base_api_net.base_api_bean.bean.ResAlarmBean
import com.valmelor.android.base_api_net.base_api_bean.bean.TodayWeatherBean
import com.valmelor.android.remote.hscience.HScienceBaseBean
import com.syvinor.kingclean.cleanmore.bean.ReqWarningBean
import com.syvinor.kingclean.cleanmore.bean.ReqWeatherBean
import network.http.client.bean.ApiBaseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 天气接口（相对 RetrofitClient 的 baseUrl）。
 */
interface ApiService {

    /** 老黄历，按日期。 */
    @GET("calendar")
    suspend fun getCalendar(@Query("date") date: String): ApiBaseBean<CalendarBean>

    /** 生活指南，按城市。 */
    @GET("life")
    suspend fun getGuide(@Query("city") city: String): HScienceBaseBean<GuideToLifeBean>

    /** 预警信息。 */
    @POST("alarm")
    suspend fun getAlarm(@Body request: ReqWarningBean): ApiBaseBean<ResAlarmBean>

    /** 小时天气。 */
    @POST("weather")
    suspend fun getWeather(@Body request: ReqWeatherBean): ApiBaseBean<WeatherHour>

    /** 今日天气与未来几天预报，按城市。 */
    @GET("today")
    suspend fun getToday(@Query("city") city: String): HScienceBaseBean<TodayWeatherBean>

    /** 城市列表（添加城市页的热门城市）。 */
    @GET("city")
    suspend fun getCity(): Citys
}
