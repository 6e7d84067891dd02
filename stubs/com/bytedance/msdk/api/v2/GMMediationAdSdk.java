// Stand-in for GroMore's com.bytedance.msdk.api.v2.GMMediationAdSdk (init always succeeds; the config counts as loaded once initialised).
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static volatile GMAdConfig config;
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();

    public static void initialize(Context context, GMAdConfig adConfig) {
        List<GMSettingConfigCallback> toCall;
        synchronized (waiting) {
            config = adConfig;
            toCall = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (GMSettingConfigCallback callback : toCall) callback.configLoad();
    }

    public static void initUnityForBanner(Activity activity) {
    }

    public static boolean configLoadSuccess() {
        return config != null;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        synchronized (waiting) {
            if (config == null) {
                waiting.add(callback);
                return;
            }
        }
        callback.configLoad();
    }

    public static String getSdkVersion() {
        // A fixed text here, where GroMore's getSdkVersion returns the SDK's version number.
        return "stub";
    }
}
