package unnamed;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Actions of the detail page's buttons and guide: each is logged and posted on the event bus for the detail activity.
 */
public class ActionTracker {
    private static final String TAG = "ActionTracker";

    public static void trackFavoriteClick() {
        trackFavorite();
    }

    public static void trackFavorite() {
        Log.d(TAG, "favorite");
        EventBus.getDefault().post(new FavoriteEvent());
    }

    public static void trackDownloadClick() {
        trackDownload();
    }

    public static void trackDownload() {
        Log.d(TAG, "download");
        EventBus.getDefault().post(new DownloadEvent());
    }

    public static void trackSetWallpaper(int from) {
        Log.d(TAG, "set wallpaper " + from);
        EventBus.getDefault().post(new SettingEvent());
    }

    public static void trackToggle(int expanded) {
        Log.d(TAG, "toggle " + expanded);
    }

    public static void trackPreview() {
        Log.d(TAG, "preview");
    }

    /** A guide step (or the ask dialog) was acted on. */
    public static void track(int type) {
        Log.d(TAG, "guide " + type);
        EventBus.getDefault().post(new UserGuideEvent(type));
    }
}
