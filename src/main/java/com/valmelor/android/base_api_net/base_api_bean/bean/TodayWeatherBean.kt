/*
 * Holds one city's weather (its name, a real-time reading and a list of forecast entries);
 * toString joins decoded label strings with each field's own text and a closing parenthesis.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.common.ByteStringDecoder

data class TodayWeatherBean(
    val city: String,
    val realtime: RealTimeShow,
    val future:ArrayList<FutureInfo>

) {
    override fun toString(): String =
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                city +
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + realtime + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + future + ")"
}
