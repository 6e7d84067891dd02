package com.valmelor.android.ads

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.valmelor.android.ad_api.AdEventListener
import com.valmelor.android.ad_api.StringDecoder

abstract class MBCompontActivity : AppCompatActivity() {

    private val tag = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    )

    abstract fun onDismissed()

    public var adHandler: AdEventListener? = null

    fun handleEvent(key: String) {
        when (key) {
            com.valmelor.android.ads.ConfigKeys.dismissKey -> {
                onDismissed()
            }

            com.valmelor.android.ads.ConfigKeys.ignoredKey -> {
                // Known event that needs no handling
            }

            else -> {
                Log.d(
                    tag,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + key
                )
            }
        }
    }
}
