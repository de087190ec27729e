package com.renrilin.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrilin.wallpaper.R;

/**
 * Title bar: back button, title, optional right button.
 */
public class TitleBar extends LinearLayout {
    public ImageView backView;
    public TextView titleView;
    public ImageView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int padding = size / 4;

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.icon_back);
        backView.setPadding(padding, padding, padding, padding);
        addView(backView, new LayoutParams(size, size));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new ImageView(context);
        rightView.setPadding(padding, padding, padding, padding);
        rightView.setImageResource(R.drawable.icon_action);
        rightView.setVisibility(INVISIBLE);
        addView(rightView, new LayoutParams(size, size));
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /** Shows the right button (default icon unless setBarRightView gives one). */
    public void setOnRightClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }

    /** Shows the right button with the given drawable. */
    public void setBarRightView(int drawableRes) {
        rightView.setImageResource(drawableRes);
        rightView.setVisibility(VISIBLE);
    }
}
