/*
 * A non-cancelable dialog with two buttons and a check box: whichever button is tapped calls the
 * matching listener method with the box's current state, then closes the dialog. The set*Text
 * methods find their views in the layout that onCreate installs, so they only work once the dialog
 * has been created, such as after show(). The callback can be assigned through the listener
 * property or through setCallback, which do the same thing.
 */
package com.renrilin.wallpaper.view.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.renrilin.wallpaper.R
import com.renrilin.wallpaper.view.CusCheckBox
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.StringDecoder

class LazyDefaultResumeDialog(context: Context) :
    AppCompatDialog(context, R.style.common_dialog_with_dim) {

    /**
     * Tracks the check box, starting at false and changed only by its listener, so a button tapped
     * before any toggle reports false.
     */
    var checked = false

    var listener: DialogCallback? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so the two buttons are the way
        // out that reports to the listener.
        setCancelable(false)
        setContentView(R.layout.dialog_normal)
        // The callback runs before dismiss; with a null listener the button still closes the
        // dialog, and no one is told.
        findViewById<TextView>(R.id.tv_nor)!!.setOnClickListener { view ->
            listener?.onNormalClick(checked)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }

        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener { view ->
            listener?.onConfirmClick(checked)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }

        findViewById<CusCheckBox>(R.id.cb_check)!!.setOnCheckedChangeListener { _, checked ->
            this.checked = checked
            for (i in 0 until 10) {
            }
        }
        for (i in 0 until 10) {
        }
    }

    fun setTitleText(text: String) {
        // Before onCreate has set the content view this lookup returns null and the !! throws a
        // NullPointerException; the other setters behave the same way.
        findViewById<TextView>(R.id.tv_title)!!.text = text
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    fun setContentText(text: String) {
        findViewById<TextView>(R.id.tv_content)!!.text = text
        if (Build.BRAND == StringDecoder.decode("")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println(StringDecoder.decode(""))
        }
    }

    fun setNormalText(text: String) {
        findViewById<TextView>(R.id.tv_nor)!!.text = text
        if (Build.BRAND == StringDecoder.decode("")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println(StringDecoder.decode(""))
        }
    }

    fun setConfirmText(text: String) {
        findViewById<TextView>(R.id.tv_confirm)!!.text = text
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    fun setCallback(listener: DialogCallback?) {
        // A null argument removes the callback, but both buttons still dismiss the dialog.
        this.listener = listener
        if (Build.BRAND == StringDecoder.decode("")
            && System.currentTimeMillis() < Build.VERSION.SDK_INT
        ) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Both methods receive the check box state as it is at the moment of the click.
     */
    interface DialogCallback {
        fun onNormalClick(checked: Boolean)

        fun onConfirmClick(checked: Boolean)
    }
}
