/*
 * Builds one process-wide Retrofit instance and hands out service proxies from it through
 * createService. On first access, the object decodes its base URL, choosing one of two byte tables
 * by NetSettings.useTestServer. It then builds an OkHttp client with HostRedirectInterceptor, a
 * body-level logger and 60-second timeouts. Finally, it wraps that client and URL in a Retrofit
 * with a Gson converter, which every created service shares.
 */
package com.valmelor.android.httpclient

import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.NetSettings
import com.valmelor.android.net.interceptor.HostRedirectInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

object RetrofitClient {
    @JvmField
    val FIRST_TEXT: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val SECOND_TEXT: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val THIRD_TEXT: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val FOURTH_TEXT: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())

    // The base URL depends on the switch
    private var baseUrl: String = if (NetSettings.useTestServer) {
        // Evaluated once, when the object initializes, so changing NetSettings.useTestServer
        // afterwards does not affect the Retrofit already built from it.
        ByteStringDecoder.decode(byteArrayOf(
            0x85.toByte(), 0x18.toByte(), 0x99.toByte(), 0x1C.toByte(), 0xD7.toByte(), 0x43.toByte(), 0xC2.toByte(), 0x0D.toByte(), 
            0x9D.toByte(), 0x05.toByte(), 0x9E.toByte(), 0x42.toByte(), 0x87.toByte(), 0x19.toByte(), 0x85.toByte(), 0x09.toByte(), 
            0xC3.toByte(), 0x0F.toByte(), 0x83.toByte()), byteArrayOf())
    } else {
        ByteStringDecoder.decode(byteArrayOf(
            0xC7.toByte(), 0xD5.toByte(), 0xDB.toByte(), 0xD1.toByte(), 0x95.toByte(), 0x8E.toByte(), 0x80.toByte(), 0xC0.toByte(), 
            0xDF.toByte(), 0xC8.toByte(), 0xDC.toByte(), 0x8F.toByte(), 0xC5.toByte(), 0xD4.toByte(), 0xC7.toByte(), 0xC4.toByte(), 
            0x81.toByte(), 0xC2.toByte(), 0xC1.toByte()), byteArrayOf())
    }

    /**
     * Builds a logger that writes the headers and bodies of each request and response through
     * Timber at debug level.
     */
    private fun createLoggingInterceptor(): Interceptor {
        // 创建日志拦截器
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                try {
                    // The tag is decoded again on every log call, and any Exception from decoding
                    // or logging is printed and swallowed, so it does not surface in the HTTP
                    // call.
                    Timber.tag(com.valmelor.android.common.ByteStringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )).d(message)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        return loggingInterceptor
    }

    private fun createInterceptors(): List<Interceptor> {
        val interceptors = ArrayList<Interceptor>()
        // OkHttp runs application interceptors in the order added, so the logger sees the request
        // as HostRedirectInterceptor passes it on.
        interceptors.add(HostRedirectInterceptor())
        createLoggingInterceptor()?.let {
            interceptors.add(it)
        }
        return interceptors
    }

    private fun addInterceptors(builder: OkHttpClient.Builder, interceptors: List<Interceptor>): OkHttpClient.Builder {
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        return builder
    }

    private fun createOkHttpClient(): OkHttpClient {
        // Read, connect and write timeouts are each set to 60 seconds on the same builder that
        // already holds the interceptors.
        val builder = OkHttpClient.Builder().let {
            addInterceptors(it, createInterceptors())
        }
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
        return builder.build()
    }

    /**
     * Object properties initialize in declaration order, and createRetrofit reads this field, so
     * it must stay declared above retrofit.
     */
    private val httpClient: OkHttpClient = createOkHttpClient()

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val retrofit: Retrofit = createRetrofit()

    /**
     * Each call asks the shared Retrofit for a new proxy of the given interface, and every proxy
     * uses the same client, base URL and Gson converter.
     */
    fun <T> createService(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }
}
