package unnamed

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.renrilin.wallpaper.utils.MMVK

/**
 * Reward and background settings.
 */
object RewardAndBackgroundConfig {
    /** Store key of the cash-reward switch (false: step reward). */
    const val KEY_CASH_REWARD = "config_cash_reward"

    fun isEnabled(): Boolean = MMVK.getBoolean(KEY_CASH_REWARD)

    /** True when the app may keep running in the background (battery optimisation off). */
    fun isBackgroundAllowed(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager? ?: return false
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }
}
