/*
 * Wraps an outcome as either Success with optional data or Error with an exception.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.common.ByteStringDecoder

sealed class BaseResult<out T> {
    /**
     * Each case prepends a decoded prefix, then its payload and a closing bracket.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$data]"
            is Error -> ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + "$exception]"
        }
    }

    /**
     * data is nullable, so a Success may carry null.
     */
    data class Success<out T>(val data: T?) : BaseResult<T>()
    /**
     * Nothing plus the out variance lets Error stand for any BaseResult<T>.
     */
    data class Error(val exception: Exception) : BaseResult<Nothing>()
}
