/*
 * A base activity that passes a string extra from its intent to PluginManager.trackCall, both on
 * creation and when a new intent reaches an existing instance.
 */
package com.valmelor.base_api_plugin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class ActivityPlugin : AppCompatActivity() {

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            // If the extra is absent, nothing is reported.
            it.getStringExtra("")?.let { extra ->
                PluginManager.trackCall("".replace("", ""), extra)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }


}
