/*
 * Holds a pair of day and night string values and renders them through toString between decoded
 * text fragments.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.common.ByteStringDecoder

data class WidInfo(
    val day: String,
    val night: String
)  {
    override fun toString(): String {
        return "${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$day${ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())}$night)"
    }
}
