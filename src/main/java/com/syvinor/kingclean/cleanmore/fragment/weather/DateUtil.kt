/*
 * Date and time helpers for the weather screens. They give the current hour, a weekday label for a
 * date string and formatted strings for the current or a given time. Every date pattern and
 * separator used here is built with `ByteStringDecoder`.
 */
package com.syvinor.kingclean.cleanmore.fragment.weather

import com.valmelor.android.common.ByteStringDecoder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {
    private val weeks = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    @JvmStatic
    fun getNowHour(): Int {
        val cal = Calendar.getInstance()
        return cal.get(Calendar.HOUR_OF_DAY)
    }
    /**
     * 获取星期几
     */
    @JvmStatic
    fun getWeekDay(
        position: Int = 3,
        date: String
    ): String {
        // Positions 0, 1 and 2 return fixed labels without reading `date`. Any other position
        // computes the weekday from `date`.
        return when (position) {
            0 -> ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            1 -> ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            2 -> ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            else -> {
                val c = Calendar.getInstance()
                val split = date.split(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The date is split into year, month and day. One is subtracted from the month
                // because `Calendar` months start at 0, so month 1 becomes 0.
                c.set(split[0].toInt(), split[1].toInt() - 1, split[2].toInt())
                val week = c.get(Calendar.DAY_OF_WEEK)
                // `DAY_OF_WEEK` runs from 1 for Sunday to 7 for Saturday, so subtracting one
                // indexes `weeks`, which starts on Sunday.
                weeks[if (week - 1 < 0) 0 else week - 1]
            }
        }
    }

    /**
     * 时间戳转日期
     */
    @JvmStatic
    fun long2DateSimple(time: Long): String? {
        var time = time
        // Any value below 100 is treated as unset and replaced with the current time.
        if (time < 100) {
            time = System.currentTimeMillis()
        }
        val instance = Calendar.getInstance()
        instance.timeInMillis = time
        return SimpleDateFormat(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .format(instance.time)
    }

    fun getNowTime():String{
        // A new formatter is created on every call.
        val formatter = SimpleDateFormat(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return formatter.format(Date(System.currentTimeMillis()))
    }
}
