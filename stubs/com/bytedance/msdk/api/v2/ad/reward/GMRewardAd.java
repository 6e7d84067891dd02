// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.reward.GMRewardAd: a placeholder reward video whose end grants the reward (see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import adstubs.StubAds;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        answerLoad(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (!loaded) {
            if (l != null) l.onRewardedAdShowFail(new AdError(StubAds.NO_FILL_CODE, "not loaded"));
            return;
        }
        loaded = false;
        StubAds.Overlay[] overlay = new StubAds.Overlay[1];
        overlay[0] = StubAds.overlay(activity,
                () -> { if (l != null) l.onRewardClick(); },
                () -> {
                    if (l == null) return;
                    l.onVideoComplete();
                    l.onRewardVerify(new RewardItem());
                },
                () -> {
                    if (l == null) return;
                    if (!overlay[0].isVideoEnded()) l.onSkippedVideo();
                    l.onRewardedAdClosed();
                });
        if (l != null) l.onRewardedAdShow();
    }
}
