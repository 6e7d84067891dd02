/*
 * Fixed build constants for this module: a release build with debugging off and empty flavor
 * values.
 */
package com.valmelor.android.ad_api;

/**
 * 构建信息
 */

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String FLAVOR_SUFFIX = "";
    public static final int VERSION_CODE = -1;
}
