package com.valmelor.android.adconfig

import android.content.Context
import com.valmelor.android.ad.fullscreen.topon.RewardAdController

data class AdConfig(
    var context: Context,
    var listener: RewardAdController?,
    var ratio: Double,
    var enabled: Boolean
)
