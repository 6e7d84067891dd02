package com.valmelor.android.common;

import com.valmelor.android.ad_api.StringDecoder;

/** The app's byte-string decoder: {@link StringDecoder} under the name its callers use. */
public final class ByteStringDecoder {
    public static String decode(byte[] data, byte[] key) {
        return StringDecoder.decode(data, key);
    }
}
