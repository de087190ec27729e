/*
 * Drives ChargeWallPaperActivity through its lifecycle with the grid list handed over by
 * ListHelper and the grid's tap intent. It then checks the page it lands on, the video moving
 * between pages, the set-call button and going back. The activity is only created at first, so a
 * set-call tap is tried before any page is selected. The rest of the lifecycle follows. waitUntil
 * then polls the main looper until the server-backed loads and page selection finish.
 */
package com.renrilin.wallpaper.realpage.details.view;

import static com.renrilin.wallpaper.realpage.details.DetailFixtures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.realpage.details.DetailFixtures;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.renrilin.wallpaper.realpage.details.view.real.LazyStaticWallpaperView;
import com.renrilin.wallpaper.view.dialog.CallSettingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ListHelper;

/** The charge-wallpaper detail opened with the grid's hand-over and extras. */
@RunWith(RobolectricTestRunner.class)
public class ChargeWallPaperActivityTest {
    private ActivityController<ChargeWallPaperActivity> controller;

    @After
    public void close() {
        // Ends the activity's lifecycle after each test, so its video player and server loads stop
        // before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void tapShowsTheListAtItsPositionPlaysTheVideoAndRunsTheButtons() throws Exception {
        // The server starts before the list is built because every record's source and thumbnail
        // URLs embed its base URL.
        ListHelper.prepare(DetailFixtures.gridList(DetailFixtures.startServer()));
        controller = Robolectric.buildActivity(ChargeWallPaperActivity.class,
                DetailFixtures.tapIntent(ChargeWallPaperActivity.class, 1, 1, 5, 0, 0)).create();
        ChargeWallPaperActivity activity = controller.get();
        assertNull(activity.currentWallpaper); // the list is not shown yet: a set-call tap has nothing to set
        activity.findViewById(R.id.ll_set_call).performClick();
        // No fragment means the early set-call tap opened no dialog.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        // visible() attaches the window, so the RecyclerView can lay out and select a page.
        controller.start().postCreate(null).resume().visible();
        waitUntil("a page is selected", () -> activity.currentWallpaper != null);
        RecyclerView pager = activity.findViewById(R.id.recycler_view);
        // ads dropped; position 22 read from the hidden extras, two ads before it: page 20 = record 22
        assertEquals(28, pager.getAdapter().getItemCount());
        assertEquals(20, activity.lastPosition);
        LazyDynamicWallpaperView dynamic = (LazyDynamicWallpaperView) activity.currentWallpaper;
        // Each record's id equals its grid index, so id 22 confirms that page 20 maps past the two
        // dropped ads.
        assertEquals(22, dynamic.getData().getId());
        // One shared video view is moved into the selected dynamic page's container rather than
        // one per page.
        assertSame(dynamic.binding.videoContainer, activity.videoPlayView.getParent());
        waitUntil("the video plays", () -> activity.videoPlayView.isPlayingRecord(dynamic.getData()));
        // Cover and loading views are hidden once the video is playing.
        assertEquals(View.GONE, dynamic.binding.coverImage.getVisibility());
        assertEquals(View.GONE, dynamic.binding.loadingView.getVisibility());

        // Page 21 is record 23, which is odd and therefore static, type 2.
        pager.scrollToPosition(21);
        waitUntil("page 21 is selected", () -> activity.lastPosition == 21);
        LazyStaticWallpaperView still = (LazyStaticWallpaperView) activity.currentWallpaper;
        // Selecting a static page takes the video view out of the dynamic page.
        assertNull(activity.videoPlayView.getParent());
        waitUntil("the image is loaded", () -> still.binding.ivWallpaper.getDrawable() instanceof BitmapDrawable);
        assertEquals("", activity.infoText.getText().toString()); // its format string is hidden
        assertEquals(0, activity.viewModel.pageIndex); // list mode 22 read, not 1: no next page

        // set-call opens CallSettingDialog (layout mode 22 is not the direct mode 1); back returns 8888
        activity.findViewById(R.id.ll_set_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is the only fragment added, so it sits at index 0.
        CallSettingDialog dialog = (CallSettingDialog) activity.getSupportFragmentManager().getFragments().get(0);
        assertSame(still.getData(), dialog.getMRecordBean());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(8888, shadowOf(activity).getResultCode());
        // Going back also leaves the player not playing.
        assertFalse(activity.videoPlayView.mediaPlayer.isPlaying());
    }
}
