/*
 * Starts ad loads from static entry points. Banner and splash ads are built through an AdScope
 * configured with an AdConfig, and only when DebugLogger.channel equals a decoded value.
 * Interstitial and full-screen ads create an adapter and wait for its load callback. On success,
 * the ad is handed to the adapter with an AdPresenter whose hooks are empty, except that the
 * full-screen show hook writes a debug log.
 */
package com.valmelor.android.ad_api

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.valmelor.android.ad.fullscreen.gm.FullScreenAdAdapter
import com.valmelor.android.ad.fullscreen.gm.InterstitialAdapter
import com.valmelor.android.ad.fullscreen.topon.AdController
import com.valmelor.android.ad.core.AdPresenter
import com.valmelor.android.common.logging.DebugLogger
import com.valmelor.android.wifimaster.outlive.scope.AdConfig
import com.valmelor.android.wifimaster.outlive.scope.AdScope
import com.valmelor.android.wifimaster.outlive.view.AdViewCallback
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope

/**
 * Holds no state, and every member lives in the companion, so callers write AdApi.showBanner(...)
 * without creating an instance.
 */
class AdApi {

    companion object {
         /**
          * When the channel does not match, this returns without loading anything or reporting
          * why.
          */
         fun showBanner(activity: Activity, container: ViewGroup) {
             // Only proceeds when the setting holds the expected value
             if (DebugLogger.channel.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                 val adScope: AdScope = AutoConfigAdViewScope()
                 val adScopeConfig = AdConfig()
                 adScopeConfig.activity = activity
                 adScopeConfig.extra = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                 // The caller's ViewGroup is passed so the banner has a place to render.
                 adScopeConfig.container = container
                 adScope.loadAd(adScopeConfig)
             }
        }

        fun loadInterstitial(activity: Activity, placementId: String) {
            val resultObservable = InterstitialAdapter(placementId)
            // The lambda runs once the load attempt finishes and forwards the result together with
            // the same adapter that made the request.
            resultObservable.loadAdWithCallback(activity) { success, id ->
                showAdWithListener(resultObservable, activity, success, id)
            }
        }

        private fun showAdWithListener(resultObservable: AdController, activity: Activity, success: Boolean, id: String?) {
            // A failed load is dropped here without a retry or log, so onAdReady is reached only
            // after success.
            if (success) {
                resultObservable.onAdReady(activity, object : AdPresenter {
                    override fun show() {}
                    override fun close() {}
                    override fun load() {}
                })
            }
        }

        fun showSplashAd(activity: Activity) {
            // Only proceeds when the setting holds the expected value
            if (DebugLogger.channel.equals(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                val adScope: AdScope = AutoConfigAdViewScope()
                val adScopeConfig = AdConfig()
                adScopeConfig.activity = activity
                adScopeConfig.extra = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // Unlike the banner, no container is given, so where the splash appears is left to
                // the AdScope.
                adScopeConfig.container = null
                // All four listener hooks are empty, so the caller gets no signal when loading,
                // navigation or completion happens.
                adScope.loadAdWithListener(adScopeConfig, object : AdViewCallback {

                    override fun showLoading() {}
                    override fun hideLoading() {}
                    override fun toNextAndFinish() {}
                    override fun onComplete() {}
                })
            }
        }

        fun loadAd(context: Activity,id: String) {

            // Follows the same load-then-show flow as loadInterstitial, but uses
            // FullScreenAdAdapter and the logging presenter.
            val adapter = FullScreenAdAdapter(id)
            adapter.loadAdWithCallback(context) { success, id ->
                showAdWithLogging(adapter, context, success, id)
            }
        }

        private fun showAdWithLogging(adapter: FullScreenAdAdapter, context: Activity, success: Boolean, id: String?) {
            if (success) {
                adapter.onAdReady(context, object : AdPresenter {
                    override fun show() {
                        // Both the log tag and the message come from StringDecoder.
                        Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }

                    override fun close() {}
                    override fun load() {}
                })
            }
        }
    }
}
