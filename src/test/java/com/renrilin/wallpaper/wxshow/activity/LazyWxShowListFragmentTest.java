/*
 * Covers LazyWxShowListFragment in two ways: reached through MainActivity's "Call show" tab, and
 * added directly to a plain host after ARouter builds it. Data enters through the view models'
 * LiveData, which the tests set themselves. They then check the adapter, the page counter and the
 * refresh layout's footer. server.url points the app at an AppServer started on a free port before
 * each test; tabs.local is set only by the first test and cleared after every test.
 */
package com.renrilin.wallpaper.wxshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.wallpaper.bean.WallPaperCategoryBean;
import com.renrilin.wallpaper.realpage.details.DetailFixtures;
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.databinding.ActivityWxShowListBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.AppServer;
import unnamed.ListHelper;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowListFragmentTest {

    @Before
    public void startServer() throws Exception {
        // start(0) lets the system choose a free port, which it returns for the URL.
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
    }

    @After
    public void clearTabMode() {
        // Cleared so later tests do not inherit the local tab mode.
        System.clearProperty("tabs.local");
    }

    @Test
    public void callShowTabAsksForCategoriesShowsDeliveredPageAndHandsTapOver() throws Exception {
        System.setProperty("tabs.local", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // findText returns null if no view shows this text, and the click then fails with a
        // NullPointerException.
        findText(main.getWindow().getDecorView(), "Call show").performClick();
        idle();
        LazyWxShowListFragment list = null;
        // The last matching fragment wins; if none matches, list stays null and isResumed()
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LazyWxShowListFragment) list = (LazyWxShowListFragment) f;
        }
        assertTrue(list.isResumed());

        // The type-6 category request ends in onFailure (hidden header name): null is delivered
        List<Object> delivered = new ArrayList<>();
        // observeForever needs no lifecycle owner and appends every value, starting with any value
        // already set.
        list.getHomeViewModel().getCategoryLiveData().observeForever(delivered::add);
        // Blocks until the observer has received at least one value.
        DetailFixtures.waitUntil("the categories' first answer", () -> !delivered.isEmpty());
        assertNull(delivered.get(0));
        assertNull(list.getCategory());

        // What the server would deliver: the categories, then a page of that category
        list.getHomeViewModel().getCategoryLiveData().setValue(Collections.singletonList(category(6)));
        // records(0, 4) gives ids 0 to 3, hence four adapter items.
        list.getCommonViewModel().getRecordsLiveData().setValue(records(0, 4));
        idle();
        ActivityWxShowListBinding binding = (ActivityWxShowListBinding) list.getBinding();
        assertEquals(4, binding.recyclerView.getAdapter().getItemCount());
        // The grid lays the records out in two columns.
        assertEquals(2, ((GridLayoutManager) binding.recyclerView.getLayoutManager()).getSpanCount());
        // A bound child is needed for the getChildAt(0) tap below.
        assertTrue(binding.recyclerView.getChildCount() > 0);

        // A tap hands the list over, then navigates to a hidden (empty) route: ARouter refuses it
        View first = binding.recyclerView.getChildAt(0);
        assertThrows(HandlerException.class, first::performClick);
        // Checked after the throw: the cached list equals the fragment's sources, so the handover
        // happens before navigation.
        assertEquals(list.getSources(), ListHelper.getCachedList());

        // Title bar: settings (shown) opens the settings page, back finishes the host
        assertEquals(View.VISIBLE, binding.titleBar.rightView.getVisibility());
        binding.titleBar.rightView.performClick();
        assertEquals(LazyWxShowSettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        binding.titleBar.backView.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void refreshRestartsAtPageOneLoadMoreAppendsEmptyPageEnds() {
        // Hosted as ARouter hands it out
        LazyWxShowListFragment list = (LazyWxShowListFragment) ARouter.getInstance()
                .build("/wallpaper/wxShowListFragment").navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the binding exists on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        idle();
        ActivityWxShowListBinding binding = (ActivityWxShowListBinding) list.getBinding();
        list.getHomeViewModel().getCategoryLiveData().setValue(Collections.singletonList(category(6)));
        // The first page holds ids 0 and 1.
        list.getCommonViewModel().getRecordsLiveData().setValue(records(0, 2));

        // Load more moves the page from 1 to 2 before the next page arrives.
        list.onLoadMore(binding.refreshLayout);
        assertEquals(2, list.getPage());
        // Ids 2 and 3 are appended: four items, and index 3 holds id 3.
        list.getCommonViewModel().getRecordsLiveData().setValue(records(2, 2));
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(3L, list.getAdapter().records.get(3).getId());
        // The adapter's page counter follows the fragment's.
        assertEquals(2, list.getAdapter().page);

        // Refresh resets the page to 1, and the next delivery replaces the four items with two.
        list.onRefresh(binding.refreshLayout);
        assertEquals(1, list.getPage());
        list.getCommonViewModel().getRecordsLiveData().setValue(records(0, 2));
        assertEquals(2, list.getAdapter().getItemCount());

        list.onLoadMore(binding.refreshLayout);
        // An empty page after load more appends nothing and sets the footer's private no-more-data
        // flag, read by reflection.
        list.getCommonViewModel().getRecordsLiveData().setValue(new ArrayList<>());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(ReflectionHelpers.<Boolean>getField(binding.refreshLayout, "mFooterNoMoreData"));
    }

    private static WallPaperCategoryBean category(int id) {
        WallPaperCategoryBean bean = new WallPaperCategoryBean();
        bean.setId(id);
        bean.setType(6);
        bean.setName("Chat Show");
        return bean;
    }

    /**
     * Ids run from from to from + count - 1; records(2, 2) gives ids 2 and 3.
     */
    private static List<RecordsBean> records(int from, int count) {
        List<RecordsBean> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            RecordsBean r = new RecordsBean();
            r.setId(i);
            r.setSourceUrlSmall("http://127.0.0.1:1/none.jpg");
            list.add(r);
        }
        return list;
    }

    /**
     * Depth-first search returning the first TextView whose text equals the string, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
