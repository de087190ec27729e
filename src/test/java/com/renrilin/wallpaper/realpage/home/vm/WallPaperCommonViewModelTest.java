/*
 * Tests WallPaperCommonViewModel's paging and its first-load flag. setUp swaps the view model's
 * repository for a ServerPages, so each loadRecords call is answered from the local server and
 * recorded.
 */
package com.renrilin.wallpaper.realpage.home.vm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.realpage.home.ServerPages;
import com.renrilin.wallpaper.utils.MMVK;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.AppServer;
import unnamed.StringDecoder;

/** The grid's paging rules: pages advance to past the end, the first-page flag is kept per category. */
@RunWith(RobolectricTestRunner.class)
public class WallPaperCommonViewModelTest {
    private static String base;
    private WallPaperCommonViewModel viewModel;
    private ServerPages pages;

    @BeforeClass
    public static void startServer() throws Exception {
        base = "http://127.0.0.1:" + AppServer.start(0) + "/";
    }

    @Before
    public void setUp() throws Exception {
        viewModel = new WallPaperCommonViewModel();
        pages = ServerPages.into(viewModel, base);
    }

    @Test
    public void pagesAdvanceUntilOnePastTheEndComesBackEmpty() {
        // The first page holds 20 records.
        assertEquals(20, nextPage().size());
        assertEquals("Featured", viewModel.getRecordsLiveData().getValue().get(0).getCategoryName());
        pages.down = true;
        // With the server down the request fails, and the current page stays 2, where the first
        // success left it.
        viewModel.loadRecords(41, viewModel.getCurrentPage(), 20, 0, "Featured", 1);
        assertEquals(2, viewModel.getCurrentPage());
        pages.down = false;
        assertEquals(5, nextPage().size());
        assertEquals(0, nextPage().size());
        // Page 2 gave 5 records and page 3 gave none, and the current page still moved to 4, one
        // past the empty page.
        assertEquals(4, viewModel.getCurrentPage());
    }

    @Test
    public void theFirstPageFlagIsSetPerCategoryOnSuccessOnly() {
        for (int category : new int[]{42, 43}) {
            // Clears the stored first-load flag for both categories, keyed by the decoded prefix
            // plus the category id, so earlier runs do not affect the result.
            MMVK.INSTANCE.putBoolean(StringDecoder.decode("") + category, false);
        }
        pages.down = true;
        viewModel.loadRecords(42, 1, 20, 0, "", 1);
        pages.down = false;
        viewModel.loadRecords(42, 1, 20, 0, "", 1);
        viewModel.loadRecords(42, 2, 20, 0, "", 1);
        viewModel.loadRecords(43, 1, 20, 0, "", 1);
        // The failed first page leaves its flag unset, so the retry is marked first again; page 2
        // is never marked; category 43 has its own flag.
        assertEquals(Arrays.asList("42/1 first", "42/1 first", "42/2", "43/1 first"), pages.asked);
    }

    private List<RecordsBean> nextPage() {
        // Always asks for the view model's current page, so repeated calls step through the pages.
        viewModel.loadRecords(41, viewModel.getCurrentPage(), 20, 0, "Featured", 1);
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel.getRecordsLiveData().getValue();
    }
}
