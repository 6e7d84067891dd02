package com.valmelor.android.wifimaster.policy;

import android.content.Context;
import android.util.Log;

import com.valmelor.android.common.AppPrefs;

/** Records the start flow's steps: the privacy consent and the move on from the welcome screen. */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    public static void onPrivacyAgreed(Context context) {
        AppPrefs.getInstance().putBoolean(AppPrefs.keyPrivacyAgreed, true);
        AppPrefs.privacyAgreed = true;
    }

    public static void navigate(Context context) {
        Log.d(TAG, "navigate from " + context);
    }
}
