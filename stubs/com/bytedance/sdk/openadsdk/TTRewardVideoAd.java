// Stand-in for Pangle's com.bytedance.sdk.openadsdk.TTRewardVideoAd: a placeholder reward video whose end grants the reward (see adstubs.StubAds).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import adstubs.StubAds;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onVideoError, unlike Pangle on playback failure.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        RewardAdInteractionListener l = listener;
        StubAds.Overlay[] overlay = new StubAds.Overlay[1];
        overlay[0] = StubAds.overlay(activity,
                () -> { if (l != null) l.onAdVideoBarClick(); },
                () -> {
                    if (l == null) return;
                    l.onVideoComplete();
                    // Fixed reward here (amount 1, empty name); Pangle passes the slot's
                    // configured reward.
                    l.onRewardVerify(true, 1, "", 0, "");
                    l.onRewardArrived(true, 0, new Bundle());
                },
                () -> {
                    if (l == null) return;
                    if (!overlay[0].isVideoEnded()) l.onSkippedVideo();
                    l.onAdClose();
                });
        if (l != null) l.onAdShow();
    }
}
