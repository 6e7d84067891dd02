/*
 * Shows a tip dialog that fills the screen. Both of its buttons only close it. Each constructor
 * saves the context and then calls initView, so the view is built during construction, before show
 * is called.
 */
package com.valmelor.android.wifimaster.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.valmelor.android.base_api_keep.R
import com.valmelor.android.common.ScreenUtils

class FingerTipsDialog : Dialog {

    /**
     * Used only for inflation, so it must be assigned before initView runs, as every constructor
     * does.
     */
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
        initView()
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        this.context = context
        initView()
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener){
        this.context = context
        initView()
    }

    @SuppressLint("MissingInflatedId")
    private fun initView() {
        // The layout is inflated with no parent, so its root layout params from XML are dropped
        // and replaced by the params set below.
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_finger_tips_layout, null)
        setContentView(view)

        // Screen size is taken from the dialog's own context, not the stored one
        view.findViewById<FrameLayout>(R.id.dialog_finger_layout)!!.layoutParams = FrameLayout.LayoutParams(
            ScreenUtils.getScreenWidth(getContext()),
            ScreenUtils.getScreenHeight(getContext())
        )
        // Neither button reports a result, so callers can only observe the dismissal.
        view.findViewById<TextView>(R.id.to_commit)!!.setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.to_cancel)!!.setOnClickListener {
            dismiss()
        }
    }


}
