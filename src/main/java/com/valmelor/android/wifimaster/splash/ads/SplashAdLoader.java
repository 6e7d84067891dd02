/*
 * Shows a full-screen splash ad in a container and tells the caller through Finishable when the
 * splash step is over. When the stored ad flag is on and an activity is given, it starts the ad
 * SDK and requests a screen-sized splash ad with a 5000 ms timeout. It reports the request, fill
 * and show to ADTJ under one shared UUID and adds the returned splash view to the container. When
 * the flag is off, a lifecycle-bound AutoConfigAdViewScope loads the ad instead. Load errors,
 * timeouts, skips, time-overs and a missing ad or view all call finish() when a Finishable is
 * given.
 */
package com.valmelor.android.wifimaster.splash.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valmelor.android.ad_api.reward.AdSdkHelper;
import com.valmelor.android.ad_tj.ADTJ;
import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.valmelor.android.common.config.AppSettings;
import com.valmelor.android.common.ScreenUtils;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;
import com.valmelor.android.wifimaster.outlive.scope.AdScope;
import com.valmelor.android.wifimaster.outlive.view.AdViewCallback;
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import timber.log.Timber;

public class SplashAdLoader {
    private static final String splashFlagKey = DecodeHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Reads a boolean from the default MMKV store that defaults to true when nothing is stored, so
     * the SDK splash path is taken until a false has been written.
     */
    public static boolean isAdEnabled() {
        return MMKV.defaultMMKV().decodeBool(DecodeHelper.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Writes false under a decoded key in the default MMKV store; showSplash calls this after each
     * SDK ad request.
     */
    public static void disableAdFlag() {
        MMKV.defaultMMKV().encode(DecodeHelper.decode(new byte[]{}, new byte[]{}), false);
    }

    public interface Finishable {
        void finish();
    }

    /**
     * The activity is required; without one, only finish() runs. The container may be null in the
     * fallback path, but the SDK path adds the loaded view to it.
     */
    public void showSplash(final AppCompatActivity activity,
                           final ViewGroup adContainer,
                           final Finishable finishable) {

        // A null activity finishes at once in either case. The inner check decides whether the
        // flag was off (fallback ad scope) or the activity was missing.
        if (!isAdEnabled() || activity == null) {
            if (activity == null) {
                if (finishable != null) {
                    finishable.finish();
                }
                return;
            }

            // Fallback path: the ad scope is configured with the activity, a decoded extra and the
            // container, and its callback ends the splash on toNextAndFinish or onComplete.
            AdScope adScope = new AutoConfigAdViewScope();
            AdConfig config = new AdConfig();
            config.setActivity(activity);
            config.setExtra(DecodeHelper.decode(new byte[]{}, new byte[]{}));
            config.setContainer(adContainer);
            adScope.loadAdWithListener(config, new AdViewCallback() {
                @Override
                public void hideLoading() {

                }

                @Override
                public void showLoading() {

                }

                @Override
                public void toNextAndFinish() {
                    if (finishable != null) {
                        finishable.finish();
                    }
                }

                @Override
                public void onComplete() {
                    if (finishable != null) {
                        finishable.finish();
                    }
                }
            });

            // Registering the scope as a lifecycle observer lets it receive the activity's
            // lifecycle events after this method returns.
            activity.getLifecycle().addObserver(adScope);
            return;
        }

        // The SDK is initialised before the ad manager is asked for a TTAdNative on the next line.
        AdSdkHelper.initSdk();


        final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        Timber.tag(DecodeHelper.decode(new byte[]{}, new byte[]{})).d(DecodeHelper.decode(new byte[]{}, new byte[]{}) + AppSettings.splashAdCodeId);
        // The accepted express size is the full screen width and height in whatever units
        // ScreenUtils returns.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppSettings.splashAdCodeId) //广告位id
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
                .build();


        // One id links the request, fill and show reports for this single load.
        String logMsgId = UUID.randomUUID().toString();
        ADTJ.onAdReq(logMsgId, DecodeHelper.decode(new byte[]{}, new byte[]{}), null);
        // The final argument is the load timeout in milliseconds; onTimeout is called if no result
        // arrives within it.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + i + DecodeHelper.decode(new byte[]{}, new byte[]{}) + s + DecodeHelper.decode(new byte[]{}, new byte[]{}));

                if (finishable != null) {
                    finishable.finish();
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // Fill is reported before the null check, so a null ad is still counted as filled.
                ADTJ.onAdFull(logMsgId, DecodeHelper.decode(new byte[]{}, new byte[]{}), null);
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}) + ttSplashAd + DecodeHelper.decode(new byte[]{}, new byte[]{}));
                if (ttSplashAd != null) {
                    //设置SplashView的交互监听器
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int i) {

                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            ADTJ.onAdShow(logMsgId, DecodeHelper.decode(new byte[]{}, new byte[]{}), new NATAdInfo("", AppSettings.splashAdCodeId, "", 0));

                        }

                        @Override
                        public void onAdSkip() {
                            if (finishable != null) {
                                finishable.finish();
                            }

                        }

                        @Override
                        public void onAdTimeOver() {
                            if (finishable != null) {
                                finishable.finish();
                            }
                        }
                    });
                    View view = ttSplashAd.getSplashView();
                    if (view != null) {
                        // Removing first lets a view that is already in this container be added
                        // again, because addView throws if the child still has a parent.
                        adContainer.removeView(view);
                        adContainer.addView(view);
                    } else {
                        if (finishable != null) {
                            finishable.finish();
                        }
                    }
                } else {
                    if (finishable != null) {
                        finishable.finish();
                    }
                }
            }

            @Override
            public void onTimeout() {
                Log.d(DecodeHelper.decode(new byte[]{}, new byte[]{}), DecodeHelper.decode(new byte[]{}, new byte[]{}));
                if (finishable != null) {
                    finishable.finish();
                }
            }
        }, 5000);
        // The container is shown as soon as the request is issued, without waiting for the ad to
        // load.
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // Runs synchronously right after the request, whatever the load later reports.
        disableAdFlag();
    }
}
