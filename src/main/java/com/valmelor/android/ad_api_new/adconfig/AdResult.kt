/*
 * A mutable holder pairing an ad type, its controller and an enabled flag, each nullable, that Rx
 * steps read and rewrite.
 */
package com.valmelor.android.ad_api_new.adconfig

import com.valmelor.android.ad_api.StringDecoder
import com.valmelor.android.ad.fullscreen.topon.AdController

data class AdResult constructor(
    var type: Int?,
    var adApi: AdController?,
    var enabled: Boolean?
) {
    override fun toString(): String {
        // The text ends with a closing parenthesis.
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adApi + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +enabled+")"
    }
}
