package unnamed;

import android.util.Log;

/**
 * Statistics stand-in: logs each event.
 */
public class StatUtil {

    public static void track(String event, String value) {
        Log.d("StatUtil", event + " " + value);
    }
}
