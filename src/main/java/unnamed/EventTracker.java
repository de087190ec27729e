package unnamed;

import android.util.Log;

/**
 * Analytics stand-in: events are written to the log.
 */
public class EventTracker {
    public static void track(String event, String value) {
        Log.d("EventTracker", event + " " + value);
    }
}
