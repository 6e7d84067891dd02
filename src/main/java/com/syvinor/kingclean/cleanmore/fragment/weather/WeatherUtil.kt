/*
 * Turns weather condition codes into numbers, maps those numbers to background groups, converts
 * Celsius text to a rounded Fahrenheit value, and rescales bitmap drawables. The numbers
 * convertCode returns all appear in toBackgroundGroup's table, so its result can be passed
 * straight on; for example 53 goes to group 6 and 20 to group 5.
 */
package com.syvinor.kingclean.cleanmore.fragment.weather

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.valmelor.android.common.ByteStringDecoder

import kotlin.jvm.JvmStatic
import kotlin.math.roundToLong

object WeatherUtil {
    @JvmStatic
    fun convertCode(code: String): Int {
        var code = code
        // Every occurrence of this decoded marker is removed from the code before matching, so it
        // is compared without it.
        val marker = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (code.contains(marker)) {
            code = code.replace(marker, "")
        }
        // Recognised text codes map to fixed numbers. Any other string must be an integer, or
        // toInt throws NumberFormatException to the caller.
        return when (code) {
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 11
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 32
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 32
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 20
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 32
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 8
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 9
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 10
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 11
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 11
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 15
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 16
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 17
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 53
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 53
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 53
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 7
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 14
        else -> code.toInt()
        }
    }

    @JvmStatic
    fun toBackgroundGroup(code: Int): Int {
        // Unlisted codes, negatives included, fall back to group 0, the same as code 0. Examples:
        // 4 gives 2, 14 gives 4, 301 gives 3.
        return when (code) {
            0 -> 0
            1, 2 -> 1
            3, 7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25 -> 3
            4, 5 -> 2
            6, 13, 14, 15, 16, 17, 26, 27, 28, 34 -> 4
            18, 32, 35 -> 6
            20, 29, 30, 31, 33 -> 5
            49 -> 6
            53, 54, 55, 56, 57, 58 -> 6
            301 -> 3
            302 -> 4
            else -> 0
        }
    }

    @JvmStatic
    fun toFahrenheit(value: String): Long? {
        return try {
            // Computes F = C × 1.8 + 32 and rounds, so "21.5" gives 70.7 and then 71. Any parse
            // failure returns null instead of throwing. "NaN" parses, but roundToLong then throws,
            // so it also gives null.
            val celsius = value.toDouble()
            (celsius * 1.8 + 32).roundToLong()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 将drawable转化指定大小的bitmap
     *
     * @param w 需要的宽度
     * @param h 需要的高度
     */
    @JvmStatic
    fun getScaledIcon(drawable: Drawable, w: Float, h: Float): Bitmap {
        // Only BitmapDrawable is accepted; any other Drawable type throws ClassCastException.
        val fBitmap = (drawable as BitmapDrawable)
        val matrix = Matrix()
        val width = fBitmap.bitmap.width
        val height = fBitmap.bitmap.height
        // Each scale factor is the target size divided by the source size. A 48×48 bitmap asked
        // for 24×36 gets 0.5 and 0.75, and the filtered createBitmap then yields roughly 24×36.
        val fw = w / width
        val fh = h / height
        matrix.postScale(fw, fh)
        return Bitmap.createBitmap(fBitmap.bitmap, 0, 0, width, height, matrix, true)
    }
}
