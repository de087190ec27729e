// Stand-in for the maker's crop view com.base.image_crop.view.ImageCropView: an image with a mask around the crop rect.
package com.base.image_crop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class ImageCropView extends View {
    private static final int DEFAULT_MASK_COLOR = 0x99000000;
    private Drawable drawable;
    private int maskColor = DEFAULT_MASK_COLOR;
    private Rect initRect;
    private final Paint maskPaint = new Paint();

    public ImageCropView(Context context) {
        super(context);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    /** null: the default translucent black. */
    public void setMaskColor(Integer color) {
        maskColor = color != null ? color : DEFAULT_MASK_COLOR;
        invalidate();
    }

    /** The crop rect, in view coordinates. */
    public void setInitRect(Rect rect) {
        initRect = rect == null ? null : new Rect(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        if (initRect != null) {
            maskPaint.setColor(maskColor);
            int w = getWidth();
            int h = getHeight();
            canvas.drawRect(0, 0, w, initRect.top, maskPaint);
            canvas.drawRect(0, initRect.bottom, w, h, maskPaint);
            canvas.drawRect(0, initRect.top, initRect.left, initRect.bottom, maskPaint);
            canvas.drawRect(initRect.right, initRect.top, w, initRect.bottom, maskPaint);
        }
    }
}
