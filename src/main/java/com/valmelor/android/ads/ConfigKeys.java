/*
 * Holds two string keys decoded once when the class loads, and exposes each both as a public
 * constant and through a getter.
 */
package com.valmelor.android.ads;

import com.valmelor.android.ad_api.StringDecoder;

import org.jetbrains.annotations.NotNull;

public final class ConfigKeys {

    @NotNull
    private static final String keyOne =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    @NotNull
    private static final String keyTwo =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * dismissKey holds the same reference as keyOne, and ignoredKey the same as keyTwo, so each
     * constant and its getter always return the same value.
     */
    @NotNull
    public static final String dismissKey = keyOne;

    @NotNull
    public static final String ignoredKey = keyTwo;

    @NotNull
    public static final String getKeyTwo() {
        return keyTwo;
    }

    @NotNull
    public static final String getKeyOne() {
        return keyOne;
    }
}
