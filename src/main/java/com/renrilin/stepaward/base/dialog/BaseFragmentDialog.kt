/*
 * Base class for dialogs built on view binding. Subclasses supply the binding and fill in the
 * views, and may override the window padding, width, height and cancelability. The lifecycle sets
 * the order: onCreate applies the no-title style and cancelability, onCreateView stores the
 * binding, onViewCreated calls initView, and onStart sizes the window and then calls
 * onDialogReady. onDestroyView drops the binding.
 */
package com.renrilin.stepaward.base.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.SizeUtils

/**
 * 基于 ViewBinding 的 DialogFragment 基类
 */
abstract class BaseFragmentDialog : DialogFragment() {
    /**
     * The binding exists only from onCreateView to onDestroyView.
     */
    private var mBinding: ViewBinding? = null

    open val cancelable: Boolean = true

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun initView(savedInstanceState: Bundle?)

    // Called once the dialog is on screen
    open fun onDialogReady() {
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * then.
     */
    fun getBinding(): ViewBinding = mBinding!!

    open fun getHorizontalPadding(): Int = SizeUtils.dp2px(24f)

    open fun getWindowWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    open fun getWindowHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    open fun initWindow() {
        // A fragment with no dialog, such as one shown embedded, skips the window setup.
        val window = dialog?.window ?: return
        // With the default MATCH_PARENT width, this padding leaves a 24dp gap on each side of the
        // dialog content.
        window.decorView.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0)
        window.setLayout(getWindowWidth(), getWindowHeight())
        window.setGravity(Gravity.CENTER)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // This is read in onCreate, after construction, so a subclass that overrides the open val
        // is already initialised when the value is used.
        isCancelable = cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = createViewBinding(inflater, container)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, which shows the dialog, so the sizes apply to a window
        // that is already shown.
        initWindow()
        onDialogReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}
