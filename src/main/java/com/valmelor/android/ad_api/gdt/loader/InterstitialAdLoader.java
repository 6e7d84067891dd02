/*
 * Loads an interstitial ad and shows it as soon as it arrives, reporting progress to an
 * InterstitialAdCallback. loadAd stores the callback, creates or reuses the SDK ad for the
 * placement, signals start and begins loading, and the SDK then calls back into this class. An
 * arrival or a no-ad result maps to end, exposure maps to show and a click maps to onClick. The
 * callback field is shared, so a newer loadAd redirects the events of any earlier load.
 */
package com.valmelor.android.ad_api.gdt.loader;

import android.app.Activity;
import android.util.Log;

import com.valmelor.android.ad_api.StringDecoder;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class InterstitialAdLoader implements UnifiedInterstitialADListener {
    private static final String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Current SDK ad, kept between loads so that repeated calls for the same placement reuse it;
     * it is null until the first loadAd.
     */
    UnifiedInterstitialAD ad;
    private String placementId = "";
    private InterstitialAdCallback callback;

    private void createAd(String placementId, Activity activity) {
        // Reuse the current ad while the placement id is unchanged
        if (ad == null || !this.placementId.equals(placementId)) {
            this.placementId = placementId;
            // A different placement id means the old ad is closed and destroyed before a
            // replacement is built, so only one SDK ad is held at a time.
            if (ad != null) {
                ad.close();
                ad.destroy();
                ad = null;
            }
            if (ad == null) {
                ad = new UnifiedInterstitialAD(activity, placementId, this);
                // Every video event is ignored, so the listener is attached but has no effect.
                ad.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError(AdError error) {

                    }

                    @Override
                    public void onVideoInit() {

                    }

                    @Override
                    public void onVideoLoading() {

                    }

                    @Override
                    public void onVideoPageClose() {

                    }

                    @Override
                    public void onVideoPageOpen() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoReady(long duration) {

                    }

                    @Override
                    public void onVideoStart() {

                    }
                });
            }
        }
    }

    @Override
    public void onADClicked() {
        if (callback != null) {
            callback.onClick();
        }
    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADExposure() {
        if (callback != null) {
            callback.show();
        }
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADReceive() {
        // end() marks the load as finished before the ad is shown; the exposure event that follows
        // then calls show() on the callback.
        if (callback != null) {
            callback.end();
        }
        if (ad != null) {
            ad.show();
        }
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError error) {
        // A failure also reports end(), and the SDK's error code and message are written to the
        // debug log.
        if (callback != null) {
            callback.end();
        }
        Log.d(LOG_TAG, StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + error.getErrorCode() + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + error.getErrorMsg());
    }

    /**
     * The callback is set before createAd so that any event from a newly built ad already reaches
     * it.
     */
    public void loadAd(String placementId, Activity context, InterstitialAdCallback callback) {
        this.callback = callback;
        createAd(placementId, context);
        if (callback != null) {
            callback.start();
        }
        if (ad != null) {
            ad.loadAD();
        } else if (callback != null) {
            callback.end();
        }
    }

    public interface InterstitialAdCallback {
        void onClick();

        void show();

        void start();

        void end();
    }
}
