/*
 * Loads a rewarded video ad for the configured code id and shows it once its video is cached.
 * loadAndShow requests SDK init, then asks the ad native for a vertical ad in real-time load mode.
 * The load callback stores the ad in the rewardVideoAd field. The cached callback reports the fill
 * to ADTJ under a fresh UUID and, on the main thread, attaches an interaction listener and shows
 * the stored ad. The field is cleared after showing, so a stored ad is shown at most once. On a
 * load error, the callback's end() is called if a callback was given.
 */
package com.valmelor.android.ad_api.reward.video;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valmelor.android.ad_api.reward.AdCallback;
import com.valmelor.android.ad_api.reward.AdSdkHelper;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_tj.ADTJ;
import com.valmelor.android.ad_tj.AdReportInfo;
import com.valmelor.android.common.MainThreadUtils;
import com.valmelor.android.common.config.AppSettings;

import java.util.UUID;

public class RewardVideoLoader {

    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Handed over by onRewardVideoAdLoad and used by the cached callback; null before a load and
     * after a show.
     */
    private TTRewardVideoAd rewardVideoAd;

    public void loadAndShow(final Activity activity, final AdCallback callback) {
        AdSdkHelper.initSdk();
        Log.d(TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + AppSettings.rewardVideoAdCodeId);
        // The slot asks for the ad code id from AppSettings in portrait orientation.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(AppSettings.rewardVideoAdCodeId)
                        .setAdLoadType(TTAdLoadType.LOAD)//标注此次广告请求为预加载还是实时加载
                        .setOrientation(TTAdConstant.VERTICAL)
                        .build(),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                        // callback may be null; end() is the only signal the caller gets when
                        // loading fails.
                        if (callback != null) {
                            callback.end();
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        Log.d(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                        // The ad is only stored here; showing waits until its video is cached.
                        rewardVideoAd = ad;
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // This no-argument cached variant only logs; showing happens in the
                        // overload that receives the ad.
                        Log.e(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        Log.d(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                        // A fresh id for each cached ad, passed both to the fill report and to the
                        // interaction listener.
                        String adId = UUID.randomUUID().toString();
                        ADTJ.onAdFull(adId, StringDecoder.decode(new byte[]{},new byte[]{}), new AdReportInfo());
                        // Showing is posted to the main thread, and the lambda re-reads the field,
                        // which may already be null.
                        MainThreadUtils.runOnMain(() -> {
                            if (rewardVideoAd != null) {
                                // Inside the lambda, this still refers to the anonymous
                                // RewardVideoAdListener, since lambdas do not rebind this.
                                rewardVideoAd.setRewardAdInteractionListener(new RewardVideoInteractionListener(this, adId, callback));
                                rewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, StringDecoder.decode(new byte[]{},new byte[]{}));
                                // Clearing the field keeps a second cached callback from showing
                                // the same ad again.
                                rewardVideoAd = null;
                            } else {
                                // Reached when no ad was stored or the stored ad was already
                                // shown.
                                Log.d(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        });
                    }
                });
    }
}
