/*
 * Shows a guide screen whose HTML text is built around the app name. The permission screen opens
 * it after requesting the overlay permission, and tapping confirm closes it.
 */
package com.renrilin.wallpaper.wxshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renrilin.wallpaper.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

public class PermissionGuideDialog extends AppCompatActivity {
    public static void launch(Activity activity) {
        // Each call starts a new instance with no extras, so the screen depends only on its layout
        // and strings.
        Intent intent = new Intent(activity, PermissionGuideDialog.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide_dialog);
        initViews();
        initData();
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public final void initViews() {
        TextView confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(view -> onConfirmClick(view));
        TextView contentText = findViewById(R.id.tv_content);
        String guideText = StringDecoder.decode("");
        guideText = guideText + getString(R.string.app_name);
        guideText = guideText + StringDecoder.decode("");
        // The text is set here unconditionally and then set again by the version check below, so
        // the version branch decides the final text.
        contentText.setText(Html.fromHtml(guideText));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentText.setText(Html.fromHtml(guideText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            contentText.setText(Html.fromHtml(guideText));
        }
    }

    public final void initData() {

    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        // Finish only schedules closing, so the click is still tracked after it.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
