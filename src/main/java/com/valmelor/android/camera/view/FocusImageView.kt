/*
 * Shows a camera focus indicator. showAt centers the view on a point, shows the "focusing" image
 * and plays the show animation; showSucceeded or showFailed then swaps in the result image and
 * hides the view one second later. All three image resource ids come from XML attributes or the
 * setters, and all must be set before showAt. The view must sit inside a FrameLayout, because it
 * is placed through its margins.
 */
package com.valmelor.android.camera.view

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.valmelor.android.common.ByteStringDecoder
import com.valmelor.android.common.R

class FocusImageView : AppCompatImageView {
    private var focusingImgId = INVALID_ID
    private var focusSucceedImgId = INVALID_ID
    private var focusFailImgId = INVALID_ID
    private val focusAnimation: Animation
    private val handler: Handler

    /**
     * Starts hidden. A null context throws on the forced non-null cast.
     */
    constructor(context: Context?) : super(context!!) {
        focusAnimation = AnimationUtils.loadAnimation(
            getContext(), R.anim.focusview_show
        )
        visibility = GONE
        // The no-argument Handler uses the looper of the thread that builds the view, so the
        // delayed hides run there.
        handler = Handler()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        focusAnimation = AnimationUtils.loadAnimation(
            getContext(), R.anim.focusview_show
        )
        handler = Handler()
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.FocusImageView
        )
        focusingImgId = typedArray.getResourceId(
            R.styleable.FocusImageView_focus_focusing_id,
            INVALID_ID
        )
        focusSucceedImgId = typedArray.getResourceId(
            R.styleable.FocusImageView_focus_success_id,
            INVALID_ID
        )
        focusFailImgId = typedArray.getResourceId(
            R.styleable.FocusImageView_focus_fail_id,
            INVALID_ID
        )
        typedArray.recycle()
        // Any of the three attributes left out makes XML inflation fail at once with a
        // RuntimeException.
        if (focusingImgId == INVALID_ID ||
            focusSucceedImgId == INVALID_ID || focusFailImgId == INVALID_ID
        ) {
            throw RuntimeException(
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }

    fun setFocusImg(focus: Int) {
        focusingImgId = focus
    }

    fun setFocusSucceedImg(focusSucceed: Int) {
        focusSucceedImgId = focusSucceed
    }

    fun setFocusFailedImg(focusFailed: Int) {
        focusFailImgId = focusFailed
    }

    fun showAt(point: Point) {
        if (focusingImgId == INVALID_ID || focusSucceedImgId == INVALID_ID || focusFailImgId == INVALID_ID) {
            throw RuntimeException(
                ByteStringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
        // The view has to be placed inside a FrameLayout
        val frameParams = layoutParams as FrameLayout.LayoutParams
        // Subtracting half the measured size centers the view on the point. For example, point
        // (300, 400) and a measured size of 80×60 give topMargin 400−30=370 and leftMargin
        // 300−40=260.
        frameParams.topMargin = point.y - measuredHeight / 2
        frameParams.leftMargin = point.x - measuredWidth / 2
        setLayoutParams(frameParams)
        visibility = VISIBLE
        // 显示对焦聚焦中的图片
        this.setImageResource(focusingImgId)
        startAnimation(focusAnimation)
    }

    fun showFailed() {
        setImageResource(focusFailImgId)
        // The one-second delay keeps the result image on screen before the view goes GONE.
        handler.postDelayed({ hideFocusView(this) }, 1000)
    }

    fun showSucceeded() {
        setImageResource(focusSucceedImgId)
        handler.postDelayed({ hideView(this) }, 1000)
    }

    companion object {
        /**
         * Resource ids are never −1, so −1 marks an unset image, and getResourceId returns it when
         * an attribute is missing.
         */
        private const val INVALID_ID = -1

        private fun hideView(view: FocusImageView) {
            view.visibility = GONE
        }
        private fun hideFocusView(view: FocusImageView){
            view.visibility = GONE
        }
    }
}
