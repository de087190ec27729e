package unnamed

import android.util.Log

/**
 * Statistics stand-in: logs each event with its properties.
 */
object StatisticsManager {
    fun track(page: String, event: String, action: String, label: String, extra: String) {
        Log.d("StatisticsManager", "$page $event $action $label $extra")
    }
}
