/*
 * Reads the app's own version name from the package manager; if the package lookup fails it
 * returns an empty string instead of throwing.
 */
package com.valmelor.android.base_api_net.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
