package com.renrilin.wallpaper.realpage.details.vm;

import static com.renrilin.wallpaper.realpage.details.DetailFixtures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.realpage.details.DetailFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ListHelper;

/** The detail pages' list rules: the hand-over without ads, and when the next page is asked for. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperViewModelTest {

    @Test
    public void adItemsAreDroppedAndThePositionMovesBackByTheAdsBeforeIt() {
        List<RecordsBean> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            RecordsBean record = DetailFixtures.record("http://127.0.0.1/", i, 2);
            record.setAdType(i == 0 || i == 1 || i == 3 || i == 6);
            list.add(record);
        }
        ListHelper.prepare(list);
        WallpaperViewModel viewModel = new WallpaperViewModel(RuntimeEnvironment.getApplication(), 1);
        viewModel.filterAdsAndPost(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, (int) viewModel.positionLiveData.getValue());
        List<Long> ids = new ArrayList<>();
        for (RecordsBean record : viewModel.recordsLiveData.getValue()) {
            ids.add(record.getId());
        }
        assertEquals(Arrays.asList(2L, 4L, 5L), ids);
    }

    @Test
    public void nextPageIsAskedForOnlyNearTheEndAndNotPastTheLastPage() throws Exception {
        DetailFixtures.startServer();
        WallpaperViewModel viewModel = new WallpaperViewModel(RuntimeEnvironment.getApplication(), 1);
        viewModel.loadPage("1", 10, 20, 0, 1, 2, 20); // 10 left
        viewModel.loadPage("1", 11, 20, 0, 2, 2, 20); // 9 left, but not opened from a grid (entry 2)
        assertEquals(0, viewModel.pageIndex);
        // 9 left: page 1 is asked for; the request ends where the client adds the header with the hidden name
        viewModel.loadPage("1", 11, 20, 0, 1, 2, 20);
        assertEquals(1, viewModel.pageIndex);
        waitUntil("the failure's toast", () -> ShadowToast.shownToastCount() == 1);
        assertNull(viewModel.recordsLiveData.getValue());
        assertEquals(0, viewModel.pageIndex); // the failed page is asked for again next time
        viewModel.pageIndex = 1;
        viewModel.pages = 1; // as page 1's answer tells: one page in all
        viewModel.loadPage("1", 19, 20, 0, 1, 2, 20);
        assertEquals(1, viewModel.pageIndex);
    }
}
