package unnamed;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.widget.TextView;

/*
 * SPANS
 * Handles touch events on TouchableSpans within a TextView
 */
public class TouchSpanHandler {

    public TouchableSpan currentSpan;

    /*
     * Cycles through the spans in a mouse event and returns when it has found the topmost span bounds
     * which the event's x/y coordinates lie within
     */
    public TouchableSpan findTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        TouchableSpan touchedSpan = null;

        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);

        int off = -1;
        try {
            off = layout.getOffsetForHorizontal(line, x);

            // Unfortunately Android returns the closest offset/line for a click even if it is outside the bounds of
            // the line (e.g. if you click in the middle of a long line wrap, it returns an offset on that line,
            // even though x is horizontally past the end of that line). So we check
            // manually for bounds and reject the click if it is outside of a line.
            float left = layout.getLineLeft(line);

            float right = layout.getLineRight(line);

            if (left > x || right < x) {
                off = -1;
            }

            TouchableSpan[] touchedSpans = buffer.getSpans(off, off, TouchableSpan.class);
            if (touchedSpans.length > 0) {

                touchedSpan = touchedSpans[0];
            }
        } catch (IndexOutOfBoundsException e) {
        }

        return touchedSpan;
    }

    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean mouseOverSpan;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            currentSpan = this.findTouchedSpan(widget, buffer, event);
            if (currentSpan != null) {
                currentSpan.setPressed(true);
                Selection.setSelection(buffer,
                                       buffer.getSpanStart(currentSpan),
                                       buffer.getSpanEnd(currentSpan));
            }

            if (widget instanceof SpanTouchTarget) {
                ((SpanTouchTarget) widget).setTouchSpanHit((currentSpan != null));
            }
            mouseOverSpan = (currentSpan != null);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = this.findTouchedSpan(widget, buffer, event);
            if ((currentSpan != null) && (touchedSpan != currentSpan)) {

                currentSpan.setPressed(false);
                currentSpan = null;
                Selection.removeSelection(buffer);
            }

            if (widget instanceof SpanTouchTarget) {
                ((SpanTouchTarget) widget).setTouchSpanHit((currentSpan != null));
            }
            mouseOverSpan = (currentSpan != null);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (currentSpan != null) {
                currentSpan.setPressed(false);
                currentSpan.onClick(widget);
                mouseOverSpan = true;
            } else {
                mouseOverSpan = false;
            }

            currentSpan = null;
            Selection.removeSelection(buffer);

            if (widget instanceof SpanTouchTarget) {
                ((SpanTouchTarget) widget).setTouchSpanHit(mouseOverSpan);
            }
        } else {
            if (currentSpan != null) {
                currentSpan.setPressed(false);
            }

            if (widget instanceof SpanTouchTarget) {
                ((SpanTouchTarget) widget).setTouchSpanHit(false);
            }
            Selection.removeSelection(buffer);
            mouseOverSpan = false;
        }

        return mouseOverSpan;
    }
}
