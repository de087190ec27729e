/*
 * Robolectric tests of the main screen's wallpaper tab and its LazyHomeInnerFrg, using a local
 * AppServer for categories. The first test starts MainActivity with the built-in tab list, finds
 * the WallpaperFragment tab and feeds categories into LazyHomeViewModel's LiveData the way the
 * loader posts them. The second test hosts WallpaperFragment alone and uses ShadowHiddenColor so
 * labels bind and a tap can be checked. thrownIn and settle are also used by
 * LazyHomeSecInnerFrgTest.
 */
package com.renrilin.wallpaper.realpage.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperCategoryBean;
import com.renrilin.wallpaper.realpage.home.vm.LazyHomeViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.List;

import server.AppServer;
import unnamed.ListHelper;
import unnamed.TabModeConfig;

/** The wallpaper tab of the main screen, its categories, label bar and pager. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHomeTest {
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = "http://127.0.0.1:" + AppServer.start(0) + "/";
    }

    @After
    public void localTabsOff() {
        // Runs after every test so a later test in the same JVM does not inherit the local-tabs
        // switch.
        System.clearProperty("tabs.local");
    }

    @Test
    public void wallpaperTabShowsCategoriesUntilTheHiddenLabelColour() throws Exception {
        // server.url points the app's requests at this server.
        System.setProperty("server.url", base);
        System.setProperty("tabs.local", "true");
        // refresh makes TabModeConfig read tabs.local again, so the tab list comes from the
        // built-in one.
        TabModeConfig.INSTANCE.refresh();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        int index = -1;
        for (int i = 0; i < tabs.size(); i++) {
            // Keeps the last matching index; it stays -1 if no tab is a WallpaperFragment.
            if (tabs.get(i) instanceof WallpaperFragment) index = i;
        }
        assertTrue("the built-in tab list reaches the wallpaper route", index >= 0);
        main.selectTab(index);
        settle();
        LazyHomeInnerFrg home = (LazyHomeInnerFrg) tabs.get(index).getChildFragmentManager()
                .findFragmentById(R.id.home_layout_content);
        // the category request ends where the client adds a header under a hidden name: nothing shown
        assertEquals(0, home.getLabelAdapter().getItemCount());
        // getContentAdapter stays null until categories arrive.
        assertNull(home.getContentAdapter());

        // Both stored ids are set to -1 so the later asserts show that categoriesArrive leaves
        // them unchanged.
        ListHelper.saveFirstCategoryId(-1);
        ListHelper.saveSecondCategoryId(-1);
        categoriesArrive(home);
        assertEquals(3, home.getLabelAdapter().getItemCount());
        // Three type-2 categories give three labels and three pager pages.
        assertEquals(3, home.getContentAdapter().getItemCount());
        assertTrue(home.getCategories().get(0).isSelect());
        // WallpaperFragment's two arguments share one hidden key: categoryId reads 1, not the target 0
        assertEquals(Integer.valueOf(1), home.getCategoryId());
        assertEquals(-1, ListHelper.INSTANCE.getFirstCategoryId());
        assertEquals(-1, ListHelper.INSTANCE.getSecondCategoryId());
        // binding the first label stops at Color.parseColor of the hidden (empty) label colour
        RuntimeException stop = assertThrows(RuntimeException.class, WallpaperHomeTest::settle);
        // Both frames must be in the chain, which places the parseColor call inside bindLabel.
        assertTrue(thrownIn(stop, "parseColor") && thrownIn(stop, "bindLabel"));
    }

    @Test
    @Config(shadows = ShadowHiddenColor.class)
    public void tappingALabelMovesTheMarkAndSwitchesThePager() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WallpaperFragment()).commitNow();
        // Idling lets the child fragment transaction posted by WallpaperFragment run.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment wallpaper = host.getSupportFragmentManager().getFragments().get(0);
        // its view made anew (detached and attached again) keeps the one home it holds
        host.getSupportFragmentManager().beginTransaction().detach(wallpaper).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(wallpaper).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // After the re-attach there is still one child fragment, so the home was not added a
        // second time.
        assertEquals(1, wallpaper.getChildFragmentManager().getFragments().size());
        LazyHomeInnerFrg home = (LazyHomeInnerFrg) wallpaper.getChildFragmentManager()
                .findFragmentById(R.id.home_layout_content);
        ViewPager2 pager = home.requireView().findViewById(R.id.content_pager);
        // its pages stop at LazyHomeSecInnerFrg.initArgs (see LazyHomeSecInnerFrgTest): none built here
        pager.setVisibility(View.GONE);
        categoriesArrive(home);
        // 100 ms of looper time lets the labels lay out, so their view holders exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView labels = home.requireView().findViewById(R.id.recycler_view);
        assertTrue(marked(labels, 0));
        assertFalse(marked(labels, 2));

        // Tapping label 2 switches the pager to page 2 and moves the selection from category 0 to
        // category 2.
        labels.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(home.getCategories().get(0).isSelect());
        assertTrue(home.getCategories().get(2).isSelect());
    }

    /** The type-2 categories from the stand-in server, delivered as the loader posts them. */
    private static void categoriesArrive(LazyHomeInnerFrg home) {
        List<WallPaperCategoryBean> categories = JSON.parseArray(
                ServerPages.data(base, "api/wallpaper/categories?type=2"), WallPaperCategoryBean.class);
        // setValue delivers to active observers on the main thread right away, the same path a
        // loader's post ends on.
        new ViewModelProvider(home).get(LazyHomeViewModel.class).getCategoryLiveData().setValue(categories);
    }

    private static boolean marked(RecyclerView labels, int position) {
        View label = labels.findViewHolderForAdapterPosition(position).itemView;
        // A label counts as marked when its text uses the default bold typeface; the == check
        // works because defaultFromStyle returns shared instances.
        return ((TextView) label.findViewById(R.id.tv_text)).getTypeface() == Typeface.defaultFromStyle(Typeface.BOLD);
    }

    static boolean thrownIn(Throwable t, String method) {
        // Checks t, then each cause in turn, looking at every frame's method name; a null cause
        // ends the walk.
        for (; t != null; t = t.getCause()) {
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getMethodName().equals(method)) return true;
            }
        }
        return false;
    }

    static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms of sleep plus 200 ms of looper time, with no condition to stop
        // early.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Color.parseColor for this test's views: the label colours are hidden (empty), where the app stops. */
    @Implements(Color.class)
    public static class ShadowHiddenColor {
        @Implementation
        protected static int parseColor(String color) {
            // An empty colour gives opaque 0xFF333333; otherwise the hex after '#' is parsed, so
            // "#FF0000" (length 7) gets alpha 0xFF and becomes 0xFFFF0000, while "#80FF0000" keeps
            // its own alpha and becomes 0x80FF0000 after the cast to int.
            return color.isEmpty() ? 0xFF333333 : (int) Long.parseLong(color.substring(1), 16) | (color.length() == 7 ? 0xFF000000 : 0);
        }
    }
}
