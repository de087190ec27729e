package unnamed;

import android.content.pm.ApplicationInfo;

import com.blankj.utilcode.util.Utils;
import com.renrilin.wallpaper.utils.MMVK;

/**
 * App flags: stored switches and whether this is a debuggable build.
 */
public class AppConfig {
    public static void putBoolean(String key, boolean value) {
        MMVK.INSTANCE.putBoolean(key, value);
    }

    public static boolean isDebugMode() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
