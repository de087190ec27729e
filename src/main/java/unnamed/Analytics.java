package unnamed;

import android.util.Log;

/**
 * Analytics stand-in: events are written to the log.
 */
public class Analytics {
    public static void track(String event) {
        Log.d("Analytics", event);
    }
}
