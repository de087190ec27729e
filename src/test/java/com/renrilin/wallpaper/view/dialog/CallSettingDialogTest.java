/*
 * Opens LazyWallpaperActivity with one prepared record, taps its set-call button and fetches the
 * resulting CallSettingDialog from the fragment manager. selected() requires exactly one selected
 * item and returns its id, which the test follows as items are tapped. Confirm is expected to
 * throw from ARouter, and the assertions after it show what was stored before the throw. The MMVK
 * boolean and the static CallState flag are reset around each test so no state leaks between them.
 */
package com.renrilin.wallpaper.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.adapter.CallSettingAdapter.CallItem;
import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.databinding.LayoutCallSettingBinding;
import com.renrilin.wallpaper.realpage.details.view.real.LazyWallpaperActivity;
import com.renrilin.wallpaper.utils.MMVK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.CallState;
import unnamed.ListHelper;
import unnamed.StringDecoder;

/** The detail's set-call button opens CallSettingDialog; one of four modes; confirm stores and opens the setting page. */
@RunWith(RobolectricTestRunner.class)
public class CallSettingDialogTest {
    /**
     * Computed once per instance; it serves both as the MMVK key and as the tag the dialog
     * fragment is looked up by.
     */
    private final String hidden = StringDecoder.decode("");
    private RecordsBean record;

    @Before
    public void setUp() {
        MMVK.INSTANCE.putBoolean(hidden, false);
        // CallState fields are static and outlive a test, so the flag is cleared before each one.
        CallState.modeChanged = false;
        record = new RecordsBean();
        record.setId(1001);
        record.setType(2);
        record.setTitle("Featured 1");
        record.setSourceUrl("http://127.0.0.1:1/media/wallpaper_1.png");
    }

    // every MMVK key is the hidden "": put back the boolean the other pages read there
    @After
    public void restoreFlag() {
        MMVK.INSTANCE.putBoolean(hidden, false);
    }

    private CallSettingDialog open() {
        // Handed to ListHelper before the activity is built, so the record is in place when the
        // activity's lifecycle runs.
        ListHelper.prepare(Collections.singletonList(record));
        LazyWallpaperActivity activity = Robolectric.buildActivity(LazyWallpaperActivity.class, new Intent()).setup().get();
        // Running the main looper lets posted startup work finish before the click; the second
        // idle lets the dialog's fragment transaction commit, which findFragmentByTag needs.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_set_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (CallSettingDialog) activity.getSupportFragmentManager().findFragmentByTag(hidden);
    }

    /**
     * Fails on zero or several selected items. The -1 start value is never returned, because the
     * count check fails first.
     */
    private static int selected(CallSettingDialog dialog) {
        int count = 0;
        int id = -1;
        for (CallItem item : dialog.getSettingItems()) {
            if (item.getMIsSelected()) {
                count++;
                id = item.getItemId();
            }
        }
        assertEquals(1, count);
        return id;
    }

    // Confirm stores the record as JSON under the hidden key "" and then reads the flags that choose the page
    // under that same key, which then reads as false: ARouter refuses the hidden empty route (HandlerException).
    // The page never opens.
    @Test
    public void oneModeAtATimeAndConfirmStoresTheRecordThenStopsAtTheHiddenKeys() {
        CallSettingDialog dialog = open();
        LayoutCallSettingBinding binding = (LayoutCallSettingBinding) dialog.getBinding();
        RecyclerView list = binding.recyclerView;
        assertEquals(4, list.getAdapter().getItemCount());
        // On open, the item with id 0 is the single selected one.
        assertEquals(0, selected(dialog));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Still exactly one selected after the tap, so selecting position 2 clears the earlier
        // choice.
        assertEquals(2, selected(dialog));
        // Lets any posted adapter update run before the next view holder lookup.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(3, selected(dialog));

        // The click throws, but the three checks after it show that the record JSON, the mode and
        // the changed flag were all written before navigation was tried.
        assertThrows(com.alibaba.android.arouter.exception.HandlerException.class, binding.btnConfirm::performClick);
        assertEquals(JSON.toJSONString(record), MMVK.INSTANCE.getString(hidden));
        assertEquals(hidden, CallState.mode);
        assertTrue(CallState.modeChanged);
        // The throw leaves the dialog showing.
        assertTrue(dialog.getDialog().isShowing());
    }
}
