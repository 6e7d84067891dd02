/*
 * Returns the fixed Celsius sign as the temperature unit text.
 */
package com.valmelor.android.common

/** 温度单位的文字（摄氏；华氏换算见 WeatherUtil.getF）。 */
object UnitFormatter {
    @JvmStatic
    fun getUnitText(): String = "℃"
}
