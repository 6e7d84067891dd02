/*
 * Loads and shows a rewarded video through the mediation SDK's GMRewardAd as one kind of
 * AdController. startAdLoad builds a muted, portrait-only slot and requests the ad. The load
 * callback sets or clears the shared adState ready flag and reports success, or a converted error,
 * to the base class. onAdReady later attaches the show listener, plays the ad in the given
 * activity and clears the ready flag. isAdLoaded is true only between a successful load and the
 * next show.
 */
package com.valmelor.android.ad.fullscreen.gm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ads.convert.AdConverter;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;

public class RewardAdAdapter extends AdController {

    public RewardAdAdapter(String placementId) {
        super(placementId);
    }

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    public boolean isBiddingAd() {
        return true;
    }

    private GMRewardAd rewardAd;

    @Override
    protected void startAdLoad(Context context) {
        // The SDK ad object needs an Activity, so any other Context ends the load at once through
        // onAdFailed instead of failing on the cast below.
        if (!(context instanceof Activity)) {
            onAdFailed(new NAdError(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            return;
        }
        // Each load replaces the previous GMRewardAd; this field is what onAdReady and isAdLoaded
        // read later.
        rewardAd = new GMRewardAd((Activity) context, getPlacementId());

        // The video starts muted at volume 0 and locked to portrait, and bid notification is on,
        // in line with isBiddingAd returning true.
        GMAdSlotRewardVideo.Builder builder = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setRewardName(StringDecoder.decode(new byte[]{}, new byte[]{})) //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(StringDecoder.decode(new byte[]{}, new byte[]{}))//用户id
                .setBidNotify(true)
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        // Extra data from the base controller is passed to the slot only when it exists, so the
        // builder never receives a null extra object.
        if (getExtraData() != null) {
            builder.setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    getExtraData());
        }
        GMAdSlotRewardVideo adSlot = builder.build();

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad() {
                // Ready is set before reportLoadResult so that anything the report triggers
                // already sees isAdLoaded as true.
                adState.setReady(true);
                reportLoadResult();
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clearing the flag keeps isAdLoaded false after a failure, and the SDK error is
                // converted into the app's NAdError type for the base class.
                adState.setReady(false);
                onAdFailed(AdConverter.fromGmError(adError));
            }
        });
    }

    @Override
    public void onAdReady(Activity activity, AdPresenter presenter) {
        super.onAdReady(activity, presenter);
        // Showing goes ahead only for a load that succeeded and has not been shown yet; otherwise
        // only the base-class handling runs.
        if (isAdLoaded()) {
            if (rewardAd == null) {
                return;
            }
            // The listener is attached just before showing, so show, click and close events from
            // this display reach the base class.
            rewardAd.setRewardAdListener(new GMRewardedAdListener() {
                @Override
                public void onRewardedAdShow() {
                    if (rewardAd != null) {
                        // The eCPM is read from the ad when it is shown and converted for the
                        // impression report; a click reports the same figure.
                        onAdShown(AdConverter.fromGmEcpm(rewardAd.getShowEcpm()));
                    }
                }

                @Override
                public void onRewardedAdShowFail(@NonNull AdError adError) {
                    // A failed show is reported as a close with an empty info object, so the
                    // presenter's flow still ends.
                    onAdClosed(new NATAdInfo());
                }

                @Override
                public void onRewardClick() {
                    if (rewardAd != null) {
                        notifyAdClicked(AdConverter.fromGmEcpm(rewardAd.getShowEcpm()));
                    }
                }

                @Override
                public void onRewardedAdClosed() {
                    onAdClosed(new NATAdInfo());
                }

                @Override
                public void onVideoComplete() {
                    //视频播放完成回调
                }

                @Override
                public void onVideoError() {
                    //视频播放失败回调
                }

                @Override
                public void onRewardVerify(@NonNull RewardItem rewardItem) {
                    //奖励验证回调
                }

                @Override
                public void onSkippedVideo() {
                    //激励视频中，用户点击了跳过
                }
            });
            rewardAd.showRewardAd(activity);
            if (adState == null) {
                return;
            }
            // Clearing ready after showing means a second onAdReady call does nothing until a new
            // load succeeds.
            adState.setReady(false);
        }
    }

    @Override
    public boolean isAdLoaded() {
        // True only after onRewardVideoAdLoad has run and before the ad is shown or a later load
        // fails.
        return rewardAd != null && adState.isReady();
    }
}
