/*
 * A TextureView that adds the usual three view constructors and a TAG holding its simple class
 * name. Its onMeasure keeps TextureView's measurement unchanged.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import unnamed.StringDecoder;

public class CallTextureView extends TextureView {
    /**
     * Holds the simple name of this class.
     */
    public final static String TAG = CallTextureView.class.getSimpleName();


    public CallTextureView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (; 67108864 > System.currentTimeMillis(); ) {
            System.out.println(StringDecoder.decode(""));
            return;

        }

    }

    public CallTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
