package com.renrilin.wallpaper.realpage.home;

import com.alibaba.fastjson.JSON;
import com.blizzard.tool.network.response.IResponse;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.realpage.home.vm.WallPaperCommonViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.WallpaperApi;

/**
 * Answers a view model's page requests with the stand-in server's pages of category 1 (the app's own client
 * stops where it adds a header under a hidden, empty name). Keeps what was asked: "category/page[ first]".
 */
public class ServerPages extends WallpaperApi {
    public final List<String> asked = new ArrayList<>();
    public boolean down;
    private final String base;

    private ServerPages(String base) {
        this.base = base;
    }

    /** Puts a ServerPages in place of the view model's WallpaperApi. */
    public static ServerPages into(WallPaperCommonViewModel viewModel, String base) throws ReflectiveOperationException {
        ServerPages pages = new ServerPages(base);
        Field repository = WallPaperCommonViewModel.class.getDeclaredField("repository");
        repository.setAccessible(true);
        repository.set(viewModel, pages);
        return pages;
    }

    @Override
    public void fetchWallPaperSource(boolean firstLoad, String categoryId, int page, int type, int mode, int size,
                                     IResponse<WallPaperSourceBean> callback) {
        asked.add(categoryId + "/" + page + (firstLoad ? " first" : ""));
        if (down) {
            callback.onFailure("-1", "down");
            return;
        }
        String data = data(base, "api/wallpaper/page?categoryId=1&page=" + page + "&size=" + size);
        callback.onSuccess(JSON.parseObject(data, WallPaperSourceBean.class));
    }

    /** The data of one of the stand-in server's answers. */
    public static String data(String base, String path) {
        try (InputStream in = new URL(base + path).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("data");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
