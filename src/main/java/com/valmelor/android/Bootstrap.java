/*
 * Static entry point that takes an Application and writes one debug log line built around the app
 * object. It then runs three module initializers in a fixed order, each with a null second
 * argument, and finally starts the online-time reporter.
 */
package com.valmelor.android;

import android.app.Application;
import android.util.Log;

import com.valmelor.android.ad_api.AdSdkInitializer;
import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.wifimaster.live.OnlineTimeReporter;

public class Bootstrap {
    private static final String TAG = "";

    public static void init(Application app) {
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{})
                + app + DecodeHelper.decode(new byte[]{}, new byte[]{}));

        new ReceiverModule().init(app, null);
        new AdSdkInitializer().init(app, null);
        new UmengInitializer().init(app, null);
        OnlineTimeReporter.start();

    }
}
