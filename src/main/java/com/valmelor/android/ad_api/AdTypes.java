/*
 * Ad type constants; 0 marks the default type.
 */
package com.valmelor.android.ad_api;

public class AdTypes {
    public static final int DEFAULT_TYPE    = 0;
}
