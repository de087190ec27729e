package unnamed;

/**
 * dp to px (see DensityUtils).
 */
public class DpConverter {
    public static int dpToPx(int dp) {
        return DensityUtils.dp2px(dp);
    }
}
