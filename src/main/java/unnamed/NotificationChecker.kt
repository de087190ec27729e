/*
 * Runs a callback depending on whether a posted notification carries a given string extra.
 * runDelayedIfPosted looks up a NotificationManager and then, after 500 ms on the main thread,
 * hands it to runIfPosted. runIfPosted scans the active notifications on API 23 and above and
 * invokes the callback for the first match. On older APIs, or when reading throws, the callback
 * runs without any match.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationChecker {

    // Runs the action once if an active notification has the given extra value,
    // or when active notifications cannot be read.
    fun runIfPosted(
        notificationManager: NotificationManager?,
        tag: String,
        text: String,
        runnable: () -> Unit
    ) {
        // NotificationManager.getActiveNotifications is only available from API 23 (M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // A null manager or a null array skips the loop entirely, so the callback does not
                // run in that case.
                notificationManager?.activeNotifications?.let {
                    for (statusBarNotification in it) {
                        val extras =
                            statusBarNotification.notification.extras
                        if (extras.getString(tag, "") == text) {
                            runnable.invoke()
                            // break ends the scan at the first match, so other matching
                            // notifications do not trigger the callback again.
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                runnable.invoke()
            }
        } else {
            runnable.invoke()
        }

        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * This method takes text before tag, the reverse of runIfPosted; the lambda passes them on in
     * runIfPosted's order.
     */
    fun runDelayedIfPosted(
        context: Context,
        text: String,
        tag: String,
        runnable: () -> Unit
    ) {
        // The service name comes from StringDecoder, and the nullable cast lets a null lookup
        // result pass through to runIfPosted.
        val notificationManager =
            context.getSystemService(StringDecoder.decode("")) as NotificationManager?

        MainThread.postDelayed(
            { runIfPosted(notificationManager, tag, text, runnable) },
            500L
        )

        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }
}
