/*
 * Opens LazyWxShowPreviewActivity the way the list hands it over: records in ListHelper plus a
 * page extra. It then checks the pager, the panel toggles and the set flow. Setting needs storage
 * read, overlay and the accessibility service; grantAll turns on all three. Without them the tap
 * heads for the permission page and ARouter throws. With them an AdAlertDialog shows, the chosen
 * record becomes ListHelper's wallpaper and the accessibility service is started. Results for
 * request 80001 either go on with that flow or show WxFixPermissionDialog.
 */
package com.renrilin.wallpaper.wxshow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.exception.HandlerException;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.LazyWallpaperDisplayView;
import com.renrilin.wallpaper.view.TitleBar;
import com.renrilin.wallpaper.view.dialog.AdAlertDialog;
import com.renrilin.wallpaper.view.dialog.WxFixPermissionDialog;
import com.renrilin.wallpaper.wxshow.service.WxShowAccessibilityService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ListHelper;

@RunWith(RobolectricTestRunner.class)
public class LazyWxShowPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void previewPagesHandedOverListAndSetsTheShowOncePermitted() {
        LazyWxShowPreviewActivity preview = startAfterTapOnPage(2);
        RecyclerView pager = preview.findViewById(R.id.recycler_view);
        // The ad item is dropped; the position (2, the shared extra) moves with it onto the video
        assertEquals(3, pager.getAdapter().getItemCount());
        LazyWallpaperDisplayView page = (LazyWallpaperDisplayView) pager.getLayoutManager().findViewByPosition(1);
        assertEquals(12L, page.getData().getId());
        // Record 12 has type 1, so its page holds a video player bound to that same record.
        assertSame(page.binding.videoContainer, page.getVideoPlayView().getParent());
        assertSame(page.getData(), page.getVideoPlayView().record);

        // Panel buttons hide and show the panel
        View panel = preview.findViewById(R.id.panel_container);
        View showPanel = preview.findViewById(R.id.btn_show_panel);
        preview.findViewById(R.id.btn_hide_panel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, showPanel.getVisibility());
        showPanel.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Set without permissions goes to the permission page, whose route is hidden (empty)
        View set = preview.findViewById(R.id.btn_set_wallpaper);
        assertThrows(HandlerException.class, set::performClick);

        grantAll();
        // Reset so the check after the tap shows that setting stores true.
        MMVK.INSTANCE.putBoolean("", false);
        set.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdAlertDialog);
        assertEquals(12L, ListHelper.getWallpaper().getId());
        assertTrue(MMVK.INSTANCE.getBoolean(""));
        // getNextStartedService pops the service intents recorded on the application.
        assertEquals(WxShowAccessibilityService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        ((TitleBar) preview.findViewById(R.id.title_bar)).backView.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void permissionPageResultGoesOnOrAsksAgain() {
        LazyWxShowPreviewActivity preview = startAfterTapOnPage(2);
        // A canceled result from the permission page brings up WxFixPermissionDialog, and close
        // dismisses it.
        preview.onActivityResult(80001, Activity.RESULT_CANCELED, null);
        WxFixPermissionDialog dialog = (WxFixPermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.closeView.performClick();
        assertFalse(dialog.isShowing());

        preview.onActivityResult(80001, Activity.RESULT_CANCELED, null);
        dialog = (WxFixPermissionDialog) ShadowDialog.getLatestDialog();
        // A second canceled result shows the dialog again; its confirm heads for the permission
        // page and ARouter throws.
        assertThrows(HandlerException.class, dialog.confirmView::performClick);

        // RESULT_OK goes on without grantAll: the fix dialog closes, the ad alert shows and the
        // service starts.
        preview.onActivityResult(80001, Activity.RESULT_OK, null);
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AdAlertDialog);
        assertEquals(WxShowAccessibilityService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tapOnFirstPageMakesOpenModeOneAndThePreviewCloses() {
        // All extras share one hidden key: page 1 reads as openMode 1, which needs a source tag
        assertTrue(startAfterTapOnPage(1).isFinishing());
    }

    // As LazyWxShowListAdapter hands over: the list to ListHelper, extras whose last value is the page
    private LazyWxShowPreviewActivity startAfterTapOnPage(int page) {
        // Id 10 is an ad, 11 and 13 are images and 12 is a video (type 1).
        RecordsBean ad = record(10, 0);
        ad.setAdType(true);
        ListHelper.setRecords(new ArrayList<>(Arrays.asList(ad, record(11, 0), record(12, 1), record(13, 0))));
        // The extra's value is the tapped page.
        Intent intent = new Intent(app, LazyWxShowPreviewActivity.class).putExtra("", page);
        LazyWxShowPreviewActivity preview = Robolectric.buildActivity(LazyWxShowPreviewActivity.class, intent).setup().get();
        idle();
        return preview;
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        // Enabled services are read from this secure setting as flattened component names.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, WxShowAccessibilityService.class).flattenToString());
    }

    static RecordsBean record(long id, int type) {
        RecordsBean r = new RecordsBean();
        r.setId(id);
        r.setType(type);
        // The extension follows the type: record(12, 1) gives .../12.mp4, record(11, 0) gives
        // .../11.jpg.
        r.setSourceUrl("http://127.0.0.1:1/" + id + (type == 1 ? ".mp4" : ".jpg"));
        r.setSourceUrlSmall("http://127.0.0.1:1/" + id + "s.jpg");
        return r;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
