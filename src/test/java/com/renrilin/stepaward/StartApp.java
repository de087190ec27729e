package com.renrilin.stepaward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import unnamed.ListHelper;

/**
 * The app's start under Robolectric: starts the stand-in server, opens the launcher (or the activity named by
 * -Dactivity=class, with -Dextras=key=value,... as string extras, as a device would; -Dtab=N opens the main screen's
 * tab N; -Dlist=<category> hands a detail page that category's first page, as a grid tap would) and saves a PNG of each
 * screen it shows under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
        // the app's built-in tab list unless -Dtabs.local=false: its requests end at a hidden (empty) header name
        System.setProperty("tabs.local", System.getProperty("tabs.local", "true"));
    }

    @Test
    public void startsAndShowsItsScreens() throws Exception {
        String name = System.getProperty("activity", MainActivity.class.getName());
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        String extras = System.getProperty("extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String list = System.getProperty("list"); // -Dlist=<category>: hand a detail page the list a grid tap would
        if (list != null) {
            String url = System.getProperty("server.url") + "api/wallpaper/page?categoryId=" + list + "&page=1&size=20";
            try (InputStream in = new URL(url).openStream()) {
                ListHelper.prepare(new ArrayList<>(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONObject("data").getJSONArray("records").toJavaList(WallPaperSourceBean.RecordsBean.class)));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        Integer tab = Integer.getInteger("tab"); // -Dtab=N: the main screen's tab N, as a tap would open it
        if (tab != null && activity instanceof MainActivity) {
            settle(); // after the start-up ad flow, whose end may open the welfare tab for a new user
            ((MainActivity) activity).selectTab(tab);
            settle();
        }
        List<Activity> shown = new ArrayList<>();
        shown.add(activity);
        // a screen the first one opens is shown too, as on a device
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown.add(Robolectric.buildActivity(nextCls, next).setup().get());
            settle();
        }
        for (Activity screen : shown) {
            save(screen);
        }
        if (activity instanceof MainActivity) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            assertTrue("the launcher shows its tabs", ((MainActivity) activity).getCurrentIndex() >= 0 && root.getChildCount() > 0);
        }
    }

    /** Lets the server's answers and the main looper's posts run, as a device's time would. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    static void save(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
