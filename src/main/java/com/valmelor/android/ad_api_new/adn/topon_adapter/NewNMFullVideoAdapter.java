/*
 * Bridges an already loaded AdController into the mediation SDK's full-screen video slot. load
 * pulls the controller from the slot's request extras, reports it, and signals success or a
 * failure coded -1. On success with client bidding, the controller's eCPM goes with the signal.
 * isReady and showAd both act on the same stored controller, so they depend on an earlier load.
 * Until that load has run, the ad reads as not ready and a show call does nothing.
 */
package com.valmelor.android.ad_api_new.adn.topon_adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.LogUtils;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad.core.AdPresenter;

import java.util.Map;

public class NewNMFullVideoAdapter extends GMCustomFullVideoAdapter {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + NewNMFullVideoAdapter.class.getSimpleName();
    private AdController adObject;

    public boolean isClientBidding() {
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getBiddingType() == 1;
    }

    @Override
    public boolean isReady() {
        // Readiness is taken directly from the stored controller, so it stays false before load
        // and follows the controller's own loaded state afterwards.
        return adObject != null && adObject.isAdLoaded();
    }

    @Override
    public void load(Context context, GMAdSlotFullVideo gmAdSlotFullVideo, GMCustomServiceConfig gmCustomServiceConfig) {
        LogUtils.logLong(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + gmCustomServiceConfig);
        // The value under the decoded extras key becomes adObject. An absent key stores null,
        // which later fails load and keeps isReady false; a value of another type makes the cast
        // throw.
        adObject = (AdController) gmAdSlotFullVideo.getTTRequestExtraParams().getExtraObject().get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdStatsHelper.reportAd(logTag, adObject);
        // A null or not-yet-loaded controller is reported as a load failure with code -1 instead
        // of a success.
        if (adObject != null && adObject.isAdLoaded()) {
            // With bidding type 1, the success call carries the controller's eCPM as the price;
            // any other type reports a plain success.
            if (isClientBidding()) {
                double ecpm = adObject.getEcpm();
                LogUtils.logLong(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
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
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // The bid outcome is passed on to the base class before logging, so the SDK's own handling
        // of the result is kept.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + win + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + loseReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {
        if (null != adObject) {
            // The presenter's callbacks are left empty, so the controller's load, show and close
            // notifications have no effect in this adapter.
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
