/*
 * Holds one shared, insertion-ordered map from names to classes, and lookups return null for
 * unknown names.
 */
package com.valmelor.android.wifimaster.cache

/**
 * 按名称存储 class
 */
object ClassCache {
    val classes: MutableMap<String, Class<*>> = LinkedHashMap()

    @JvmStatic
    fun findClass(name: String): Class<*>? {
        return classes[name]
    }
}
