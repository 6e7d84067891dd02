/*
 * Runs as an AppInitializer to start the ad SDKs at app launch. init first sets the
 * direct-download flag on the TTATInitManager adapter. initSdk then configures ATSDK with debug
 * logging, channel and credentials, starts the mediation initializer, and registers a
 * GMMediationAdSdk config callback. The static appId and appKey can be replaced through
 * setCredentials, which has to run before init for ATSDK.init to receive the new pair.
 * updateConfig pushes a JSON string into TTAdSdk, wrapped in a one-element array.
 */
package com.valmelor.android.ad_api;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valmelor.android.common.config.AppSettings;
import com.valmelor.android.common.logging.DebugLogger;
import com.valmelor.android.dialog.AppInitializer;
import com.valmelor.android.navigation.AppConfig;
import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告SDK初始化
 */
public class AdSdkInitializer implements AppInitializer {

    /**
     * Copied from AppConfig once, at class load; later changes to AppConfig are not picked up.
     */
    public static String appId = AppConfig.appId;
    public static String appKey = AppConfig.appKey;

    public AdSdkInitializer() {
    }

    public static void setDirectDownload(boolean isDirectDownload) { //直接下载
        TTATInitManager.getInstance().setIsOpenDirectDownload(isDirectDownload);
    }

    /**
     * Both values must be non-empty or neither is replaced, so a half-filled pair never reaches
     * ATSDK.init.
     */
    public static void setCredentials(String key, String appid) {
        if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(key)) {
            appId = appid;
            appKey = key;
        }
    }

    /**
     * 更新广告SDK内部config
     */
    public static void updateConfig(String jsonStr) {
        // The SDK receives the wrapped array string from buildConfigJson, not the raw input.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildConfigJson(jsonStr))
                .build());
        Log.d(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + jsonStr);
    }

    /**
     * Puts the input as one field of a two-field JSONObject inside a JSONArray, so the result is
     * an array string with one element; if building throws, the empty string is returned.
     */
    private static String buildConfigJson(String configJson) {
        String finalConfig = "";
        try {
            JSONObject jsonA = new JSONObject();
            jsonA.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            jsonA.put(StringDecoder.decode(new byte[]{},new byte[]{}), configJson);
            JSONArray array = new JSONArray();
            array.put(jsonA);
            finalConfig = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalConfig;
    }

    /**
     * Debug flags, channel and sub-channel are all set before ATSDK.init is given appId and
     * appKey.
     */
    private void initSdk(Application app) {
        ATSDK.setNetworkLogDebug(AppSettings.debugMode);
        if (AppSettings.debugMode) {
            // Integration checking runs only when AppSettings.debugMode is on.
            ATSDK.integrationChecking(app);
        }
        ATSDK.setChannel(AppConfig.channel);
        ATSDK.setSubChannel(AppConfig.subChannel);
        ATSDK.init(app, appId, appKey);

        com.valmelor.android.ad.mediation.init.AdSdkInitializer.init(app);

        // The callback is registered only while the mediation config has not loaded yet.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(() -> {

            });
        }
        Log.i(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + ATSDK.getSDKVersionName());
        Log.i(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + GMMediationAdSdk.getSdkVersion());

        Timber.tag(StringDecoder.decode(new byte[]{},new byte[]{})).i(StringDecoder.decode(new byte[]{},new byte[]{}) + appId);
        // the app key is masked so it does not end up in the log
        Timber.tag(StringDecoder.decode(new byte[]{},new byte[]{})).i(StringDecoder.decode(new byte[]{},new byte[]{}) + (TextUtils.isEmpty(appKey) ? "" : "****"));
    }

    @Override
    public void init(Application application, AppInitializer.Listener listener) {
        setDirectDownload(DebugLogger.directDownload);
        initSdk(application);
    }
}
