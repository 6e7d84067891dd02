// Stand-in for Kuaishou's com.kwad.sdk.api.KsLoadManager: answers on the calling thread with one placeholder ad, or no fill when adstubs.StubAds.kuaishouNoFill is on.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adstubs.StubAds;

public class KsLoadManager {
    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    KsLoadManager() {
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (StubAds.kuaishouNoFill) {
            listener.onError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG);
            return;
        }
        // Here the count is always 1 and exactly one ad is delivered, whatever the scene asks for,
        // whereas the real SDK reports how many ads it actually received.
        listener.onRequestResult(1);
        listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (StubAds.kuaishouNoFill) {
            listener.onError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG);
            return;
        }
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (StubAds.kuaishouNoFill) {
            listener.onError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG);
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }
}
