package com.valmelor.android.wifimaster.wallpager

import android.content.Context
import com.valmelor.android.base_api_keep.R
import com.valmelor.android.wifimaster.utils.FingerTipsDialog

class LiveDataRegistry {

    private fun showFingerTips(context: Context) {
        FingerTipsDialog(context, R.style.dialog).show()
    }

    fun show2(context: Context) {
        prepare(context)
        showFingerTips(context)
    }

    private fun prepare(context: Context) {
    }

}
