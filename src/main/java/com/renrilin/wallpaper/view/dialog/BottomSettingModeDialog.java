/*
 * Shows a bottom sheet that offers three wallpaper targets (desktop, lock screen, or both) plus a
 * close icon, and reports analytics about each step. The constructor reports a show event,
 * inflates the layout, and binds each icon to a handler that captures the caller's location string
 * and wallpaper item. Every handler reports a click event with the location and the item's type,
 * category name, id and title. The three target handlers also report a mode event, then call the
 * matching ModeListener method, then dismiss. The close handler only reports and dismisses.
 */
package com.renrilin.wallpaper.view.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.renrilin.wallpaper.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.WallpaperItemView;
import unnamed.StringDecoder;
import unnamed.EventReporter;

/**
 * There is no setCancelable call, so the sheet keeps its default cancel behaviour. Closing it by
 * the back key or an outside touch runs none of the handlers below, which means no click event is
 * sent and no listener is called.
 */
public class BottomSettingModeDialog extends BottomSheetDialog {

    public final ImageView closeView;
    public final ImageView desktopView;
    public final ImageView lockscreenView;
    public final ImageView setAllView;

    /**
     * Null until setListener runs. Handlers check it at click time, so with no listener a choice
     * becomes a plain dismiss.
     */
    public ModeListener listener;

    public BottomSettingModeDialog(@NonNull Context context, String location, WallpaperItemView wallpaperData) {
        super(context, R.style.NoBackGroundDialog);
        // The show event is sent when the dialog is built, not when show() is called, so building
        // the dialog without showing it still reports the event. wallpaperData and its getData()
        // must be non-null, or this line throws NullPointerException.
        EventReporter.trackSettingDialogShow(location, wallpaperData.getData().getType(), wallpaperData.getData().getCategoryName(), wallpaperData.getData().getId(), wallpaperData.getData().getTitle());

        // Must come before setContentView, or the feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_bottom_sheet_setting);

        closeView = findViewById(R.id.iv_close);
        desktopView = findViewById(R.id.iv_desktop);
        lockscreenView = findViewById(R.id.iv_lockscreen);
        setAllView = findViewById(R.id.iv_set_all);

        // The lambdas capture the constructor's location and wallpaperData, so every click reports
        // those same values.
        closeView.setOnClickListener(v -> onCloseClicked(location, wallpaperData, v));
        desktopView.setOnClickListener(v -> onDesktopClicked(location, wallpaperData, v));
        lockscreenView.setOnClickListener(v -> onLockscreenClicked(location, wallpaperData, v));
        setAllView.setOnClickListener(v -> onSetAllClicked(location, wallpaperData, v));
    }

    @SensorsDataInstrumented
    private void onCloseClicked(String location, WallpaperItemView wallpaperItemView, View v) {
        EventReporter.trackSettingDialogClick(location, StringDecoder.decode(""), wallpaperItemView.getData().getType(), wallpaperItemView.getData().getCategoryName(), wallpaperItemView.getData().getId(), wallpaperItemView.getData().getTitle());
        // The ModeListener is not told of a close; only the analytics event records it.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onDesktopClicked(String location, WallpaperItemView wallpaperItemView, View v) {
        EventReporter.trackSettingDialogClick(location, StringDecoder.decode(""), wallpaperItemView.getData().getType(), wallpaperItemView.getData().getCategoryName(), wallpaperItemView.getData().getId(), wallpaperItemView.getData().getTitle());
        // Sent after the click event and before the listener, so both events are already out
        // before any listener code runs.
        EventReporter.trackSettingMode(StringDecoder.decode(""));

        if (listener != null) {
            // The listener runs before dismiss, while the sheet is still showing.
            listener.onDesktopSelected();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onLockscreenClicked(String location, WallpaperItemView wallpaperItemView, View v) {
        EventReporter.trackSettingDialogClick(location, StringDecoder.decode(""), wallpaperItemView.getData().getType(), wallpaperItemView.getData().getCategoryName(), wallpaperItemView.getData().getId(), wallpaperItemView.getData().getTitle());
        EventReporter.trackSettingMode(StringDecoder.decode(""));

        if (listener != null) {
            listener.onLockscreenSelected();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onSetAllClicked(String location, WallpaperItemView wallpaperItemView, View v) {
        EventReporter.trackSettingDialogClick(location, StringDecoder.decode(""), wallpaperItemView.getData().getType(), wallpaperItemView.getData().getCategoryName(), wallpaperItemView.getData().getId(), wallpaperItemView.getData().getTitle());
        EventReporter.trackSettingMode(StringDecoder.decode(""));

        if (listener != null) {
            listener.onSetAllSelected();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public interface ModeListener {
        void onDesktopSelected();

        void onLockscreenSelected();

        void onSetAllSelected();
    }

    public void setListener(ModeListener listener) {
        this.listener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

}
