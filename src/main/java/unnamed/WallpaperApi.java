package unnamed;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.blizzard.tool.network.response.IResponse;

/** Wallpaper lists from the app's server. */
public class WallpaperApi {
    public static final String PATH_PAGE = "api/wallpaper/page";
    public static final String PATH_RECORDS = "api/wallpaper/records";

    // The wallpapers carrying a source tag; onSuccess gets the JSON text of the list
    public void requestRecords(String tag, IResponse<String> callback) {
        RequestClient.send(new RequestInfo(RequestInfo.GET, PATH_RECORDS).param("tag", tag), String.class, callback);
    }

    public void requestPage(boolean firstLoad, String categoryId, int page, int type, int mode, int size,
                            IResponse<WallPaperSourceBean> callback) {
        fetchWallPaperSource(firstLoad, categoryId, page, type, mode, size, callback);
    }

    // One page (from 1) of a category's wallpapers; a page past the end has no records
    public void fetchWallPaperSource(boolean firstLoad, String categoryId, int page, int type, int mode, int size,
                                     IResponse<WallPaperSourceBean> callback) {
        RequestInfo request = new RequestInfo(RequestInfo.GET, PATH_PAGE)
                .param("categoryId", categoryId)
                .param("page", page)
                .param("size", size)
                .param("type", type)
                .param("mode", mode)
                .param("firstLoad", firstLoad);
        RequestClient.send(request, WallPaperSourceBean.class, callback);
    }
}
