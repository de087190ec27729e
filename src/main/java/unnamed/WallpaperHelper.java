/*
 * Checks whether the current system wallpaper is a live wallpaper from this app's package, and
 * opens the system page for changing the live wallpaper with this app's video wallpaper service
 * preselected. One shared instance holds no state, and both launch methods build the same intent.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.book.wallpapersdk.service.VideoWallpaperService;

/**
 * The app's live wallpaper (VideoWallpaperService): whether it is the current wallpaper, and the system page that sets it.
 */
public class WallpaperHelper {
    private static final WallpaperHelper INSTANCE = new WallpaperHelper();

    public static WallpaperHelper getInstance() {
        return INSTANCE;
    }

    public boolean isWallpaperSet(Context context) {
        if (context == null) {
            return false;
        }
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // A static wallpaper has no WallpaperInfo, so only a live wallpaper from this package
        // counts as set.
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    public void setWallpaper(Context context) {
        Intent intent = pickerIntent(context);
        // Outside an Activity, starting an activity requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The system page's answer arrives in the activity's onActivityResult under requestCode; a
     * null activity does nothing.
     */
    public void openWallpaperPicker(Activity activity, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(pickerIntent(activity), requestCode);
        }
    }

    private Intent pickerIntent(Context context) {
        return new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, VideoWallpaperService.class));
    }
}
