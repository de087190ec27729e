/*
 * Tests TouchSpanHandler on a laid-out TextView whose first five characters carry a TouchableSpan.
 * Touch coordinates on the span, off it and past the line's end come from the text layout. DOWN,
 * MOVE, UP and CANCEL events are fed in turn, and each step checks the handler's return value, the
 * view's hit flag, the span's pressed look, the text selection and the click count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchSpanHandlerTest {

    /**
     * Records the last hit state the handler reports; it stays null until the first report.
     */
    static class Target extends TextView implements SpanTouchTarget {
        Boolean hit;

        Target(Context context) {
            super(context);
        }

        @Override
        public void setTouchSpanHit(boolean hit) {
            this.hit = hit;
        }
    }

    private int clicks;
    private final TouchableSpan span = new TouchableSpan() {
        @Override
        public void onClick(View widget) {
            clicks++;
        }
    };

    /**
     * The span counts as pressed when updateDrawState paints a nonzero background colour.
     */
    private static boolean pressed(TouchableSpan span) {
        TextPaint paint = new TextPaint();
        span.updateDrawState(paint);
        return paint.bgColor != 0;
    }

    @Test
    public void touchesPressClickAndReleaseTheSpan() {
        Target view = new Target(RuntimeEnvironment.getApplication());
        SpannableString text = new SpannableString("click here and there");
        text.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text, TextView.BufferType.SPANNABLE);
        // A 2000 px exact width keeps the whole text on one line, and measure plus layout make
        // getLayout non-null.
        view.setLayoutParams(new ViewGroup.LayoutParams(2000, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Spannable buffer = (Spannable) view.getText();
        Layout layout = view.getLayout();
        float y = (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f + view.getTotalPaddingTop();
        // The midpoint of characters 1 to 4 falls inside "click" (0 to 5); the midpoint of 11 to
        // 13 falls on "and", outside the span.
        float onSpan = (layout.getPrimaryHorizontal(1) + layout.getPrimaryHorizontal(4)) / 2 + view.getTotalPaddingLeft();
        float offSpan = (layout.getPrimaryHorizontal(11) + layout.getPrimaryHorizontal(13)) / 2 + view.getTotalPaddingLeft();
        // 50 px past the right end of the line's text, where no character lies.
        float pastLine = layout.getLineRight(0) + 50 + view.getTotalPaddingLeft();
        TouchSpanHandler handler = new TouchSpanHandler();

        // down on the span presses and selects it, up clicks it
        assertTrue(handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, onSpan, y, 0)));
        assertTrue(view.hit);
        assertTrue(pressed(span));
        // Pressing selects exactly the span's range, 0 to 5.
        assertEquals(0, Selection.getSelectionStart(buffer));
        assertEquals(5, Selection.getSelectionEnd(buffer));
        assertTrue(handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, onSpan, y, 0)));
        assertEquals(1, clicks);
        // After the click the pressed look is cleared and the selection is removed, which
        // getSelectionStart reports as -1.
        assertFalse(pressed(span));
        assertEquals(-1, Selection.getSelectionStart(buffer));

        // moving off the span releases it: no click
        handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, onSpan, y, 0));
        // Moving off a pressed span returns false and releases it, so the later UP has nothing to
        // click.
        assertFalse(handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, offSpan, y, 0)));
        assertFalse(pressed(span));
        assertFalse(view.hit);
        assertFalse(handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, offSpan, y, 0)));
        assertEquals(1, clicks);

        // cancel releases it; a touch past the end of the line hits nothing
        handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, onSpan, y, 0));
        // CANCEL undoes the press and the selection just as moving off the span does.
        assertFalse(handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, onSpan, y, 0)));
        assertFalse(pressed(span));
        assertFalse(view.hit);
        assertEquals(-1, Selection.getSelectionStart(buffer));
        assertFalse(handler.onTouchEvent(view, buffer, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pastLine, y, 0)));
        assertFalse(view.hit);
        // Only the single DOWN/UP pair on the span ever clicked.
        assertEquals(1, clicks);
    }
}
