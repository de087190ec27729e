/*
 * Application subclass whose onCreate sets up the Utils helpers, MMKV storage and ARouter.
 * CommonApp.getContext depends on the Utils.init call made here.
 */
package com.renrilin.stepaward

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV

/**
 * 应用入口：初始化工具库、键值存储与路由
 */
open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        MMKV.initialize(this)
        ARouter.init(this)
    }
}
