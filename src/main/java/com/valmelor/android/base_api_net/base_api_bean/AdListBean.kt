/*
 * Holds one ad entry read from JSON by Gson, with placement_id and gm_id mapped onto camelCase
 * fields, and builds a colon-joined lookup key from its route, key and type.
 */
package com.valmelor.android.base_api_net.base_api_bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.valmelor.android.common.ByteStringDecoder

@Keep
data class AdListBean(
    var routeKey: String?,
    var enable: Boolean,
    val type: String?,
    @SerializedName("placement_id")
    val placementId: String?,
    @SerializedName("gm_id")
    val gmId: String?,
    var view_scene: String?,
    var key: String?
) {
    /**
     * Rebuilt on every read, and a null part prints as "null": routeKey "home", key "k1", type
     * "banner" gives "home:k1:banner".
     */
    val fullKey: String
        get() {
            return "${routeKey}:${key}:${type}"
        }

    /**
     * This overload takes no arguments and rebuilds the bean from its current values, so the var
     * fields of the result can change without touching this one.
     */
    fun copy(): AdListBean {
        return AdListBean(routeKey, enable, type, placementId, gmId, view_scene, key)
    }

    override fun toString(): String {
        return ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + routeKey + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + enable + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + type + ByteStringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + placementId + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + gmId + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + view_scene + ByteStringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) + key + ")"
    }
}
