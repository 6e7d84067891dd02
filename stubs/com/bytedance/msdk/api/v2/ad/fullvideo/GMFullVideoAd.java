// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd: a placeholder full-screen video (see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import adstubs.StubAds;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * The slot is ignored here, so nothing in it changes the load; GroMore uses the slot's
     * settings for its request.
     */
    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        answerLoad(() -> {
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        }, callback::onFullVideoLoadFail);
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = listener;
        if (!loaded) {
            if (l != null) l.onFullVideoAdShowFail(new AdError(StubAds.NO_FILL_CODE, "not loaded"));
            return;
        }
        loaded = false;
        StubAds.Overlay[] overlay = new StubAds.Overlay[1];
        overlay[0] = StubAds.overlay(activity,
                () -> { if (l != null) l.onFullVideoAdClick(); },
                () -> { if (l != null) l.onVideoComplete(); },
                () -> {
                    if (l == null) return;
                    if (!overlay[0].isVideoEnded()) l.onSkippedVideo();
                    l.onFullVideoAdClosed();
                });
        if (l != null) l.onFullVideoAdShow();
    }
}
