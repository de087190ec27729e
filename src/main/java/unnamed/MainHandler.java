/*
 * One main-looper Handler is shared by posting and removing, so removal cancels only tasks posted
 * through this class with the same Runnable instance.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler for immediate, delayed and cancelled tasks.
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /**
     * Removes every pending post of that instance. A lambda created a second time is a different
     * object and is not matched.
     */
    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    /**
     * Same effect as removeCallbacks.
     */
    public static void remove(Runnable task) {
        removeCallbacks(task);
    }
}
