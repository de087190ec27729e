/*
 * A singleton that turns a record's source URL into a file name and path, then starts the download
 * between the listener's onStart and onFinish calls.
 */
package unnamed;

import android.text.TextUtils;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.utils.FileDownloadUtil;

/**
 * Downloads a wallpaper's source file (video path when live, else image path) and reports to a listener.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(WallPaperSourceBean.RecordsBean record, boolean isLive, DownloadListener listener) {
        // A null record or empty URL returns before the listener is touched, so the listener gets
        // neither onStart nor onFinish.
        if (record == null || TextUtils.isEmpty(record.getSourceUrl())) return;
        String url = record.getSourceUrl();
        String name = UrlNameUtil.getNameFromUrl(url);
        // The same file name goes under Movies when live and under Pictures otherwise.
        String path = isLive ? FilePathUtil.getLivePath(name) : FilePathUtil.getStaticPath(name);
        listener.onStart(record);
        // The listener must be non-null. It gets the same record, and the file from the download
        // callback.
        FileDownloadUtil.downloadFile(url, path, file -> listener.onFinish(record, file));
    }
}
