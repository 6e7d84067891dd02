/*
 * Generic, open response wrapper; result stays null when the payload is absent.
 */
package com.valmelor.android.httpclient.bean

/** 接口返回的外层，数据在 [result]。 */
open class BaseBean<T> {
    var result: T? = null
}
