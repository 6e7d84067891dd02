package com.ralterix.bc.habit.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity the meter screens are attached to, without holding it alive.
 */
public class ActivityUtils {

    private static WeakReference<Activity> current;

    public static void init() {
        current = null;
    }

    public static void attach(Activity activity) {
        current = activity == null ? null : new WeakReference<>(activity);
    }
}
