package com.valmelor.android.common

import com.valmelor.android.base_api_keep.DecodeHelper

/** [DecodeHelper] under the name that [ScreenUtils2] calls. */
object u7799u9903u83b4u57f2 {
    @JvmStatic
    fun 肌緭(cipher: ByteArray, seed: ByteArray): String = DecodeHelper.decode(cipher, seed)
}
