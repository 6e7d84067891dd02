/*
 * A single shared instance, guarded by a private constructor, starts services: startPluginService
 * returns Context.startService's ComponentName, which is null when no matching service exists.
 * trackCall joins name and extra and logs them through logLong under the class's simple name, so
 * long values are split into chunks.
 */
package com.valmelor.base_api_plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.valmelor.android.common.LogUtils;

/**
 * 插件宿主的本地入口：启动插件服务、记录插件页面的调用
 */
public class PluginManager {

    private static final String TAG = PluginManager.class.getSimpleName();

    public static final PluginManager instance = new PluginManager();

    private PluginManager() {
    }

    public ComponentName startPluginService(Context context, Intent intent) {
        return context.startService(intent);
    }

    public static void trackCall(String name, String extra) {
        LogUtils.logLong(TAG, name + extra);
    }
}
