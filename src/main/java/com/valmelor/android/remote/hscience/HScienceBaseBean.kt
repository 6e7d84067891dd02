package com.valmelor.android.remote.hscience

/** 接口返回的外层：错误码、说明和数据。 */
class HScienceBaseBean<T>(
    val error_code: String = "",
    val reason: String = "",
    val result: T? = null
)
