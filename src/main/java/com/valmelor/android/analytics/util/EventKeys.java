/*
 * Holds twenty public string constants, KEY_01 to KEY_20, each built once by ByteStringDecoder
 * from a pair of byte arrays when the class is first initialized, so every reader shares the same
 * decoded instance. Because the values come from a method call rather than literals, they are not
 * compile-time constants: they are not inlined into other classes and cannot serve as switch case
 * labels, and an exception thrown while decoding would surface as a class-initialization error on
 * first access to any of them.
 */
package com.valmelor.android.analytics.util;

import com.valmelor.android.common.ByteStringDecoder;

public class EventKeys {
    /**
     * Every field follows this one pattern, with two byte arrays passed to decode and its result
     * kept as the constant; a new key needs another line of the same form.
     */
    public static final String KEY_01 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_02 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_03 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_04 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_05 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_06 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_07 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_08 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_09 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_10 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_11 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_12 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_13 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_14 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_15 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_16 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_17 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_18 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_19 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_20 = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
}
