/*
 * show calls prepare and then opens a FingerTipsDialog with base_api_keep's dialog style; showing
 * a dialog needs a context that can host a window, such as an Activity.
 */
package com.valmelor.android.wifimaster.wallpager

import android.content.Context
import com.valmelor.android.base_api_keep.R
import com.valmelor.android.wifimaster.utils.FingerTipsDialog

class FingerTipsLauncher {

    private fun showFingerTips(context: Context) {
        FingerTipsDialog(context, R.style.dialog).show()
    }

    fun show(context: Context) {
        prepare(context)
        showFingerTips(context)
    }

    private fun prepare(context: Context) {
    }

}
