// Stand-in for GDT's com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a placeholder interstitial over the activity, or no ad when adstubs.StubAds.gdtNoFill is on.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import adstubs.StubAds;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private boolean received;
    private boolean destroyed;
    private StubAds.Overlay overlay;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Unlike the GDT SDK, which keeps this listener for video interstitial events, this stub
     * ignores it, so no media callback is ever made.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    /** Answers on the main looper. */
    public void loadAD() {
        boolean noFill = StubAds.gdtNoFill;
        StubAds.post(() -> {
            if (destroyed) return;
            if (noFill) {
                listener.onNoAD(new AdError(StubAds.NO_FILL_CODE, StubAds.NO_FILL_MSG));
                return;
            }
            received = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void show() {
        if (!received || destroyed || overlay != null) return;
        overlay = StubAds.overlay(activity, listener::onADClicked, null, () -> {
            overlay = null;
            listener.onADClosed();
        });
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (overlay != null) overlay.close();
    }

    public void destroy() {
        destroyed = true;
        received = false;
    }
}
