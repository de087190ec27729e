package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Sets a static image (a file path or a web address) as the system wallpaper.
 * place: 1 home screen, 2 lock screen, 3 both.
 */
public class WallpaperSetUtil {
    public static final int PLACE_HOME = 1;
    public static final int PLACE_LOCK = 2;
    public static final int PLACE_BOTH = 3;

    /** Sets the image for place (call off the main thread); on success tells the host, on failure returns false. */
    public static boolean trySet(String path, int place, HostActivity host) {
        if (!apply(host.getContext(), path, place)) {
            return false;
        }
        MainThreadPoster.post(() -> host.onPermissionResult(true));
        return true;
    }

    /** Fallback: lets the user pick a system app that sets the image; its answer comes back as requestCode. */
    public static void setWallpaper(String path, Activity activity, int requestCode) {
        Uri uri = isWeb(path) ? Uri.parse(path) : UriUtils.file2Uri(new File(path));
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA)
                .setDataAndType(uri, "image/*")
                .putExtra("mimeType", "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MainThreadPoster.post(() -> activity.startActivityForResult(Intent.createChooser(intent, null), requestCode));
    }

    public static boolean apply(Context context, String path, int place) {
        try (InputStream in = isWeb(path) ? new URL(path).openStream() : new FileInputStream(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return false;
            }
            WallpaperManager manager = WallpaperManager.getInstance(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setBitmap(bitmap, null, true, flags(place));
            } else {
                manager.setBitmap(bitmap);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static int flags(int place) {
        if (place == PLACE_HOME) {
            return WallpaperManager.FLAG_SYSTEM;
        }
        if (place == PLACE_LOCK) {
            return WallpaperManager.FLAG_LOCK;
        }
        return WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
    }

    private static boolean isWeb(String path) {
        return path.startsWith("http://") || path.startsWith("https://");
    }
}
