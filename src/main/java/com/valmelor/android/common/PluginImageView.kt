/*
 * An AppCompatImageView whose setImageResourceName shows the drawable that WeatherIconProvider
 * returns for a weather code string; @JvmOverloads lets XML inflation use it.
 */
package com.valmelor.android.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.valmelor.android.weather.WeatherIconProvider

/** 按天气代码显示天气图标的 ImageView。 */
class PluginImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setImageResourceName(code: String) {
        setImageDrawable(WeatherIconProvider.getWeatherDrawable(context, code))
    }
}
