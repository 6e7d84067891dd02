/*
 * Holds one article's title and content as an immutable data class, so two instances with equal
 * fields compare as equal.
 */
package com.syvinor.kingclean.cleanmore.bean

import com.valmelor.android.common.ByteStringDecoder

data class GoodArticle(val title: String, val content: String) {
    override fun toString(): String {
        // Both labels are decoded again on every call; the title and content are placed between
        // them, and a closing parenthesis ends the text.
        return ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + title +
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + content + ")"
    }
}
