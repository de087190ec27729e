/*
 * Extends ScrollableBase with calls to stop or set scrolling and to query scroll extent.
 */
package unnamed;

public interface ScrollableView extends ScrollableBase {
    void stopScroll();

    void scrollTo(int position);

    int getScrollOffsetRange();

    int getCurrentScroll();

    int getContentHeight();
}
