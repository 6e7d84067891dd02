/*
 * Requests initialization of the ad SDK with the app id and app name from AppConfig, with dark
 * title bars, notifications allowed, direct downloads limited to Wi-Fi and single-process mode,
 * then logs the configured app id.
 */
package com.valmelor.android.ad_api.reward;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.navigation.AppConfig;

public class AdSdkHelper {

    /**
     * RewardVideoLoader calls this at the start of every loadAndShow, so init is requested before
     * each load.
     */
    public static void initSdk() {



        // The application context is passed rather than an activity, so the SDK is not tied to one
        // screen.
        TTAdSdk.init(AppContext.getApplication(), new TTAdConfig.Builder()
                .appId(AppConfig.adAppId)        //穿山甲广告平台上AppId
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(AppConfig.appName)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)     //是否允许sdk展示通知栏提示
                .debug(false)              //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
                .supportMultiProcess(false)
                .build(), new TTAdSdk.InitCallback() {
            // Both init callbacks are empty, so nothing in this method waits for or reacts to the
            // outcome of init.
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
        // Runs right after init is requested, not from success(), so this log does not mean init
        // finished.
        timber.log.Timber.tag(StringDecoder.decode(new byte[]{},new byte[]{}))
        .i(StringDecoder.decode(new byte[]{},new byte[]{})+AppConfig.adAppId);
    }
}
