/*
 * Wraps calls to ApiService into BaseResult values. callSafely runs a request block and turns any
 * failure other than coroutine cancellation into BaseResult.Error holding an IOException. toResult
 * and hScienceToResult map two response envelope types to Success or Error by their error code,
 * running the matching optional callback first.
 */
package com.valmelor.android.weather.request

import android.text.TextUtils
import com.valmelor.android.base_api_net.base_api_bean.bean.BaseResult
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.remote.api.ApiService
import com.valmelor.android.remote.hscience.HScienceBaseBean
import network.http.client.ServiceCreator
import network.http.client.bean.ApiBaseBean
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class ApiRequestHelper {
    /**
     * Created once per helper instance, so subclasses share one ApiService.
     */
    val service: ApiService = ServiceCreator.create(ApiService::class.java)

    internal suspend inline fun <T> callSafely(
        crossinline block: suspend () -> BaseResult<T>,
        message: String
    ): BaseResult<T> = try {
        block()
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of becoming an Error result.
        throw e
    } catch (e: Throwable) {
        // A null or empty throwable message falls back to the caller's message; the original
        // throwable is kept as the cause either way.
        if (TextUtils.isEmpty(e.message)) BaseResult.Error(
            IOException(message, e)
        ) else BaseResult.Error(IOException(e.message, e))
    }

    // A matching error code counts as success; the optional callbacks run before the result is built.
    internal suspend fun <T> toResult(
        response: ApiBaseBean<T>,
        onSuccess: (suspend CoroutineScope.() -> Unit)? = null,
        onError: (suspend CoroutineScope.() -> Unit)? = null,
    ): BaseResult<T> = coroutineScope {
        // This is a contains check on the error code, not an equality check.
        if (response.errorCode.contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            onSuccess?.invoke(this)
            BaseResult.Success(response.result)
        } else {
            onError?.invoke(this)
            // The response's reason becomes the exception message, and onError has already
            // finished by this point.
            BaseResult.Error(IOException(response.reason))
        }
    }

    internal suspend fun <T> hScienceToResult(
        response: HScienceBaseBean<T>,
        onSuccess: (suspend CoroutineScope.() -> Unit)? = null,
        onError: (suspend CoroutineScope.() -> Unit)? = null,
    ): BaseResult<T> = coroutineScope {
        // Same rule as toResult, applied to the error_code field of the HScience envelope.
        if (response.error_code.contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            onSuccess?.invoke(this)
            BaseResult.Success(response.result)
        } else {
            onError?.invoke(this)
            BaseResult.Error(IOException(response.reason))
        }
    }

}
