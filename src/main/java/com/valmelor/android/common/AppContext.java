/*
 * Holds process-wide static references: the Application passed to setApplication and a weak
 * reference to the current activity. It also offers checks that tell whether a weak reference
 * still points to a live object. getContext() and getApplication() return null until
 * setApplication has been called.
 */
package com.valmelor.android.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

public class AppContext {

    public static WeakReference<Activity> currentActivity;

    private static Application application;

    public static Context getContext() {
        return application;
    }

    /**
     * Returns true only when the reference itself is non-null and its referent has not been
     * cleared. isActivityAlive adds a further check that the activity is not finishing.
     */
    public static boolean isContextAlive(WeakReference<Context> context)
    {
        if ((context != null) && (context.get() != null))
            return true;

        return false;
    }


    public static void setApplication(Application application) {
        AppContext.application = application;
    }

    public static boolean isActivityAlive(WeakReference<Activity> activity)
    {
        if ((activity != null) && (activity.get() != null) && (!activity.get().isFinishing())) {
            return true;
        }
        return false;
    }

    public static Application getApplication() {
        return  application;
    }

    public static void setCurrentActivity(WeakReference<Activity> currentActivity) {
        AppContext.currentActivity = currentActivity;
    }

    /**
     * Returns the argument if it is an Activity. Otherwise it returns the activity held by
     * ActivityTracker.ActivityHolder.instance, and falls back to the argument, which may be null.
     */
    public static Context getContext(Context context)
    {
        if (context instanceof Activity) {
            return context;
        }

        if (ActivityTracker.ActivityHolder.instance.getActivity() != null)
        {
            return ActivityTracker.ActivityHolder.instance.getActivity();
        }

        return context;
    }
}
