/*
 * Intercepts every OkHttp call to stamp outgoing requests with fixed, random and time-based
 * headers, AES-encrypt the body and sign it with an MD5 over the headers, the key and the
 * ciphertext. It then decrypts and reshapes the JSON response before returning it upstream. The
 * only state shared across calls is a server-minus-device clock offset kept in AppPrefs: each
 * response writes it and each later request adds it to its timestamp. If the request step throws,
 * the call continues with the request as it stood; if the response step throws, the unmodified
 * response is returned.
 */
package com.valmelor.android.base_api_net

import android.util.Log

import com.valmelor.android.base_api_net.utils.AesUtil
import com.valmelor.android.base_api_net.utils.DeviceUtils
import com.valmelor.android.base_api_net.utils.MD5Util
import com.valmelor.android.common.AppContext
import com.valmelor.android.common.AppPrefs
import com.valmelor.android.common.ByteStringDecoder.decode
import com.valmelor.android.common.LogUtils
import com.valmelor.android.common.NetSettings.AppSettings

import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import org.json.JSONObject

class RequestInterceptor : Interceptor {

    private val TAG = decode(byteArrayOf(), byteArrayOf())
    private var isOpenLog = true

    /**
     * Copies the body into an okio Buffer and reads it as text, so the plaintext can be encrypted.
     * Returns an empty string when there is no body or writing it throws IOException.
     */
    private fun getRequestInfo(request: Request?): String {
        var requestContext = ""
        val requestBody = request?.body()
        if (requestBody != null) {
            try {
                val requestBufferedSink = Buffer()
                requestBody.writeTo(requestBufferedSink)
                requestContext = requestBufferedSink.readString(Charset.forName(decode(byteArrayOf(), byteArrayOf())))
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return requestContext
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        isOpenLog = true
        var request = chain.request()
        Charset.forName(decode(byteArrayOf(), byteArrayOf()))

        //======================处理请求参数
        val originalBody = request.body()
        if (originalBody != null) {
            val contentType = originalBody.contentType()
            logI(decode(byteArrayOf(), byteArrayOf()) + contentType)
            try {
                val requestBody = getRequestInfo(request)
                val builder = request.newBuilder()
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()))
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()))
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()))
                // A fresh MD5 of a random UUID per call, so no two requests share this value.
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), MD5Util.getMD5code(UUID.randomUUID().toString()))
                val phpEncryptParams: String
                var timeStamp: Long = (System.currentTimeMillis() / 1000)
                // The value of this header depends on whether the test server is selected.
                if (AppSettings.useTestServer)
                    builder.addHeader(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()))
                else
                    builder.addHeader(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()))
                // Adds the stored server offset, defaulting to 0 before any response has set it.
                // Example: device time 995 and offset 10 give timestamp 1005.
                timeStamp = (AppPrefs.getInstance().getInt(decode(byteArrayOf(), byteArrayOf()), 0) + timeStamp)
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), timeStamp.toString())
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), UUID.randomUUID().toString())
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), AppSettings.versionName)
                // Built here so the headers read below are those added so far; the sign, user
                // agent, Android ID and OAID headers added later are not part of the signed
                // string.
                request = builder.build()
                val url = request.url().toString()
                logI(decode(byteArrayOf(), byteArrayOf()) + url)
                phpEncryptParams = AesUtil.encrypt(requestBody)
                logI(decode(byteArrayOf(), byteArrayOf()) + requestBody)
                //======================拼接除encryptedParams参数外 其他所有参数的值（a=a1&b=b1&c=c1）======================
                val headerPairs = StringBuilder()
                val headers = request.headers()
                val size = headers.size()
                if (size > 0) {
                    for (i in 0 until size) {
                        // Each header becomes name=value&; for headers a: 1 and b: 2 this yields
                        // a=1&b=2&.
                        headerPairs.append(headers.name(i) + "=" + headers.value(i) + "&")
                    }
                }

                // Drops the trailing ampersand, so a=1&b=2& becomes a=1&b=2. Several headers are
                // always added above, so the string is never empty here.
                headerPairs.replace(headerPairs.length - 1, headerPairs.length, "")
                val headerStr = headerPairs.toString().lowercase(Locale.ROOT)
                //======================签名=======================================================================
                val endStr = "$headerStr$PARAMSKEY$phpEncryptParams"
                // Keeps ten hex characters of the digest, indices 5 through 14.
                val sign = MD5Util.getMD5code(endStr).substring(5, 15)
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), sign)

                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), DeviceUtils.getWebUA())
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), DeviceUtils.getAndroidId(AppContext.getApplication()))
                builder.addHeader(decode(byteArrayOf(), byteArrayOf()), DeviceUtils.getOaId())
                // Replaces the plaintext body with the ciphertext under the original content type,
                // and sets the method to POST.
                builder.post(RequestBody.create(contentType, phpEncryptParams))
                request = builder.build()
                logI(decode(byteArrayOf(), byteArrayOf()) + request.headers().toString())
            } catch (e: Exception) {
                Log.e(TAG, decode(byteArrayOf(), byteArrayOf()) + e.toString())
                return chain.proceed(request)
            }
        }
        //======================处理返回参数
        val response = chain.proceed(request)
        // The server reports its own time in seconds; the difference from device time is stored
        // for the next request's timestamp. Example: server 1000, device 990 stores 10.
        val dateStr = response.headers().get(decode(byteArrayOf(), byteArrayOf()))
        if (dateStr != null) {
            // A non-numeric value throws here, outside any try block, so the exception leaves
            // intercept.
            val time: Long = dateStr.toLong()
            val timeDifference = time - System.currentTimeMillis() / 1000
            AppPrefs.getInstance().putInt(decode(byteArrayOf(), byteArrayOf()), timeDifference.toInt())
        }


        val responseBody = response.body()
        if (responseBody != null) {
            try {
                val source = responseBody.source()
                // Forces the whole body into the source buffer so it can be read without consuming
                // the stream.
                source.request(java.lang.Long.MAX_VALUE) // Buffer the entire body.

                val buffer = source.buffer()
                var charset: Charset? = Charset.forName(decode(byteArrayOf(), byteArrayOf()))
                val contentType = responseBody.contentType()
                if (contentType != null) {
                    // Uses the response's declared charset, falling back to the default when none
                    // is declared, so charset stays non-null.
                    charset = contentType.charset(charset)
                }
                // Reads from a clone, leaving the original buffer intact so the untouched response
                // can still be returned if parsing fails.
                val phpJsonObject = JSONObject(buffer.clone().readString(charset!!))
                val phpEncryptedParams = phpJsonObject.getString(decode(byteArrayOf(), byteArrayOf()))
                val phpMessage = phpJsonObject.getString(decode(byteArrayOf(), byteArrayOf()))
                val phpCode = phpJsonObject.getInt(decode(byteArrayOf(), byteArrayOf()))
                val phpDecryptParams = AesUtil.decrypt(phpEncryptedParams, AESKEY)
                // A null, empty or marker-equal decryption result is replaced by a fixed fallback
                // string before it is parsed as JSON.
                val data = if (phpDecryptParams == null || phpDecryptParams.isEmpty() || decode(byteArrayOf(), byteArrayOf()) == phpDecryptParams) {
                    decode(byteArrayOf(), byteArrayOf())
                } else {
                    phpDecryptParams
                }
                val params = JSONObject(data)
                val responseParams = JSONObject()
                //把请求到的参数解密和解析完后，继续打包给上一层
                responseParams.put(decode(byteArrayOf(), byteArrayOf()), params)
                responseParams.put(decode(byteArrayOf(), byteArrayOf()), phpMessage)
                responseParams.put(decode(byteArrayOf(), byteArrayOf()), phpCode)
                logI(decode(byteArrayOf(), byteArrayOf()) + request.url() + decode(byteArrayOf(), byteArrayOf()) + responseParams)

                if (request.url().toString().contains(decode(byteArrayOf(), byteArrayOf()))) {
                    Log.i(decode(byteArrayOf(), byteArrayOf()), decode(byteArrayOf(), byteArrayOf()) + phpCode + decode(byteArrayOf(), byteArrayOf()) + phpMessage + decode(byteArrayOf(), byteArrayOf()) + responseParams)
                }

                // The new body keeps the response's content type but carries the plaintext JSON in
                // place of the encrypted envelope.
                val body = ResponseBody.create(contentType, responseParams.toString())
                return response.newBuilder().body(body).build()
            } catch (e: Exception) {
                // Any failure in parsing or decryption leaves the response as the server sent it.
                LogUtils.logDebug(TAG, decode(byteArrayOf(), byteArrayOf()) + e.toString())
                return response
            }

        } else {
            LogUtils.logDebug(TAG, decode(byteArrayOf(), byteArrayOf()))
            return chain.proceed(request)
        }
    }

    private fun logI(info: String) {
        LogUtils.logDebug(TAG, info)
    }
    /**
     * Key passed to AesUtil.decrypt for the response payload; request encryption calls
     * AesUtil.encrypt without it.
     */
    private val AESKEY =
            decode(byteArrayOf(), byteArrayOf())


    /**
     * Placed between the header string and the ciphertext in the signed input.
     */
    private val PARAMSKEY = decode(byteArrayOf(), byteArrayOf())
}
