package unnamed;

import com.blankj.utilcode.util.Utils;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.utils.FileDownloadUtil;

/**
 * Loads a static wallpaper's image file (same place as the static download route); with setIt, the image
 * also becomes the home and lock screen wallpaper. The page's callback hears the result on the main thread.
 */
public class WallpaperLoadManager {
    private static final WallpaperLoadManager INSTANCE = new WallpaperLoadManager();

    public static WallpaperLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(WallPaperSourceBean.RecordsBean bean, boolean setIt, StaticWallpaperLoadCallback callback) {
        String url = bean.getSourceUrl();
        FileDownloadUtil.downloadImage(url, FilePathUtil.getStaticPath(UrlNameUtil.getNameFromUrl(url)), file -> {
            if (file != null && setIt) {
                ThreadUtil.runOnWorkThread(() ->
                        WallpaperSetUtil.apply(Utils.getApp(), file.getAbsolutePath(), WallpaperSetUtil.PLACE_BOTH));
            }
            callback.onResult(bean, file);
        });
    }
}
