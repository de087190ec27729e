package unnamed;

import android.util.Log;

/**
 * Debug log: log(message, tag).
 */
public class LogUtil {
    public static void log(String message, String tag) {
        Log.d(tag, String.valueOf(message));
    }
}
