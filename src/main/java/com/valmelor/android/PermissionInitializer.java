package com.valmelor.android;

import android.app.Application;

import com.valmelor.android.analytics.util.UmengManager;

public class PermissionInitializer implements ModuleRegistry.AppInitializer {
    @Override
    public void init(Application application, AppInitializer root) {
        UmengManager.INSTANCE.init();
    }
}
