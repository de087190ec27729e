package com.renrilin.wallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renrilin.wallpaper.R;

/**
 * Title bar: back button, title, optional right button.
 */
public class TitleBar extends LinearLayout {
    public TextView backView;
    public TextView titleView;
    public TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        backView = button(R.drawable.icon_back, R.string.back, R.style.ButtonWord);
        addView(backView, new LayoutParams(size, size));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = button(R.drawable.icon_action, R.string.settings, R.style.ButtonWord_Dark);
        rightView.setVisibility(INVISIBLE);
        addView(rightView, new LayoutParams(size, size));
    }

    /** A placeholder button: its shape with its word on it, the word styled as the layouts' button words. */
    private TextView button(int shape, int word, int style) {
        TextView button = new TextView(getContext(), null, 0, style);
        button.setBackgroundResource(shape);
        button.setText(word);
        button.setTextSize(10);
        return button;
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
        rightView.setBackgroundResource(drawableRes);
        rightView.setVisibility(VISIBLE);
    }
}
