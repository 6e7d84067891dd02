package com.valmelor.android.wifimaster.cache

/** The key-to-activity map that navigation keys resolve through: [ClassCache]'s map. */
object ActivityNavigator {
    val activityMap: MutableMap<String, Class<*>>
        get() = ClassCache.classes
}
