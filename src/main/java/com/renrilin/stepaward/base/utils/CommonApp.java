/*
 * Singleton that returns the application context held by Utils. That context is only present after
 * App.onCreate has called Utils.init.
 */
package com.renrilin.stepaward.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 全局 Application 上下文
 */
public class CommonApp {
    private static final CommonApp INSTANCE = new CommonApp();

    public static CommonApp getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return Utils.getApp();
    }
}
