/*
 * Keeps one timestamp in the default MMKV store through the INSTANCE singleton: saveCurrentTime
 * writes System.currentTimeMillis() under a decoded key, and getSavedTime reads a long under a
 * decoded key, returning 0 when nothing is stored.
 */
package com.valmelor.android.ad_api.utils;

import com.valmelor.android.ad_api.StringDecoder;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public final class LastTimeStore {

    @NotNull
    public static final LastTimeStore INSTANCE = new LastTimeStore();

    private LastTimeStore() {
    }

    public final void saveCurrentTime() {
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
    }

    public final long getSavedTime() {
        return MMKV.defaultMMKV().decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }
}
