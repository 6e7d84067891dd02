// Stand-in for TopOn's com.anythink.core.api.ATSDK: init always succeeds; no network.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void setChannel(String channel) {
    }

    public static void setSubChannel(String subChannel) {
    }

    /**
     * Empty here, unlike TopOn, whose init sets up its SDK for the app.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    /**
     * Always the fixed "stub", not TopOn's real SDK version name.
     */
    public static String getSDKVersionName() {
        return "stub";
    }
}
