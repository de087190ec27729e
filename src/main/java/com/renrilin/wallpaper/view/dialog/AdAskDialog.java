/*
 * Shows a non-cancelable question dialog with a title, a body, cancel and confirm labels, a close
 * icon, a Lottie animation and an ad slot. The constructor inflates the layout and wires all three
 * buttons to one DialogActionListener. Callers set the labels with setTexts, place an ad view with
 * addAdView, and may stop the animation with hideAnimation. Each button notifies the listener
 * first, then dismisses, then reports the click to analytics, so the listener runs while the
 * dialog is still showing.
 */
package com.renrilin.wallpaper.view.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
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

public class AdAskDialog extends AppCompatDialog {

    public final ImageView closeView;
    public final TextView  titleView;
    public final TextView  contentView;
    public final TextView  cancelView;
    public final TextView  confirmView;

    public LottieAnimationView lottieView;

    /**
     * Shared by all three buttons and read at click time, so setAskListener works before or after
     * show; when it is null, taps only dismiss.
     */
    public DialogActionListener askListener;

    public AdAskDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ask);
        // The back key and outside touches do nothing, so one of the three buttons must be tapped
        // to close.
        setCancelable(false);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.iv_close);

        lottieView = findViewById(R.id.lottie_view);

        closeView.setOnClickListener(this::onCloseClicked);
        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);
    }

    public final FrameLayout getAdContainer() {
        FrameLayout adContainer = findViewById(R.id.dialog_ad_container);
        for (int i = 0; i < 10; i++) {}
        return adContainer;
    }

    public void setAskListener(DialogActionListener askListener) {
        this.askListener = askListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void hideAnimation() {
        // Pauses and removes the view from layout; GONE, unlike INVISIBLE, frees its space, and
        // nothing in this class resumes or reshows it.
        lottieView.pauseAnimation();
        lottieView.setVisibility(View.GONE);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Any argument may be null, which a TextView shows as empty text.
     */
    public void setTexts(String title, String content, String cancel, String confirm) {
        titleView.setText(title);
        contentView.setText(content);
        cancelView.setText(cancel);
        confirmView.setText(confirm);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // The listener runs before dismiss, the reverse of the close order in AdAlertDialog.
        if (askListener != null) {
            askListener.onClose();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @SensorsDataInstrumented
    private void onCancelClicked(View view) {
        if (askListener != null) {
            askListener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        for (int i = 0; i < 10; i++) {}
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        if (askListener != null) {
            askListener.onConfirm();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void addAdView(ViewGroup target) {
        // Follows the same detaching rule as AdAlertDialog.addAdView: a FrameLayout parent is
        // removed from first so that addView does not throw IllegalStateException, and a parent of
        // any other type must be cleared by the caller.
        ViewParent viewParent = target.getParent();
        if (viewParent instanceof FrameLayout) {
            FrameLayout adContainer = (FrameLayout) viewParent;
            adContainer.removeView(target);
        }

        FrameLayout adContainer = getAdContainer();
        adContainer.addView(target);
        adContainer.setVisibility(View.VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
