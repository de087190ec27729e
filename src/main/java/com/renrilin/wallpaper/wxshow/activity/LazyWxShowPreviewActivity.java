/*
 * Shows wallpapers in a vertically paged list and, once permissions are granted, loads an ad,
 * shows it in a dialog and starts WxShowAccessibilityService. Records arrive through
 * WallpaperViewModel.recordsLiveData and pile up in records, which the adapter pages through. The
 * layout manager reports each page to onPageSelected, which tracks currentView and currentIndex,
 * moves one shared VideoPlayView onto video items, and asks for more data unless openMode is 1.
 * The set-wallpaper button runs a permission check: granted leads to loadAdAndStartService, and
 * denied opens a permission page for request code 80001, whose result either retries that path or
 * shows WxFixPermissionDialog.
 */
package com.renrilin.wallpaper.wxshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.databinding.ActivityWxShowPreviewBinding;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.renrilin.wallpaper.realpage.details.vm.WallpaperViewModel;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.LazyWallpaperDisplayView;
import com.renrilin.wallpaper.view.dialog.AdAlertDialog;
import com.renrilin.wallpaper.view.dialog.WxFixPermissionDialog;
import com.renrilin.wallpaper.wxshow.adapter.LazyWallpaperDisplayLayoutManager;
import com.renrilin.wallpaper.wxshow.adapter.LazyWxShowAdapter;
import com.renrilin.wallpaper.wxshow.service.WxShowAccessibilityService;
import com.renrilin.wallpaper.wxshow.vm.PermissionsViewModel;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdLoadCallback;
import unnamed.AdLoader;
import unnamed.ActivityHelper;
import unnamed.AppConfig;
import unnamed.DialogActionListener;
import unnamed.DownloadHelper;
import unnamed.EventReporter;
import unnamed.ListHelper;
import unnamed.ServiceUtils;
import unnamed.StringDecoder;
import unnamed.ToastUtil;

@Route(path = "/wallpaper/wxShowPreview")
public class LazyWxShowPreviewActivity extends AppCompatActivity implements LazyWallpaperDisplayLayoutManager.OnPageChangeListener {

    //为1时按sourceTag加载数据
    @Autowired
    public int openMode = -1;

    /**
     * Read only when openMode is 1, as the argument to loadRecords.
     */
    @Autowired
    public String sourceTag;

    /**
     * Handed to the WallpaperViewModel constructor once in onCreate; later re-injection does not
     * reach the view model.
     */
    @Autowired
    public int categoryId = -1;

    //数据返回后需要滚动到的位置
    @Autowired
    public int initialPosition = -1;

    /**
     * pageNum and pageSize are passed unchanged to loadPage together with a fixed 20.
     */
    @Autowired
    public int pageNum = -1;

    @Autowired
    public int pageSize = -1;

    //搜索关键字
    @Autowired
    public String searchKeyword = "";

    //数据源类型
    @Autowired
    public int sourceType = 2;

    private ActivityWxShowPreviewBinding binding;
    private LazyWxShowAdapter adapter;
    private LazyWallpaperDisplayLayoutManager layoutManager;
    private WallpaperViewModel wallpaperViewModel;
    private PermissionsViewModel permissionsViewModel;
    /**
     * Notified only when a video item (type 1) becomes selected.
     */
    private LazyWallpaperDisplayLifecycle displayLifecycle;
    /**
     * A single player reused for every page; removeVideoView detaches it before attachVideo moves
     * it onto the new page.
     */
    private VideoPlayView videoPlayView;
    /**
     * Replaced on each loadAdAndStartService call, and the previous handler is destroyed first, so
     * only one is held at a time.
     */
    private XYAdHandler adHandler;
    /**
     * Last selected page with non-null data; analytics, the info text, download and the dialogs
     * all read it.
     */
    private LazyWallpaperDisplayView currentView;
    private Activity hostActivity = null;
    /**
     * Dismissed on window detach and on every activity result, so a stale dialog does not stay
     * over the permission flow.
     */
    private WxFixPermissionDialog permissionDialog = null;

