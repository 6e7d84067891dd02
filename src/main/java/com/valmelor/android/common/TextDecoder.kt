package com.valmelor.android.common

import com.valmelor.android.base_api_keep.DecodeHelper

/** [DecodeHelper] under the name that [DisplayUtils] calls. */
object TextDecoder {
    @JvmStatic
    fun decode(cipher: ByteArray, seed: ByteArray): String = DecodeHelper.decode(cipher, seed)
}
