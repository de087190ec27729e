/*
 * Shows a centered, cancelable dialog for one wallpaper record, with a three-column grid of four
 * call-setting options, and applies the chosen options on confirm. initView gives settingItems to
 * CallSettingAdapter and wires the confirm button. On confirm, each selected item stores the
 * record as JSON under a key and sets a CallState mode. The handler then marks the mode as
 * changed, opens a settings page and dismisses the dialog. The page route depends on the ROM and
 * on two MMVK flags.
 */
package com.renrilin.wallpaper.view.dialog

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import com.renrilin.stepaward.base.dialog.BaseFragmentDialog
import com.renrilin.wallpaper.adapter.CallSettingAdapter
import com.renrilin.wallpaper.adapter.CallSettingAdapter.CallItem
import com.renrilin.wallpaper.bean.WallPaperSourceBean
import com.renrilin.wallpaper.databinding.LayoutCallSettingBinding
import com.renrilin.wallpaper.utils.MMVK
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.CallState
import unnamed.KeyValueStore
import unnamed.PageRouter
import unnamed.StringDecoder

class CallSettingDialog(val mRecordBean: WallPaperSourceBean.RecordsBean) : BaseFragmentDialog(), View.OnClickListener {

    override val cancelable: Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // initView casts getBinding() to LayoutCallSettingBinding, and that cast holds because
        // this returns that type.
        return inflateBinding(inflater, container)
    }

    /**
     * The item ids 0 to 2 match the when branches in the confirm handler, and id 3 falls to else.
     */
    private val settingItems = ArrayList<CallItem>(
        listOf(
            CallItem(0, StringDecoder.decode(""), true),
            CallItem(1, StringDecoder.decode(""), false),
            CallItem(2, StringDecoder.decode(""),false),
            CallItem(3, StringDecoder.decode(""),false)
        )
    )

    fun getSettingItems() = settingItems

    override fun initView(savedInstanceState: Bundle?) {
        val rvList   = (getBinding() as LayoutCallSettingBinding).recyclerView
        rvList.layoutManager = GridLayoutManager(rvList.context, 3)
        val adapter = CallSettingAdapter(rvList.context).apply {
            setItems(getSettingItems())
            // Inside apply, selectById is called on the adapter with the value passed to the
            // listener.
            setItemClickListener {
                selectById(it)
            }
        }

        rvList.adapter = adapter

        (getBinding() as LayoutCallSettingBinding).btnConfirm.setOnClickListener { view ->
            for (item in settingItems) {
                // Confirm reads mIsSelected from the CallItem objects in settingItems. If several
                // items are selected, each one writes in list order.
                if (item.mIsSelected) {
                    when (item.itemId) {
                        // Branch 0 stores the record before setting the mode, while the other
                        // branches set the mode first.
                        0->{
                            KeyValueStore.putString(StringDecoder.decode(""), JSON.toJSONString(mRecordBean))
                            CallState.setMode(StringDecoder.decode(""))
                        }
                        1 -> {
                            CallState.setMode(StringDecoder.decode(""))
                            KeyValueStore.putString(StringDecoder.decode(""), JSON.toJSONString(mRecordBean))
                        }
                        2 -> {
                            CallState.setMode(StringDecoder.decode(""))
                            KeyValueStore.putString(StringDecoder.decode(""),
                                JSON.toJSONString(mRecordBean)
                            )
                        }
                        else ->{
                            CallState.setMode(StringDecoder.decode(""))
                            KeyValueStore.putString(StringDecoder.decode(""), JSON.toJSONString(mRecordBean))

                        }

                    }
                }
            }

            // This sits outside the loop, so it is set even when no item is selected.
            CallState.modeChanged = true
            // On Huawei ROMs a fixed page opens directly; on other ROMs navigateToSetting picks
            // the route.
            if(RomUtils.isHuawei()){
                PageRouter.open(context, StringDecoder.decode(""))
            }else{
                navigateToSetting()
            }
            // Uses the state-loss-tolerant variant, so dismissing does not throw if the fragment
            // state was already saved while the next page was opening.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    // 两个标记均未设置时通过 ARouter 跳转，否则直接打开页面
    private fun navigateToSetting() {
        // The ARouter route is used only when both stored flags are false, because getBoolean
        // reads a missing key as false.
        if (!MMVK.getBoolean(StringDecoder.decode("")) && !MMVK.getBoolean(StringDecoder.decode(""))) {
            // Starts the route for a result with request code 80001, so the hosting activity
            // receives the result under that code.
            ARouter.getInstance().build(StringDecoder.decode(""))
                .navigation(activity, 80001)
        } else {
            PageRouter.open(context, StringDecoder.decode(""))
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutCallSettingBinding {
        return LayoutCallSettingBinding.inflate(inflater)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (Build.BRAND == StringDecoder.decode("")) {

        }

    }

    /**
     * 弹框的显示
     */
    override fun initWindow() {
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // The transparent background and horizontal decor padding keep the content away from
            // the screen edges. The width and height come from getWindowWidth and getWindowHeight.
            window.decorView.setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0)
            val attributes = window.attributes
            attributes.gravity = Gravity.CENTER
            attributes.width = getWindowWidth()
            attributes.height = getWindowHeight()
            window.attributes = attributes
        }
    }

    override fun onDialogReady() {

    }
}
