/*
 * Loads and shows a full-screen video ad through the GM SDK for the ad controller it extends.
 * startAdLoad builds a slot and starts the load, and the load callback records success in adState
 * and calls reportLoadResult, or records failure and passes on a converted error. onAdReady then
 * attaches a listener that forwards show, click and close events to the base class, shows the ad
 * once, and clears the loaded flag. clearRefs destroys the SDK object so later checks see no ad.
 */
package com.valmelor.android.ad.fullscreen.gm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ads.convert.AdConverter;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad.fullscreen.topon.AdController;

/**
 * 全屏视频GroMore适配器
 */
public class FullVideoAdapter extends AdController {

    /**
     * Set by startAdLoad and nulled by clearRefs; while it is null, isAdLoaded is false and the
     * listener callbacks do nothing.
     */
    private GMFullVideoAd fullVideoAd;

    public FullVideoAdapter(String placementId) {
        super(placementId);
    }

    /**
     * Runs the base cleanup first, then destroys the SDK ad and drops the reference.
     */
    @Override
    public void clearRefs() {
        super.clearRefs();
        if (fullVideoAd != null) {
            fullVideoAd.destroy();
            fullVideoAd = null;
        }
    }

    /**
     * Shows the ad only when a load has finished and no show has happened since.
     */
    @Override
    public void onAdReady(Activity activity, AdPresenter presenter) {
        super.onAdReady(activity, presenter);

        if (isAdLoaded()) {
            if(fullVideoAd == null) return;
            // The listener is set before showFullAd so it is in place when the show callbacks
            // arrive.
            fullVideoAd.setFullVideoAdListener(new GMFullVideoAdListener() {
                @Override
                public void onFullVideoAdShow() {
                    // clearRefs may have nulled the ad before a late callback, so the eCPM is read
                    // only while it still exists.
                    if (fullVideoAd != null) {
                        // The SDK's show eCPM is converted to the controller's ad-info form before
                        // being reported.
                        onAdShown2(AdConverter.fromGmEcpm(fullVideoAd.getShowEcpm()));
                        scheduleClose();
                    }
                }

                // A failed show is reported as a close with empty ad info, so the caller leaves
                // the same way as after a normal close.
                @Override
                public void onFullVideoAdShowFail(@NonNull com.bytedance.msdk.api.AdError adError) {
                    //视频播放失败
                    onAdClosed(new NATAdInfo());
                }

                @Override
                public void onFullVideoAdClick() {
                    if (fullVideoAd != null) {
                        onAdClicked(AdConverter.fromGmEcpm(fullVideoAd.getShowEcpm()));
                    }
                }

                @Override
                public void onFullVideoAdClosed() {
                    Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    onAdClosed(new NATAdInfo());
                }

                // The completion, error, skip and reward callbacks are empty, so only show, show
                // failure, click and close reach the controller.
                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {

                }
            });

            fullVideoAd.showFullAd(activity);

            // Cleared after showing so isAdLoaded returns false and the same loaded ad is not
            // shown again until another load succeeds.
            adState.setLoaded(false);
        }
    }

    /**
     * Needs both an SDK object and a successful load, so a freshly created but unloaded ad counts
     * as not loaded.
     */
    @Override
    public boolean isAdLoaded() {
        return fullVideoAd != null && adState.isLoaded();
    }

    @Override
    protected void startAdLoad(Context context) {
        // The SDK ad is built from an Activity, so any other context fails at once without
        // creating an ad.
        if (!(context instanceof Activity)) {
            onAdFailed(new NAdError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }

        fullVideoAd = new GMFullVideoAd((Activity) context, getPlacementId());

        // Network-specific options come from GMAdOptionUtil; bid notification is on, which matches
        // isBiddingAd returning true.
        GMAdSlotFullVideo.Builder builder = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//传入广点通个性化配置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//百度个性化配置
                .setUserID(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setBidNotify(true)
                .setOrientation(1)
                .setRewardName(StringDecoder.decode(new byte[]{}, new byte[]{}))  //奖励的名称
                .setRewardAmount(3);  //奖励的数量

        // The parent ad is attached as an extra object only when one exists.
        if (getParentAd() != null) {
            builder.setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), getParentAd());
        }

        fullVideoAd.loadAd(builder.build(), new GMFullVideoAdLoadCallback() {

            @Override
            public void onFullVideoAdLoad() {
                // The flag is set before reportLoadResult so a check made during reporting already
                // sees the ad as loaded.
                adState.setLoaded(true);
                reportLoadResult();
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                adState.setLoaded(false);
                onAdFailed(AdConverter.fromGmError(adError));
            }

            // Cache completion is ignored; readiness is taken from onFullVideoAdLoad alone.
            @Override
            public void onFullVideoCached() {

            }
        });
    }

    /**
     * Returns 3 as this adapter's type code, where the interstitial adapter returns 0.
     */
    @Override
    protected int getType() {
        return 3;
    }

    @Override
    public boolean isBiddingAd() {
        return true;
    }
}
