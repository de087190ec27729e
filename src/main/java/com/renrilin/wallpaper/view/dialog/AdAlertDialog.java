/*
 * Shows a title-less, non-cancelable alert with a title, a body text, a close icon and a slot for
 * an ad view. The constructor inflates the layout and looks up the views once. Callers then fill
 * the texts with setTitleAndContent, move an ad view into the slot with addAdView, and may
 * register a CloseListener. A tap on the close icon dismisses the dialog, notifies the listener,
 * then reports the click to analytics.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

public class AdAlertDialog extends AppCompatDialog {

    public final TextView  titleView;
    public final TextView  contentView;
    public final ImageView closeView;

    /**
     * Optional; when null, a close tap only dismisses.
     */
    public CloseListener closeListener;

    public AdAlertDialog(@NonNull Context context) {
        super(context, R.style.NoBackGroundDialog);
        // Must run before setContentView, because requesting a window feature after content is
        // added throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        // The back key and outside touches are ignored, so onClose only ever comes from the icon.
        setCancelable(false);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        closeView = findViewById(R.id.iv_close);

        closeView.setOnClickListener(this::onCloseClicked);
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // Dismissal happens before the listener runs, so a listener that opens another dialog does
        // so after this one is gone.
        dismiss();
        if (closeListener != null) {
            closeListener.onClose();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final FrameLayout getAdContainer() {
        FrameLayout adContainer = findViewById(R.id.dialog_ad_container);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return adContainer;
    }

    public void addAdView(ViewGroup target) {
        // A view with a FrameLayout parent, including this container, is detached first because
        // addView throws IllegalStateException for a child that still has a parent. A parent of
        // any other type is left in place, so the caller must detach such a view.
        ViewParent viewParent = target.getParent();
        if (viewParent instanceof FrameLayout) {
            FrameLayout adContainer = (FrameLayout) viewParent;
            adContainer.removeView(target);
        }

        FrameLayout adContainer = getAdContainer();
        adContainer.addView(target);
        // Shows the container whatever visibility the layout gave it.
        adContainer.setVisibility(View.VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
        for (int i = 0; i < 10; i++) {}
    }
}
