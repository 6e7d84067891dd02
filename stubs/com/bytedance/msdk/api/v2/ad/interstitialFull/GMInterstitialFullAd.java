// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd: a placeholder full-screen interstitial (see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import adstubs.StubAds;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * The slot is ignored here, so nothing in it changes the load; GroMore uses the slot's
     * settings for its request.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        answerLoad(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialFullAdListener l = listener;
        if (!loaded) {
            if (l != null) l.onInterstitialFullShowFail(new AdError(StubAds.NO_FILL_CODE, "not loaded"));
            return;
        }
        loaded = false;
        StubAds.Overlay[] overlay = new StubAds.Overlay[1];
        overlay[0] = StubAds.overlay(activity,
                () -> { if (l != null) l.onInterstitialFullClick(); },
                () -> { if (l != null) l.onVideoComplete(); },
                () -> {
                    if (l == null) return;
                    if (!overlay[0].isVideoEnded()) l.onSkippedVideo();
                    l.onInterstitialFullClosed();
                });
        if (l != null) {
            l.onAdOpened();
            l.onInterstitialFullShow();
        }
    }
}
