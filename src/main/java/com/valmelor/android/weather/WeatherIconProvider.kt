/*
 * Maps weather codes to drawable and background resources that are looked up by name at run time.
 * The day or night variant is chosen from the current hour. Names are built by joining decoded
 * fragments with a value from WeatherUtil, then resolved through getResIdOrDefault, which falls
 * back to a fixed mipmap when nothing matches. isDaytime is read on every call, so the same code
 * can give different resources at different hours.
 */
package com.valmelor.android.weather

import android.content.Context
import android.graphics.drawable.Drawable
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.R
import com.syvinor.kingclean.cleanmore.fragment.weather.DateUtil
import com.syvinor.kingclean.cleanmore.fragment.weather.WeatherUtil
import kotlin.jvm.JvmStatic

object WeatherIconProvider {

    @JvmStatic
    fun getWeatherDrawable(context: Context, code: String): Drawable? {
        return getWeatherIcon(context, code, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    @JvmStatic
    fun isDaytime(): Boolean {
        // The range is inclusive: 18:59 counts as day, while 19:00 and 6:59 count as night.
        val hour = DateUtil.getNowHour()
        return hour in 7..18
    }

    fun getBackgroundRes(context: Context, code: Int): Int {
        return if (isDaytime()) {
            getDayBackgroundRes(context, code)
        } else {
            getNightBackgroundRes(context, code)
        }
    }

    fun getDefaultBackgroundRes(): Int {
        return if (isDaytime()) R.mipmap.bg_0_d else R.mipmap.bg_0_n
    }

    private fun getDayBackgroundRes(context: Context, code: Int): Int {
        val group = WeatherUtil.toBackgroundGroup(code)
        val name = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + group + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An unmatched name returns bg_0_d, the same image getDefaultBackgroundRes gives by day.
        return getResIdOrDefault(context, name, R.mipmap.bg_0_d)
    }

    private fun getNightBackgroundRes(context: Context, code: Int): Int {
        val group = WeatherUtil.toBackgroundGroup(code)
        val name = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + group + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        return getResIdOrDefault(context, name, R.mipmap.bg_0_n)
    }

    private fun getWeatherIcon(context: Context, code: String, suffix: String): Drawable {
        // WeatherUtil normalises the code first, so the resource name uses the converted value
        // rather than the input string.
        val value = WeatherUtil.convertCode(code).toString()
        val resName = formatWeatherValue(value, suffix)
        val resId = getResIdOrDefault(context, ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + resName, R.mipmap.icon_0d)
        // A null theme loads the drawable without theme attributes. The result here is non-null
        // even though getWeatherDrawable declares a nullable return.
        return context.resources.getDrawable(resId, null)
    }

    // At night, codes 0, 1 and 3 use their own icons without the suffix.
    private fun formatWeatherValue(value: String, suffix: String): String {
        val base = if (value.isEmpty()) {
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            value
        }
        // toInt throws on a non-numeric value, and nothing here catches it.
        val num = base.toInt()

        return if (isDaytime()) {
            num.toString() + suffix
        } else {
            // Example: at 22:00, value 3 gives "3" and value 4 gives "4" plus the suffix; by day,
            // 3 also gets the suffix.
            if (num == 0 || num == 1 || num == 3) {
                "$num"
            } else {
                "$num$suffix"
            }
        }
    }

    private fun getResIdOrDefault(context: Context, name: String, default: Int): Int {
        val type = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
        return resolveResId(context, type, name, default)
    }

    // Looks up a resource by name; falls back when it does not exist.
    private fun resolveResId(context: Context, type: String, name: String, fallback: Int): Int {
        return try {
            val id = context.resources.getIdentifier(name, type, context.packageName)
            // getIdentifier returns 0 for an unknown name, so both a miss and a thrown lookup end
            // in the fallback.
            if (id != 0) id else fallback
        } catch (e: Exception) {
            fallback
        }
    }
}
