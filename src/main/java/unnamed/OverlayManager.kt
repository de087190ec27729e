/*
 * Keeps a floating overlay window alive through a repeating background timer. startOverlayTimer
 * requires an account that is not restricted, overlay permission, Rom.isSupported and isCodeValid.
 * If all of these hold, it creates a single Timer whose task starts at once and repeats. Each tick
 * calls recheckOverlay, which posts addOverlayView to the main thread. addOverlayView lazily
 * caches a WindowManager and asks OverlayHelper to show the view. timer and windowManager are
 * shared state. restartOverlay is the permission-checked way back into startOverlayTimer and skips
 * the immediate update.
 */
package unnamed

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.renrilin.stepaward.base.utils.CommonApp
import com.renrilin.stepaward.base.utils.Rom
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import java.util.Timer
import java.util.TimerTask

object OverlayManager {
    /**
     * startOverlayTimer creates and schedules a new Timer only while this is null; nothing in this
     * object sets it back to null.
     */
    var timer: Timer? = null
    /**
     * Filled in lazily by addOverlayView on first use and reused afterwards.
     */
    var windowManager: WindowManager? = null
    val label: String = StringDecoder.decode("")
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            return field
        }
    /**
     * One helper instance performs the show call for every update.
     */
    val overlayHelper = OverlayHelper()
    /**
     * Computed once at initialisation as 12 dp converted to pixels; the getter returns the stored
     * value.
     */
    val margin: Int = DpConverter.dpToPx(12)
        get() {
            for (i in 0..9) {
            }
            return field
        }

    /**
     * Called by OverlayTimerTask on every tick; its only job is to queue an update on the given
     * manager.
     */
    fun recheckOverlay(manager: OverlayManager) {
        manager.scheduleOverlayUpdate()
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    fun addOverlayView() {
        if (windowManager == null) {
            // Uses the application context from CommonApp; if the lookup gives null, the field
            // stays null and the next call tries again.
            windowManager = CommonApp.getInstance().getContext()
                .getSystemService(StringDecoder.decode("")) as WindowManager?
        }
        val wm: WindowManager? = windowManager
        if (wm != null) {
            overlayHelper.show(CommonApp.getInstance().getContext(), wm)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    fun canDrawOverlays(): Boolean {
        val sdk: Int = Build.VERSION.SDK_INT
        // Before API 23, overlay permission is granted at install time, so true is returned
        // without a check.
        val granted: Boolean = if (sdk >= Build.VERSION_CODES.M) Settings.canDrawOverlays(Utils.getApp()) else true
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < sdk) {
            println(StringDecoder.decode(""))
        }
        return granted
    }

    fun isCodeValid(): Boolean {
        // Valid only when CodeHasher's result for the decoded string equals 4800.
        val valid: Boolean = CodeHasher.hash(StringDecoder.decode("")) == 4800
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return valid
    }

    fun requestPermission(activity: Activity) {
        // Records an analytics event first, then asks PermissionManager for the overlay permission
        // type.
        Analytics.track(StringDecoder.decode(""))
        PermissionManager.getInstance().request(activity, PermissionManager.TYPE_OVERLAY, 1)
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    fun startOverlayTimer(skipUpdate: Boolean) {
        // An account id that is null or empty counts as absent under TextUtils.isEmpty, so the
        // account is not eligible.
        val eligible: Boolean =
            !Preferences.isRestricted() && !TextUtils.isEmpty(Preferences.getAccountId())
        val sb = StringBuilder()
        sb.append(StringDecoder.decode("")).append(eligible)
        sb.append(StringDecoder.decode("")).append(canDrawOverlays())
        // The conditions are checked left to right and stop at the first failure, so
        // Rom.isSupported and isCodeValid are only reached once eligibility and permission hold.
        if (eligible && canDrawOverlays() && Rom.isSupported() && isCodeValid()) {
            // If a timer already exists and skipUpdate is true, nothing is queued now; the next
            // update waits for the running task's next tick, up to 60 s away.
            if (!skipUpdate) {
                scheduleOverlayUpdate()
            }
            if (timer == null) {
                // java.util.Timer runs its tasks one at a time on its own background thread, which
                // is why the task only posts work to the main thread.
                val newTimer = Timer()
                timer = newTimer
                // Re-checks the overlay once a minute
                newTimer.schedule(OverlayTimerTask(), 0L, 60000L)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    fun restartOverlay() {
        // Without overlay permission nothing happens; with it, the timer starts with skipUpdate
        // true, leaving the first update to a newly created timer's immediate run.
        if (canDrawOverlays()) {
            Analytics.track(StringDecoder.decode(""))
            startOverlayTimer(true)
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    fun scheduleOverlayUpdate() {
        // addOverlayView works with the WindowManager, so calls from the Timer thread only queue
        // it to run later on the main thread.
        MainThread.post {
            addOverlayView()
        }
        for (i in 0..9) {
        }
    }

    fun createLayoutParams(): LayoutParams {
        val layoutParams: LayoutParams =
            LayoutParams()
        // Overlays must use TYPE_APPLICATION_OVERLAY from API 26 (O); older versions use
        // TYPE_PHONE.
        layoutParams.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams.format = PixelFormat.RGBA_8888
        // The window never takes focus, and touches outside it pass to the windows behind, so
        // input elsewhere keeps working.
        layoutParams.flags =
            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL
        layoutParams.width = LayoutParams.WRAP_CONTENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.START or Gravity.TOP
        // width still holds WRAP_CONTENT (-2) rather than a pixel size, so x is the screen width
        // plus 2 (1080 gives 1082); likewise height / 2 is -1, so a 2340-px screen gives y = 1171.
        layoutParams.x = ScreenUtils.getScreenWidth() - layoutParams.width
        layoutParams.y = ScreenUtils.getScreenHeight() / 2 - layoutParams.height / 2
        for (i in 0..9) {
        }
        return layoutParams
    }

    /**
     * Runs on the Timer's thread at each period and only queues an update; the work itself happens
     * on the main thread.
     */
    class OverlayTimerTask : TimerTask() {
        public override fun run() {
            recheckOverlay(OverlayManager)
            if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
    }
}
