/*
 * Holds one hourly forecast entry as thirteen string properties and renders them as text. Because
 * it is a data class, equality, hashing, copy and componentN still come from the constructor
 * properties. Only toString is replaced, joining every field in declaration order with separators
 * produced by ByteStringDecoder.
 */
package com.valmelor.android.base_api_net.base_api_bean

import com.valmelor.android.common.ByteStringDecoder

/**
 * Every value, numeric-looking ones included, is kept as a String, so callers must parse any
 * numbers or units themselves.
 */
public data class HourlyFcst(
    public val clouds: String,
    public val code: String,
    public val data_time: String,
    public val feels_like: String,
    public val prec: String,
    public val pressure: String,
    public val rh: String,
    public val temp_fc: String,
    public val text: String,
    public val wind_angle: String,
    public val wind_class: String,
    public val wind_dir: String,
    public val wind_speed: String
) {

    /**
     * Each field is preceded by a ByteStringDecoder.decode result, and the output closes with a
     * literal ")". The leading "" makes the whole chain String concatenation from the first
     * operand.
     */
    public override fun toString(): String = "" +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.clouds +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.code +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.data_time + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.feels_like +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.prec + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.pressure +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.rh + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.temp_fc +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.text + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.wind_angle +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.wind_class + ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) + this.wind_dir +
            ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            this.wind_speed + ")"
}
