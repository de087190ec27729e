/*
 * Saves a video from a URL into the Movies download folder, named after the URL. On success it
 * asks the media scanner to index the new file, so other apps can list it.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;

import com.renrilin.wallpaper.utils.FileDownloadUtil;

/**
 * Downloads a wallpaper video into the app's Movies folder and hands it to the media scanner.
 */
public class DownloadHelper {
    public static void download(Activity activity, String title, String url) {
        // A null or empty URL returns at once, with no download and no log.
        if (TextUtils.isEmpty(url)) return;
        String path = FilePathUtil.getLivePath(UrlNameUtil.getNameFromUrl(url));
        FileDownloadUtil.downloadFile(url, path, file -> {
            // A null file marks a failed download. The title is used only in this warning.
            if (file == null) {
                Log.w("DownloadHelper", "download failed: " + title + " " + url);
                return;
            }
            // The scan uses the application context rather than the activity passed in.
            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        });
    }
}
