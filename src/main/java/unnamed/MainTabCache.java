/*
 * Keeps the tab-list JSON and a pop-up flag with its count in a private preferences file. Every
 * instance opens the same file by name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last tab list from the server and the pop-up setting.
 */
public class MainTabCache {
    private static final String KEY_TABS = "tab_json";
    private static final String KEY_POPUPS = "popups";
    private static final String KEY_POPUPS_NUM = "popups_num";

    private final SharedPreferences prefs;

    public MainTabCache(Context context) {
        prefs = context.getSharedPreferences("main_tab_cache", Context.MODE_PRIVATE);
    }

    public void saveTabJson(String json) {
        prefs.edit().putString(KEY_TABS, json).apply();
    }

    public String getTabJson() {
        // A missing key gives an empty string rather than null.
        return prefs.getString(KEY_TABS, "");
    }

    public void savePopUpsConfig(boolean popUps, int num) {
        // The flag and the count are written in one edit, so they are applied together.
        prefs.edit().putBoolean(KEY_POPUPS, popUps).putInt(KEY_POPUPS_NUM, num).apply();
    }
}
