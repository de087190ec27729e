/*
 * Presents three permission rows for the wallpaper show feature (background running, floating
 * window and lock screen display) and keeps their check states in step with system checks and
 * stored flags. Tapping the background or floating-window row opens a system screen and sets a
 * flag. The onResume method reads that flag when the user comes back: it either asks in a dialog
 * whether background running was allowed, or logs the floating-window outcome and refreshes each
 * check box. Leaving through back or the close button returns RESULT_OK only when the permissions
 * this ROM needs are held.
 */
package com.renrilin.wallpaper.wxshow.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.databinding.ActivityWxPermisisonBinding;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.dialog.NormalDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import me.weishu.reflection.Reflection;

import unnamed.MessageUtil;
import unnamed.RewardAndBackgroundConfig;
import unnamed.AppOpsChecker;
import unnamed.PerformanceChecker;
import unnamed.OverlayPermissionRequester;
import unnamed.StringDecoder;
import unnamed.EventReporter;
import unnamed.AppSettingsOpener;
import unnamed.ToastUtil;
import unnamed.RomPermissionChecker;
import unnamed.DialogActionListener;
import unnamed.PermissionChecker;
import unnamed.DelayedTaskRunner;

@Route(path = "/wallpaper/wxShowPermission")
public class LazyWxShowPermissionActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityWxPermisisonBinding binding;
    public Context context;
    public boolean pendingBackgroundCheck = false;
    /**
     * Set when the background row sends the user to app settings. The next onResume uses it once
     * to show the confirmation dialog, then clears it.
     */
    public boolean showDialogOnResume = false;
    /**
     * Set before the overlay request so the next onResume logs whether the permission was granted.
     * It is cleared after that single report.
     */
    public boolean pendingFloatWindowCheck = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the static getContext accessor can give it to the dialog listener for
        // the unseal and app-ops calls.
        this.context = this;
        ARouter.getInstance().inject(this);
        this.binding = ActivityWxPermisisonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventReporter.trackPageShow(StringDecoder.decode(""));
        initViews();
    }

    public final void initViews() {
        // 华为机型隐藏此项
        if (RomUtils.isHuawei()) {
            binding.huaweiTip.setVisibility(View.GONE);
        }
        // The close button goes through onBackPressed, so both ways out share the same permission
        // check before finishing.
        binding.closeButton.setOnBackClickListener(view -> onCloseClick(view));
        binding.titleText.setText(StringDecoder.decode(""));
        binding.descText.setText(StringDecoder.decode(""));
        binding.floatWindowCheckBox.setOnClickListener(this);
        binding.lockScreenCheckBox.setOnClickListener(this);
        binding.backgroundCheckBox.setOnClickListener(this);
        String guideText = StringDecoder.decode("");
        guideText = guideText + getString(R.string.app_name);
        guideText = guideText + StringDecoder.decode("");
        // FROM_HTML_MODE_LEGACY needs API 24. Older devices fall back to the deprecated
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ) {
            binding.contentText.setText(Html.fromHtml(guideText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.contentText.setText(Html.fromHtml(guideText));
        }
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        if (RomUtils.isHuawei()) {
            // 华为机型只检查悬浮窗权限
            if (PermissionChecker.hasFloatWindowPermission(this)) {
                setResult(RESULT_OK);
            }
        } else {
            // 其他机型需要检查所有权限
            if (PermissionChecker.hasBackgroundPermission() &&
                    PermissionChecker.hasLockScreenPermission(this) &&
                    PermissionChecker.hasFloatWindowPermission(this)) {
                setResult(RESULT_OK);
            }
        }
        // Finish runs whatever the checks found. If setResult was not called, the caller gets the
        // default cancelled result.
        finish();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cb_background) {
            // 检查后台运行权限授予状态
            if (binding.backgroundCheckBox.isSelected()) {
                // A row that is already granted only shows a toast with the app name and does not
                // open system settings again.
                showAppNameToast();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            EventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));

            // This must be set before leaving the screen, because onResume on return is the only
            // place the confirmation dialog is built.
            showDialogOnResume = true;
            AppSettingsOpener.open(this, this.getPackageName(), true);
        } else if (v.getId() == R.id.cb_float_window) {
            // 检查悬浮窗权限授予状态
            if (binding.floatWindowCheckBox.isSelected()) {
                showAppNameToast();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            EventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
            pendingFloatWindowCheck = true;
            OverlayPermissionRequester.request(this, 30001);
            // 延迟显示权限引导页
            DelayedTaskRunner.postDelayed(() -> openPermissionGuide(), PerformanceChecker.isHighEndDevice() ? 500L : 1500L);
        } else if (v.getId() == R.id.cb_lockscreen) {
            // 切换锁屏显示状态
            binding.lockScreenCheckBox.setSelected(!binding.lockScreenCheckBox.isSelected());
            // Turning the row on stores true and returns without logging a click event. Turning it
            // off stores false, logs a click event, then falls through to the shared tracking
            // call.
            if (binding.lockScreenCheckBox.isSelected()) {
                MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else {
                MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
                EventReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // Reached by every path that did not return early, so each click is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This branch returns early, so the check boxes are not refreshed on this resume. The
        // dialog listener sets the background box itself.
        if (showDialogOnResume) {
            NormalDialog normalDialog = new NormalDialog(this);
            normalDialog.setTitleText(StringDecoder.decode(""));
            normalDialog.setCancelText(StringDecoder.decode(""));
            normalDialog.setConfirmText(StringDecoder.decode(""));
            normalDialog.setListener(new DialogActionListener() {
                @Override
                public void onCancel() {
                    // Cancelling counts as not granted: the box is cleared and a message is shown.
                    LazyWxShowPermissionActivity.this.binding.backgroundCheckBox.setSelected(false);
                    MessageUtil.show(LazyWxShowPermissionActivity.this, StringDecoder.decode(""));
                }

                @Override
                public void onConfirm() {
                    // 判断是否允许后台运行
                    ActivityManager am = (ActivityManager) getSystemService(StringDecoder.decode(""));
                    // Starts as restricted because isBackgroundRestricted only exists from API 28.
                    // Below that, only PermissionChecker can mark the row as granted.
                    boolean isRestricted = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ) {
                        isRestricted = am.isBackgroundRestricted();
                    }
                    if (RomUtils.isHuawei()) {
                        if (RomPermissionChecker.requiresAppOpsCheck()) {
                            // Reflection.unseal lifts the hidden-API limits so that the app-ops
                            // check below can reach non-public methods.
                            Reflection.unseal(LazyWxShowPermissionActivity.getContext(LazyWxShowPermissionActivity.this));
                            // 0 表示允许
                            if (AppOpsChecker.checkOp(LazyWxShowPermissionActivity.getContext(LazyWxShowPermissionActivity.this)) == 0) {
                                binding.backgroundCheckBox.setSelected(true);
                                MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
                            } else {
                                binding.backgroundCheckBox.setSelected(false);
                                ToastUtils.showShort(StringDecoder.decode(""));
                            }
                        } else {
                            // When no app-ops check is required, the user's confirmation alone is
                            // stored as granted.
                            binding.backgroundCheckBox.setSelected(true);
                            MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
                        }
                        // Huawei devices stop here and never reach the generic checks below.
                        return;
                    }

                    // Either check is enough. For example, on API 30 a device that is not
                    // background-restricted gets the box checked even if PermissionChecker returns
                    // false.
                    if (PermissionChecker.hasBackgroundPermission()) {
                        binding.backgroundCheckBox.setSelected(true);
                        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
                    } else if (!isRestricted) {
                        binding.backgroundCheckBox.setSelected(true);
                        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);
                    } else {
                        binding.backgroundCheckBox.setSelected(false);
                        MessageUtil.show(LazyWxShowPermissionActivity.this, StringDecoder.decode(""));
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
            normalDialog.show();

            // Cleared after showing the dialog, so a later resume does not open it again.
            showDialogOnResume = false;
            return;
        }
        if (pendingFloatWindowCheck) {
            boolean granted = PermissionChecker.hasFloatWindowPermission(this);
            EventReporter.trackResult(StringDecoder.decode(""), StringDecoder.decode(granted ? "" : ""));
            // Cleared right after reporting, so each overlay request logs at most one result.
            pendingFloatWindowCheck = false;
        }
        // Every resume that skips the dialog re-reads this, which picks up changes made in system
        // settings.
        binding.floatWindowCheckBox.setSelected(PermissionChecker.hasFloatWindowPermission(this));
        binding.lockScreenCheckBox.setSelected(MMVK.INSTANCE.getBoolean(StringDecoder.decode("")));
        // On Huawei the background state comes only from the flag the dialog stored. On other
        // devices it is recomputed from the live check or the config.
        if (RomUtils.isHuawei()) {
            binding.backgroundCheckBox.setSelected(MMVK.INSTANCE.getBoolean(StringDecoder.decode("")));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(Utils.getApp());
            }
            binding.backgroundCheckBox.setSelected(PermissionChecker.hasBackgroundPermission() || RewardAndBackgroundConfig.INSTANCE.isBackgroundAllowed(this));
        }
    }

    private void openPermissionGuide() {
        // Any exception from starting the guide is dropped, so the delayed task cannot crash this
        // screen.
        try {
            PermissionGuideDialog.launch(this);
        } catch (Exception ignored) {
        }
    }

    public void showAppNameToast() {
        ToastUtil.show(StringDecoder.decode("") + Utils.getApp().getString(R.string.app_name));
    }

    public static ActivityWxPermisisonBinding getBinding(LazyWxShowPermissionActivity lazyWxShowPermissionActivity) {
        return lazyWxShowPermissionActivity.binding;
    }

    /**
     * Static accessor used by the anonymous dialog listener to reach the stored context.
     */
    public static Context getContext(LazyWxShowPermissionActivity lazyWxShowPermissionActivity) {
        return lazyWxShowPermissionActivity.context;
    }
}
