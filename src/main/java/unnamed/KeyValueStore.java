package unnamed;

import com.renrilin.wallpaper.utils.MMVK;

/**
 * String values in the app's key-value store.
 */
public class KeyValueStore {
    public static void putString(String key, String value) {
        MMVK.INSTANCE.putString(key, value);
    }
}
