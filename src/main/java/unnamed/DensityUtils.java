/*
 * Converts between dp and px with the system display density, rounding to the nearest int.
 */
package unnamed;

import android.content.res.Resources;

/**
 * dp / px conversion with the screen density.
 */
public class DensityUtils {
    public static int px2dip(int px) {
        // The int px is divided by a float density. For example, 30 px at density 2.0 gives 15 dp.
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        // For example, 1.5 dp at density 3.0 gives 4.5, which rounds to 5 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
