/*
 * Persists small int and boolean values in one private shared-preferences file, reached through
 * the application context, and maps a string to its Java hash code.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Small key-value store in shared preferences, and the hash code of a string.
 */
public class CodeHasher {
    private static final String PREFS = "code_store";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getInt(String key) {
        // A key that was never written reads as 0, so a stored 0 and a missing key cannot be told
        // apart.
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        // apply() writes to disk in the background, but the new value is visible to getInt at
        // once.
        prefs().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int hash(String code) {
        // A null code gives 0. Different strings can share a hash, and the result can be negative.
        return code == null ? 0 : code.hashCode();
    }
}
