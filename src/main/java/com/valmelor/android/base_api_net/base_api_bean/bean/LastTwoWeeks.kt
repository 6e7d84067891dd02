/*
 * Maps JSON keys "1" through "7" onto seven CityNowBean fields using Gson's SerializedName.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.google.gson.annotations.SerializedName

/**
 * Keys beyond these seven are skipped by Gson during parsing.
 */
data class LastTwoWeeks(
    @SerializedName("1")
    val index1: CityNowBean,
    @SerializedName("2")
    val index2: CityNowBean,
    @SerializedName("3")
    val index3: CityNowBean,
    @SerializedName("4")
    val index4: CityNowBean,
    @SerializedName("5")
    val index5: CityNowBean,
    @SerializedName("6")
    val index6: CityNowBean,
    @SerializedName("7")

    val index7: CityNowBean
)
