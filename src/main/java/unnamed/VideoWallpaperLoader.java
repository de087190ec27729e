package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.book.wallpapersdk.activity.DynamicWallpaperPreviewActivity;

/**
 * Video for the live wallpaper: load() keeps its path and mute flag (read back by the preview and by
 * VideoWallpaperService) and opens the preview; its apply button hands the preview to the LoadCallback.
 */
public class VideoWallpaperLoader {
    private static final String PREFS = "video_wallpaper";
    private static final String KEY_PATH = "video_path";
    private static final String KEY_MUTED = "muted";

    public interface WallpaperCallback {
        void onApply(Activity activity);
    }

    public interface LoadCallback {
        void onLoaded(Activity activity);

        void onError(String msg);
    }

    public static String getVideoPath(Context context) {
        return prefs(context).getString(KEY_PATH, "");
    }

    public static boolean isMuted(Context context) {
        return prefs(context).getBoolean(KEY_MUTED, false);
    }

    /** place (1 home, 2 lock, 3 both) is not needed here: the system decides where a live wallpaper shows. */
    public static void load(String path, boolean muted, Activity activity, int requestCode, LoadCallback callback, int place) {
        prefs(activity).edit().putString(KEY_PATH, path).putBoolean(KEY_MUTED, muted).apply();
        DynamicWallpaperPreviewActivity.applyCallback = callback::onLoaded;
        try {
            activity.startActivityForResult(new Intent(activity, DynamicWallpaperPreviewActivity.class), requestCode);
        } catch (ActivityNotFoundException e) {
            callback.onError(e.getMessage());
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
