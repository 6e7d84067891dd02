/*
 * Sets up the Umeng SDK. preInit stores the Application in a static field that EventReporter reads
 * for each event, pre-initializes with the app key and channel from AppSettings, and turns on
 * automatic page collection. init runs preInit with AppContext's application and then performs the
 * full initialization as a phone device.
 */
package com.valmelor.android.analytics.util;

import android.app.Application;

import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.config.AppSettings;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengManager {
    public static final UmengManager INSTANCE = new UmengManager();

    public static Application application;
    public static String channel;
    /**
     * 判断是否已初始化
     */
    public static boolean isInitialized() {
        return UMConfigure.isInit;
    }

    public static void preInit(Application app) {
        application = app;
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(app, AppSettings.umengAppKey, AppSettings.channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void init() {
        // Because init calls preInit itself, callers of init need not call preInit separately.
        preInit(AppContext.getApplication());
        UMConfigure.init(AppContext.getApplication(), AppSettings.umengAppKey, AppSettings.channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

}
