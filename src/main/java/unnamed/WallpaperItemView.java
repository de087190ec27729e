package unnamed;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;

/**
 * One page of the wallpaper detail pager (a static or a dynamic wallpaper view).
 */
public interface WallpaperItemView {
    WallPaperSourceBean.RecordsBean getData();

    /** 1 dynamic, 2 static */
    int getWallpaperType();

    /** Shows the record; state 2 starts the page's animation. */
    void bind(WallPaperSourceBean.RecordsBean bean, int state);

    /** The page left the screen. */
    void onDetached();

    /** Unlocks (false) the wallpaper after the ask-ad flow: its record is handed to the loading manager. */
    void setLocked(boolean locked);

    void download(WallpaperCallback callback, boolean showDialog);

    void applyWallpaper(WallpaperCallback callback, boolean showDialog, int position);
}
