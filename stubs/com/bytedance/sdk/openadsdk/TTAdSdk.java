// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTAdSdk: init always succeeds (reported at once).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager manager = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) callback.success();
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    /**
     * The stub discards the new configuration, whereas the real SDK applies it to later requests.
     */
    public static void updateAdConfig(TTAdConfig config) {
    }
}
