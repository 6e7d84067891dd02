/*
 * Reads a whole asset file as UTF-8 text, Kotlin's default charset, and closes the stream
 * afterwards.
 */
package com.valmelor.android.common

import android.content.Context

/** 读取 assets 里的文本文件。 */
object AssetReader {
    @JvmStatic
    fun read(name: String, context: Context): String =
        context.assets.open(name).bufferedReader().use { it.readText() }
}
