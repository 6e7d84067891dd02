package com.valmelor.android.common;

import com.valmelor.android.base_api_keep.DecodeHelper;

/** The app's string cipher: {@link DecodeHelper} under the name its callers use. */
public final class StringCipher {
    public static String decrypt(byte[] cipher, byte[] seed) {
        return DecodeHelper.decode(cipher, seed);
    }
}
