/*
 * Holds network method names as constants, each built by ByteStringDecoder.decode from two byte
 * arrays when the interface is first initialized, so callers refer to a method by constant name.
 */
package com.valmelor.android.base_api_net;

import com.valmelor.android.common.ByteStringDecoder;

public interface NetMethod {
    /**
     * A method call's result is not a constant expression, so these values cannot be used as
     * switch case labels and are not inlined into calling classes.
     */
    String INFO = ByteStringDecoder.decode(new byte[]{},
        new byte[]{});
    String CONFIG = ByteStringDecoder.decode(new byte[]{},
        new byte[]{});
    String AD = ByteStringDecoder.decode(new byte[]{},
        new byte[]{});
    String ACTIVE = ByteStringDecoder.decode(new byte[]{},
        new byte[]{});
    String NEWS_ADTJ = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    String DOUYIN_LINK = ByteStringDecoder.decode(new byte[]{},
        new byte[]{});
    String OUT_PAGE = ByteStringDecoder.decode(new byte[]{},
        new byte[]{});
    String UPDATE = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
}
