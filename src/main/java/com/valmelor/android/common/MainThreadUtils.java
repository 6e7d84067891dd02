package com.valmelor.android.common;

import com.valmelor.android.wifimaster.utils.ThreadPoolHelper;

/** Main-thread scheduling for the shell, done by {@link ThreadPoolHelper}'s main handler. */
public final class MainThreadUtils {

    public static void runOnMain(Runnable task) {
        ThreadPoolHelper.runOnUiThread(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        ThreadPoolHelper.mainHandler.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        ThreadPoolHelper.mainHandler.removeCallbacks(task);
    }
}
