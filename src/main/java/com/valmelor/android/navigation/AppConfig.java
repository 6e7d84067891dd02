/*
 * Holds app settings in public static fields shared by the whole process. The instance setters and
 * the constructor write these same statics, so every instance sees one set of values.
 */
package com.valmelor.android.navigation;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valmelor.android.common.ByteStringDecoder;

public class AppConfig {

    public static boolean enabled;

    public static String defaultText = "";

    public static String text = "";

    public static String summaryText = "";

    public static String extraText = "";

    /**
     * This default stays in place until setTimeoutMillis is called with a non-zero value.
     */
    public static long timeoutMillis = 7860000011L;

    public static String appName = "";

    public static String appId = "";

    public static String appKey = "";

    public static String channel = "";

    public static String subChannel = "";

    public static String keyA =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static String keyB =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static String keyC =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static String keyD =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static String adAppId =
            ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public void setSummaryText(String text) {
        summaryText = text;
    }

    public void setExtraText(String text) {
        extraText = text;
    }

    /**
     * Zero is ignored, so a call with 0 keeps the current value; any other value, negative ones
     * included, replaces it.
     */
    public void setTimeoutMillis(long millis) {
        if (millis != 0) {
            timeoutMillis = millis;
        }
    }

    /**
     * Each construction rewrites the statics: a non-empty keyC is replaced by keyA while an empty
     * keyC stays, and a null or empty appName leaves the earlier appName in place.
     */
    public AppConfig(@Nullable String appName) {

        if (!TextUtils.isEmpty(keyC)) {
            keyC = keyA;
        }

        if (!TextUtils.isEmpty(appName)) {
            AppConfig.appName = appName;
        }
    }
}
