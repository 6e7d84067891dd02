/*
 * Builds the fragment's view binding by reflection from the binding type given as its generic
 * argument, then hands it to subclasses through hooks. onCreateView inflates the binding and
 * returns its root, and onActivityCreated passes that binding to bindContent before calling
 * initListener. The first onResume runs initData once, guarded by a flag that onDestroy clears.
 */
package com.valmelor.android.weather

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.valmelor.android.common.ByteStringDecoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<T: ViewBinding>: Fragment(), View.OnClickListener {

    /**
     * Set in onAttach to the context the fragment is attached to; it stays null before that.
     */
    var attachedContext : Context? = null
    var binding: T? = null
    /**
     * True once initData has run for this instance, so later onResume calls do not load again.
     */
    private var dataLoaded = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindContent(binding!!)
        initListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the generic superclass of the concrete subclass, so the cast below needs the
        // subclass to extend this class with a concrete binding type, e.g.
        // BaseBindingFragment<SomeBinding>.
        val type = javaClass.genericSuperclass ?: throw NullPointerException(ByteStringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        val bindingClass = (type as ParameterizedType).actualTypeArguments[0] ?: throw NullPointerException(ByteStringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        ))
        // Inflates the binding class given as the type argument through its static inflate method
        try {
            // Passing the primitive boolean type makes the lookup match a boolean parameter rather
            // than java.lang.Boolean.
            val method = (bindingClass as Class<*>).getDeclaredMethod(ByteStringDecoder.decode(byteArrayOf(), byteArrayOf()), LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            // Invoked with a null receiver because the method is static, and with false so the
            // view is not added to the container here; the fragment attaches the returned root
            // itself.
            binding = (method.invoke(null, inflater, container, false) ?: throw NullPointerException(ByteStringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ))) as T
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // If a reflective step fails, the exception is only printed and binding keeps its previous
        // value, so this can return null.
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the flag so that initData runs again on the next onResume if this instance is
        // resumed again.
        dataLoaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initData()
        }
    }

    open fun initData() {}

    open fun initListener() {}

    override fun onClick(v: View?) {
        
    }

    open fun bindContent(binding: T) {}
}
