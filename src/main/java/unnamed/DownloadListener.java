/*
 * Shows the page's loading view while a download runs and hides it when the download finishes,
 * then logs the outcome. DownloadManager.start calls onStart and then onFinish for the same
 * record.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Shows the loading view of a dynamic wallpaper page while its video downloads.
 */
public class DownloadListener {
    /**
     * The view is held weakly, so a pending download does not keep a closed page in memory. Once
     * the view is collected, every update is dropped.
     */
    private final WeakReference<LazyDynamicWallpaperView> viewRef;

    public DownloadListener(LazyDynamicWallpaperView view) {
        viewRef = new WeakReference<>(view);
    }

    public void onStart(WallPaperSourceBean.RecordsBean record) {
        setLoading(true);
    }

    /** file is null when the download failed. */
    public void onFinish(WallPaperSourceBean.RecordsBean record, File file) {
        setLoading(false);
        // record must be non-null, since getId is called on it. DownloadManager passes the record
        // it has already checked.
        Log.d("DownloadListener", record.getId() + (file != null ? " saved to " + file : " failed"));
    }

    private void setLoading(boolean loading) {
        LazyDynamicWallpaperView view = viewRef.get();
        if (view != null) {
            view.binding.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
