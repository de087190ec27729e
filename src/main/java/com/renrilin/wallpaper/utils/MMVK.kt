/*
 * Holds one MMKV instance, opened lazily in multi-process mode under a fixed store name, and
 * exposes typed put and get helpers for booleans, strings and ints.
 */
package com.renrilin.wallpaper.utils

import com.tencent.mmkv.MMKV

import unnamed.StringDecoder

/**
 * MMKV 存储工具类
 */
object MMVK {

    private val storeName = StringDecoder.decode("")

    private val mmkvLazy = lazy {
        MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE)
    }

    private fun getMmkv(): MMKV? {
        return mmkvLazy.value
    }

    fun putBoolean(key: String, value: Boolean) {
        getMmkv()?.encode(key, value)
    }

    fun getBoolean(key: String): Boolean {
        // A missing key reads as false. The !! makes this throw if no instance is returned, while
        // the other helpers skip quietly.
        return getMmkv()!!.decodeBool(key, false)
    }

    fun putString(key: String, value: String) {
        getMmkv()?.encode(key, value)
    }

    fun getString(key: String): String? {
        return getMmkv()?.decodeString(key)
    }

    fun putInt(key: String, value: Int) {
        getMmkv()?.encode(key, value)
    }

}
