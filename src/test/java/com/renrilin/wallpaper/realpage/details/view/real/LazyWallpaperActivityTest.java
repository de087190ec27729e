package com.renrilin.wallpaper.realpage.details.view.real;

import static com.renrilin.wallpaper.realpage.details.DetailFixtures.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.realpage.details.DetailFixtures;
import com.renrilin.wallpaper.view.dialog.AdAlertDialog;
import com.renrilin.wallpaper.view.dialog.AdAskDialog;
import com.renrilin.wallpaper.view.dialog.CallSettingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.CloseEvent;
import unnamed.FilePathUtil;
import unnamed.ListHelper;
import unnamed.UrlNameUtil;
import unnamed.UserGuideEvent;

/** The wallpaper detail opened as a tap in the category grid opens it. */
@RunWith(RobolectricTestRunner.class)
public class LazyWallpaperActivityTest {
    private String base;
    private ActivityController<LazyWallpaperActivity> controller;

    @Before
    public void startServer() throws Exception {
        base = DetailFixtures.startServer();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private LazyWallpaperActivity openFromGrid() throws InterruptedException {
        ListHelper.prepare(DetailFixtures.gridList(base));
        controller = Robolectric.buildActivity(LazyWallpaperActivity.class,
                DetailFixtures.tapIntent(LazyWallpaperActivity.class, 1, 1, 5, 0, 0)).create();
        LazyWallpaperActivity activity = controller.get();
        assertNull(activity.currentItem); // the list is not shown yet: a set-call tap has nothing to set
        activity.findViewById(R.id.ll_set_call).performClick();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
        controller.start().postCreate(null).resume().visible();
        waitUntil("a page is selected", () -> activity.currentItem != null);
        return activity;
    }

    private static void swipeTo(LazyWallpaperActivity activity, int position) throws InterruptedException {
        ((RecyclerView) activity.findViewById(R.id.rv_wallpaper)).scrollToPosition(position);
        waitUntil("page " + position + " is selected", () -> activity.currentPosition == position);
    }

    @Test
    public void tapShowsTheListAtItsPositionPlaysTheVideoAndRunsTheButtons() throws Exception {
        LazyWallpaperActivity activity = openFromGrid();
        RecyclerView pager = activity.findViewById(R.id.rv_wallpaper);
        // the two ad items are dropped; the hidden extras give position 22, with two ads before it: page 20 = record 22
        assertEquals(28, pager.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.VERTICAL, activity.layoutManager.getOrientation());
        assertEquals(20, activity.currentPosition);
        assertEquals(22, activity.currentItem.getData().getId());
        LazyDynamicWallpaperView dynamic = (LazyDynamicWallpaperView) activity.currentItem;
        assertSame(dynamic.binding.videoContainer, activity.videoView.getParent());
        waitUntil("the cover is loaded", () -> dynamic.binding.coverImage.getDrawable() instanceof BitmapDrawable);
        assertTrue(activity.videoView.isPlayingRecord(dynamic.getData()));
        controller.pause(); // the video pauses with the screen and plays on when it is back
        assertFalse(activity.videoView.mediaPlayer.isPlaying());
        controller.resume();
        assertTrue(activity.videoView.isPlayingRecord(dynamic.getData()));
        assertEquals(View.GONE, dynamic.binding.coverImage.getVisibility());
        assertEquals(View.GONE, dynamic.binding.loadingView.getVisibility());
        assertEquals("", activity.infoText.getText().toString()); // its format string is hidden

        // the next page is static: it shows its image, the video leaves the dynamic page
        swipeTo(activity, 21);
        LazyStaticWallpaperView still = (LazyStaticWallpaperView) activity.currentItem;
        assertEquals(23, still.getData().getId());
        assertNull(activity.videoView.getParent());
        assertFalse(activity.videoView.mediaPlayer.isPlaying());
        waitUntil("the image is loaded", () -> still.binding.ivWallpaper.getDrawable() instanceof BitmapDrawable);
        // the hidden extras make the entry type 22, not the grid's 1: no next page is asked for, even at the end
        swipeTo(activity, 27);
        assertEquals(0, activity.viewModel.pageIndex);

        // set-call opens CallSettingDialog on the current record (the call mode read, 22, is not the direct mode 1)
        activity.findViewById(R.id.ll_set_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CallSettingDialog dialog = (CallSettingDialog) activity.getSupportFragmentManager().getFragments().get(0);
        assertSame(activity.currentItem.getData(), dialog.getMRecordBean());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    // favorite, download and set are the page's control buttons; the guide and close events come from elsewhere
    @Test
    public void controlButtonsAndBusEventsRunTheirFlowsThroughThePresenterTheAdDialogsAndTheCurrentPage() throws Exception {
        LazyWallpaperActivity activity = openFromGrid();
        swipeTo(activity, 21);
        LazyStaticWallpaperView still = (LazyStaticWallpaperView) activity.currentItem;
        waitUntil("the image is loaded", () -> still.binding.ivWallpaper.getDrawable() instanceof BitmapDrawable);

        // download: the presenter answers 3005, then the storage permission (hidden name) is denied with a toast
        activity.findViewById(R.id.iv_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isDownloading);
        assertEquals(-1, activity.requestCode);

        // favorite: an ask ad loads and its dialog shows it; confirming unlocks the page (setLocked(false)), which
        // loads the image file from the server and shows it
        activity.findViewById(R.id.action_button).performClick();
        waitUntil("the ask dialog shows", () -> ShadowDialog.getLatestDialog() instanceof AdAskDialog);
        AdAskDialog ask = (AdAskDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(1, ((ViewGroup) ask.getAdContainer().getChildAt(0)).getChildCount());
        Drawable shown = still.binding.ivWallpaper.getDrawable();
        ask.confirmView.performClick();
        assertFalse(ask.isShowing());
        waitUntil("the image file is shown", () -> still.binding.ivWallpaper.getDrawable() != shown);
        assertTrue(new File(FilePathUtil.getStaticPath(UrlNameUtil.getNameFromUrl(still.getData().getSourceUrl()))).isFile());

        // set: the permission to apply is hidden too: denied with a toast
        activity.findViewById(R.id.iv_set_wallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());

        // the apply page's OK result brings the alert ad dialog; its close button closes it
        activity.onActivityResult(1002, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        AdAlertDialog alert = (AdAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.closeView.performClick();
        assertFalse(alert.isShowing());

        // the guide's event is only reported; close goes back with result 8888
        EventBus.getDefault().post(new UserGuideEvent(4));
        EventBus.getDefault().post(new CloseEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(8888, shadowOf(activity).getResultCode());
    }
}
