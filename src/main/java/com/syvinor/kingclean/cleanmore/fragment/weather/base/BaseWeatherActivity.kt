/*
 * A base activity that inflates its view binding by reflection, using the binding type the
 * subclass gives as its generic argument. onCreate runs initTheme before super.onCreate, then
 * inflates the binding and sets it as the content view. After that it calls initView, initData,
 * initListener and initNotification, in that order. A subclass must extend this class directly
 * with a concrete binding type.
 */
package com.syvinor.kingclean.cleanmore.fragment.weather.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.valmelor.android.common.ByteStringDecoder

import java.lang.reflect.ParameterizedType

/**
 * Activity的基类
 */
abstract class BaseWeatherActivity<T : ViewBinding> : AppCompatActivity(), View.OnClickListener {
    var isIntentSetting = false
    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: T
    val tag: String? = this.javaClass.simpleName


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that a theme set here is applied before the window is
        // created.
        initTheme()
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which is why it precedes the inflation below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        // Reads T from the direct superclass. A subclass that does not itself give a concrete type
        // argument makes this cast fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val bindingClass = type.actualTypeArguments[0] as Class<T>

        try {
            // 通过反射调用 ViewBinding 类的静态方法创建绑定
            val method = bindingClass.getDeclaredMethod(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java)
            // The static method is called with a null receiver and this activity's inflater, and
            // the root of the returned binding becomes the content view.
            viewBinding = method.invoke(null, layoutInflater) as T
            setContentView(viewBinding.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        initView()
        initData()
        initListener()
        initNotification()
    }


    /**
     * 沉浸式
     */
    protected open fun immersionStatusBar() {
        // onCreate does not call this; subclasses call it themselves. It draws content under a
        // transparent status bar with stable insets, and does nothing below Lollipop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    /**
     * An empty default for the click listener this class implements; subclasses override it to
     * handle clicks.
     */
    override fun onClick(v: View?) {

    }

    /**
     * 初始化主题
     */
    open fun initTheme() {

    }


    /**
     * 初始化view
     */
    open fun initView() {
    }

    /**
     * 初始化data
     */
    open fun initData() {
    }

    /**
     * 初始化listener
     */
    open fun initListener() {

    }

    /**
     * funtion :开启Notification相关
     */
    open fun initNotification() {

    }
}
