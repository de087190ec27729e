/*
 * Holds the home screen's observable data. Categories come from WallPaperCategoryLoader, and
 * poster, banner and recommend lists are each exposed as read-only LiveData over a mutable one.
 * loadWallPaperCategory asks the loader for one type's categories. It posts the list on success or
 * null on failure, so each load gives observers one value, with null meaning the load failed.
 * postValue is used so the loader's callbacks may run off the main thread.
 */
package com.renrilin.wallpaper.realpage.home.vm

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrilin.wallpaper.bean.HomePosterBean
import com.renrilin.wallpaper.bean.WallPaperCategoryBean
import unnamed.StringDecoder
import unnamed.WallPaperCategoryLoader

class LazyHomeViewModel : ViewModel() {
    private var categoryLiveData = MutableLiveData<List<WallPaperCategoryBean>?>()
    private var repository = WallPaperCategoryLoader()

    /**
     * These mutable holders are public vars that other code fills, since nothing in this class
     * writes them.
     */
    var posterData = MutableLiveData<List<HomePosterBean>?>()
    val posterLiveData: LiveData<List<HomePosterBean>?> = posterData

    var bannerData = MutableLiveData<List<HomePosterBean>?>()
    val bannerLiveData: LiveData<List<HomePosterBean>?> = bannerData

    var recommendData = MutableLiveData<List<HomePosterBean>?>()
    val recommendLiveData: LiveData<List<HomePosterBean>?> = recommendData

    /**
     * Returns the mutable holder itself, so callers can post to it as well as observe it.
     */
    fun getCategoryLiveData(): MutableLiveData<List<WallPaperCategoryBean>?>? {
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return categoryLiveData
    }

    fun loadWallPaperCategory(type: Int) {
        repository.fetchCategories(type, { list: List<WallPaperCategoryBean>? ->
            getCategoryLiveData()?.postValue(list)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }, { _: String ->
            getCategoryLiveData()?.postValue(null)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
        })
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }
}