    // 标识数据是否已经加载完毕 不需要再请求
    private boolean noMoreData;
    /**
     * Every non-empty batch is appended without checking for duplicates, and the adapter is given
     * this same list each time.
     */
    private final List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();
    /**
     * Stays -1 until the first page selection; loadAdAndStartService checks it against records
     * before using it.
     */
    private int currentIndex = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before initViewModels, which reads categoryId, openMode, sourceTag
        // and initialPosition.
        ARouter.getInstance().inject(this);
        hostActivity = this;
        binding = ActivityWxShowPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventReporter.trackPageView(StringDecoder.decode(""));
        initListeners();
        initViewModels();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs injection only; the view model and the initial load set up in onCreate are not
        // redone, so new values affect only later reads such as the loadPage arguments.
        ARouter.getInstance().inject(this);
    }

    public final void initListeners() {

        binding.titleBar.setOnBackClickListener(v -> onBackClick(v));

        // The info toggle and the tap-to-download on the info text are wired only in debug mode.
        if (AppConfig.isDebugMode()) {
            binding.titleBar.setBarRightView(R.drawable.toast_warn);
            binding.titleBar.setOnRightClickListener(v -> onInfoToggleClick(v));

            binding.tvInfo.setOnClickListener(v -> onDownloadClick(v));
        }

        binding.btnHidePanel.setOnClickListener(v -> onHidePanelClick(v));
        binding.btnShowPanel.setOnClickListener(v -> onShowPanelClick(v));

        binding.btnSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Before any selection currentIndex is -1, so the size check passes for any list
                // size, even zero.
                if (getRecords() != null && getRecords().size() > getCurrentIndex()) {
                    if (getCurrentView() != null && getCurrentView().getData() != null) {
                        EventReporter.trackWallpaperApply(
                                StringDecoder.decode("")
                                , StringDecoder.decode("")
                                , getCurrentView().getData().getType()
                                , getCurrentView().getData().getCategoryName()
                                , getCurrentView().getData().getId()
                                , getCurrentView().getData().getTitle()
                        );
                    }
                    // Granted leads to triggerLoadAd and then loadAdAndStartService; denied opens
                    // the permission page, whose result comes back to onActivityResult.
                    getPermissionsViewModel().checkPermissions(LazyWxShowPreviewActivity.this, new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            triggerLoadAd();
                        }

                        @Override
                        public void onDenied() {
                            openPermissionPage();
                        }
                    });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        displayLifecycle = new LazyWallpaperDisplayLifecycle(this);
        videoPlayView = new VideoPlayView(this);

        layoutManager = new LazyWallpaperDisplayLayoutManager(this, LinearLayoutManager.VERTICAL);

        // Page changes now reach onPageSelected and onPageUnselected on this activity.
        layoutManager.setOnPageChangeListener(this);

        adapter = new LazyWxShowAdapter(this);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void initViewModels() {
        wallpaperViewModel = new WallpaperViewModel(this, this.categoryId);

        // A null emission is ignored; a non-empty batch is appended and the whole list is re-set
        // on the adapter; an empty batch only marks noMoreData when sourceType is 2.
        wallpaperViewModel.recordsLiveData.observe(this, allRecords -> {
            if (allRecords == null) {
                return;
            }
            if (allRecords.size() > 0) {
                getRecords().addAll(allRecords);
                getAdapter().setRecords(getRecords());
                // 首页数据返回后滚动到指定位置
                if (getWallpaperViewModel().pageIndex == 0) {
                    // The scroll happens only after the first page (pageIndex 0). For example,
                    // with 20 items, first visible 0 and initialPosition 5, it scrolls to 5; with
                    // initialPosition 25 it is skipped as out of range.
                    if (initialPosition >= 0 && initialPosition != getLayoutManager().findFirstVisibleItemPosition() && initialPosition < getLayoutManager().getItemCount()) {
                        getBinding().recyclerView.scrollToPosition(initialPosition);
                    }
                }
            } else {
                if (sourceType == 2) {
                    noMoreData = true;
                }
            }
        });

        permissionsViewModel = new PermissionsViewModel();

        // Mode 1 shows a loading indicator and loads by tag once. Other modes let positionLiveData
        // update initialPosition and post data starting from initialPosition.
        if (openMode == 1) {
            if (!this.isFinishing()) {
                ActivityHelper.showLoading(this);
            }

            wallpaperViewModel.loadRecords(sourceTag);
        } else {
            wallpaperViewModel.positionLiveData.observe(this, position -> onPositionChanged(position));
            wallpaperViewModel.filterAdsAndPost(initialPosition);
        }
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onInfoToggleClick(View view) {
        if (binding.tvInfo.getVisibility() == View.VISIBLE) {
            binding.tvInfo.setVisibility(View.GONE);
        } else {
            // The view is made visible before updateInfoText runs, because that method writes
            // nothing while tvInfo is hidden.
            binding.tvInfo.setVisibility(View.VISIBLE);
            updateInfoText();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View view) {
        // Downloads the current page's source URL and shows a toast; nothing happens if no page
        // has been selected yet.
        if (currentView != null && currentView.getData() != null) {
            DownloadHelper.download(
                    hostActivity
                    , StringDecoder.decode("")
                    , currentView.getData().getSourceUrl()
            );

            ToastUtil.show(StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onShowPanelClick(View view) {
        togglePanelVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onHidePanelClick(View view) {
        // Only the hide button records an event; both buttons just flip the same panel state.
        EventReporter.trackClick(
                StringDecoder.decode("")
                , StringDecoder.decode("")
        );
        togglePanelVisibility();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPositionChanged(Integer position) {
        // This becomes the target of the first-page scroll check in the records observer.
        this.initialPosition = position;
    }

    @Override
    public void onPageSelected(LazyWallpaperDisplayView currentView, int index) {
        // A null view or null data leaves currentIndex and currentView unchanged and skips paging.
        if (currentView == null || currentView.getData() == null) {
            return;
        }
        this.currentIndex = index;
        this.currentView = currentView;
        updateInfoText();
        if (currentView.getData().getType() == 1) {

            // If the player already holds this record, the early return also skips the loadPage
            // call below.
            if (videoPlayView.isPlayingRecord(currentView.getData())) {
                return;
            }
            // The player must leave its previous parent before attachVideo can add it to the new
            // page.
            removeVideoView();
            currentView.attachVideo(this.videoPlayView, index);
            displayLifecycle.onSelected(currentView, index, true);
        } else {
            // Non-video pages stop and detach any playing video.
            removeVideoView();
        }
        if (this.openMode != 1) {
            if (noMoreData) {
                return;
            }
            // Called on every selection until noMoreData is set. It passes the selected index and
            // the current record count so the view model can decide whether to fetch, with 20 as
            // the last argument.
            getWallpaperViewModel().loadPage(
                    searchKeyword
                    , index
                    , records.size()
                    , this.pageSize
                    , this.pageNum
                    , this.sourceType
                    , 20
            );
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void onPageUnselected(LazyWallpaperDisplayView view, int index) {

    }

    public final void updateInfoText() {
        // Writes only while the info view is visible; the four values come from the current
        // record.
        if (currentView != null && currentView.getData() != null && binding.tvInfo.getVisibility() == View.VISIBLE) {
            binding.tvInfo.setText(
                    String.format(
                            StringDecoder.decode("")
                            , currentView.getData().getCategoryName()
                            , currentView.getData().getId()
                            , currentView.getData().getTitle()
                            , currentView.getData().getSourceUrl()
                    )
            );
        }
    }

    public final void removeVideoView() {
        // A player with no parent is neither reset nor removed.
        ViewParent parent = videoPlayView.getParent();
        if (parent != null) {
            videoPlayView.reset();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoPlayView);
            }
        }
    }

    public void togglePanelVisibility() {
        // The panel and the show button always end up with opposite visibility.
        if (binding.panelContainer.getVisibility() == View.VISIBLE) {
            binding.panelContainer.setVisibility(View.GONE);
            binding.btnShowPanel.setVisibility(View.VISIBLE);
        } else {
            binding.panelContainer.setVisibility(View.VISIBLE);
            binding.btnShowPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result closes an open permission dialog first, so a new one is not stacked
        // on top of it.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        // 权限设置页返回
        if (requestCode == 80001) {
            // 80001 is the request code used by navigateForResult. OK retries the ad-and-service
            // path; any other result shows the permission dialog again.
            if (resultCode == RESULT_OK) {
                loadAdAndStartService();
            } else {
                showPermissionDialog();
            }
        }
    }

    public final void loadAdAndStartService() {
        if (!isFinishing()) {
            ActivityHelper.showLoading(this);
        }

        if (adHandler != null) {
            adHandler.destroy();
        }
        // The ad loads into a detached FrameLayout. Success and failure both hide the loading
        // indicator and open the ad alert dialog, so the dialog appears even when no ad is ready.
        adHandler = AdLoader.load(
                hostActivity
                , new FrameLayout(hostActivity)
                , StringDecoder.decode("")
                , new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        ActivityHelper.hideLoading();
                        triggerAdAlertDialog();
                    }

                    @Override
                    public void onAdFailed(String param) {
                        super.onAdFailed(param);

                        ActivityHelper.hideLoading();
                        triggerAdAlertDialog();
                    }
                }
        );
        adHandler.load();

        // A boolean flag is stored in MMVK on every call, whether or not the ad loads.
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), true);

        // The selected record is shared through ListHelper only when currentIndex is inside
        // records; for example, -1 or an index equal to records.size() is skipped.
        if (!records.isEmpty() && getCurrentIndex() > -1 && getCurrentIndex() < records.size()) {
            ListHelper.setCurrentRecord(records.get(getCurrentIndex()));
        }

        // The service is started only when ServiceUtils reports that no instance with this class
        // name is running.
        if (!ServiceUtils.isServiceRunning(this, WxShowAccessibilityService.class.getCanonicalName())) {
            Intent intent = new Intent(this, WxShowAccessibilityService.class);
            startService(intent);
        }
    }

    public final void showPermissionDialog() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        // A new dialog is created on each call and replaces the stored reference.
        permissionDialog = new WxFixPermissionDialog(hostActivity);
        permissionDialog.setListener(new DialogActionListener() {
            @Override
            public void onCancel() {
                if (getCurrentView() != null && getCurrentView().getData() != null) {
                    EventReporter.trackWallpaperClick(
                            StringDecoder.decode("")
                            , StringDecoder.decode("")
                            , getCurrentView().getData().getType()
                            , getCurrentView().getData().getCategoryName()
                            , getCurrentView().getData().getId()
                            , getCurrentView().getData().getTitle()
                    );
                }
                getPermissionDialog().dismiss();
            }

            @Override
            public void onConfirm() {
                if (getCurrentView() != null && getCurrentView().getData() != null) {
                    EventReporter.trackWallpaperClick(
                            StringDecoder.decode("")
                            , StringDecoder.decode("")
                            , getCurrentView().getData().getType()
                            , getCurrentView().getData().getCategoryName()
                            , getCurrentView().getData().getId()
                            , getCurrentView().getData().getTitle()
                    );
                }
                openPermissionPage();
            }

            @Override
            public void onClose() {
                getPermissionDialog().dismiss();
            }
        });

        // The show event is recorded before the dialog is displayed, and only when a page has been
        // selected.
        if (currentView != null && currentView.getData() != null) {
            EventReporter.trackWallpaperShow(
                    StringDecoder.decode("")
                    , currentView.getData().getType()
                    , currentView.getData().getCategoryName()
                    , currentView.getData().getId()
                    , currentView.getData().getTitle()
            );
        }

        permissionDialog.show();
    }

    private void openPermissionPage() {
        navigateForResult();
    }

    /**
     * Starts the permission page for result with code 80001, which must match the check in
     * onActivityResult.
     */
    public final void navigateForResult() {
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .navigation(
                        hostActivity
                        , 80001
                );
    }

    public final void showAdAlertDialog() {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        AdAlertDialog dialog = new AdAlertDialog(hostActivity);
        // The ad view is added to the dialog only when the handler reports it is ready; otherwise
        // the dialog shows only its title and content.
        if (adHandler != null && adHandler.isReady()) {
            dialog.addAdView(adHandler.getParams().getContainer());
        }
        dialog.setTitleAndContent(StringDecoder.decode(""), StringDecoder.decode(""));
        // Closing the dialog records a click for the current wallpaper through
        // reportCurrentWallpaper.
        dialog.setCloseListener(() -> {
            reportCurrentWallpaper();
        });

        // The finishing state is checked again because time can pass between the ad callback and
        // this point.
        if (!hostActivity.isFinishing()) {
            dialog.show();

            if (currentView != null && currentView.getData() != null) {
                EventReporter.trackWallpaperShow(
                        StringDecoder.decode("")
                        , currentView.getData().getType()
                        , currentView.getData().getCategoryName()
                        , currentView.getData().getId()
                        , currentView.getData().getTitle()
                );
            }

            // The handler is also shown against the activity after the dialog, again only when it
            // is ready.
            if (adHandler != null && adHandler.isReady()) {
                adHandler.show(hostActivity);
            }
        }
    }

    private void triggerAdAlertDialog() {
        showAdAlertDialog();
    }

    private void reportCurrentWallpaper() {
        if (currentView != null && currentView.getData() != null) {
            EventReporter.trackWallpaperClick(
                    StringDecoder.decode("")
                    , StringDecoder.decode("")
                    , currentView.getData().getType()
                    , currentView.getData().getCategoryName()
                    , currentView.getData().getId()
                    , currentView.getData().getTitle()
            );
        }
    }

    private void triggerLoadAd() {
        loadAdAndStartService();
    }

    /**
     * Plain accessors used by the lambdas and anonymous callbacks above to reach activity state.
     */
    private LazyWxShowAdapter getAdapter() {
        return adapter;
    }

    private WallpaperViewModel getWallpaperViewModel() {
        return wallpaperViewModel;
    }

    private int getCurrentIndex() {
        return currentIndex;
    }

    private ActivityWxShowPreviewBinding getBinding() {
        return binding;
    }

    private PermissionsViewModel getPermissionsViewModel() {
        return permissionsViewModel;
    }

    private List<WallPaperSourceBean.RecordsBean> getRecords() {
        return records;
    }

    private LazyWallpaperDisplayView getCurrentView() {
        return currentView;
    }

    private WxFixPermissionDialog getPermissionDialog() {
        return permissionDialog;
    }

    private LazyWallpaperDisplayLayoutManager getLayoutManager() {
        return layoutManager;
    }

}
