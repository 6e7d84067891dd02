/*
 * Bridges an already loaded AdController into the mediation SDK's interstitial slot. load logs its
 * arguments, takes the controller from the request extras and reports it. It then signals success
 * or a failure coded -1. With client bidding, the success call carries the controller's eCPM.
 * isReady and showAd rely on the controller that load stored. Unlike the splash and video
 * adapters, this one does not override bid-result handling.
 */
package com.valmelor.android.ad_api_new.adn.topon_adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.LogUtils;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad.core.AdPresenter;

public class NewNMGMCustomInterstitialAdapter extends GMCustomInterstitialAdapter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + NewNMGMCustomInterstitialAdapter.class.getSimpleName();
    private AdController adObject;

    public boolean isClientBidding() {
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getBiddingType() == 1;
    }

    @Override
    public boolean isReady() {
        // Stays false until load has stored a controller and that controller reports it has
        // loaded.
        return adObject != null && adObject.isAdLoaded();
    }


    @Override
    public void load(Context context, GMAdSlotInterstitial gmAdSlotInterstitial, GMCustomServiceConfig gmCustomServiceConfig) {
        LogUtils.logLong(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + context + StringDecoder.decode(new byte[]{}, new byte[]{}) + gmAdSlotInterstitial + StringDecoder.decode(new byte[]{}, new byte[]{}) + gmCustomServiceConfig + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing extras entry leaves adObject null, and a value of another type makes the cast
        // throw.
        adObject = (AdController) gmAdSlotInterstitial.getTTRequestExtraParams().getExtraObject().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStatsHelper.reportAd(logTag, adObject);
        // Both a null controller and an unloaded one end in callLoadFail.
        if (adObject != null && adObject.isAdLoaded()) {
            if (isClientBidding()) {
                // Here the log line comes before the eCPM is read, so it cannot include the price.
                LogUtils.logLong(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                double ecpm = adObject.getEcpm();
                callLoadSuccess(ecpm);
            } else {
                callLoadSuccess();
            }
        } else {
            GMCustomAdError adError = new GMCustomAdError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            callLoadFail(adError);
        }

    }

    @Override
    public void showAd(Activity activity) {
        if (null != adObject) {
            // The presenter callbacks are empty, so the controller's load, show and close events
            // are not forwarded anywhere.
            adObject.onAdReady(activity, new AdPresenter() {
                @Override
                public void load() {

                }

                @Override
                public void show() {

                }

                @Override
                public void close() {

                }
            });
        }
    }
}
