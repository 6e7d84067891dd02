package com.valmelor.android.common;

/** The current-activity holder of {@link com.valmelor.android.common.activity.ActivityHolder} under the names its callers use. */
public final class ActivityTracker {
    public static final com.valmelor.android.common.activity.ActivityHolder instance =
            com.valmelor.android.common.activity.ActivityHolder.instance;

    public static final class ActivityHolder {
        public static final com.valmelor.android.common.activity.ActivityHolder instance = ActivityTracker.instance;
    }
}
