/*
 * An AppInitializer whose init starts analytics by calling init on the UmengManager singleton.
 */
package com.valmelor.android;

import android.app.Application;

import com.valmelor.android.analytics.util.UmengManager;
import com.valmelor.android.dialog.AppInitializer;

public class UmengInitializer implements AppInitializer {
    @Override
    public void init(Application application, AppInitializer.Listener listener) {
        UmengManager.INSTANCE.init();
    }
}
