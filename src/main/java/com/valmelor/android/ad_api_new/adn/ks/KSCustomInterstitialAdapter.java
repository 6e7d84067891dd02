/*
 * Adapts a Ks interstitial ad to the GMCustomInterstitialAdapter mediation contract. load builds a
 * KsScene from the configured slot id on a pool thread and asks the Ks load manager for an ad. It
 * reports failure, or success with or without a price, back to the base class. The first ad
 * returned is kept in a shared field that showAd and receiveBidResult later read, so showAd only
 * does something after a load has stored an ad.
 */
package com.valmelor.android.ad_api_new.adn.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.wifimaster.utils.ThreadPoolHelper;

import java.util.List;
import java.util.Map;

public class KSCustomInterstitialAdapter extends GMCustomInterstitialAdapter {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + KSCustomInterstitialAdapter.class.getSimpleName();
    /**
     * Written inside the load callback and read by showAd and receiveBidResult, which may run on
     * other threads; volatile makes the latest stored ad visible to them.
     */
    private volatile KsInterstitialAd interstitialAd;

    /**
     * Forwards only click, close and show to the base-class callbacks; the other five events are
     * just logged.
     */
    private void bindAdListener(KsInterstitialAd ad) {
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                KSCustomInterstitialAdapter.this.callInterstitialAdClick();
            }

            @Override
            public void onAdClosed() {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                KSCustomInterstitialAdapter.this.callInterstitialClosed();
            }

            @Override
            public void onAdShow() {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                KSCustomInterstitialAdapter.this.callInterstitialShow();
            }

            @Override
            public void onPageDismiss() {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSkippedAd() {
                Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * True only when getBiddingType() returns 1; load uses this to pick between the priced and
     * unpriced success call.
     */
    public boolean isClientBidding() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getBiddingType() == 1;
    }

    @Override
    public void load(Context context, GMAdSlotInterstitial adSlotInterstitial, final GMCustomServiceConfig serviceConfig) {
        // The request is made on a pool thread, so load returns at once and its outcome arrives
        // only through callLoadFail or callLoadSuccess.
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                // The configured slot id must parse as a decimal long; otherwise parseLong throws
                // on the pool thread before any request is made, and neither load callback runs.
                KsScene scene = new KsScene.Builder(Long.parseLong(serviceConfig.getADNNetworkSlotId())).setBackUrl(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + msg);
                        // The SDK's own code and message are passed through unchanged in the
                        // error.
                        KSCustomInterstitialAdapter.this.callLoadFail(new GMCustomAdError(code, msg));
                    }

                    @Override
                    public void onInterstitialAdLoad(final @Nullable List<KsInterstitialAd> list) {
                        Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list is reported as a load failure with code -1 and an
                        // empty message.
                        if (list != null && list.size() > 0) {
                            // Only the first ad is kept; any further entries are ignored.
                            KSCustomInterstitialAdapter.this.interstitialAd = list.get(0);
                            // If the first element is null, this method ends without reporting
                            // either success or failure.
                            if (KSCustomInterstitialAdapter.this.interstitialAd != null) {
                                // Listeners are bound before success is reported, so events from a
                                // show started right after loading still reach the base class.
                                KSCustomInterstitialAdapter.this.bindAdListener(KSCustomInterstitialAdapter.this.interstitialAd);
                                if (KSCustomInterstitialAdapter.this.isClientBidding()) {
                                    double price = KSCustomInterstitialAdapter.this.interstitialAd.getECPM();
                                    // A negative eCPM is clamped, so a reported -5.0 is passed on
                                    // as a price of 0.0.
                                    if (price < 0.0d) {
                                        price = 0.0d;
                                    }
                                    Log.e(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
                                    KSCustomInterstitialAdapter.this.callLoadSuccess(price);
                                } else {
                                    KSCustomInterstitialAdapter.this.callLoadSuccess();
                                }
                            }
                        } else {
                            KSCustomInterstitialAdapter.this.callLoadFail(new GMCustomAdError(-1, ""));
                        }
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        Log.d(KSCustomInterstitialAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // The base class is told the result first; the ad then receives the winning price.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + win + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the volatile field once means the null check and the call below use the same
        // instance.
        KsInterstitialAd ksInterstitialAd = this.interstitialAd;
        if (ksInterstitialAd != null) {
            // The cast drops the fraction, so a winnerPrice of 12.9 is set as 12.
            ksInterstitialAd.setBidEcpm((int) winnerPrice);
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Video sound is switched off for every show.
        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
        KsInterstitialAd ksInterstitialAd = this.interstitialAd;
        // Calling showAd before a successful load does nothing.
        if (ksInterstitialAd != null) {
            ksInterstitialAd.showInterstitialAd(activity, videoPlayConfig);
        }
    }
}
