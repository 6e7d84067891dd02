// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd: a placeholder interstitial (see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import adstubs.StubAds;

public class GMInterstitialAd extends GMBaseAd {
    private GMInterstitialAdListener listener;

    public GMInterstitialAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * The slot is ignored here, so nothing in it changes the load; GroMore uses the slot's
     * settings for its request.
     */
    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        answerLoad(callback::onInterstitialLoad, callback::onInterstitialLoadFail);
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        GMInterstitialAdListener l = listener;
        if (!loaded) {
            if (l != null) l.onInterstitialShowFail(new AdError(StubAds.NO_FILL_CODE, "not loaded"));
            return;
        }
        loaded = false;
        StubAds.overlay(activity,
                () -> { if (l != null) l.onInterstitialAdClick(); },
                null,
                () -> { if (l != null) l.onInterstitialClosed(); });
        if (l != null) {
            l.onAdOpened();
            l.onInterstitialShow();
        }
    }
}
