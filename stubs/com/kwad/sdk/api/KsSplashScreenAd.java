// Stand-in for Kuaishou's com.kwad.sdk.api.KsSplashScreenAd: a placeholder splash view with "Ad" (click) and "Skip", ending by itself (see adstubs.StubAds).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstubs.StubAds;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }

    private boolean enabled = true;

    KsSplashScreenAd() {
    }

    public boolean isAdEnable() {
        return enabled;
    }

    /** Price in cents. */
    public int getECPM() {
        return StubAds.ECPM;
    }

    public View getView(Context context, SplashScreenAdInteractionListener l) {
        enabled = false;
        return StubAds.splash(context, l::onAdShowStart, l::onAdClicked, l::onSkippedAd, l::onAdShowEnd);
    }
}
