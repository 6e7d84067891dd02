package com.valmelor.android.wifimaster.policy;

/** Where the start flow stands: whether the plugin step has finished. */
public final class SplashFlow {
    private static boolean pluginDone;

    public static boolean isPluginDone() {
        return pluginDone;
    }

    public static void setPluginDone(boolean done) {
        pluginDone = done;
    }
}
