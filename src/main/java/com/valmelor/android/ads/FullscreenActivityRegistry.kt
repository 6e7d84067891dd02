package com.valmelor.android.ads

import com.valmelor.android.wifimaster.outlive.view.mbactivity.MBBaseFullscreenActivity

object FullscreenActivityRegistry {

    private val registry by lazy { HashMap<String, Class<out MBBaseFullscreenActivity>>() }

    fun getActivityClass(key: String): Class<out MBBaseFullscreenActivity>? {

        return registry[key]
    }

    fun <T : MBBaseFullscreenActivity> register(key: String, clazz: Class<T>) {
        registry[key] = clazz
    }
}
