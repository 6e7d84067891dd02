/*
 * Mutable ad record with a defaulted constructor, so Gson or callers can build it empty and fill
 * it later. Gson maps adNetworkRitId to the JSON key networkPlacementId.
 */
package com.valmelor.android.base_api_net.base_api_bean

import com.google.gson.annotations.SerializedName
import com.valmelor.android.common.ByteStringDecoder

public class NATAdInfo(

    public var adNetworkPlatformName: String = "",

    @SerializedName("networkPlacementId")
    public var adNetworkRitId: String = "",

    public var ecpm: String = ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()),

    public var biddingType: Int = 0
)
