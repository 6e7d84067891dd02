package com.valmelor.android;

import android.app.Application;
import android.util.Log;

import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.android.wifimaster.receiver.ReceiverInitializer;

public class PermissionModule implements ModuleRegistry.AppInitializer {
    private static final String TAG = "";

    @Override
    public void init(Application app, AppInitializer root) {
        ReceiverInitializer.init(app);
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));
        Log.d(TAG, DecodeHelper.decode(new byte[]{}, new byte[]{}));
    }
}
