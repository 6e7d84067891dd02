// Stand-in for Umeng's device-id tracker (TrackerManager); the SDK is not served.
package com.umeng.socialize.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class TrackerManager {

    /** One id per install, made on first use and kept. */
    public static synchronized String getUMID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("umeng.tracker", Context.MODE_PRIVATE);
        String id = prefs.getString("umid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("umid", id).apply();
        }
        return id;
    }
}
