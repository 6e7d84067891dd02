/*
 * Adapts a bidding full-screen interstitial from the mediation SDK to the AdController
 * load-and-show lifecycle. startAdLoad needs an Activity context: it builds the slot options,
 * attaches the parent controller when one is set, and starts loading, and the load callbacks
 * either mark adState loaded and report it or pass a converted error to onAdFailed. onAdReady
 * shows a loaded ad and then clears the loaded flag, so each load is shown at most once. It also
 * attaches a listener that forwards show, click and close events, with the shown eCPM converted by
 * AdConverter. setParentAd must come before startAdLoad for the parent to reach the slot, and
 * clearRefs destroys the SDK object and cancels the timeout.
 */
package com.valmelor.android.ad.fullscreen.gm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.valmelor.android.ads.convert.AdConverter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;

/**
 * 穿山甲适配
 */
public class FullScreenAdAdapter extends AdController {

    /**
     * Replaced by each startAdLoad that gets an Activity, and set back to null by clearRefs; the
     * listener callbacks check it for null before reading the eCPM.
     */
    private GMInterstitialFullAd ad;//全屏穿山甲广告
    /**
     * Only loads started after setParentAd is called carry this controller in their slot.
     */
    private AdController extra;//关联的广告

    /**
     * 穿山甲 全屏广告
     * @param placementId 广告位id
     */
    public FullScreenAdAdapter(String placementId) {
        super(placementId);
    }

    @Override
    protected int getType() {
        return 0;
    }

    /**
     * Matches setBidNotify(true) in the slot built by startAdLoad.
     */
    @Override
    public boolean isBiddingAd() {
        return true;
    }

    @Override
    public void clearRefs() {
        // The base cleanup runs first, then the SDK object is destroyed and dropped so isAdLoaded
        // returns false, then the timeout is cancelled.
        super.clearRefs();
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        cancelTimeout();
    }

    @Override
    public void setParentAd(AdController parentAd) {
        super.setParentAd(parentAd);
        extra = parentAd;
    }

    @Override
    public boolean isAdLoaded() {
        // Both parts are needed: the object exists from startAdLoad, but the flag is set only by
        // the load callback and is cleared again after showAd.
        return ad != null && adState.isLoaded();
    }

    @Override
    public void onAdReady(Activity activity, AdPresenter presenter) {
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The base handling runs even when nothing is loaded and the method then does nothing
        // more.
        super.onAdReady(activity, presenter);
        if (isAdLoaded()) {
            if (ad == null) return;
            // The listener is attached at show time, so show, click and close events come from the
            // ad shown by this call.
            ad.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                @Override
                public void onInterstitialFullShow() {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (ad != null) {
                        // Reports the eCPM of the ad actually shown, converted by AdConverter,
                        // then calls scheduleClose.
                        onAdShown2(AdConverter.fromGmEcpm(ad.getShowEcpm()));
                        scheduleClose();
                    }
                }

                @Override
                public void onInterstitialFullShowFail(@NonNull AdError adError) {
                    if (adError != null)
                        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                        adError.toString());
                    else
                        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A show failure is reported as a close with an empty NATAdInfo, so callers
                    // continue the same way as after a normal dismissal.
                    onAdClosed(new NATAdInfo());
                }

                @Override
                public void onInterstitialFullClick() {
                    // The click is forwarded only while the ad reference is set, because the eCPM
                    // is read from it.
                    if (ad != null) onAdClicked(AdConverter.fromGmEcpm(ad.getShowEcpm()));
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onInterstitialFullClosed() {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The close is reported with an empty NATAdInfo and carries no eCPM.
                    onAdClosed(new NATAdInfo());
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoComplete() {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoError() {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                }

                @Override
                public void onSkippedVideo() {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            ad.showAd(activity);
            if (adState == null) return;
            // Once the flag is cleared, isAdLoaded is false, so a second onAdReady will not show
            // the same object until a new load succeeds.
            adState.setLoaded(false);
        }
    }

    @Override
    protected void startAdLoad(Context context) {
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The SDK ad is built with an Activity, so any other context fails at once through
        // onAdFailed and no new ad object is created.
        if (!(context instanceof Activity)) {
            onAdFailed(new NAdError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            return;
        }
        Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        ad = new GMInterstitialFullAd((Activity)context, getPlacementId());
        // The slot asks for 600x600 images, an initial volume of 0.5, a reward amount of 3, bid
        // notification and orientation 1.
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//优量汇配置
                .setImageAdSize(600,600)//自渲染的图片广告用来控制返回图片的尺寸
                .setVolume(0.5f)//广告的初始音量
                .setUserID(StringDecoder.decode(new byte[]{}, new byte[]{}))//用来标示用户的id
                .setRewardName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setRewardAmount(3).setBidNotify(true)//设置是否支持竞价
                .setOrientation(1);
        // The parent controller goes into the slot only when setParentAd has supplied one.
        if (extra != null) builder.setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
        ad.loadAd(builder.build(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                // The flag is set before reportLoadResult, so isAdLoaded is already true when the
                // result is reported.
                adState.setLoaded(true);
                reportLoadResult();
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialFullCached() {
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                // The flag is cleared and the SDK error is turned into an NAdError by
                // AdConverter.fromGmError before it is reported.
                adState.setLoaded(false);
                onAdFailed(AdConverter.fromGmError(adError));
                Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                adError.toString());
            }
        });
    }
}
