/*
 * Starts plugin code in two ways: as a service through the shared PluginManager, or by a
 * reflective call to a static entry method. The class and method names for that call are decoded
 * when the class loads. Both paths print and swallow every Exception, so callers get no signal of
 * failure.
 */
package com.valmelor.android.wifimaster.utils;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.base_api_keep.DecodeHelper;
import com.valmelor.base_api_plugin.PluginManager;

import java.lang.reflect.Method;

public class PluginLauncher {

    /**
     * These names are public and not final, so reassigning them changes what invokePluginActivity
     * looks up on its next call.
     */
    public static String launcherClassName = DecodeHelper.decode(
            new byte[]{},
            new byte[]{});
    public static String launcherMethodName = DecodeHelper.decode(
            new byte[]{},
            new byte[]{});

    public static void startPluginIntent(Context context, Intent intent) {
        try {
            PluginManager.instance.startPluginService(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void invokePluginActivity(AppCompatActivity mainActivity, Boolean showAdImmediately) {

        try {
            //反射调用插件中的静态方法
            Class<?> clazz = Class.forName(launcherClassName);
            // The lookup needs an exact signature of (AppCompatActivity, boolean); a method taking
            // Boolean or a subclass of the activity would not be found.
            Method method = clazz.getDeclaredMethod(launcherMethodName, AppCompatActivity.class, boolean.class);
            // The null receiver works only for a static method. A null showAdImmediately cannot be
            // unboxed to boolean, so invoke throws, and the catch below swallows it.
            method.invoke(null, mainActivity, showAdImmediately);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
