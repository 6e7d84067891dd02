// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd: loads placeholder native ads (see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

import adstubs.StubAds;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        boolean noFill = StubAds.gromoreNoFill;
        StubAds.post(() -> {
            if (noFill) {
                callback.onAdLoadedFail(new AdError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG));
                return;
            }
            List<GMNativeAd> ads = new ArrayList<>();
            // Always yields max(1, adCount) ads, so a count of 0 still gives one; GroMore returns
            // what networks fill.
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new GMNativeAd(context, adUnitId));
            callback.onAdLoaded(ads);
        });
    }

    public void destroy() {
    }
}
