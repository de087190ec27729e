package unnamed;

import com.blankj.utilcode.util.SPUtils;

/**
 * Flags kept in the default SPUtils store.
 */
public class PreferenceStore {

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }
}
