/*
 * Holds twelve string values as an immutable data record. Its custom toString builds text by
 * putting a prefix from ByteStringDecoder.decode before each field, in declaration order, and ends
 * with a closing parenthesis.
 */
package com.valmelor.android.base_api_net.base_api_bean.bean

import com.valmelor.android.common.ByteStringDecoder

/**
 * The toString in the class body replaces the one a data class would generate. equals, hashCode,
 * copy and componentN still come from the twelve constructor properties. Every property is a
 * non-null String, so all twelve values must be supplied.
 */
data class Result(
    val desc: String,
    val effective: String,
    val expires: String,
    val geocode: String,
    val guide: String,
    val icon_path: String,
    val level: String,
    val levelCode: String,
    val public_time: String,
    val title: String,
    val type: String,
    val typeCode: String
){override fun toString(): String =  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + desc +  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + effective +
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + expires +  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + geocode +  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + guide +
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + icon_path +  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + level +  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + levelCode +
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + public_time +  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + title +  ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + type +
        ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())  + typeCode + ")" }
