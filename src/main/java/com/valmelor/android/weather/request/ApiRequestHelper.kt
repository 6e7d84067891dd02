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
    val service: ApiService = ServiceCreator.create(ApiService::class.java)

    internal suspend inline fun <T> callSafely(
        crossinline block: suspend () -> BaseResult<T>,
        message: String
    ): BaseResult<T> = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (TextUtils.isEmpty(e.message)) BaseResult.Error(
            IOException(message, e)
        ) else BaseResult.Error(IOException(e.message, e))
    }

    // A matching error code counts as success; the optional callbacks run before the result is built.
    internal suspend fun <T> fetchWithFallback(
        request: ApiBaseBean<T>,
        fallback: (suspend CoroutineScope.() -> Unit)? = null,
        primary: (suspend CoroutineScope.() -> Unit)? = null,
    ): BaseResult<T> = coroutineScope {
        if (request.errorCode.contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            fallback?.invoke(this)
            BaseResult.Success(request.result)
        } else {
            primary?.invoke(this)
            BaseResult.Error(IOException(request.reason))
        }
    }

    internal suspend fun <T> fetchAlternateWithFallback(
        request: HScienceBaseBean<T>,
        fallback: (suspend CoroutineScope.() -> Unit)? = null,
        primary: (suspend CoroutineScope.() -> Unit)? = null,
    ): BaseResult<T> = coroutineScope {
        if (request.error_code.contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            fallback?.invoke(this)
            BaseResult.Success(request.result)
        } else {
            primary?.invoke(this)
            BaseResult.Error(IOException(request.reason))
        }
    }

}
