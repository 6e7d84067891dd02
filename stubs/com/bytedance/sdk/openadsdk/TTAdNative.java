// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTAdNative: loads placeholder ads, or answers no fill when adstubs.StubAds.pangleNoFill is on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstubs.StubAds;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Answers on the main looper (the stand-in never reaches the timeout). */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        boolean noFill = StubAds.pangleNoFill;
        StubAds.post(() -> {
            if (noFill) listener.onError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG);
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    /**
     * The slot is never read here, so every code id gets the same placeholder, while the real SDK
     * requests ads for the slot's code id.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        boolean noFill = StubAds.pangleNoFill;
        StubAds.post(() -> {
            if (noFill) {
                listener.onError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }
}
