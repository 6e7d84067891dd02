/*
 * Screen helpers for dp, px and sp conversion, system bar sizes, navigation-bar state, decor-view
 * screenshots and a transparent status bar. The conversions and screen sizes without a parameter
 * read Resources.getSystem() display metrics, while the Context variants use that context's
 * metrics. Resource names, class names and setting keys are decoded at run time by TextDecoder and
 * then resolved through getIdentifier, reflection or Settings.Global, and a missing resource gives
 * 0 or false. captureScreenExcludingStatusBar takes its top offset from
 * getInternalStatusBarHeight, and isNavigationGestureOff asks the private hasNavigationBar first.
 */
package com.valmelor.android.common

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager

object DisplayUtils {
    // ----------- 基础尺寸转换 -----------
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Adding 0.5 before truncation rounds to nearest for non-negative input: 10 dp at density 2.75
     * is 27.5 + 0.5 → 28.
     */
    fun dpToPx(dp: Float): Int =
        (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Unrounded inverse of dpToPx: 28 px at density 2.75 gives about 10.18 dp.
     */
    fun pxToDpFloat(px: Float): Float =
        px / Resources.getSystem().displayMetrics.density

    // ----------- 系统状态/导航栏 -----------
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        // Resource name, type and package are decoded at run time; getIdentifier returns 0 when no
        // such resource exists, which leaves result at 0.
        val resourceId = context.resources.getIdentifier(
            TextDecoder.decode(byteArrayOf(), byteArrayOf()),
            TextDecoder.decode(byteArrayOf(), byteArrayOf()),
            TextDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /** 获取导航栏高度 */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // Same decoded-name lookup as getStatusBarHeight; a missing resource yields 0 instead of
        // an exception.
        val resourceId = resources.getIdentifier(
            TextDecoder.decode(byteArrayOf(), byteArrayOf()),
            TextDecoder.decode(byteArrayOf(), byteArrayOf()),
            TextDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        return if (resourceId != 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    /** 是否有导航栏 */
    private fun hasNavigationBar(context: Context): Boolean {
        val resources = context.resources
        val id = resources.getIdentifier(
            TextDecoder.decode(byteArrayOf(), byteArrayOf()),
            TextDecoder.decode(byteArrayOf(), byteArrayOf()),
            TextDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // A boolean resource found by decoded name gives the default answer; identifier 0 means
        // false.
        val hasNav = if (id > 0) resources.getBoolean(id) else false
        try {
            // Reflection loads a class by decoded name and calls one of its methods with a single
            // String argument; the Class object is passed as receiver, which only a static method
            // accepts.
            val c = Class.forName(TextDecoder.decode(byteArrayOf(), byteArrayOf()))
            val get = c.getMethod(TextDecoder.decode(byteArrayOf(), byteArrayOf()), String::class.java)
            // A null or non-String reply returns the resource answer at once.
            val navBarOverride = get.invoke(
                c,
                TextDecoder.decode(byteArrayOf(), byteArrayOf())
            ) as? String ?: return hasNav
            // The reply overrides the resource: the first decoded value means no bar, the second
            // means a bar, anything else keeps hasNav.
            return when (navBarOverride) {
                TextDecoder.decode(byteArrayOf(), byteArrayOf()) -> false
                TextDecoder.decode(byteArrayOf(), byteArrayOf()) -> true
                else -> hasNav
            }
        } catch (_: Exception) {
        }
        return hasNav
    }

    /** 判断导航手势是否关闭 */
    fun isNavigationGestureOff(context: Context): Boolean {
        // Settings.Global exists only from API 17, so older devices and devices without a bar
        // report false.
        if (!hasNavigationBar(context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) return false

        // The key depends on Build.BRAND, compared case-insensitively with four decoded brand
        // names; the first match wins and every other brand uses a default decoded key.
        val settingKey =
            if (Build.BRAND.equals(TextDecoder.decode(byteArrayOf(), byteArrayOf()), true)) TextDecoder.decode(byteArrayOf(), byteArrayOf())
            else if (Build.BRAND.equals(TextDecoder.decode(byteArrayOf(), byteArrayOf()), true)) TextDecoder.decode(byteArrayOf(), byteArrayOf())
            else if (Build.BRAND.equals(TextDecoder.decode(byteArrayOf(), byteArrayOf()), true)) TextDecoder.decode(byteArrayOf(), byteArrayOf())
            else if (Build.BRAND.equals(TextDecoder.decode(byteArrayOf(), byteArrayOf()), true)) TextDecoder.decode(byteArrayOf(), byteArrayOf())
            else TextDecoder.decode(byteArrayOf(), byteArrayOf())

        // A missing setting reads as 0 and so counts as off; any non-zero value returns false.
        return Settings.Global.getInt(context.contentResolver, settingKey, 0) == 0
    }

    // ----------- 截屏 -----------
    fun captureScreen(activity: Activity): Bitmap? {
        val view = activity.window.decorView
        // Enabling and building the drawing cache renders the decor view into a bitmap; when
        // drawingCache is null the method returns null.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bmp = view.drawingCache ?: return null
        // Width and height are clamped to both the cache and the system screen size, so the crop
        // never exceeds the cache bitmap: a 1080x2400 cache on a 1080x2274 screen gives 1080x2274.
        val b = Bitmap.createBitmap(bmp, 0, 0, minOf(bmp.width, getScreenWidth()), minOf(bmp.height, getScreenHeight()))
        // The cache is released only after the crop has been taken from it.
        view.destroyDrawingCache()
        return b
    }

    fun captureScreenExcludingStatusBar(activity: Activity): Bitmap? {
        val view = activity.window.decorView
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bmp = view.drawingCache ?: return null
        // The offset is 0 when the reflective lookup fails, and the capture then starts at the
        // top.
        val top = getInternalStatusBarHeight(activity)
        // Subtracting the offset keeps y + height within the clamped height: with a 2400-px cache,
        // a 2274-px screen and an 84-px offset, the crop is 2190 rows from row 84. The apply block
        // releases the cache after createBitmap returns.
        return Bitmap.createBitmap(bmp, 0, top, minOf(bmp.width, getScreenWidth()), minOf(bmp.height, getScreenHeight()) - top).apply {
            view.destroyDrawingCache()
        }
    }

    @Deprecated("")
    fun spToPx(context: Context, spValue: Float): Int {
        // scaledDensity includes the user's font scale: 12 sp at 3.3 is 39.6 + 0.5 → 40.
        val scale = context.resources.displayMetrics.scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }

    // ----------- 其他API -----------
    @Deprecated("")
    fun pxToDpFromContext(context: Context, pxValue: Float): Int =
        (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()

    @Deprecated("")
    fun dpToPxFromContext(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    @Deprecated("")
    fun pxToSp(context: Context, pxValue: Float): Float {
        // Reads application resources, so an activity-level configuration does not affect it; the
        // result is an unrounded float.
        val resources = context.applicationContext.resources
        val scaledDensity = resources.displayMetrics.scaledDensity
        return pxValue / scaledDensity
    }

    @Deprecated("")
    fun getInternalStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        try {
            // Reflection: instantiate a class named by a decoded string, read a decoded public
            // field as an Int resource id, then convert that id to pixels with application
            // resources.
            val c = Class.forName(TextDecoder.decode(byteArrayOf(), byteArrayOf()))
            val obj = c.newInstance()
            val field = c.getField(TextDecoder.decode(byteArrayOf(), byteArrayOf()))
            val x = field[obj] as Int
            statusBarHeight = context.applicationContext.resources.getDimensionPixelSize(x)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return statusBarHeight
    }

    /**
     * Rounded px to dp with system density: 100 px at 2.75 is 36.36 + 0.5 → 36.
     */
    fun pxToDpSystem(pxValue: Float): Int =
        (pxValue / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Same formula as dpToPx.
     */
    fun dpToPxSystem(dpValue: Float): Int =
        (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun getRealScreenSize(activity: Activity): Point? {
        val point = Point()
        // From API 17, getRealSize reports the full display including system decoration areas;
        // older devices fall back to system metrics. A Point is always returned despite the
        // nullable type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val display = activity.windowManager.defaultDisplay
            display.getRealSize(point)
        } else {
            point.x = getScreenWidth()
            point.y = getScreenHeight()
        }
        return point
    }

    fun setTransparentStatusBar(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.apply {
                // FLAG_TRANSLUCENT_STATUS has to be cleared, or it overrides statusBarColor.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // A stable fullscreen layout lets content draw behind the status bar, and its
                // insets stay fixed while bars show or hide.
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                // The window has to draw system bar backgrounds for statusBarColor to take effect.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
            }
        }
    }
}
