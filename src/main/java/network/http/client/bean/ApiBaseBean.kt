package network.http.client.bean

/** 接口返回的外层：错误码、说明和数据。 */
class ApiBaseBean<T>(
    val errorCode: String = "",
    val reason: String = "",
    val result: T? = null
)
