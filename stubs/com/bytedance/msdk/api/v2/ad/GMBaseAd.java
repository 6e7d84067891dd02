// Stand-in for GroMore's shared ad-object base (the ad unit, the price it shows at, the load answer; see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.function.Consumer;

import adstubs.StubAds;

public abstract class GMBaseAd {
    protected final String adUnitId;
    /** Loaded and not yet shown. */
    protected boolean loaded;
    private boolean filled;
    protected boolean destroyed;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers a load on the main looper: fill, or StubAds.gromoreNoFill's error. */
    protected void answerLoad(Runnable fill, Consumer<AdError> fail) {
        boolean noFill = StubAds.gromoreNoFill;
        StubAds.post(() -> {
            if (destroyed) return;
            if (noFill) {
                fail.accept(new AdError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG));
            } else {
                loaded = true;
                filled = true;
                fill.run();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return filled ? new GMAdEcpmInfo("stub", adUnitId, String.valueOf(StubAds.ECPM), 1) : null;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        filled = false;
    }
}
