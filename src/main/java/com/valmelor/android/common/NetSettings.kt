/*
 * Each read forwards to config.AppSettings, so later changes show at once; @JvmStatic gives Java
 * callers a static getter for the test-server flag.
 */
package com.valmelor.android.common

import com.valmelor.android.common.config.AppSettings as Settings

/** [com.valmelor.android.common.config.AppSettings] under the names the network code reads. */
object NetSettings {
    @JvmStatic
    val useTestServer: Boolean get() = Settings.useTestServer

    object AppSettings {
        val useTestServer: Boolean get() = Settings.useTestServer
        val versionName: String get() = Settings.versionName
    }
}
