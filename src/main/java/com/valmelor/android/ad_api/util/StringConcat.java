/*
 * Joins three strings around two fixed decoded separators, and groups decoded string constants
 * into two key sets, one for ad info and one for interstitials. Each constant is decoded once,
 * when its nested class is first used.
 */
package com.valmelor.android.ad_api.util;

import com.valmelor.android.ad_api.StringDecoder;

public class StringConcat {
    /**
     * Builds a + first separator + b + second separator + c, where both separators come from
     * StringDecoder; a null argument becomes the text "null" through Java string concatenation.
     */
    public static String concat(String a, String b, String c) {
        return a +
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + b + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + c;
    }

    /**
     * Nine constants: five property keys, plus four KEY_SET_ keys paired with title, enabled,
     * skippable and message; KEY_EXTRA has no setter counterpart.
     */
    public static class AdInfoKeys {
        public static final String KEY_EXTRA = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        public static final String KEY_TITLE = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        public static final String KEY_ENABLED = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );


        public static final String KEY_SKIPPABLE = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        public static final String KEY_MESSAGE = StringDecoder.decode(
                new byte[]{}, new byte[]{});
        public static final String KEY_SET_ENABLED = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        public static final String KEY_SET_MESSAGE = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        public static final String KEY_SET_SKIPPABLE = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        public static final String KEY_SET_TITLE = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * A smaller set using the same names as AdInfoKeys but decoded from its own byte arrays,
     * holding title, enabled, skippable and message plus only the enabled setter key.
     */
    public static class InterstitialKeys {
        public static final String KEY_TITLE = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        public static final String KEY_ENABLED = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );

        public static final String KEY_SKIPPABLE = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        public static final String KEY_MESSAGE = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        public static final String KEY_SET_ENABLED = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }
}
