/*
 * Loads and displays a full-screen splash ad through GMSplashAd as one kind of AdController.
 * startAdLoad sizes the slot to the screen, sets a 5000 ms timeout and requests the ad. Success,
 * failure and timeout each update the shared adState ready flag and report to the base class.
 * onRenderedAd then empties the supplied container, attaches the show listener, puts the ad in it
 * and clears the ready flag. Skip, dismiss and show failure all end in onAdClosed, and onFinish
 * also calls finishAd.
 */
package com.valmelor.android.ad.fullscreen.gm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ads.convert.AdConverter;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.base_api_net.base_api_bean.NAdError;

/**
 * 描述  ：聚合开屏广告
 */

public class SplashAdAdapter extends AdController {

    private String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public SplashAdAdapter(String placementId) {
        super(placementId);
    }

    @Override
    public void onFinish() {
        // The base-class finish runs first, then finishAd.
        super.onFinish();
        finishAd();
    }

    private GMSplashAd splashAd;

    @Override
    protected int getType() {
        return 0;
    }

    @Override
    public boolean isBiddingAd() {
        return true;
    }

    @Override
    public boolean isAdExpired() {
        // Returns true unconditionally, so whatever the base class does with expired ads applies
        // to every splash load.
        return true;
    }

    @Override
    protected void startAdLoad(Context context) {
        Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // GMSplashAd is built from an Activity, so any other Context fails the load at once
        // through onAdFailed.
        if (!(context instanceof Activity)) {
            onAdFailed(new NAdError(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ));
            return;
        }
        splashAd = new GMSplashAd((Activity) context, getPlacementId());
        // The creative is requested at the screen's pixel size, so a 1080x2340 screen asks for a
        // 1080x2340 image. Unlike the rewarded ad, sound is on at full volume (1 on a 0–1 scale),
        // preloading is enabled, and the load gives up after timeoutMillis, which is 5000 ms.
        GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder().setImageAdSize(UIUtils.getScreenWidth(context), UIUtils.getScreenHeight(context)) //必传，单位px，开屏图片尺寸
                .setSplashPreLoad(true) //是否预加载
                .setMuted(false) //设置音频否静音
                .setVolume(1)//设置音量，0-1
                .setBidNotify(true) //上报给广告商
                .setTimeOut(timeoutMillis); //超时时间

        // Extra data is forwarded only when the base controller supplies it.
        if (getExtraData() != null) {
            builder.setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    getExtraData());
        }

        splashAd.loadAd(builder.build(), new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Ready is set before reportLoadResult so that code run by the report already sees
                // isAdLoaded as true.
                adState.setReady(true);
                reportLoadResult();
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.toString());
                // A failed load leaves isAdLoaded false and passes the converted SDK error to the
                // base class.
                adState.setReady(false);
                onAdFailed(AdConverter.fromGmError(adError));
            }

            @Override
            public void onAdLoadTimeout() {
                Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A timeout is wrapped in an AdError with code 0 and sent through the same
                // converter, so callers get one error type for both failures and timeouts.
                adState.setReady(false);
                onAdFailed(AdConverter.fromGmError(new AdError(0,
                        StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        });
    }

    /**
     * 开屏超时时间，单位毫秒
     */
    private static final int timeoutMillis = 5000;

    @Override
    public void onRenderedAd(Activity activity, ViewGroup adContainerView,
                             AdPresenter presenter) {
        super.onRenderedAd(activity, adContainerView, presenter);
        // Nothing is rendered without a loaded ad and a container; only the base-class handling
        // runs.
        if (!isAdLoaded() || adContainerView == null) {
            return;
        }
        // The container is emptied and made visible so that it holds only the splash view.
        adContainerView.removeAllViews();
        adContainerView.setVisibility(View.VISIBLE);
        Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (splashAd == null) {
            return;
        }
        Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (splashAd != null) {
                    // The impression is reported with the eCPM read when the ad is shown, and the
                    // base class's scheduleCloseAndFinish starts only once the ad is visible.
                    onAdShown(AdConverter.fromGmEcpm(splashAd.getShowEcpm()));
                    scheduleCloseAndFinish();
                }
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                Log.i(tag, StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adError.toString());
                // A splash that fails to show is treated as closed, so the presenter's flow still
                // ends.
                onAdClosed(new NATAdInfo());
            }

            @Override
            public void onAdSkip() {
                //用户点击跳过广告
                onAdClosed(new NATAdInfo());
            }

            @Override
            public void onAdClicked() {
                if (splashAd != null) {
                    notifyAdClicked(AdConverter.fromGmEcpm(splashAd.getShowEcpm()));
                }
            }

            @Override
            public void onAdDismiss() {
                //广告关闭
                onAdClosed(new NATAdInfo());
            }
        });
        splashAd.showAd(adContainerView);
        if (adState == null) {
            return;
        }
        // Clearing ready after showAd means a second render call does nothing until a new load
        // succeeds.
        adState.setReady(false);
    }

    @Override
    public boolean isAdLoaded() {
        // True only after onSplashAdLoadSuccess and before the ad is rendered, or a later load
        // fails or times out.
        return splashAd != null && adState.isReady();
    }
}
