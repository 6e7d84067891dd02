/*
 * Sets app-wide values during the application's factory setup: logger channel, app name, settings
 * values, the ad mode, and the Router's tab index and settings activity.
 */
package com.syvinor.kingclean.cleanmore.wechat

import com.valmelor.android.ad_api_new.adconfig.NAdConfig
import com.valmelor.android.base_api_keep.BaseApplication
import com.valmelor.android.common.logging.DebugLogger
import com.valmelor.android.common.config.AppSettings
import com.valmelor.android.navigation.AppConfig
import com.valmelor.android.navigation.Router
import com.syvinor.kingclean.R
import com.syvinor.kingclean.cleanmore.home.WelcomeActivity

class BaseKotlinApplication : BaseApplication() {

    override fun initFactory() {
        DebugLogger.setChannel("2")
        AppConfig(getString(R.string.app_name))
        AppSettings(false, "1.0.5")

        // The flag is read once here: true selects the GM mode, false selects TOPON.
        if (DebugLogger.useGmAd) {
            NAdConfig.getInstance().setAdMode(NAdConfig.AdMode.GM)
        } else {
            NAdConfig.getInstance().setAdMode(NAdConfig.AdMode.TOPON)
        }


        Router.setTabIndex(R.drawable.wall_pager)
        Router.setSettingsActivity(WelcomeActivity::class.java)
    }


}
