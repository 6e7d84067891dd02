/*
 * Wraps one shared StringDecoderEngine, so callers can turn a cipher and seed byte pair into a
 * String with a single static call.
 */
package com.valmelor.android.base_api_keep;

import textcodec.runtime.internal.support.decoder.StringDecoderEngine;

public final class DecodeHelper {
    private static final StringDecoderEngine decoder = new StringDecoderEngine();

    public static String decode(byte[] cipher, byte[] seed) {
        return decoder.decode(cipher, seed);
    }
}
