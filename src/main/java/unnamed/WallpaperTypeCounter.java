package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Counts how often the detail ad was shown for dynamic (type 1) and for other wallpapers.
 */
public class WallpaperTypeCounter {
    public static final String KEY_TYPE_ONE = "wallpaper_count_type_one";
    public static final String KEY_OTHER = "wallpaper_count_other";
    private static final WallpaperTypeCounter INSTANCE = new WallpaperTypeCounter();

    public static WallpaperTypeCounter getInstance() {
        return INSTANCE;
    }

    public void countTypeOne() {
        increment(KEY_TYPE_ONE);
    }

    public void countOtherType() {
        increment(KEY_OTHER);
    }

    private void increment(String key) {
        SPUtils sp = SPUtils.getInstance();
        sp.put(key, sp.getInt(key, 0) + 1);
    }
}
