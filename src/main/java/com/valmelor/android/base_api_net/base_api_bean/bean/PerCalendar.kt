package com.valmelor.android.base_api_net.base_api_bean.bean

import com.google.gson.annotations.SerializedName

/**
 * 万年历功能实体
 * */
data class PerCalendar (
    val holiday: String,//节假日
    val avoid: String,//忌
    val animalsYear: String,//属相
    val desc: String,//实例：【丙戌】戊寅 月 乙巳 日
    val weekday: String,//实例：星期二
    val suit: String,//宜
    val lunarYear: String,//农历年，实例：丙戌年
    val lunar: String,//农历月日 例：正月廿八
    @SerializedName("year-month")
    val yearMonth: String,//年月 例：2024-02
    val date: String,//日期

    )
