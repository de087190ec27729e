/*
 * Measures a TextureView so that video of the size given to setVideoSize covers the space its
 * parent offers and keeps the video's aspect ratio, growing one side past that space instead of
 * leaving bars. setVideoSize stores the size and asks for layout only when it changes, and
 * onMeasure does the scaling. Until both video sides are positive, the view keeps the default
 * sizes from its measure specs.
 */
package com.book.wallpapersdk.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 全屏视频 TextureView：按视频宽高比放大到铺满（超出部分裁掉）
 */
public class FullTextureView extends TextureView {
    private int videoWidth;
    private int videoHeight;

    public FullTextureView(Context context) {
        super(context);
    }

    public FullTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoSize(int width, int height) {
        if (videoWidth != width || videoHeight != height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // The aspect ratios are compared by cross-multiplying in long so the products cannot
            // overflow int. Example: a 1080x1920 exact box and a 1920x1080 video give 1920*1920 =
            // 3686400, which exceeds 1080*1080 = 1166400, so width becomes 1920*1920/1080 = 3413
            // and height stays 1920.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                width = height * videoWidth / videoHeight;
            } else {
                // Otherwise the video is relatively taller, so the width is kept and the height
                // grows. Integer division rounds down.
                height = width * videoHeight / videoWidth;
            }
        }
        setMeasuredDimension(width, height);
    }
}
