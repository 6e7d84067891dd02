// Stand-in for Kuaishou's com.kwad.sdk.api.KsInterstitialAd: a placeholder interstitial (see adstubs.StubAds).
package com.kwad.sdk.api;

import android.app.Activity;

import adstubs.StubAds;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();

        void onSkippedAd();
    }

    private AdInteractionListener listener;
    private int bidEcpm;

    KsInterstitialAd() {
    }

    /** Price in cents. */
    public int getECPM() {
        return StubAds.ECPM;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        // Only onAdClicked, onAdClosed and onAdShow ever fire in this stub, while the real SDK
        // also reports page and video playback events for video interstitials.
        StubAds.overlay(activity,
                () -> { if (l != null) l.onAdClicked(); },
                null,
                () -> { if (l != null) l.onAdClosed(); });
        if (l != null) l.onAdShow();
    }
}
