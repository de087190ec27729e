/*
 * Holds a shared worker pool and a main-thread handler for the app's background and UI tasks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a worker thread or on the main thread.
 */
public class ThreadUtil {
    /**
     * A cached pool makes new threads as needed and reuses idle ones, so tasks never wait in a
     * queue.
     */
    private static final ExecutorService WORKER = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnWorkThread(Runnable task) {
        WORKER.execute(task);
    }

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, before this call returns; from any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
