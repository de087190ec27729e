/*
 * Loads pages of wallpaper records for a category through WallpaperApi and tags each record with
 * the category name. It posts that page to recordsLiveData, or posts null on failure. A boolean in
 * MMVK, keyed by a prefix plus the category id, records whether the category has loaded
 * successfully at least once. The first request flag is derived from that boolean. currentPage and
 * totalPages track paging, and each success advances currentPage by one.
 */
package com.renrilin.wallpaper.realpage.home.vm

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrilin.wallpaper.bean.WallPaperSourceBean
import com.renrilin.wallpaper.utils.MMVK
import com.blizzard.tool.network.response.IResponse
import unnamed.StringDecoder
import unnamed.WallpaperApi

class WallPaperCommonViewModel : ViewModel() {
    private var recordsLiveData = MutableLiveData<List<WallPaperSourceBean.RecordsBean>?>()

    private var repository = WallpaperApi()

    /**
     * Starts at 1 and rises by one after each success. loadRecords uses its page argument, so
     * callers must pass getCurrentPage() to follow it. For example, after two successes it is 3.
     */
    private var currentPage: Int = 1
    private var totalPages: Int = 0
    private var loadingData = MutableLiveData<Boolean>(false)
    val loadingLiveData: LiveData<Boolean> = loadingData

    fun loadRecords(category: Int, page: Int, size: Int, type: Int, categoryName: String, kind: Int) {

        val key = StringDecoder.decode("")
        // The negation of the stored flag. onSuccess sets the flag to true for this category, so
        // later calls pass false.
        val cacheFirstPage = MMVK.getBoolean(key + category).not()

        repository.fetchWallPaperSource(cacheFirstPage, category.toString(), page, type, kind, size, object :
            IResponse<WallPaperSourceBean> {
            override fun onSuccess(data: WallPaperSourceBean?) {
                if (cacheFirstPage) {
                    MMVK.putBoolean(StringDecoder.decode("") + category, true)
                }
                // Throws if the response or its pages value is null, before any records are
                // posted.
                setTotalPages(data?.pages!!)
                // Advances by one whatever page was actually requested.
                setCurrentPage(getCurrentPage() + 1)
                data!!.records.forEach {
                    it.categoryName = categoryName
                }
                // Observers get only this page's records, not an accumulated list.
                getRecordsLiveData().postValue(data.records)
                for (i in 0 until 10) {
                }
                if (67108864L > System.currentTimeMillis()) {
                    println(StringDecoder.decode(""))
                }
            }

            override fun onFailure(errorCode: String?, errMsg: String?) {
                // Null signals failure; the error code and message are not passed on.
                getRecordsLiveData().postValue(null)
                for (i in 0 until 10) {
                }
            }

        })
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    fun getRecordsLiveData(): MutableLiveData<List<WallPaperSourceBean.RecordsBean>?> {
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return recordsLiveData
    }

    fun getCurrentPage(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return currentPage
    }

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Overwritten with each successful response's page count.
     */
    fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }
}
