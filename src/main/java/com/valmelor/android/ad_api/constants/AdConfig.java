/*
 * Holds string constants, each the result of StringDecoder.decode on two byte arrays, computed
 * once when its class is initialized. AdConfig declares twenty-nine of them and its nested
 * ConfigKeys class nine more, and no methods act on them. The values come from calls rather than
 * literals, so none is a compile-time constant: the compiler does not copy them into callers, and
 * each read goes through the class. Every field except Key29 is final.
 */
package com.valmelor.android.ad_api.constants;

import com.valmelor.android.ad_api.StringDecoder;

/**
 * AdConfig keeps only static state, so reading a key never needs an instance.
 */
public class AdConfig {
    /**
     * Fields are decoded in declaration order on first use of AdConfig. If any decode call throws,
     * the first access fails with ExceptionInInitializerError and later ones with
     * NoClassDefFoundError, so every key becomes unreachable at once.
     */
    public static final String Key01 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    /**
     * Each field passes its own newly allocated pair of byte arrays, so no array is shared between
     * constants and editing one pair changes only that key.
     */
    public static final String Key02 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key03 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key04 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key05 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key06 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key07 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key08 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key09 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key10 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key11 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key12 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key13 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key14 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key15 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key16 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key17 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key18 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key19 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key20 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key21 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key22 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key23 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key24 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key25 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key26 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    public static final String Key27 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    /**
     * Key29 is decoded in the same static initializer right after this field, so it already holds
     * its decoded value before any outside code can reassign it.
     */
    public static final String Key28 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    // Not final: can be reassigned at runtime
    public static String Key29 = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    
    /**
     * ConfigKeys initializes separately from AdConfig. Its nine values are decoded on its own
     * first use, not when AdConfig loads, and a decode failure here leaves AdConfig's own fields
     * readable.
     */
    public static class ConfigKeys {
        /**
         * These names repeat the outer class's names but are different fields, so code must write
         * AdConfig.ConfigKeys.Key01 to reach this one instead of AdConfig.Key01.
         */
        public static final String Key01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key02 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key05 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key06 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key08 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
        public static final String Key09 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        );
        
    }
}
