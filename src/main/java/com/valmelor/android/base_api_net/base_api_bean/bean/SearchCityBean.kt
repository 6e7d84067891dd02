/*
 * Wraps a list of Citys; toString joins a decoded prefix, the list's own text and a closing
 * parenthesis.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.common.ByteStringDecoder

data class SearchCityBean(
    val citys: List<Citys>
){override fun toString(): String =  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + citys + ")" }
