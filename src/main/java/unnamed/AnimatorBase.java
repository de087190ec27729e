/*
 * A drawable that paints five white rounded bars side by side, each as tall as the bounds times
 * its entry in scales and centred vertically. start keeps the list of animators returned by
 * createAnimators, and stop cancels and drops that list, so isRunning simply reports whether a
 * list is held. Animators change scales and call invalidate, which redraws the bars.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Loading indicator drawable: five bars whose heights follow {@link #scales}; a subclass creates and starts the
 * animators that change them.
 */
public abstract class AnimatorBase extends Drawable implements Animatable {
    public final float[] scales = {1f, 1f, 1f, 1f, 1f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Animator> animators;

    public AnimatorBase() {
        paint.setColor(0xFFFFFFFF);
    }

    public abstract List<Animator> createAnimators();

    public void invalidate() {
        invalidateSelf();
    }

    @Override
    public void start() {
        // A second start while running keeps the first list, so createAnimators runs once per
        // start–stop cycle.
        if (animators == null) animators = createAnimators();
    }

    @Override
    public void stop() {
        if (animators == null) return;
        for (Animator animator : animators) animator.cancel();
        // Dropping the list lets the next start create fresh animators.
        animators = null;
    }

    @Override
    public boolean isRunning() {
        return animators != null;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The width is split into 11 equal slots, five bars with gaps between and around them;
        // e.g. width 110 gives slot 10 and bars starting at x 10, 30, 50, 70 and 90.
        float slot = b.width() / (scales.length * 2f + 1);
        for (int i = 0; i < scales.length; i++) {
            // e.g. bounds 40 high with scale 0.5 draw a bar 20 high, centred on the bounds'
            // middle.
            float h = b.height() * scales[i];
            float left = b.left + slot * (i * 2 + 1);
            float top = b.exactCenterY() - h / 2;
            // A corner radius of half the slot gives each bar fully rounded ends.
            canvas.drawRoundRect(new RectF(left, top, left + slot, top + h), slot / 2, slot / 2, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
