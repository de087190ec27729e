/*
 * Robolectric tests of LazyHomeSecInnerFrg, the two-column category grid, against a local
 * AppServer started once for the class. The first test builds the grid's page through
 * LazyHomeInnerAdapter and expects adding it to throw from initArgs. The other tests go through
 * startGrid, whose lifecycle callback swaps the created fragment's WallPaperCommonViewModel
 * repository for a ServerPages, so page requests are answered from the server and recorded in
 * pages.asked. waitFor and settle let real time pass for server calls while advancing the paused
 * main looper, so assertions run only after posted results are bound.
 */
package com.renrilin.wallpaper.realpage.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.Request;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.ScrollEvent;
import com.renrilin.wallpaper.bean.WallPaperCategoryBean;
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.realpage.home.adapter.LazyHomeInnerAdapter;
import com.renrilin.wallpaper.realpage.home.adapter.LazyHomeListAdapter;
import com.renrilin.wallpaper.realpage.home.vm.WallPaperCommonViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;
import unnamed.ListHelper;
import unnamed.StringDecoder;

/** A category's grid, its paging, refresh, thumbnails, tap and scroll to top. */
@RunWith(RobolectricTestRunner.class)
public class LazyHomeSecInnerFrgTest {
    /**
     * Server root URL, set once by startServer before any test and used both by ServerPages and by
     * direct data reads.
     */
    private static String base;
    private AppCompatActivity host;
    /**
     * Assigned by the lifecycle callback in startGrid when the grid fragment is created, and null
     * until a grid is started.
     */
    private ServerPages pages;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port returned by AppServer.start is built into base, and every request in these
        // tests goes through this URL.
        base = "http://127.0.0.1:" + AppServer.start(0) + "/";
    }

    @Test
    public void thePagersArgumentsStopInitArgs() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment parent = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(parent, "home").commitNow();
        List<WallPaperCategoryBean> categories = JSON.parseArray(
                ServerPages.data(base, "api/wallpaper/categories?type=2"), WallPaperCategoryBean.class);
        // LazyHomeInnerFrg's pager as WallpaperFragment sets it up: all five arguments go under one hidden key,
        // the last an int, so keyword = getString(..)!! throws
        Fragment page = new LazyHomeInnerAdapter(2, categories, 1, parent).createFragment(0);
        // commitNow runs the transaction at once, so the exception is raised inside assertThrows
        // rather than on a later looper pass.
        NullPointerException stop = assertThrows(NullPointerException.class, () -> host.getSupportFragmentManager()
                .beginTransaction().add(android.R.id.content, page).commitNow());
        // thrownIn walks the whole cause chain, so the test also passes when the exception is
        // wrapped, as long as some frame is named initArgs.
        assertTrue(WallpaperHomeTest.thrownIn(stop, "initArgs"));
    }

    @Test
    public void gridPagesRefreshesLoadsMoreHandsTheListOverAndScrollsToTop() throws Exception {
        LazyHomeSecInnerFrg grid = startGrid();
        RecyclerView list = grid.requireView().findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = grid.requireView().findViewById(R.id.refresh_layout);
        LazyHomeListAdapter adapter = (LazyHomeListAdapter) list.getAdapter();
        // The first page as served holds 20 records.
        assertEquals(20, adapter.getItemCount());
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Position 1 is placed in span 1, the right column beside position 0.
        assertEquals(1, spanIndex(list, 1));
        ImageView thumb = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_item_img);
        // Glide keeps its request under this view tag, and waiting on isComplete makes sure the
        // thumbnail request has finished.
        Request thumbRequest = (Request) thumb.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        waitFor(thumbRequest::isComplete);

        // refresh reloads the first page in place of what is shown
        refresh.autoRefresh();
        // Refresh counts as done once the layout is back to None and a second request has been
        // recorded; the count stays 20, so the first page replaced the shown items instead of
        // being added to them.
        waitFor(() -> refresh.getState() == RefreshState.None && pages.asked.size() == 2);
        assertEquals(20, adapter.getItemCount());
        refresh.autoLoadMore();
        // Load more appends page 2's five records: 20 + 5 = 25.
        waitFor(() -> refresh.getState() == RefreshState.None && adapter.getItemCount() == 25);
        // past the last page: loading ends, nothing added
        refresh.autoLoadMore();
        // The fourth request asks for page 3.
        waitFor(() -> refresh.getState() == RefreshState.None && pages.asked.size() == 4);
        // strip drops the first-load marker, leaving page 1 at start, page 1 again on refresh,
        // then pages 2 and 3.
        assertEquals(Arrays.asList("0/1", "0/1", "0/2", "0/3"), strip(pages.asked));
        assertEquals(25, adapter.getItemCount());

        // a tap hands the list over, then the route path is hidden (empty): ARouter refuses it
        View item = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_item_img);
        // The list is cached before the click throws, so the hand-over can still be checked after
        // the exception.
        assertThrows(HandlerException.class, item::performClick);
        List<RecordsBean> handedOver = ListHelper.getCachedList();
        assertEquals(25, handedOver.size());
        // The cached list keeps the adapter's order, shown here by the last record's id.
        assertEquals(adapter.getRecords().get(24).getId(), handedOver.get(24).getId());

        list.scrollToPosition(24);
        settle();
        // After scrolling to position 24, position 0 is no longer laid out, so findViewByPosition
        // returns null.
        assertTrue(list.getLayoutManager().findViewByPosition(0) == null);
        // Posting a ScrollEvent on the default bus makes the grid scroll back, and after settle
        // the first visible item of span 0 is position 0.
        EventBus.getDefault().post(new ScrollEvent());
        settle();
        assertEquals(0, ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
    }

    @Test
    public void twoColumnsKeepEqualGaps() throws Exception {
        LazyHomeSecInnerFrg grid = startGrid();
        RecyclerView list = grid.requireView().findViewById(R.id.recycler_view);
        // This dimension, in pixels, is the expected gap at every edge and between items.
        int gap = list.getResources().getDimensionPixelSize(R.dimen.base_dp_12);
        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        View third = list.getLayoutManager().findViewByPosition(2);
        assertEquals(gap, first.getLeft());
        // The gap between the two columns equals the outer gaps.
        assertEquals(gap, second.getLeft() - first.getRight());
        assertEquals(gap, list.getWidth() - second.getRight());
        assertEquals(first.getWidth(), second.getWidth());
        assertEquals(gap, first.getTop());
        assertEquals(gap, second.getTop());
        // Position 2 starts exactly one gap below position 0's bottom.
        assertEquals(gap, third.getTop() - first.getBottom());
    }

    /**
     * The grid in an activity, its view model answered by ServerPages. The app's arguments stop initArgs
     * (above); here the one hidden key holds the keyword, so the ints read 0 and the grid's own code runs.
     */
    private LazyHomeSecInnerFrg startGrid() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The callback is registered before the add, so it runs at onFragmentCreated, before the
        // grid's view is built; false limits it to fragments of this manager and leaves out nested
        // ones.
        host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                try {
                    // ViewModelProvider(f) gives the instance scoped to the fragment, the same one
                    // the fragment gets for itself, so replacing its repository here redirects the
                    // grid's requests.
                    pages = ServerPages.into(new ViewModelProvider(f).get(WallPaperCommonViewModel.class), base);
                } catch (ReflectiveOperationException e) {
                    // The callback cannot throw checked exceptions, so a reflection failure is
                    // rethrown as an AssertionError.
                    throw new AssertionError(e);
                }
            }
        }, false);
        LazyHomeSecInnerFrg grid = new LazyHomeSecInnerFrg();
        Bundle args = new Bundle();
        // The keyword goes under the key StringDecoder.decode returns for this input.
        args.putString(StringDecoder.decode(""), "Featured");
        grid.setArguments(args);
        // commitNow followed by settle means the first page's answer has been posted and bound
        // before the grid is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        settle();
        return grid;
    }

    /**
     * The position must be laid out, because findViewByPosition returns null otherwise.
     */
    private static int spanIndex(RecyclerView list, int position) {
        View view = list.getLayoutManager().findViewByPosition(position);
        return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
    }

    private static List<String> strip(List<String> asked) {
        // For example, "0/1 first" becomes "0/1", while "0/2" stays as it is.
        return Arrays.asList(asked.stream().map(a -> a.replace(" first", "")).toArray(String[]::new));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms of sleep plus 200 ms of looper time, about five seconds of
        // real waiting, stopping as soon as done holds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Checked once more, so the test fails if the condition never held.
        assertTrue(done.getAsBoolean());
    }

    private static void settle() throws InterruptedException {
        // Five fixed rounds with no condition, giving posted work and short animations time to
        // finish.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
