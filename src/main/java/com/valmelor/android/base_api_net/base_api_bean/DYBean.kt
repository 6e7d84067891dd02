/*
 * Holds a share command and deeplink pair; toString puts a decoded label before each value and
 * closes the text with ")".
 */
package com.valmelor.android.base_api_net.base_api_bean

import androidx.annotation.Keep
import com.valmelor.android.common.ByteStringDecoder

@Keep
data class DYBean(
    var share_command: String?,
    var deeplink: String?
) {


    override fun toString(): String {
        return ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + share_command + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + deeplink + ")"
    }

}
