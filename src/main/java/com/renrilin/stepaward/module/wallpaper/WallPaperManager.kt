/*
 * Static entry points, marked JvmStatic for Java callers, that hand wallpaper checks, wallpaper
 * setting and picker launching to the WallpaperHelper singleton. requestProjectConfig runs a
 * ProjectConfigLoader request at most once per stored flag, using a boolean kept in CodeHasher
 * storage.
 */
package com.renrilin.stepaward.module.wallpaper

import android.app.Activity
import android.content.Context
import android.os.Build
import kotlin.jvm.JvmStatic
import unnamed.CodeHasher
import unnamed.PrefKeys
import unnamed.ProjectConfigLoader
import unnamed.StringDecoder
import unnamed.WallpaperHelper

object WallPaperManager {
    private val prefKey = StringDecoder.decode("")

    @JvmStatic
    fun isWallpaperEnabled(context: Context?): Boolean {
        // The nullable context is passed straight through; the result is whatever the helper
        // reports.
        val enabled = WallpaperHelper.getInstance().isWallpaperSet(context)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
        return enabled
    }

    @JvmStatic
    fun enableWallpaper(context: Context) {
        WallpaperHelper.getInstance().setWallpaper(context)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    @JvmStatic
    fun requestWallpaper(context: Activity?, requestCode: Int) {
        // requestCode is passed through unchanged so the calling Activity can match the returned
        // result.
        WallpaperHelper.getInstance().openWallpaperPicker(context, requestCode)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""))
        }
    }

    fun requestProjectConfig() {
        val key = prefKey
        // The flag defaults to true, so the first call with nothing stored takes the request
        // branch.
        val config = CodeHasher.getBoolean(key + PrefKeys.suffix(), true)
        if (config) {
            // The flag is cleared before the request starts, so later calls skip it even if this
            // request does not complete.
            CodeHasher.putBoolean(key + PrefKeys.suffix(), false)
            ProjectConfigLoader.request {
                StringDecoder.decode("")
                StringDecoder.decode("")
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""))
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println(StringDecoder.decode(""))
                }
            }
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
        for (i in 0 until 10) {
        }
    }
}
