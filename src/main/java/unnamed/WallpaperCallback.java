package unnamed;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;

import java.io.File;

/**
 * Result of downloading or applying a wallpaper; file is the local copy (null when applied from its URL).
 */
public interface WallpaperCallback {
    void onSuccess(WallPaperSourceBean.RecordsBean bean, File file);

    void fail();
}
