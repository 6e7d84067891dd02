/*
 * Describes one forest request entry by areacode, lonlat and day, and builds its text form by
 * joining decoded labels with each field.
 */
package com.syvinor.kingclean.cleanmore.bean

import com.valmelor.android.common.ByteStringDecoder

data class ReqForestData(var areacode: String = "",
                         var lonlat: String = "",
                         val day: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())) {
    override fun toString(): String {
        // Fields appear in declaration order, each after its own decoded label.
        return ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + areacode +
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + lonlat +
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + day + ")"
    }
}
