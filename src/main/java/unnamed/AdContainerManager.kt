/*
 * Manages a FrameLayout ad container made with the application context. It is created hidden and
 * attached on show to the content view of whatever activity is on top, pinned to the bottom at
 * full width. On hide it is made GONE and detached, so the next show attaches it again to the
 * then-current top activity.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

/**
 * The floating ad container of the main screen: shown at the bottom of the top activity, hidden by removing it.
 */
object AdContainerManager {

    fun createContainer(): ViewGroup {
        val container = FrameLayout(Utils.getApp())
        container.visibility = View.GONE
        return container
    }

    fun show(container: ViewGroup?) {
        if (container == null) return
        val content = ActivityUtils.getTopActivity()?.findViewById<ViewGroup>(android.R.id.content)
        // Added only when it has no parent, so a second show does not add it twice; with no top
        // activity it is made visible but stays detached.
        if (container.parent == null && content != null) {
            content.addView(
                container,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
        }
        container.visibility = View.VISIBLE
    }

    fun hide(container: ViewGroup?) {
        if (container == null) return
        container.visibility = View.GONE
        (container.parent as? ViewGroup)?.removeView(container)
    }
}
