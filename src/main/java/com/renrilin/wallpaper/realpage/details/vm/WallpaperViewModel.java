/*
 * Holds the paging state of a wallpaper detail screen and publishes wallpaper record lists through
 * recordsLiveData and a chosen index through positionLiveData. Records arrive three ways:
 * loadRecords parses a JSON list fetched by key, loadPage asks the api for the next page of a
 * category when few records remain, and filterAdsAndPost reposts the list held by ListHelper after
 * taking out ad entries. pageIndex, pages and loaded are shared between loadPage, its callbacks
 * and filterAdsAndPost, and the categoryName that filterAdsAndPost stores is later copied onto
 * each record of a fetched page. Failures hide the loading indicator, show a toast and close the
 * hosting activity through finishActivity.
 */
package com.renrilin.wallpaper.realpage.details.vm;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.utils.MMVK;
import com.alibaba.fastjson.JSON;
import com.blizzard.tool.network.response.IResponse;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.ListHelper;
import unnamed.StringDecoder;
import unnamed.ToastUtil;
import unnamed.WallpaperApi;

public class WallpaperViewModel extends ViewModel {

    public int pageIndex;//当前是第几页
    public int categoryId;
    /**
     * Total page count from the last page response; it stays 0 until the first response arrives,
     * which keeps the end-of-pages check in loadPage from stopping the first request.
     */
    public int pages;
    /**
     * Set true once a fetched page has been posted, and reset to false by filterAdsAndPost.
     */
    public boolean loaded = false;//是否加载过
    /**
     * The screen that finishActivity closes; clear sets it to null, which turns finishActivity
     * into a no-op.
     */
    public Context context;
    public String categoryName;//分类名称
    public MutableLiveData<List<WallPaperSourceBean.RecordsBean>> recordsLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();
    public final WallpaperApi api;

    public WallpaperViewModel(Context context, int categoryId) {
        this.context = context;
        this.api = new WallpaperApi();
        this.categoryId = categoryId;
    }

