/*
 * Shows a cancelable permission prompt with a close icon, cancel and confirm buttons and a Lottie
 * animation, all of whose texts come from the layout. Each button forwards to one
 * DialogActionListener method and reports the click to analytics. None of the buttons dismisses
 * the dialog, so closing it after a tap is left to the listener or the caller.
 */
package com.renrilin.wallpaper.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.renrilin.wallpaper.R;
import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DialogActionListener;
import unnamed.StringDecoder;

public class WxFixPermissionDialog extends AppCompatDialog {

    /**
     * Read at click time. If it is null, taps only report analytics and the dialog stays open.
     */
    public DialogActionListener listener;

    public final ImageView closeView;
    public final TextView  cancelView;
    public final TextView  confirmView;

    public LottieAnimationView lottieView;

    public WxFixPermissionDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fix_permission);
        // Unlike the ad dialogs, this one closes on the back key or an outside touch, and that
        // path calls no listener method.
        setCancelable(true);

        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);

        // This class neither wires nor touches it; callers reach it through the public field.
        lottieView = findViewById(R.id.lottie_view);

        closeView.setOnClickListener(this::onCloseClicked);
        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        // No dismiss follows, so a listener that wants the dialog gone must dismiss it itself.
        if (listener != null) {
            listener.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        if (listener != null) {
            // onClose is called, but the dialog stays showing, just as with the other two buttons.
            listener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
