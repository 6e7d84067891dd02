// Stand-in for GDT's com.qq.e.ads.rewardvideo.RewardVideoAD: a placeholder reward video whose end grants the reward, or an error when adstubs.StubAds.gdtNoFill is on.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import adstubs.StubAds;

public class RewardVideoAD {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Answers on the main looper. */
    public void loadAD() {
        boolean noFill = StubAds.gdtNoFill;
        StubAds.post(() -> {
            if (noFill) {
                listener.onError(new AdError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Shows over the Activity it was made with. */
    public void showAD() {
        if (!loaded || !(context instanceof Activity)) {
            listener.onError(new AdError(-1, "not loaded"));
            return;
        }
        loaded = false;
        StubAds.overlay((Activity) context, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        }, listener::onADClose);
        listener.onADShow();
        listener.onADExpose();
    }
}
