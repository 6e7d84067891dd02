package com.valmelor.android.base_api_net.base_api_bean.bean

/**实时天气显示*/
data class RealTimeShow(
    val temperature: String,//温度
    val humidity: String,//湿度
    val info: String,//天气板块
    val wid: String,//天气标识
    val direct: String,//风向
    val power: String,//风力
    val aqi: String,//空气质量指数
)
