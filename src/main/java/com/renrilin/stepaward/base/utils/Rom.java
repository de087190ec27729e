package com.renrilin.stepaward.base.utils;

import android.os.Build;

/**
 * 系统 ROM 判断
 */
public class Rom {

    // Overlay windows are governed by Settings.canDrawOverlays from Android M on
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
