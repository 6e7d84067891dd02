/*
 * Bundles a context, an optional AdController, a ratio and an enabled flag into one mutable data
 * class.
 */
package com.valmelor.android.adconfig

import android.content.Context
import com.valmelor.android.ad.fullscreen.topon.AdController

data class AdConfig(
    var context: Context,
    var listener: AdController?,
    var ratio: Double,
    var enabled: Boolean
)
