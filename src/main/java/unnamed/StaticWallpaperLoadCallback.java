package unnamed;

import com.bumptech.glide.Glide;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.realpage.details.view.real.LazyStaticWallpaperView;

import java.io.File;

/**
 * Answers a static wallpaper page once its image file is loaded: if the page still shows that record,
 * it shows the local file (file is null when loading failed; the page then keeps its image).
 */
public class StaticWallpaperLoadCallback {
    private final LazyStaticWallpaperView view;

    public StaticWallpaperLoadCallback(LazyStaticWallpaperView view) {
        this.view = view;
    }

    public void onResult(WallPaperSourceBean.RecordsBean bean, File file) {
        if (file != null && bean == view.getData()) {
            Glide.with(view).load(file).into(view.binding.ivWallpaper);
        }
    }
}
