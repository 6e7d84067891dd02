package com.valmelor.android.wifimaster.recever;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

/** Turns on the app's device-admin receiver ({@link DeviceManagerRecever}) at start. */
public final class ReceiverInitializer {

    public static void init(Application app) {
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, DeviceManagerRecever.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
