/*
 * Robolectric tests that send wallpaper-page requests to a local AppServer and check how the
 * failure comes back. Before each test the server is started, its port is written into the
 * server.url system property, and the main looper is drained. One test drives
 * WallPaperCommonViewModel.loadRecords and checks what the view model holds once the posted
 * outcome runs: no records, page 1 and a false MMVK flag. The other calls
 * WallpaperApi.fetchWallPaperSource directly and checks that onFailure arrives only when the main
 * looper runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blizzard.tool.network.response.IResponse;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.realpage.home.vm.WallPaperCommonViewModel;
import com.renrilin.wallpaper.utils.MMVK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AppServer;

/** A page of a category through WallpaperApi; every request ends at the header whose name is hidden (empty). */
@RunWith(RobolectricTestRunner.class)
public class WallpaperApiTest {

    @Before
    public void startServer() throws Exception {
        // The value returned by start(0) becomes the port of the base URL published in server.url.
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
        // Drains work already queued on the main looper, so the isIdle check after loadRecords
        // sees only what the load itself posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageOfCategoryEndsInOnFailureAndTheViewModelKeepsItsPage() {
        WallPaperCommonViewModel viewModel = new WallPaperCommonViewModel();
        viewModel.loadRecords(1, viewModel.getCurrentPage(), 20, 2, "Featured", 0);
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle()); // the outcome is posted to the main thread
        shadowOf(Looper.getMainLooper()).idle();
        // The failure leaves the records LiveData without any value.
        assertNull(viewModel.getRecordsLiveData().getValue());
        assertEquals(1, viewModel.getCurrentPage());
        // The MMVK flag keyed by the decoded prefix followed by page number 1 still reads false
        // after the failed load.
        assertFalse(MMVK.INSTANCE.getBoolean(StringDecoder.decode("") + 1));
    }

    // page 0 the server answers 400, but the request never gets there: onFailure("-1", OkHttp's message)
    @Test
    public void rejectedRequestReachesOnFailureOnTheMainThread() {
        List<String> failure = new ArrayList<>();
        new WallpaperApi().fetchWallPaperSource(true, "1", 0, 2, 0, 20, new IResponse<WallPaperSourceBean>() {
            @Override
            public void onSuccess(WallPaperSourceBean data) {
                fail("no request reaches the server");
            }

            @Override
            public void onFailure(String code, String msg) {
                failure.add(code);
                failure.add(msg);
            }
        });
        // Nothing is reported synchronously, because the callback waits on the main looper.
        assertTrue(failure.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The list holds exactly two entries, so onFailure ran once, with the code first and then
        // the message.
        assertEquals(Arrays.asList("-1", "name is empty"), failure);
    }
}
