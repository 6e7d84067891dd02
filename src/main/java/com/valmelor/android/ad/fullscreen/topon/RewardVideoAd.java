/*
 * Wraps one rewarded-video ad from the com.anythink SDK and forwards its listener events to
 * AdController's shown, clicked, closed and failed hooks. The SDK object is built once in the
 * constructor with the application context and this class as its listener. startAdLoad loads it,
 * onAdReady shows it, and isAdLoaded defers to the SDK's readiness. Request id and eCPM are read
 * from the SDK's top cached ad when one exists.
 */
package com.valmelor.android.ad.fullscreen.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.valmelor.android.ads.convert.AdConverter;
import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.common.AppContext;

public class RewardVideoAd extends AdController implements ATRewardVideoListener {

    /**
     * A single SDK instance per controller, reused for every load and show.
     */
    private final ATRewardVideoAd rewardVideoAd;

    public RewardVideoAd(String placementId) {
        super(placementId);
        rewardVideoAd = new ATRewardVideoAd(AppContext.getContext(), placementId);
        rewardVideoAd.setAdListener(this);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        onAdClosed(AdConverter.fromAtAdInfo(atAdInfo));
    }

    /**
     * The reward event is ignored, so no reward reaches AdController here.
     */
    @Override
    public void onReward(ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        onAdFailed(AdConverter.fromAtError(adError));
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        reportLoadResult();
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        onAdClicked(AdConverter.fromAtAdInfo(atAdInfo));
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        // A playback failure is reported as a close with empty info, not as a failure.
        onAdClosed(new NATAdInfo());
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        onAdShown(AdConverter.fromAtAdInfo(atAdInfo));
    }

    @Override
    public void onAdReady(Activity activity, AdPresenter adPresenter) {
        super.onAdReady(activity, adPresenter);
        // The base class runs first, then playback starts on the given activity.
        rewardVideoAd.show(activity);
    }

    @Override
    public boolean isAdLoaded() {
        return rewardVideoAd.isAdReady();
    }

    @Override
    protected void startAdLoad(Context context) {
        rewardVideoAd.load(context);
    }

    @Override
    public String getRequestId() {
        // Top ad info is null when nothing is cached, and then an empty id is returned.
        if (rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
            return rewardVideoAd.checkAdStatus().getATTopAdInfo().getAdsourceId();
        } else {
            return "";
        }
    }

    @Override
    public double getEcpm() {
        if (rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
            return rewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm();
        } else {
            // With no cached ad, the eCPM falls back to the base class value.
            return super.getEcpm();
        }
    }

    @Override
    public int getType() {
        return 4;
    }
}
