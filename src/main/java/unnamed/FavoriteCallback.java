/*
 * Sets a dynamic wallpaper view's selected state from a favourite result, but only while the view
 * still exists and still shows that same record.
 */
package unnamed;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.view.DynamicWallpaperView;

import java.lang.ref.WeakReference;

/**
 * Marks a dynamic wallpaper view selected while its wallpaper is a favourite.
 */
public class FavoriteCallback {
    private final WeakReference<DynamicWallpaperView> viewRef;

    public FavoriteCallback(DynamicWallpaperView view) {
        viewRef = new WeakReference<>(view);
    }

    public void onResult(WallPaperSourceBean.RecordsBean record, boolean favorite) {
        DynamicWallpaperView view = viewRef.get();
        // The records are compared by identity. A view now bound to another record object is
        // skipped, even if that object holds equal data.
        if (view != null && view.getData() == record) {
            view.setSelected(favorite);
        }
    }
}
