/*
 * Builds a reward video ad for a placement, starts its load and returns it; load results reach the
 * caller's listener, and showing is left to the caller.
 */
package com.valmelor.android.ad_api.gdt.loader;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

public class RewardVideoLoader {
    public RewardVideoAD load(Activity activity, String placementId, RewardVideoADListener adListener) {
        RewardVideoAD rewardVideoAD = new RewardVideoAD(activity,
                placementId, adListener);
        rewardVideoAD.loadAD();
        return rewardVideoAD;
    }
}
