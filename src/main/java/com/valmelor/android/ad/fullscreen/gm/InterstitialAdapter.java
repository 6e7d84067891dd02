/*
 * Loads and shows an interstitial ad through the GM SDK for the ad controller it extends,
 * following the same load, show and clean-up path as the full-screen video adapter. startAdLoad
 * creates the SDK object and loads a slot, and its callback marks adState loaded and reports, or
 * marks it unloaded and reports a converted error. onAdReady attaches the event listener, shows
 * the ad and clears the loaded flag. clearRefs destroys the SDK object and also cancels the
 * pending timeout.
 */
package com.valmelor.android.ad.fullscreen.gm;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ads.convert.AdConverter;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad.fullscreen.topon.AdController;

/**
 * 插屏GroMore适配器
 */
public class InterstitialAdapter extends AdController {

    /**
     * Created on each load and nulled by clearRefs, which the null checks below rely on.
     */
    private GMInterstitialAd interstitialAd;

    public InterstitialAdapter(String placementId) {
        super(placementId);
    }

    /**
     * Beyond the base cleanup and destroying the ad, it cancels the timeout so it cannot fire
     * after the ad is gone.
     */
    @Override
    public void clearRefs() {
        super.clearRefs();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        cancelTimeout();
    }

    /**
     * Calls the base handler first, then shows only a loaded ad.
     */
    @Override
    public void onAdReady(Activity activity, AdPresenter presenter) {
        super.onAdReady(activity, presenter);

        if (isAdLoaded()) {
            if(interstitialAd == null) return;
            // Registered before showAd so that show, click and close events are caught.
            interstitialAd.setAdInterstitialListener(new GMInterstitialAdListener() {
                @Override
                public void onInterstitialShow() {
                    // Skips the report if clearRefs has already dropped the ad.
                    if (interstitialAd != null) {
                        onAdShown2(AdConverter.fromGmEcpm(interstitialAd.getShowEcpm()));
                        scheduleClose();
                    }
                }

                // A show failure is passed on as a close with empty ad info, so the caller moves
                // on as though the ad was dismissed.
                @Override
                public void onInterstitialShowFail(@NonNull com.bytedance.msdk.api.AdError adError) {
                    //展示失败
                    onAdClosed(new NATAdInfo());
                }

                // A normal close also reports empty ad info rather than the shown ad's values.
                @Override
                public void onInterstitialClosed() {
                    onAdClosed(new NATAdInfo());
                }

                // Open and leave-application events are received but not forwarded.
                @Override
                public void onAdOpened() {
                    //广告打开
                }

                @Override
                public void onAdLeftApplication() {
                    //广告离开程序
                }

                @Override
                public void onInterstitialAdClick() {
                    if (interstitialAd != null) {
                        onAdClicked(AdConverter.fromGmEcpm(interstitialAd.getShowEcpm()));
                    }
                }
            });

            // The ad is shown on the Activity passed to onAdReady, which may differ from the one
            // used to load it.
            interstitialAd.showAd(activity);

            if (adState == null) return;

            // Cleared so a second onAdReady call does not show the same ad again.
            adState.setLoaded(false);
        }
    }

    /**
     * True only between a successful load and the next show or cleanup.
     */
    @Override
    public boolean isAdLoaded() {
        return interstitialAd != null && adState.isLoaded();
    }

    @Override
    protected void startAdLoad(Context context) {
        // A non-Activity context cannot build the SDK ad, so the load fails right away.
        if (!(context instanceof Activity)) {
            onAdFailed(new NAdError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        interstitialAd = new GMInterstitialAd((Activity) context, getPlacementId());

        // The slot carries network options from GMAdOptionUtil and bid notification, in line with
        // isBiddingAd.
        GMAdSlotInterstitial.Builder builder = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//传入广点通个性化配置
                .setBidNotify(true)
                .setImageAdSize(0, 0);

        // The parent ad is attached as extra data only when present.
        if (getParentAd() != null) {
            builder.setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), getParentAd());
        }

        interstitialAd.loadAd(builder.build(), new GMInterstitialAdLoadCallback() {

            @Override
            public void onInterstitialLoad() {
                // Loaded is recorded before reportLoadResult, so reporting sees a ready ad.
                adState.setLoaded(true);
                reportLoadResult();
            }

            @Override
            public void onInterstitialLoadFail(AdError adError) {
                // On failure the flag is cleared and the SDK error is converted before it is
                // handed to onAdFailed.
                adState.setLoaded(false);
                onAdFailed(AdConverter.fromGmError(adError));
            }
        });
    }

    /**
     * Type code 0, distinct from the 3 of the full-screen video adapter.
     */
    @Override
    protected int getType() {
        return 0;
    }

    @Override
    public boolean isBiddingAd() {
        return true;
    }
}