    /**
     * An empty or null key closes the screen without a request; otherwise the response body goes
     * to handleBody and a failed request takes the same close path as an empty key.
     */
    public void loadRecords(String key) {
        if (TextUtils.isEmpty(key)) {
            ActivityHelper.hideLoading();
            ToastUtil.show(StringDecoder.decode(""));
            finishActivity();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        api.requestRecords(key, new IResponse() {
            @Override
            public void onSuccess(Object body) {
                handleBody((String) body);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""));
                }
            }

            @Override
            public void onFailure(String failure, String errorMsg) {
                ActivityHelper.hideLoading();
                ToastUtil.show(StringDecoder.decode(""));
                finishActivity();
                for (int i = 0; i < 10; i++) {
                }
            }

            public void handleBody(String body) {
                ActivityHelper.hideLoading();
                try {
                    // fastjson does the parsing, while Gson's TypeToken only supplies the generic
                    // list type; any exception thrown while parsing or reading the list lands in
                    // the catch below.
                    List<WallPaperSourceBean.RecordsBean> records = JSON.parseObject(body, new TypeToken<List<WallPaperSourceBean.RecordsBean>>() {
                    }.getType());
                    // An empty list closes the screen instead of being posted, so this path never
                    // hands observers an empty list.
                    if (records.size() == 0) {
                        finishActivity();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println(StringDecoder.decode(""));
                        }
                        return;
                    }
                    // postValue hands the list to the main thread, so this works whichever thread
                    // runs the response callback.
                    WallpaperViewModel.this.recordsLiveData.postValue(records);
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                    ToastUtil.show(StringDecoder.decode(""));
                    finishActivity();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""));
                }
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The String categoryId parameter, not the int field, is used for the request and for the
     * first-load flag key. A page is fetched only when fromPage is 1 and fewer than 10 records
     * remain past position: total 30 with position 22 leaves 8 and triggers a fetch, while
     * position 15 leaves 15 and does nothing. orderField, pageType and pageSize are passed
     * unchanged to requestPage.
     */
    public void loadPage(String categoryId, int position, int total, int orderField, int fromPage, int pageType, int pageSize) {
        // Stops once the last known page has been requested: with pages 3 and pageIndex 3 it
        // returns at once.
        if (pageIndex >= pages && pages > 0) {
            //已经没有下一页了
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        if (fromPage == 1 && total - position < 10) {
            //说明剩下的不够10张
            pageIndex++;
            // The key is a fixed prefix plus the categoryId string, so each category keeps its own
            // flag, and the request counts as a first load until one page for that category has
            // succeeded.
            boolean isFirstLoad = !MMVK.INSTANCE.getBoolean(StringDecoder.decode("") + categoryId);
            api.requestPage(isFirstLoad, categoryId, pageIndex, orderField, pageType, pageSize, new IResponse() {
                @Override
                public void onSuccess(Object body) {
                    handlePage((WallPaperSourceBean) body);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFailure(String failure, String errorMsg) {
                    pageIndex--;
                    ToastUtil.show(StringDecoder.decode(""));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }

                public void handlePage(WallPaperSourceBean body) {
                    if (isFirstLoad) {
                        // Written only after a success, so a failed first request is still
                        // reported as a first load next time.
                        MMVK.INSTANCE.putBoolean(StringDecoder.decode("") + categoryId, true);
                    }
                    pages = body.getPages();
                    List<WallPaperSourceBean.RecordsBean> records = body.getRecords();
                    for (WallPaperSourceBean.RecordsBean record : records) {
                        // Each record gets this view model's current categoryName through
                        // readCategory.
                        record.setCategoryName(readCategory(WallpaperViewModel.this));
                    }
                    loaded = true;
                    WallpaperViewModel.this.recordsLiveData.postValue(body.getRecords());
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println(StringDecoder.decode(""));
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Takes the list held by ListHelper, removes ad records from it in place, shifts position so
     * it keeps pointing at the same record, and posts both. With [A, ad, B, C] and position 2 (B),
     * removing index 1 lowers position to 1, which is B's new index.
     */
    public void filterAdsAndPost(int position) {
        List<WallPaperSourceBean.RecordsBean> records = ListHelper.getCachedList();
        if (records == null) {
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return;
        }
        int total = records.size();
        // After a removal, total and i are both lowered so that the element that slid into slot i
        // is checked on the next pass.
        for (int i = 0; i < total; i++) {
            WallPaperSourceBean.RecordsBean record = records.get(i);
            if (record.isAdType()) {
                records.remove(i);
                // Only positions after the removed ad shift; if position was the ad itself, it
                // stays put and now points at the record that followed the ad.
                if (position > i) {
                    position--;
                }
                total--;
                i--;
            }
            // This runs for each element visited, ads included, so categoryName ends up taken from
            // the last element of the original list.
            categoryName = record.getCategoryName();
        }
        loaded = false;
        positionLiveData.postValue(position);
        this.recordsLiveData.postValue(records);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public static String readCategory(WallpaperViewModel vm) {
        String category = vm.categoryName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return category;
    }

    /**
     * Finishes only an Activity that is not already finishing, so repeated failures do not call
     * finish twice.
     */
    public void finishActivity() {
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void logContext() {
        if (context != null) {
            boolean isActivity = context instanceof Activity;
        }
        if (Build.BRAND.equals(StringDecoder.decode(""))
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void initFlag() {
        {
            MMVK mmvk = MMVK.INSTANCE;
            if (!mmvk.getBoolean(StringDecoder.decode(""))) {
                mmvk.putBoolean(StringDecoder.decode(""), false);
            }
        }
    }

    /**
     * Drops the context before running onCleared, so any later callback that reaches
     * finishActivity does nothing.
     */
    public void clear() {
        context = null;
        onCleared();
    }
}
