/*
 * Supplies sixteen string constants, each produced once at class initialization by
 * ByteStringDecoder.decode from a pair of byte arrays.
 */
package com.valmelor.android.common.constants;

import com.valmelor.android.common.ByteStringDecoder;

/**
 * Holds only static final fields and no methods, so callers read the constants directly.
 */
public class StringKeys {
    /**
     * These values come from a method call rather than literals, so they are not compile-time
     * constants. They are not inlined into callers and are assigned in declaration order when this
     * class is initialized.
     */
    public static final String stringKey01 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey02 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey03 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey04 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey05 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey06 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey07 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey08 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey09 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey10 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey11 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey12 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey13 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey14 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey15 = ByteStringDecoder.decode(new byte[]{},new byte[]{});
    public static final String stringKey16 = ByteStringDecoder.decode(new byte[]{},new byte[]{});


}
