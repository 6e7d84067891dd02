/*
 * Wraps a list of GoodArticle values, and its equality compares the whole list element by element.
 */
package com.syvinor.kingclean.cleanmore.bean

import com.valmelor.android.common.ByteStringDecoder

data class GoodArticleBean(
        val goodArticle: List<GoodArticle>
) {
    override fun toString(): String {
        // The list prints through its own toString, which in turn calls each GoodArticle's
        // toString.
        return ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + goodArticle + ")"
    }
}
