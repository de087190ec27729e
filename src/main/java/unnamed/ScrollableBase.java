package unnamed;

/**
 * Marker for views that scroll their content.
 */
public interface ScrollableBase {
}
