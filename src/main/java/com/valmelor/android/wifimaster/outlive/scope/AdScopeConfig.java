package com.valmelor.android.wifimaster.outlive.scope;

/**
 * The same settings as {@link AdConfig}, under the name the ad test screen uses.
 */
public class AdScopeConfig extends AdConfig {
}
