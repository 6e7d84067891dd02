/*
 * Implements FragmentTarget by resolving scene names and keys through ActivityNavigator's map to
 * activity classes and starting them through open. open prefers the given activity, then
 * ActivityTracker's current activity, then the application with FLAG_ACTIVITY_NEW_TASK. Unknown
 * scenes and keys are only logged. applyConfig parses JSON with Gson and hands the result to
 * AppConfig and then to NAdConfig.
 */
package com.valmelor.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api_net.base_api_bean.ConfigBean;
import com.valmelor.android.common.ActivityTracker;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.wifimaster.cache.ActivityNavigator;
import com.valmelor.android.wifimaster.utils.AppConfig;

/**
 * The app's {@link FragmentTarget}: scenes and keys open the activity that
 * {@link ActivityNavigator} maps them to; remote config goes to {@link AppConfig}.
 */
public class RouteTarget implements FragmentTarget {
    private static final String TAG = "RouteTarget";

    @Override
    public void showScene(Activity activity, String scene) {
        // Scenes and keys share one map; a missing entry is logged and nothing starts.
        Class<?> target = ActivityNavigator.INSTANCE.getActivityMap().get(scene);
        if (target != null) {
            open(activity, new Intent(activity, target));
        } else {
            Log.d(TAG, "no activity for scene " + scene);
        }
    }

    @Override
    public void navigate(String key) {
        Class<?> target = ActivityNavigator.INSTANCE.getActivityMap().get(key);
        if (target != null) {
            // No activity is passed, so open picks the tracked activity or the application.
            open(null, new Intent(AppContext.getApplication(), target));
        } else {
            Log.d(TAG, "no activity for key " + key);
        }
    }

    @Override
    public void navigate(String key, Intent intent) {
        // key is not used; the caller's intent is started as given.
        open(null, intent);
    }

    @Override
    public void dispatch(String key, Intent intent) {
        Class<?> target = ActivityNavigator.INSTANCE.getActivityMap().get(key);
        if (target != null) {
            // setClass replaces the intent's target component and keeps its action and extras.
            open(null, intent.setClass(AppContext.getApplication(), target));
        } else {
            Log.d(TAG, "no activity for key " + key);
        }
    }

    @Override
    public void applyConfig(String config) {
        // Gson returns null for null or empty input, which skips both configs; malformed JSON
        // throws JsonSyntaxException to the caller.
        ConfigBean bean = new Gson().fromJson(config, ConfigBean.class);
        if (bean != null) {
            AppConfig.INSTANCE.applyConfig(bean);
            NAdConfig.getInstance().applyConfig(bean);
        }
    }

    private static void open(Activity activity, Intent intent) {
        Context context = activity != null ? activity : ActivityTracker.instance.getActivity();
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added whenever the application context is used.
        if (context == null) {
            context = AppContext.getApplication();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
