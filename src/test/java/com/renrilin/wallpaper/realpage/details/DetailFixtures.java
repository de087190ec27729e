package com.renrilin.wallpaper.realpage.details;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;
import unnamed.DownloadEvent;
import unnamed.FavoriteEvent;
import unnamed.SettingEvent;
import unnamed.StringDecoder;
import unnamed.UserGuideEvent;

/** What a tap in the category grid hands the detail pages, and a wait for their main-thread and network work. */
public final class DetailFixtures {

    /** Starts the stand-in server, points the app at it and returns its base URL. */
    public static String startServer() throws Exception {
        String base = "http://127.0.0.1:" + AppServer.start(0) + "/";
        System.setProperty("server.url", base);
        return base;
    }

    public static RecordsBean record(String base, int id, int type) {
        RecordsBean record = new RecordsBean();
        record.setId(id);
        record.setTitle("w" + id);
        record.setType(type);
        record.setCategoryName("c");
        record.setSourceUrl(base + (type == 1 ? "media/video_1.mp4" : "media/wallpaper_1.png"));
        record.setSourceUrlSmall(base + "media/thumb_1.png");
        return record;
    }

    /** A grid's list of 30 (id = index): even ones dynamic, odd ones static, ad items at 3 and 10. */
    public static List<RecordsBean> gridList(String base) {
        List<RecordsBean> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            RecordsBean record = record(base, i, i % 2 == 0 ? 1 : 2);
            record.setAdType(i == 3 || i == 10);
            list.add(record);
        }
        return list;
    }

    /**
     * The extras of LazyHomeSecInnerFrg's tap, put as its Postcard puts them. Every key is hidden (""), so each put
     * replaces the last: the page reads 22 (sourceType != 1) for every int extra, null for the strings.
     */
    public static Intent tapIntent(Class<?> page, int categoryId, int currentPage, int position, int sourceType, int subType) {
        Postcard card = new Postcard("/grid/tap", "grid")
                .withString(StringDecoder.decode(""), String.valueOf(categoryId))
                .withInt(StringDecoder.decode(""), currentPage)
                .withInt(StringDecoder.decode(""), position)
                .withInt(StringDecoder.decode(""), 1)
                .withInt(StringDecoder.decode(""), sourceType)
                .withInt(StringDecoder.decode(""), 1)
                .withInt(StringDecoder.decode(""), subType)
                .withInt(StringDecoder.decode(""), 1)
                .withInt(StringDecoder.decode(""), sourceType == 1 ? 21 : 22);
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtras(card.getExtras());
    }

    /** Runs the main looper (and lets background loads finish) until done holds, for at most 5 s. */
    public static void waitUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Hears the detail page's bus events (what its buttons and guide post), by name. */
    public static class BusRecorder {
        public final List<String> events = new ArrayList<>();

        public BusRecorder() {
            EventBus.getDefault().register(this);
        }

        public void stop() {
            EventBus.getDefault().unregister(this);
        }

        @Subscribe
        public void on(FavoriteEvent event) {
            events.add("favorite");
        }

        @Subscribe
        public void on(DownloadEvent event) {
            events.add("download");
        }

        @Subscribe
        public void on(SettingEvent event) {
            events.add("set");
        }

        @Subscribe
        public void on(UserGuideEvent event) {
            events.add("guide " + event.type);
        }
    }
}
