package unnamed;

import android.content.Context;

/**
 * Opens a page by address (see PageLauncher).
 */
public class PageRouter {

    public static void open(Context context, String target) {
        PageLauncher.open(context, target);
    }
}
