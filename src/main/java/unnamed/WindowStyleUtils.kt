package unnamed

import android.app.Activity

/**
 * Window style of full-screen pages: transparent status bar, dark or light icons.
 */
object WindowStyleUtils {
    fun apply(activity: Activity, darkIcons: Boolean) {
        StatusBarHelper.setStatusBarMode(activity, darkIcons)
    }
}
