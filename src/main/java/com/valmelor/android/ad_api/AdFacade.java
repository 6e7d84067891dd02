/*
 * Static front for the ad module. show passes the activity and key straight to the AdManager
 * singleton, which displays a splash ad.
 */
package com.valmelor.android.ad_api;

import android.app.Activity;
import android.content.Context;

import com.valmelor.android.ad_api.adbase.MAdBase;
import com.valmelor.android.ad_api.listener.AdLoadCallback;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.ad.manager.AdManager;

/**
 * 广告门面
 */
public class AdFacade {

    public static MAdBase createAd(Context context, AdListBean adBean, String adKey, AdLoadCallback callback) {
        return null;
    }

    public static void preload(Activity activity, String adKey, String place) {

    }

    public static final String PLACEMENT_ID = "";


    public static void show(Activity activity, String key) {
        AdManager.getInstance().showSplashAd(activity, key);
    }
}
