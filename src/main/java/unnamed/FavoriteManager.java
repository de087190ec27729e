/*
 * A singleton that saves a record's favourite flag under a key built from its id, then reports the
 * result straight to the callback.
 */
package unnamed;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.utils.MMVK;

/**
 * Favourite wallpapers, stored by id in the key-value store.
 */
public class FavoriteManager {
    public static final String KEY_PREFIX = "favorite_";
    private static final FavoriteManager INSTANCE = new FavoriteManager();

    public static FavoriteManager getInstance() {
        return INSTANCE;
    }

    public void setFavorite(WallPaperSourceBean.RecordsBean record, boolean favorite, FavoriteCallback callback) {
        // A null record writes nothing and calls no callback.
        if (record == null) return;
        // For example, id 42 gives the key "favorite_42". Setting false keeps the key and stores
        // false under it.
        MMVK.INSTANCE.putBoolean(KEY_PREFIX + record.getId(), favorite);
        if (callback != null) callback.onResult(record, favorite);
    }
}
