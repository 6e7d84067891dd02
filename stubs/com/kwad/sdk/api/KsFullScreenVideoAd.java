// Stand-in for Kuaishou's com.kwad.sdk.api.KsFullScreenVideoAd: a placeholder full-screen video (see adstubs.StubAds).
package com.kwad.sdk.api;

import android.app.Activity;

import adstubs.StubAds;

public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayStart();
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean enabled = true;

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return enabled;
    }

    /** Price in cents. */
    public int getECPM() {
        // The stub gives the same fixed price for every ad, whereas the real SDK returns the price
        // of the loaded ad.
        return StubAds.ECPM;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        enabled = false;
        // Closing before the end reports only onPageDismiss here; the stub never calls
        // onSkippedVideo or onVideoPlayError, though the real SDK reports skips and playback
        // errors through them.
        StubAds.overlay(activity,
                () -> { if (l != null) l.onAdClicked(); },
                () -> { if (l != null) l.onVideoPlayEnd(); },
                () -> { if (l != null) l.onPageDismiss(); });
        if (l != null) l.onVideoPlayStart();
    }
}
