/*
 * Six string constants named as live-data keys, each decoded once at class initialization by
 * ByteStringDecoder.decode.
 */
package com.valmelor.android.common.livedata;

import com.valmelor.android.common.ByteStringDecoder;

/**
 * The fields are static final but computed at runtime, so they are set on first class
 * initialization rather than inlined.
 */
public class LiveDataKeys {
    public static final String liveDataKey01 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String liveDataKey02 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String liveDataKey03 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String liveDataKey04 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String liveDataKey05 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String liveDataKey06 = ByteStringDecoder.decode(new byte[]{},new byte[]{});


}
