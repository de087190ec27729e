package unnamed;

import android.app.Activity;

/**
 * Page style set up in onCreate (same as ActivityStyler.apply).
 */
public class ActivityHelper2 {
    public static void init(Activity activity, boolean darkIcons) {
        ActivityStyler.apply(activity, darkIcons);
    }
}
