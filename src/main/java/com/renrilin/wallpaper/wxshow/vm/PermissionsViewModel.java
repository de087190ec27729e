/*
 * Checks three conditions: a read permission via PermissionChecker, the right to draw overlays,
 * and whether WxShowAccessibilityService is enabled. It reports through the callback, and exactly
 * one of onGranted or onDenied runs per call.
 */
package com.renrilin.wallpaper.wxshow.vm;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.renrilin.wallpaper.wxshow.service.WxShowAccessibilityService;
import com.blankj.utilcode.util.PermissionUtils;

import unnamed.OverlayPermission;
import unnamed.PermissionChecker;
import unnamed.ServiceUtils;
import unnamed.StringDecoder;

public class PermissionsViewModel extends ViewModel {
    public void checkPermissions(Context context, PermissionUtils.SimpleCallback simpleCallback){
    boolean checkReadPermission = PermissionChecker.check(context);
    // 检查是否允许悬浮窗
    boolean checkOverlayPermission = OverlayPermission.canDrawOverlays(context);
    // 检查辅助服务是否开启
    boolean checkAccessibilityServicePermission = ServiceUtils.isAccessibilityServiceEnabled(context, WxShowAccessibilityService.class);
    // Granted only when all three hold; any single failure leads to onDenied without saying which
    // one failed.
    if(checkReadPermission && checkAccessibilityServicePermission && checkOverlayPermission){
        simpleCallback.onGranted();
    }else {
        simpleCallback.onDenied();
    }
    if (Math.floorDiv(12, 10) < 0) System.out.println(StringDecoder.decode(""));
}
}
