/*
 * Creates one XYAdHandler per call for a position and an optional container. It turns the
 * handler's BaseAdListener events into the caller's callbacks. The first overload maps every event
 * to a lambda. The second maps only loads and failures onto an AdLoadCallback. In both, a failure
 * to load and a failure to show arrive at the same failure callback.
 */
package unnamed

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

/**
 * Creates an ad handler for a position and maps its listener to the caller's callbacks.
 * The caller starts it with load() and shows it with show(Activity).
 */
object AdLoader {

    /**
     * With JvmStatic and a defaulted container, Java callers see a static method but must still
     * pass every argument, including the container.
     */
    @JvmStatic
    fun load(
        activity: Activity,
        position: String,
        container: ViewGroup? = null,
        onAdLoad: () -> Unit,
        onAdOpen: () -> Unit,
        onAdFailed: (String) -> Unit,
        onAdCompleted: () -> Unit,
        onAdClosed: () -> Unit
    ): XYAdHandler {
        val failed = onAdFailed
        val completed = onAdCompleted
        val closed = onAdClosed
        val handler = create(activity, container, position)
        handler.setAdListener(object : BaseAdListener() {
            override fun onAdLoaded() = onAdLoad()
            override fun onAdShowed() = onAdOpen()
            // A null error becomes an empty string, so the failure lambda never receives null.
            override fun onAdFailed(error: String?) = failed(error ?: "")
            // Show failures are reported as the error's "code: message" text, or an empty string
            // when there is no error object.
            override fun onAdShowFailed(adError: AdErrorInfo?) = failed(adError?.toString() ?: "")
            override fun onAdCompleted() = completed()
            override fun onAdClosed() = closed()
        })
        return handler
    }

    @JvmStatic
    fun load(activity: Activity, container: FrameLayout, position: String, callback: AdLoadCallback): XYAdHandler {
        val handler = create(activity, container, position)
        handler.setAdListener(object : BaseAdListener() {
            override fun onAdLoaded() = callback.onAdLoaded()
            override fun onAdFailed(error: String?) = callback.onAdFailed(error)
            override fun onAdShowFailed(adError: AdErrorInfo?) = callback.onAdFailed(adError?.toString())
        })
        return handler
    }

    private fun create(activity: Activity, container: ViewGroup?, position: String): XYAdHandler {
        return XYAdHandler(activity, XYAdRequest(position), container)
    }
}
