// Stand-in for TopOn's com.anythink.rewardvideo.api.ATRewardVideoAd: a placeholder reward video whose end grants the reward, or no fill when adstubs.StubAds.toponNoFill is on.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import adstubs.StubAds;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper. */
    public void load(Context context) {
        // The no-fill switch is read at call time, and the answer is posted to the main looper
        // with no network request, unlike TopOn, which fetches an ad.
        boolean noFill = StubAds.toponNoFill;
        StubAds.post(() -> {
            ATRewardVideoListener l = listener;
            if (noFill) {
                if (l != null) l.onRewardedVideoAdFailed(new AdError(String.valueOf(StubAds.NO_FILL_CODE),
                        StubAds.NO_FILL_MSG, String.valueOf(StubAds.NO_FILL_CODE), StubAds.NO_FILL_MSG));
                return;
            }
            ready = new ATAdInfo(placementId);
            if (l != null) l.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        ATRewardVideoListener l = listener;
        ATAdInfo info = ready;
        if (info == null) {
            if (l != null) l.onRewardedVideoAdPlayFailed(new AdError("-1", "not ready", "", ""), null);
            return;
        }
        ready = null;
        StubAds.overlay(activity,
                () -> { if (l != null) l.onRewardedVideoAdPlayClicked(info); },
                () -> {
                    if (l == null) return;
                    l.onRewardedVideoAdPlayEnd(info);
                    l.onReward(info);
                },
                () -> { if (l != null) l.onRewardedVideoAdClosed(info); });
        if (l != null) l.onRewardedVideoAdPlayStart(info);
    }
}
