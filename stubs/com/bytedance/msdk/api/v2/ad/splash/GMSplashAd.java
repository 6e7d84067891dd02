// Stand-in for GroMore's com.bytedance.msdk.api.v2.ad.splash.GMSplashAd: a placeholder splash put into the container (see adstubs.StubAds).
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import adstubs.StubAds;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        answerLoad(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** Puts the splash box into the container; its show is reported once the container is on screen. */
    public void showAd(ViewGroup container) {
        GMSplashAdListener l = listener;
        if (!loaded) {
            if (l != null) l.onAdShowFail(new AdError(StubAds.NO_FILL_CODE, "not loaded"));
            return;
        }
        loaded = false;
        container.addView(StubAds.splash(container.getContext(),
                () -> { if (l != null) l.onAdShow(); },
                () -> { if (l != null) l.onAdClicked(); },
                () -> { if (l != null) l.onAdSkip(); },
                () -> { if (l != null) l.onAdDismiss(); }),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
