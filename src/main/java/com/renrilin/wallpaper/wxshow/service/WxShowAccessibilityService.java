/*
 * Accessibility service that draws a translucent full-screen video wallpaper over one screen of
 * another app while that screen is in front. onAccessibilityEvent matches each event's package and
 * class against fixed names. When a stored flag is on and the activity info matches, it takes a
 * wallpaper from ListHelper and calls showOverlay; events that leave that screen lead to
 * hideOverlay. overlayShowing stops a second window from being added, and lastEventTime lets
 * events from other packages keep the overlay only within one second of the last refresh. The
 * window ignores touch and focus, so the app beneath stays usable.
 */
package com.renrilin.wallpaper.wxshow.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.LazyWallpaperDisplayView;

import unnamed.ListHelper;
import unnamed.StringDecoder;

public class WxShowAccessibilityService extends AccessibilityService {

    public static final String logTag = StringDecoder.decode("");

    /**
     * Created lazily in showOverlay and set back to null in hideOverlay, so each showing after a
     * hide builds a fresh view at 30% opacity.
     */
    public LazyWallpaperDisplayView wallpaperView = null;
    /**
     * Reused across showings; detachVideoView pulls it from any old parent before it is attached
     * again.
     */
    public VideoPlayView videoView = null;
    public WindowManager windowManager;
    /**
     * Set true before the window is added and false in hideOverlay; while true, showOverlay adds
     * nothing.
     */
    public boolean overlayShowing = false;
    /**
     * Time of the last show or refresh in milliseconds. hideOverlay sets it to 0, and once more
     * than 1000 ms have passed since it, events from other packages hide the overlay.
     */
    public long lastEventTime;

    public final void showOverlay(WallPaperSourceBean.RecordsBean wallpaper) {
        // The timestamp is refreshed even when the overlay is already showing, which keeps the
        // one-second window in onAccessibilityEvent open.
        lastEventTime = System.currentTimeMillis();
        if (overlayShowing) {
            if (67108864L > System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
            return;
        }

        overlayShowing = true;

        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(StringDecoder.decode(""));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // From API 26 on the accessibility overlay window type is used, and older versions fall
        // back to the system alert type; from API 28 the window may also extend into display
        // cutouts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // 设置Window flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        // The window covers the whole screen, and with the not-focusable and not-touchable flags
        // above, input passes through to the app below.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        // A transparent format lets the translucent view blend with the screen beneath.
        layoutParams.format = PixelFormat.TRANSPARENT;


        if (wallpaperView == null) {
            wallpaperView = new LazyWallpaperDisplayView(this);
            wallpaperView.setAlpha(0.3f);
        }
        if (videoView == null) {
            videoView = new VideoPlayView(this);
        }

        // The shared videoView may still sit under a previous wallpaperView, and a view that has a
        // parent cannot be added elsewhere, so it is reset and detached before being attached to
        // the current one.
        detachVideoView();
        wallpaperView.bindData(wallpaper);
        wallpaperView.attachVideo(videoView, 0);
        wallpaperView.playVideo(0, true);
        wallpaperView.setIsMute(true);
        windowManager.addView(wallpaperView, layoutParams);
        if (android.os.Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
    }

    /**
     * event must be non-null when the view is attached, since its package and class names are
     * read. The window is removed only if the view is attached and windowManager exists, but the
     * reference is dropped either way.
     */
    public final void hideOverlay(AccessibilityEvent event) {
        lastEventTime = 0;
        String eventComponentName = "";
        if (wallpaperView != null) {
            if (wallpaperView.getParent() != null) {
                eventComponentName = StringDecoder.decode("") + event.getPackageName().toString() + StringDecoder.decode("") + event.getClassName().toString();
                if (windowManager != null) {
                    detachVideoView();
                    windowManager.removeView(wallpaperView);
                }
            }
            // Dropping the reference makes the next showOverlay build a new view.
            wallpaperView = null;
        }
        overlayShowing = false;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
    }

    public final void detachVideoView() {
        // videoView must already exist here. showOverlay creates it before calling, and
        // hideOverlay calls only when an attached view shows that a showing has happened.
        ViewParent parent = videoView.getParent();
        if (parent != null) {
            // Detach the video view from the current parent.
            videoView.reset();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoView);
            }
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println(StringDecoder.decode(""));
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Events lacking a package or class name are ignored.
        if (event == null || event.getPackageName() == null || event.getClassName() == null) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
            return;
        }

        final String eventComponentName = event.getPackageName().toString() + StringDecoder.decode("") + event.getClassName().toString();
        try {
            // Three cases follow: the target screen of the watched package, other screens of that
            // package, and other packages.
            if (StringDecoder.decode("").equals(event.getPackageName().toString())) {
                if (StringDecoder.decode("").equals(event.getClassName().toString())) {
                    // The overlay shows only when this stored flag is true.
                    if (!MMVK.INSTANCE.getBoolean(StringDecoder.decode(""))) {
                        if (67108864L > System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
                        return;
                    }

                    ComponentName componentName = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());//包名 + 类名
                    // getActivityInfo can throw a lookup exception, which the catch below handles.
                    ActivityInfo activityInfo = getPackageManager().getActivityInfo(componentName, 0);
                    // Whether to show depends on a substring of the activity info's string form,
                    // not only on the class name.
                    if (activityInfo.toString().contains(StringDecoder.decode(""))) {
                        //展示动态壁纸
                        WallPaperSourceBean.RecordsBean wallpaper = ListHelper.getWallpaper();
                        // With no wallpaper available nothing is drawn and the flag is cleared.
                        if (wallpaper == null) {
                            overlayShowing = false;
                            if (67108864L > System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
                            return;
                        }
                        StringDecoder.decode("");
                        showOverlay(wallpaper);
                    } else {
                        //取消展示动态壁纸
                        hideOverlay(event);
                    }
                } else {
                    // Within the watched package, any event while showing refreshes the timestamp;
                    // classes with the fixed prefix keep the overlay, and all others hide it.
                    if (overlayShowing) {
                        lastEventTime = System.currentTimeMillis();
                    }
                    if (overlayShowing && event.getClassName().toString().startsWith(StringDecoder.decode(""))) {
                        for (int i = 0; i < 10; i++) {
                        }
                        return;
                    } else {
                        hideOverlay(event);
                    }
                }
            } else {
                // For other packages, hideOverlay runs at once if nothing is showing. For example,
                // an event 1500 ms after the last refresh hides the overlay whatever its class;
                // within 1000 ms, only class names with the fixed prefix keep it.
                if (!overlayShowing) {
                    hideOverlay(event);
                    return;
                }

                if (System.currentTimeMillis() - lastEventTime > 1000) {
                    hideOverlay(event);
                    StringDecoder.decode("");
                    for (int i = 0; i < 10; i++) {
                    }
                    return;
                }
                if (!event.getClassName().toString().startsWith(StringDecoder.decode(""))) {
                    hideOverlay(event);
                } else {
                    if (android.os.Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println(StringDecoder.decode(""));
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a failed activity lookup, is printed and the event is otherwise
            // dropped.
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onInterrupt() {
        if (67108864L > System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) System.out.println(StringDecoder.decode(""));
    }
}
