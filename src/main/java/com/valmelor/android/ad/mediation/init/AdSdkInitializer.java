/*
 * Configures the mediation ad SDK and starts it only once. init delegates to initOnce, which
 * builds a GMAdConfig with buildAdConfig, passes it to GMMediationAdSdk.initialize, and then sets
 * a static flag so later calls skip the setup. buildAdConfig combines several inputs: the app id
 * and name from AppConfig, the debug switch from AppSettings, a device id from getDeviceId, user
 * segment data, Pangle options, a privacy override and local extras. Banner support is a separate
 * call that needs the current Activity.
 */
package com.valmelor.android.ad.mediation.init;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.common.config.AppSettings;
import com.valmelor.android.navigation.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSdkInitializer {
    /**
     * This flag is set only after initialize returns, so if initialize throws, the flag stays
     * false and a later init call tries again.
     */
    private static boolean initialized = false;
    private static final String sdkKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static void initOnce(@NonNull Context context) {
        if (!initialized) {
            GMMediationAdSdk.initialize(context, buildAdConfig(context));
            initialized = true;
        }
    }

    /**
     * Does not check the initialized flag; it hands the given Activity straight to the SDK's
     * banner setup.
     */
    public static void initBannerAds(Activity currentActivity){
        GMMediationAdSdk.initUnityForBanner(currentActivity);
    }

    /**
     * Builds a fresh config on every call and keeps no state, so calling this directly does not
     * start the SDK.
     */
    public static GMAdConfig buildAdConfig(Context context) {

        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        userInfo.setUserId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        userInfo.setGender(StringDecoder.decode(new byte[]{}, new byte[]{}));
        userInfo.setChannel(StringDecoder.decode(new byte[]{}, new byte[]{}));
        userInfo.setSubChannel(StringDecoder.decode(new byte[]{}, new byte[]{}));
        userInfo.setAge(999);
        userInfo.setUserValueGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<String, String> customInfo = new HashMap<>();
        customInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        customInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The two custom entries travel inside the segment user info rather than as top-level
        // config.
        userInfo.setCustomInfos(customInfo);

        // These entries go to the builder's setLocalExtra, separate from the segment user info.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        localExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The publisher device id comes from getDeviceId and may therefore be null.
        return new GMAdConfig.Builder()
                .setAppId(AppConfig.adAppId)
                .setAppName(AppConfig.appName)
                .setDebug(AppSettings.debugMode)
                .setPublisherDid(getDeviceId(context))
                .setOpenAdnTest(false)
                .setConfigUserInfoForSegment(userInfo)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 5, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {

                    // Whatever the device has, the SDK is always given an empty MAC address
                    // through this privacy override.
                    @Override
                    public String getMacAddress() {
                        return "";
                    }
                })
                .setLocalExtra(localExtra)
                .build();
    }

    /**
     * Reads one string from Settings.System. If the setting is absent, the result is null. If the
     * lookup throws, the exception is printed and swallowed, and the result is also null.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            deviceId = Settings.System.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * This is the public entry point. Any call after the first successful one does nothing.
     */
    public static void init(Context context) {
        initOnce(context);
    }
}
