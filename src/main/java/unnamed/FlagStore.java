package unnamed;

import com.renrilin.wallpaper.utils.MMVK;

/**
 * Boolean flags in the app's key-value store.
 */
public class FlagStore {
    public static void put(String key, boolean value) {
        MMVK.INSTANCE.putBoolean(key, value);
    }
}
