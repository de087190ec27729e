/*
 * Shows a title-less two-choice dialog with a title and cancel and confirm labels, styled with the
 * translucent dialog theme. Callers set each text separately and register a DialogActionListener.
 * Each button calls its listener method, dismisses, then reports the click to analytics.
 */
package com.renrilin.wallpaper.view.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.renrilin.wallpaper.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import unnamed.DialogActionListener;
import unnamed.StringDecoder;

/**
 * Cancelable is left at the default, so the back key or an outside touch closes the dialog without
 * calling the listener.
 */
public class NormalDialog extends AppCompatDialog {

    public final TextView titleView;
    public final TextView cancelView;
    public final TextView confirmView;

    public DialogActionListener listener;

    public NormalDialog(@NonNull Context context) {
        super(context, R.style.ttdownloader_translucent_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal2);

        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);

        // The lambdas read the listener field at click time, so setListener can come after
        // construction; with no listener a tap only dismisses.
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        });

        confirmView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        });
    }


    /**
     * Each setter changes only its own view, so views that are never set keep the text from the
     * layout.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }


    public void setCancelText(String cancelText) {
        cancelView.setText(cancelText);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setConfirmText(String confirmText) {
        confirmView.setText(confirmText);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * The new listener replaces the old one, and null clears it.
     */
    public void setListener(DialogActionListener listener) {
        this.listener = listener;
        for (int i = 0; i < 10; i++) {}
    }
}
