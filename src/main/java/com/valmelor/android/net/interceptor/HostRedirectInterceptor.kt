package com.valmelor.android.net.interceptor

import com.valmelor.android.common.ByteStringDecoder
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends requests whose URL matches one of the configured markers to another host and port.
 */
class HostRedirectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        val newRequestBuilder = request.newBuilder()
        return if (url.url().toString().contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
            url.url().toString().contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ) {
            val target = HttpUrl.parse(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val redirectedUrl = url.newBuilder()
                .host(target!!.host())
                .port(target.port())
                .build()

            chain.proceed(newRequestBuilder.url(redirectedUrl).build())


        } else if (url.url().toString().contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val target = HttpUrl.parse(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val redirectedUrl = url.newBuilder()
                .host(target!!.host())
                .port(target.port())
                .build()
            chain.proceed(newRequestBuilder.url(redirectedUrl).build())
        } else {
            chain.proceed(request)
        }
    }
}
