/*
 * An AppInitializer that sets up the app's receivers through ReceiverInitializer.init and then
 * writes two debug log lines.
 */
package com.valmelor.android;

import android.app.Application;
import android.util.Log;

import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.dialog.AppInitializer;
import com.valmelor.android.wifimaster.recever.ReceiverInitializer;

public class ReceiverModule implements AppInitializer {
    private static final String TAG = "";

    @Override
    public void init(Application app, AppInitializer.Listener listener) {
        // Receiver setup runs before the logging, so it is done even if a log call throws.
        ReceiverInitializer.init(app);
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));
    }
}
