package unnamed;

/**
 * A text view told whether a touch hit one of its touchable spans.
 */
public interface SpanTouchTarget {
    void setTouchSpanHit(boolean hit);
}
