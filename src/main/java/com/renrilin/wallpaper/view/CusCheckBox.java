/*
 * A LinearLayout that acts as a checkbox built from an icon and a text label inflated from its own
 * layout. A click anywhere on the layout toggles the state, the icon's selected state mirrors it,
 * and the single registered listener is told about each real change. setChecked is the only place
 * the state changes, so clicks and toggle both go through it.
 */
package com.renrilin.wallpaper.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrilin.wallpaper.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

public class CusCheckBox extends LinearLayout implements Checkable {
    public boolean checked;
    public ImageView iconView;
    public TextView contentText;
    /**
     * Holds only one listener; a new call replaces the old one, and passing null removes it.
     */
    public OnCheckedChangeListener listener;

    /**
     * The shorter constructors chain into the three-argument one, so initView runs exactly once
     * whichever constructor is used.
     */
    public CusCheckBox(Context context) {
        this(context, null);
    }

    public CusCheckBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.view_custom_checkbox, this);
        iconView = findViewById(R.id.cb_icon);
        contentText = findViewById(R.id.cb_content);
        // The click listener sits on the layout itself rather than on the icon or the text.
        setOnClickListener(v -> onViewClick(v));
    }

    @SensorsDataInstrumented
    private void onViewClick(View view) {
        toggle();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Return whether this checkable view is currently checked.
     *
     * @return True if the view is checked, false otherwise.
     */
    @Override
    public boolean isChecked() {
        boolean checked = this.checked;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return checked;
    }

    /**
     * Change the checked state of the view
     *
     * @param checked The new checked state
     */
    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing: calling setChecked(true) twice updates the
        // icon and calls the listener only once.
        if (this.checked != checked) {
            this.checked = checked;
            iconView.setSelected(this.checked);
            if (listener != null) {
                // The field is updated before the callback, so isChecked called from inside the
                // listener already returns the new value.
                listener.onCheckedChanged(this, this.checked);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Change the checked state of the view to the inverse of its current state
     */
    @Override
    public void toggle() {
        // Goes through setChecked, so each toggle updates the icon and notifies the listener.
        setChecked(!checked);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CusCheckBox cb, boolean isChecked);
    }
}
