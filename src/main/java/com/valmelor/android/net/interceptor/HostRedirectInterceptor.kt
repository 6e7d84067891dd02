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
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val url = request.url()
        val newRequestbuilder = request.newBuilder()
        return if (url.url().toString().contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
            url.url().toString().contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ) {
            val intercept = HttpUrl.parse(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val urlnews = url.newBuilder()
                .host(intercept!!.host())
                .port(intercept.port())
                .build()

            chain.proceed(newRequestbuilder.url(urlnews).build())


        } else if (url.url().toString().contains(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val intercept = HttpUrl.parse(
                ByteStringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            val urlnews = url.newBuilder()
                .host(intercept!!.host())
                .port(intercept.port())
                .build()
            chain.proceed(newRequestbuilder.url(urlnews).build())
        } else {
            chain.proceed(request)
        }
    }
}
