/*
 * Receives a reward video ad's interaction callbacks and reports the show, the video bar click and
 * the close to ADTJ under adId. Each report carries a new NATAdInfo holding
 * AppSettings.rewardVideoAdCodeId. A close also calls end on the AdCallback when there is one, and
 * the other callbacks do nothing here.
 */
package com.valmelor.android.ad_api.reward.video;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valmelor.android.ad_api.reward.AdCallback;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.ad_tj.ADTJ;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.common.config.AppSettings;

class RewardVideoInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

    final TTAdNative.RewardVideoAdListener loader;
    final AdCallback callback;
    final String adId;

    RewardVideoInteractionListener(TTAdNative.RewardVideoAdListener loader, String adId, AdCallback callback) {
        this.loader = loader;
        this.adId = adId;
        this.callback = callback;
    }

    @Override
    public void onAdShow() {
        // The code id is read at each event, so a change to AppSettings between show and close
        // shows up in the reports.
        ADTJ.onAdShow(adId, StringDecoder.decode(new byte[]{},new byte[]{}), new NATAdInfo("", AppSettings.rewardVideoAdCodeId, "", 0));
    }

    @Override
    public void onAdVideoBarClick() {
        ADTJ.onAdClick(adId, StringDecoder.decode(new byte[]{},new byte[]{}), new NATAdInfo("", AppSettings.rewardVideoAdCodeId, "", 0));
    }

    @Override
    public void onAdClose() {
        ADTJ.onAdClose(adId, StringDecoder.decode(new byte[]{},new byte[]{}), new NATAdInfo("", AppSettings.rewardVideoAdCodeId, "", 0));
        // A null callback is allowed, and the close is then only reported.
        if (callback != null) {
            callback.end();
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {

    }
}
