package com.valmelor.android.common

import com.valmelor.android.common.config.AppSettings as Settings

/** [com.valmelor.android.common.config.AppSettings] under the names the network code reads. */
object ReportSwitch {
    @JvmStatic
    val enabled: Boolean get() = Settings.enabled

    object AppSettings {
        val isEnabled: Boolean get() = Settings.enabled
        val name: String get() = Settings.name
    }
}
