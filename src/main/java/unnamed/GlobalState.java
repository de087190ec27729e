package unnamed;

/**
 * State shared between pages: whether the wallpaper detail page has been closed.
 */
public class GlobalState {
    public static boolean detailClosed;
}
