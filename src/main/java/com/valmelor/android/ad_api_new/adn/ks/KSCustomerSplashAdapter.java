/*
 * Adapts a KsAdSDK splash ad to the mediation framework's custom splash adapter contract. load
 * requests an ad on a pool thread, stores it in splashAd and reports either failure or success,
 * passing a price when client bidding is on. isReadyStatus checks that stored ad against a short
 * timeout. showAd builds the ad's view on the main thread and relays clicks, skips and the end of
 * display back to the framework. splashAd is the shared state: load must succeed before showAd has
 * anything to show, and onDestroy clears it.
 */
package com.valmelor.android.ad_api_new.adn.ks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.wifimaster.utils.ThreadPoolHelper;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class KSCustomerSplashAdapter extends GMCustomSplashAdapter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + KSCustomerSplashAdapter.class.getSimpleName();
    /**
     * Volatile because it is written in the SDK load callback and read from pool threads
     * (isReadyStatus) and the main thread (showAd).
     */
    private volatile KsSplashScreenAd splashAd;

    /**
     * Kept from load so that showAd, which receives only a ViewGroup, can still build the ad view.
     */
    private Context context;

    /**
     * 竞价类型为 1 时为客户端竞价
     */
    public boolean isClientBidding() {
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Compares against the bidding type held by the framework base class; any other value
        // takes the plain success path in load.
        return getBiddingType() == 1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The ad's validity is checked on a pool thread while the caller blocks on the Future.
        Future future = ThreadPoolHelper.submit(new Callable<GMAdConstant.AdIsReadyStatus>() {
            @Override
            public GMAdConstant.AdIsReadyStatus call() throws Exception {
                if (splashAd != null) {
                    // 判断是否存在有效广告，需在广告有效期内
                    if (splashAd.isAdEnable()) {
                        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
                    }
                }
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Waits at most 600 ms; a timeout, interruption or task exception lands in the catch
            // and reports not ready.
            GMAdConstant.AdIsReadyStatus result = (GMAdConstant.AdIsReadyStatus) future.get(600, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            } else {
                return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(final Context context, GMAdSlotSplash adSlot, final GMCustomServiceConfig serviceConfig) {
        this.context = context;
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                // The network slot id from the service config must parse as a decimal long.
                KsScene kScene = new KsScene.Builder(Long.parseLong(serviceConfig.getADNNetworkSlotId())).build();
                KsLoadManager kLoadManager = KsAdSDK.getLoadManager();
                kLoadManager.loadSplashScreenAd(kScene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + msg);
                        // Passes the SDK's error code and message to the framework unchanged.
                        callLoadFail(new GMCustomAdError(code, msg));
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                    }

                    @Override
                    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Stored before any success callback, so the framework can call
                        // isReadyStatus or showAd as soon as it hears of the load.
                        splashAd = ksSplashScreenAd;
                        if (isClientBidding()) {
                            double price = ksSplashScreenAd.getECPM();
                            // A negative eCPM is clamped to 0 before bidding: -1 becomes 0, while
                            // 350 passes through as 350.
                            if (price < 0) {
                                price = 0;
                            }
                            Log.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
                            callLoadSuccess(price);
                        } else {
                            // Without client bidding no price is reported.
                            callLoadSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * 竞价结果回调
     */
    @Override
    public void receiveBidResult(boolean isWin, double elsePrice, int winAdType, Map<String, Object> adapterBidNotify) {
        // The base class handles the outcome first; this override only logs the win flag, the
        // other price, the winner type and the notify map.
        super.receiveBidResult(isWin, elsePrice, winAdType, adapterBidNotify);
        Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isWin + StringDecoder.decode(new byte[]{}, new byte[]{}) + elsePrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adapterBidNotify + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        // The view is created and attached on the main thread, whichever thread called showAd.
        ThreadPoolHelper.postToMainFromBackground(new Runnable() {
            @Override
            public void run() {
                // If no ad has loaded or onDestroy has run, nothing is added and no show callback
                // fires.
                if (splashAd != null) {
                    View splashVIew = splashAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            callSplashAdClicked();
                        }

                        @Override
                        public void onAdShowEnd() {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            callSplashAdDismiss();
                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                            // A display error is reported to the framework as a dismissal, the
                            // same as a normal end.
                            callSplashAdDismiss();
                        }

                        @Override
                        public void onAdShowStart() {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onSkippedAd() {
                            Log.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A skip is reported with its own callback.
                            callSplashAdSkip();
                        }

                    });
                    // Full-size layout params make the view fill the container it is added to.
                    splashVIew.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    viewGroup.addView(splashVIew);
                    // Reported only after the view is attached; the SDK's onAdShowStart above
                    // calls no framework callback.
                    callSplashAdShow();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the ad makes isReadyStatus answer not ready and turns any later showAd into a
        // no-op.
        splashAd = null;
    }
}
