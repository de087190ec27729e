/*
 * Robolectric tests of the detail widgets ControlView, DynamicWallpaperView, CusCheckBox,
 * FakeStatusBar and NestedScrollableHost, each built in a new AppCompatActivity. A
 * DetailFixtures.BusRecorder is created before each test and stopped after it, and it collects the
 * button events the widgets post, so the tests assert on their names in order.
 */
package com.renrilin.wallpaper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.realpage.details.DetailFixtures;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.WallpaperCallback;

/** The detail widgets of com.renrilin.wallpaper.view show and their controls reach their listeners. */
@RunWith(RobolectricTestRunner.class)
public class DetailViewsTest {
    private AppCompatActivity activity;
    private DetailFixtures.BusRecorder bus;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        bus = new DetailFixtures.BusRecorder();
    }

    @After
    public void close() {
        // Stopping the recorder after each test keeps the next test's events out of this list.
        bus.stop();
    }

    @Test
    public void controlViewPostsItsButtonsAndAsksForTheDownloadPermission() {
        ControlView control = new ControlView(activity);
        // The hidden view starts out GONE.
        assertEquals(View.GONE, control.binding.hiddenView.getVisibility());
        control.favoriteButton.performClick();
        control.setWallpaperButton.performClick();
        control.binding.previewView.performClick();
        // download needs a permission whose name is hidden: denied, with a message
        control.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only two events arrive: the preview click posts nothing on the bus, and download was
        // refused.
        assertEquals(Arrays.asList("favorite", "set"), bus.events);
        assertEquals("", ShadowToast.getTextOfLatestToast()); // utilcode keeps earlier requests: count may vary
        // Once the permission named by StringDecoder is granted, the next download click passes
        // and posts "download".
        shadowOf(activity.getApplication()).grantPermissions(StringDecoder.decode(""));
        control.downloadButton.performClick();
        assertEquals(Arrays.asList("favorite", "set", "download"), bus.events);

        // After the looper runs, setFavorite(true) selects the button and shows the Lottie view.
        control.setFavorite(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.favoriteButton.isSelected());
        assertEquals(View.VISIBLE, control.binding.buttonContainer.findViewById(R.id.lottie_view).getVisibility());
    }

    @Test
    public void dynamicWallpaperViewMenuOpensClosesAndAppliesThroughItsCallback() {
        DynamicWallpaperView page = new DynamicWallpaperView(activity);
        RecordsBean record = DetailFixtures.record("http://127.0.0.1/", 9, 1);
        page.bind(record, 1);
        // Binding a type-1 record shows the cover image.
        assertEquals(View.VISIBLE, page.binding.coverImage.getVisibility());
        List<String> results = new ArrayList<>();
        WallpaperCallback callback = new WallpaperCallback() {
            public void onSuccess(RecordsBean bean, File file) { results.add("done"); }
            public void fail() { results.add("failed"); }
        };
        // Each applyWallpaper call opens the menu mask; the test then closes it three ways: a
        // video tap, the apply button, and the download button.
        page.applyWallpaper(callback, false, 1);
        assertEquals(View.VISIBLE, page.binding.menuLayout.menuMask.getVisibility());
        page.binding.videoPlayView.performClick(); // a tap on the video closes the menu
        assertEquals(View.GONE, page.binding.menuLayout.menuMask.getVisibility());
        page.applyWallpaper(callback, false, 1);
        page.binding.menuLayout.applyButton.performClick();
        assertEquals(View.GONE, page.binding.menuLayout.menuMask.getVisibility());
        page.applyWallpaper(callback, false, 1);
        page.binding.menuLayout.downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // both load the video first; the storage permission's name is hidden, so both fail
        assertEquals(Arrays.asList("failed", "failed"), results);
    }

    @Test
    public void checkBoxStatusBarAndNestedHostReachTheirListeners() {
        CusCheckBox box = new CusCheckBox(activity);
        List<Boolean> checks = new ArrayList<>();
        box.setOnCheckedChangeListener((cb, checked) -> checks.add(checked));
        box.performClick();
        box.performClick();
        box.setChecked(false); // no change, no call
        // Two clicks toggle to true and then false; setChecked(false) on a box that is already
        // unchecked calls no listener.
        assertEquals(Arrays.asList(true, false), checks);
        assertTrue(!box.iconView.isSelected());

        FrameLayout root = new FrameLayout(activity);
        FakeStatusBar bar = new FakeStatusBar(activity);
        // The bar is given a 10×10 size here; once attached it ends up match_parent wide and as
        // tall as the status bar.
        root.addView(bar, new ViewGroup.LayoutParams(10, 10));
        // the host sits in a ViewPager2 (its parent records the disallow requests) over a child that scrolls sideways
        ViewPager2 pager = new ViewPager2(activity);
        List<Boolean> disallow = new ArrayList<>();
        // The override records each request and does not pass it on.
        FrameLayout parent = new FrameLayout(activity) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean value) {
                disallow.add(value);
            }
        };
        NestedScrollableHost host = new NestedScrollableHost(activity);
        host.addView(new View(activity) {
            @Override
            public boolean canScrollHorizontally(int direction) {
                return true;
            }
        });
        parent.addView(host);
        // RecyclerView.LayoutParams are needed because this view becomes the pager's item view.
        parent.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
                // The same parent instance is returned each time, which is enough because the
                // adapter has only one item.
                return new RecyclerView.ViewHolder(parent) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 1; }
        });
        root.addView(pager);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bar.getLayoutParams().width);
        assertEquals(StatusBarHelper.getStatusBarHeight(activity.getResources()), bar.getLayoutParams().height);
        assertTrue(bar.getLayoutParams().height > 0);
        // The host has to be attached so it can reach its parent when touches arrive.
        assertTrue(host.isAttachedToWindow());

        // ACTION_DOWN asks the parent to disallow interception, giving the first true.
        host.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        host.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200)); // across the pager: let it go
        host.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 100)); // along: the child keeps it
        // The vertical move from (100,100) to (100,200) gives false, and the horizontal move to
        // (200,100) gives true.
        assertEquals(Arrays.asList(true, false, true), disallow);
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
