/*
 * Passes each service interface straight to RetrofitClient, so any client setup lives there, not
 * here.
 */
package network.http.client

import com.valmelor.android.httpclient.RetrofitClient

/** 创建接口实例：同 [RetrofitClient.createService]。 */
object ServiceCreator {
    fun <T> create(serviceClass: Class<T>): T = RetrofitClient.createService(serviceClass)
}
