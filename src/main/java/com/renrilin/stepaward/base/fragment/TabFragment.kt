/*
 * Shows one centred TextView. Its text is the string argument stored under the key that
 * StringDecoder.decode returns. When there are no arguments the text is null, and the TextView
 * shows nothing.
 */
package com.renrilin.stepaward.base.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import unnamed.StringDecoder

/**
 * 主页 tab 的简单页面：显示 MainTabPresenter 放进参数的 tab 标题
 */
open class TabFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 18f
            text = arguments?.getString(StringDecoder.decode(""))
        }
    }
}
