// Stand-in for the Umeng analytics SDK's configuration entry (UMConfigure); the SDK is not served.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit = false;
    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) Log.d(TAG, "preInit key=" + appKey + " channel=" + channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
        if (logEnabled) Log.d(TAG, "init key=" + appKey + " channel=" + channel + " type=" + deviceType);
    }

    /** This host has no OAID provider: the listener hears null. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid(null);
    }
}
