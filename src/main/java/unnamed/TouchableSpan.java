/*
 * Highlights the span's background while it is pressed, and draws it clear otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span that shows a highlight while pressed.
 */
public abstract class TouchableSpan extends ClickableSpan {
    private boolean pressed;

    /**
     * The new state shows only after the host view redraws, because it is read in updateDrawState.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Called on every draw, so the background follows the latest pressed flag.
        ds.bgColor = pressed ? 0x33000000 : Color.TRANSPARENT;
    }
}
