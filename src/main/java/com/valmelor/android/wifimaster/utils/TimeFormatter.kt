/*
 * Converts between epoch times and formatted strings. Each call builds a fresh SimpleDateFormat
 * from a pattern returned by ByteStringDecoder.decode, using the default locale and time zone.
 */
package com.valmelor.android.wifimaster.utils

import com.valmelor.android.common.ByteStringDecoder
import java.text.SimpleDateFormat
import java.util.Date

object TimeFormatter {

    fun formatMillis(millis: Long): String {
        val dateFormat = SimpleDateFormat(
            ByteStringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        val date = Date(millis)
        return dateFormat.format(date)
    }

    fun parseMillis(time: String): Long {
        val dateFormat = SimpleDateFormat(
            ByteStringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        // If the text does not match the pattern, parse throws ParseException to the caller.
        return dateFormat.parse(time).time
    }

    fun formatSeconds(seconds: Long): String {
        // Seconds are scaled to milliseconds, for example 90 becomes 90000.
        val date = Date(seconds * 1000)
        val sdf = SimpleDateFormat(
            ByteStringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
        return sdf.format(date)
    }
}
