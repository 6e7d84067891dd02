/*
 * Static wrapper around one shared ByteStringDecoder; decode passes the data and key arrays
 * straight to it.
 */
package com.valmelor.android.ad_api;

import strcodec.core.util.internal.impl.ByteStringDecoder;

public final class StringDecoder {
    private static final ByteStringDecoder decoder = new ByteStringDecoder();

    public static String decode(byte[] data, byte[] key) {
        return decoder.decode(data, key);
    }
}
