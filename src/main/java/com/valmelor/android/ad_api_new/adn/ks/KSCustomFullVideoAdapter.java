/*
 * Adapts the network SDK's full-screen video ads to the mediation adapter base class. load
 * requests an ad on a pool thread and keeps the first returned ad in a volatile field. It then
 * binds that ad's interaction listener and reports success, with an eCPM when client bidding is
 * on. isReadyStatus and showAd read the same field later, so they only see an ad after a load has
 * delivered one. Playback events from the network ad are forwarded one by one to the matching
 * base-class callbacks.
 */
package com.valmelor.android.ad_api_new.adn.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.fullvideo.GMCustomFullVideoAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.wifimaster.utils.ThreadPoolHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KSCustomFullVideoAdapter extends GMCustomFullVideoAdapter {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{})+KSCustomFullVideoAdapter.class.getSimpleName();

    /**
     * Written from the load callback and read from other threads in isReadyStatus and showAd;
     * volatile makes the latest write visible to them. It holds a non-null ad only after a load
     * has delivered one.
     */
    private volatile KsFullScreenVideoAd ksFullScreenVideoAd;


    /**
     * Client bidding is chosen only when the base class reports a bidding type of 1. In that case
     * load passes the ad's price with its success call.
     */
    public boolean isClientBidding() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getBiddingType() == 1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The readiness check runs as a pool task, so the caller waits at most 600 ms for the ad's
        // isAdEnable answer.
        Future future = ThreadPoolHelper.submit(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {
                if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
                    return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // A timeout, an interruption or an exception thrown by the task lands in the catch
            // below. Every such case, like a null result, yields AD_IS_NOT_READY.
            GMAdConstant.AdIsReadyStatus adIsReadyStatus = (GMAdConstant.AdIsReadyStatus) future.get(600L, TimeUnit.MILLISECONDS);
            if (adIsReadyStatus != null){
                return adIsReadyStatus;
            }else{
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(final Context context, GMAdSlotFullVideo adSlotFullVideo, final GMCustomServiceConfig serviceConfig) {
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                // The slot id from the service config must be a decimal string that fits in a
                // long, because it is parsed with Long.parseLong.
                KsScene scene = new KsScene.Builder(Long.parseLong(serviceConfig.getADNNetworkSlotId()))
                        .screenOrientation(1)
                        .build();
                KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onRequestResult(int i) {

                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+s);
                        // The network's error code and message are passed through unchanged as the
                        // load failure.
                        KSCustomFullVideoAdapter.this.callLoadFail(new GMCustomAdError(i, s));

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty ad list counts as a failure with code -1 and an empty
                        // message.
                        if (list == null || list.isEmpty()){
                            callLoadFail(new GMCustomAdError(-1, ""));
                            return;
                        }
                        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Only the first ad is kept; any further ads in the list are ignored.
                        ksFullScreenVideoAd = list.get(0);
                        if (ksFullScreenVideoAd == null){
                            callLoadFail(new GMCustomAdError(-1, ""));
                            return;
                        }
                        // The listener is bound before success is reported, so every playback
                        // event after that point already reaches the forwarding callbacks.
                        bindInteractionListener(ksFullScreenVideoAd);
                        if (isClientBidding()) {
                            // ecpm为负数时设置为0
                            double ecpm = ksFullScreenVideoAd.getECPM();
                            if (ecpm < 0.0) {
                                ecpm = 0.0;
                            }
                            Log.e(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ ecpm);
                            // For example, a price of 12.5 is passed through unchanged as the bid
                            // price.
                            callLoadSuccess(ecpm);
                        } else {
                            // Without client bidding, success is reported with no price.
                            callLoadSuccess();
                        }
                    }
                });
            }
        });
    }

    private void bindInteractionListener(@NonNull KsFullScreenVideoAd ksFullScreenVideoAd) {
        // Each network event maps to one base-class callback: click, page dismiss as close, skip,
        // play end as complete and play error as error. Play start is only logged, and the two
        // error codes are dropped.
        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                callFullVideoAdClick();
            }

            @Override
            public void onPageDismiss() {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                callFullVideoAdClosed();

            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                callFullVideoSkippedVideo();
            }

            @Override
            public void onVideoPlayEnd() {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                callFullVideoComplete();
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                callFullVideoError();
            }

            @Override
            public void onVideoPlayStart() {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winPrice, int loseReason, Map<String, Object> extraOption) {
        // The base class handles the result first; this override only adds a log line with the win
        // flag, price, lose reason and extra options.
        super.receiveBidResult(win, winPrice, loseReason, extraOption);
        Log.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+win+StringDecoder.decode(new byte[]{}, new byte[]{})+winPrice+StringDecoder.decode(new byte[]{}, new byte[]{})+loseReason+StringDecoder.decode(new byte[]{}, new byte[]{})+extraOption+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(Activity activity) {


        // Playback is configured with landscape display turned off.
        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        if (ksFullScreenVideoAd != null){
            ksFullScreenVideoAd.showFullScreenVideoAd(activity, playConfig);
        }
        // The show event is reported after the null check, whether or not an ad was present to
        // show.
        callFullVideoAdShow();
    }
}
