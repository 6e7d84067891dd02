/*
 * On start the application registers lifecycle callbacks that keep ActivityTracker and AppContext
 * pointing at the most recently created or resumed activity. It then installs the router target
 * and runs Bootstrap and initFactory, in that order.
 */
package com.valmelor.android.base_api_keep

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.valmelor.android.Bootstrap
import com.valmelor.android.common.AppContext
import com.valmelor.android.common.ActivityTracker
import com.valmelor.android.dialog.RouteTarget
import com.valmelor.android.navigation.Router
import java.lang.ref.WeakReference

/**
 * The application base: sets the app context and the current-activity holder going, runs the
 * SDK init chain ([Bootstrap]) and then the app's own [initFactory].
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, before the lifecycle callbacks, the router and Bootstrap.init, so code run
        // from them can read it.
        AppContext.setApplication(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = track(activity)
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is the tracked one: if A is destroyed
                // after B resumed, B stays current.
                if (ActivityTracker.instance.activity === activity) {
                    ActivityTracker.instance.setActivity(null)
                    AppContext.setCurrentActivity(null)
                }
            }
        })
        Router.setRouteTarget(RouteTarget())
        Bootstrap.init(this)
        initFactory()
    }

    private fun track(activity: Activity) {
        ActivityTracker.instance.setActivity(activity)
        // ActivityTracker holds the activity itself, while AppContext holds only a WeakReference
        // to it.
        AppContext.setCurrentActivity(WeakReference(activity))
    }

    open fun initFactory() {}

    companion object {
        /** Scheduled by the welcome screen while it is in the background, cancelled when it returns. */
        @JvmField
        val fromNet: Runnable = Runnable { }

        /**
         * Private and set nowhere in this class, so isFromNetEnabled returns false.
         */
        private var fromNetEnabled = false

        fun isFromNetEnabled(): Boolean = fromNetEnabled
    }
}
