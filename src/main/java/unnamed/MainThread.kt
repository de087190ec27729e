/*
 * Holds one main-looper Handler, so a block posted from any thread runs on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs blocks on the main thread.
 */
object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    fun post(block: () -> Unit) {
        handler.post(block)
    }

    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        // The delay is counted in milliseconds from the call. The block is wrapped in a new
        // Runnable each time.
        handler.postDelayed(block, delayMillis)
    }
}
