/*
 * Shows wallpapers as a full-screen vertical pager and applies the one on screen. initViews
 * attaches a WallpaperLayoutManager whose page changes call onPageSelected. initData builds a
 * WallpaperViewModel and appends each batch of records it posts to wallpapers. onPageSelected
 * reports the swipe, moves the one shared VideoPlayView onto video pages and asks the view model
 * for more data. The set-call button runs a permission check then applyWallpaper, or opens
 * CallSettingDialog. The pending flags with currentPosition let onResume rerun a check, and
 * finishOnBack closes the page on back or on stop.
 */
package com.renrilin.wallpaper.realpage.details.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.adapter.WallpaperLayoutManager;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.databinding.ActivityChargeWallpaperBinding;
import com.renrilin.wallpaper.realpage.details.adapter.LazyWallpaperAdapter;
import com.renrilin.wallpaper.realpage.details.control.impl.LazyControlImpl;
import com.renrilin.wallpaper.realpage.details.view.real.LazyDynamicWallpaperView;
import com.renrilin.wallpaper.realpage.details.vm.WallpaperViewModel;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.dialog.CallSettingDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.blizzard.tool.base.activity.AbstractActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.ActivityStyler;
import unnamed.WallpaperCallback;
import unnamed.Preferences;
import unnamed.HostActivity;
import unnamed.AppConfig;
import unnamed.WallpaperItemView;
import unnamed.ActivityHelper;
import unnamed.GlobalState;
import unnamed.StringDecoder;
import unnamed.EventReporter;
import unnamed.BusHelper;
import unnamed.ToastUtil;

/**
 * 全屏创建可以滑动的页面
 */
@Route(path = "/wallpaper/charge_detailActivity")
public class ChargeWallPaperActivity extends AbstractActivity<ActivityChargeWallpaperBinding> implements WallpaperLayoutManager.PageChangeListener, HostActivity {
    public LazyWallpaperAdapter adapter;
    public WallpaperLayoutManager layoutManager;
    /**
     * Page last passed to onPageSelected. It stays null until the first selection, and the
     * download and apply paths call it without a null check.
     */
    public WallpaperItemView currentWallpaper;
    /**
     * One player view for the whole activity; detachVideoPlayer resets it and pulls it off its old
     * page before it is attached to a new one.
     */
    public VideoPlayView videoPlayView;
    /**
     * Together with currentPosition, these flags make onResume rerun a permission check. This
     * class only clears them; they are set through the static setters.
     */
    public boolean pendingWallpaperPermission;
    public boolean pendingCallPermission;
    public TextView infoText;
    public ImageView infoIcon;
    public LinearLayout callLayout;
    public ImageView backButton;
    //广告相关
    public AdContainer adContainer;

    //记录当前页面位置
    public int lastPosition = -1;

    public LazyControlImpl control;

    /**
     * Must be above 0 for onResume to act; each permission or apply outcome resets it to -1.
     */
    public int currentPosition;
    @Autowired
    public int type = -1;
    //分类ID
    @Autowired
    public int categoryId = -1;
    //待滑动的位置
    @Autowired
    public volatile int targetPosition = -1;

    public WallpaperViewModel viewModel;

    @Autowired
    public int listMode = -1;
    //资源ID
    @Autowired
    public int sourceId = -1;
    //搜索关键字
    @Autowired
    public String keyword = "";
    //壁纸类型
    @Autowired
    public int displayMode = 1;
    @Autowired
    public int emptyMode = 2;
    //来源
    @Autowired
    public String sourceName;
    //为1时点击设置直接申请权限并应用，否则弹出CallSettingDialog
    @Autowired
    public int layoutMode = 0;
    //控制回退是否关闭
    @Autowired
    public boolean finishOnBack = true;


    //没有更多数据
    public boolean noMoreData;

    /**
     * Grows only by appending batches; the adapter always receives this whole list, not the latest
     * batch.
     */
    public List<WallPaperSourceBean.RecordsBean> wallpapers = new ArrayList<>();

    @Override
    public void finish() {
        // Set here and in onDestroy, so the flag is raised whichever path ends the page.
        GlobalState.detailClosed = true;
        super.finish();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ActivityChargeWallpaperBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityChargeWallpaperBinding.inflate(layoutInflater);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        // Player and control are created before any page can be selected, since onPageSelected
        // uses both.
        control = new LazyControlImpl(this);
        videoPlayView = new VideoPlayView(this);
        infoText = findViewById(R.id.tv_wallpaper_info);
        infoIcon = findViewById(R.id.iv_wallpaper_info);
        callLayout = findViewById(R.id.ll_set_call);
        backButton = findViewById(R.id.iv_back);
        adContainer = binding.adContainer;
        layoutManager = new WallpaperLayoutManager(this, RecyclerView.VERTICAL);
        layoutManager.setPageChangeListener(this);
        //显示类型
        displayMode = getIntent().getIntExtra(StringDecoder.decode(""), 1);
        adapter = new LazyWallpaperAdapter(this, displayMode);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // With layoutMode 1 the tip layout is hidden and the button text differs, matching the
        // direct permission path in onSetCallClick.
        if (layoutMode == 1) {
            binding.tipLayout.setVisibility(View.GONE);
            binding.setCallText.setText(StringDecoder.decode(""));
        } else {
            binding.tipLayout.setVisibility(View.VISIBLE);
            binding.setCallText.setText(StringDecoder.decode(""));
        }
        backButton.setOnClickListener(this::onBackClick);
        if (!finishOnBack) {//如果不允许返回 就删除关闭按钮
            callLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }
        callLayout.setOnClickListener(this::onSetCallClick);
    }


    /**
     * Static accessors taking the activity as receiver; each setter returns the value it has just
     * assigned.
     */
    public static WallpaperLayoutManager getLayoutManager(ChargeWallPaperActivity receiver) {
        return receiver.layoutManager;
    }

    public static boolean setPendingCallPermission(ChargeWallPaperActivity receiver, boolean newValue) {
        return receiver.pendingCallPermission = newValue;
    }

    public static int setCurrentPosition(ChargeWallPaperActivity receiver, int newValue) {
        return receiver.currentPosition = newValue;
    }

    public static boolean setPendingWallpaperPermission(ChargeWallPaperActivity receiver, boolean newValue) {
        return receiver.pendingWallpaperPermission = newValue;
    }

    public static List getWallpapers(ChargeWallPaperActivity receiver) {
        return receiver.wallpapers;
    }

    public static boolean setNoMoreData(ChargeWallPaperActivity receiver, boolean newValue) {
        return receiver.noMoreData = newValue;
    }

    public static LazyWallpaperAdapter getAdapter(ChargeWallPaperActivity receiver) {
        return receiver.adapter;
    }

    public static ViewBinding getBinding(ChargeWallPaperActivity receiver) {
        return receiver.binding;
    }

    public static WallpaperViewModel getViewModel(ChargeWallPaperActivity receiver) {
        return receiver.viewModel;
    }

    /**
     * Observer target for positionLiveData; the Integer is unboxed into the volatile field.
     */
    private void setTargetPosition(Integer position) {
        this.targetPosition = position;
    }


    @Override
    public void initData() {
        // Re-reads extras over the injected values with fixed defaults of -1, or 2 for emptyMode.
        // keyword becomes null when its extra is missing.
        keyword = getIntent().getStringExtra(StringDecoder.decode(""));
        sourceId = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        categoryId = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        targetPosition = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        listMode = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        emptyMode = getIntent().getIntExtra(StringDecoder.decode(""), 2);
        StringDecoder.decode("");
        StringBuilder builder = new StringBuilder(0);
        builder.append(StringDecoder.decode(""));
        builder.append(categoryId);
        builder.append(StringDecoder.decode(""));
        builder.append(targetPosition);
        builder.append(StringDecoder.decode(""));
        builder.append(listMode);
        // Built after categoryId is re-read, so the view model gets the final category.
        viewModel = new WallpaperViewModel(this, categoryId);
        viewModel.recordsLiveData.observe(this, new Observer<List<WallPaperSourceBean.RecordsBean>>() {
            @Override
            public void onChanged(List<WallPaperSourceBean.RecordsBean> records) {
                // A null post is ignored. An empty list only marks the end of data when emptyMode
                // is 2; with any other value, paging requests continue.
                if (records == null) return;
                if (records.size() > 0) {
                    wallpapers.addAll(records);
                    // Scrolls only on the first page. Example: targetPosition 5, 20 items and item
                    // 0 visible scrolls to 5, while a targetPosition of 25 is skipped because it
                    // is past the item count.
                    adapter.setRecords(wallpapers);
                    if (viewModel.pageIndex == 0 && targetPosition >= 0
                            && targetPosition != layoutManager.findFirstVisibleItemPosition()
                            && targetPosition < layoutManager.getItemCount()) {
                        binding.recyclerView.scrollToPosition(targetPosition);
                    }
                } else {
                    if (emptyMode == 2) {
                        noMoreData = true;
                    }
                }
            }
        });

        viewModel.positionLiveData.observe(this, this::setTargetPosition);
        // Both observers are attached before these calls, so whatever they post reaches this
        // activity.
        viewModel.filterAdsAndPost(targetPosition);
        viewModel.initFlag();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the @Autowired fields hold the extras before any
        // base-class setup.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        ActivityStyler.apply(this, true);
        EventReporter.trackPageShow(StringDecoder.decode(""));
        // Only an Exception is caught; the page then opens without the profiling started here,
        // which onStop ends.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin(StringDecoder.decode(""));
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onPageUnselected(WallpaperItemView wallpaper, int position) {
    }

    @Override
    public void onPageSelected(WallpaperItemView wallpaper, int position) {
        // Pages without data are ignored entirely, so lastPosition and currentWallpaper keep their
        // previous values.
        if (wallpaper == null || wallpaper.getData() == null)
            return;
        // The first selection reports nothing because there is no previous page. Both branches
        // send the previous page's type, category and id with the new page's title and entry.
        if (currentWallpaper != null) {
            if (position < lastPosition) {
                EventReporter.trackWallpaperAction(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        currentWallpaper.getData().getType(),
                        currentWallpaper.getData().getCategoryName(),
                        currentWallpaper.getData().getId(), wallpaper.getData().getTitle(),
                        wallpaper.getData().getWpEntry());
            } else {
                EventReporter.trackWallpaperAction(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        currentWallpaper.getData().getType(),
                        currentWallpaper.getData().getCategoryName(),
                        currentWallpaper.getData().getId(), wallpaper.getData().getTitle(),
                        wallpaper.getData().getWpEntry());
            }
        }
        lastPosition = position;
        currentWallpaper = wallpaper;
        updateWallpaperInfo();

        // Type 1 marks a video page. Such a page must be a LazyDynamicWallpaperView or the cast
        // below throws.
        if (currentWallpaper.getData().getType() == 1) { //视频
            // When the shared player already plays this record, nothing is rebuilt, and the return
            // also skips the page-load request further down.
            if (videoPlayView.isPlayingRecord(wallpaper.getData())) {
                return;
            }
            detachVideoPlayer();
            LazyDynamicWallpaperView view = (LazyDynamicWallpaperView) wallpaper;
            view.attachVideoView(videoPlayView, position);
            control.bindView(view, position, finishOnBack);
        } else {
            // Non-video pages still detach the player, so no video keeps playing behind an image.
            detachVideoPlayer();
        }
        // Sends the current position and the loaded count with a page size of 20; the view model
        // decides whether to fetch.
        if (type != 1) {
            if (noMoreData) {
                return;
            }
            viewModel.loadPage(keyword, position, wallpapers.size(), sourceId, listMode, emptyMode, 20);
        }
        StringDecoder.decode("");
        String message = StringDecoder.decode("");
        message = message + wallpaper.getData().getSourceUrl();
    }

    @Override
    public void onPermissionResult(boolean success) {
        // Success shows the tip only when Preferences.isEnabled, and always clears the pending
        // state.
        if (success) {
            if (Preferences.isEnabled()) {
                ToastUtil.showTip(StringDecoder.decode(""));
            }
            resetState();
        } else {
            ToastUtil.show(StringDecoder.decode(""));
        }
    }

    /**
     * 下载当前壁纸
     */
    public final void downloadWallpaper() {
        // Both outcomes hide the loading indicator and clear the pending state, so onResume will
        // not start the check again.
        currentWallpaper.download(new WallpaperCallback() {
            @Override
            public void onSuccess(WallPaperSourceBean.RecordsBean bean, File file) {
                ActivityHelper.hideLoading();
                pendingWallpaperPermission = false;
                currentPosition = -1;
            }

            @Override
            public void fail() {
                ActivityHelper.hideLoading();
                pendingWallpaperPermission = false;
                currentPosition = -1;
            }
        }, false);
    }

    /**
     * 权限检查
     */
    public final void checkStoragePermission() {
        // When storage permission is missing it is requested and both callbacks clear the pending
        // state. Only a grant leads on to the download.
        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            PermissionUtils.permission(StringDecoder.decode("")).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    pendingWallpaperPermission = false;
                    currentPosition = -1;
                    onStoragePermissionGranted(ChargeWallPaperActivity.this);
                    EventReporter.trackPermission(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onDenied() {
                    pendingWallpaperPermission = false;
                    currentPosition = -1;
                    ToastUtil.show(StringDecoder.decode(""));
                    EventReporter.trackPermission(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }).request();
        } else {//默认直接下载
            downloadWallpaper();
        }
    }


    /**
     * 权限检查
     */
    public final void checkCallPermission() {
        // Same pattern as the storage check. These callbacks clear both pending flags, and a grant
        // leads to applyWallpaper.
        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            PermissionUtils.permission(StringDecoder.decode("")).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    pendingCallPermission = false;
                    currentPosition = -1;
                    pendingWallpaperPermission = false;
                    onCallPermissionGranted(ChargeWallPaperActivity.this);
                    EventReporter.trackPermission(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                @Override
                public void onDenied() {
                    pendingCallPermission = false;
                    currentPosition = -1;
                    pendingWallpaperPermission = false;
                    ToastUtil.show(StringDecoder.decode(""));
                    EventReporter.trackPermission(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }).request();
        } else {
            applyWallpaper();
        }
    }


    public final void applyWallpaper() {
        // Success clears only the wallpaper flag and the position, while failure also clears
        // pendingCallPermission.
        currentWallpaper.applyWallpaper(new WallpaperCallback() {
            @Override
            public void onSuccess(WallPaperSourceBean.RecordsBean bean, File file) {
                pendingWallpaperPermission = false;
                currentPosition = -1;
            }

            @Override
            public void fail() {
                pendingCallPermission = false;
                currentPosition = -1;
                pendingWallpaperPermission = false;
            }
        }, false, displayMode);
    }


    /**
     * 开启下载
     */
    public static void onStoragePermissionGranted(ChargeWallPaperActivity receiver) {
        receiver.downloadWallpaper();
    }

    public final void updateWallpaperInfo() {
        if (currentWallpaper != null && currentWallpaper.getData() != null) {
            // The text is only refreshed while it is visible; a hidden label keeps older data
            // until the next page change.
            if (infoText.getVisibility() == View.VISIBLE) {
                infoText.setText(String.format(StringDecoder.decode(""),
                        currentWallpaper.getData().getCategoryName(), currentWallpaper.getData().getId(),
                        currentWallpaper.getData().getTitle(),
                        currentWallpaper.getData().getSourceUrl()));
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSetCallClick(View v) {
        // Clicks before the first page selection are ignored, since both paths need the current
        // wallpaper.
        if (currentWallpaper == null) {
            return;
        }
        // layoutMode 1 applies directly after the permission check; any other value lets
        // CallSettingDialog handle the current record.
        if (layoutMode == 1) {
            checkCallPermission();
        } else {
            CallSettingDialog dialog = new CallSettingDialog(currentWallpaper.getData());
            dialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
        }
    }


    public static void onCallPermissionGranted(ChargeWallPaperActivity receiver) {
        receiver.applyWallpaper();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + requestCode
                + StringDecoder.decode("") + resultCode;
        // RESULT_CANCELED (0) and 1 show the setting message, and RESULT_OK (-1) clears the
        // pending state. Any other code, such as 8888, does nothing here.
        if (resultCode == Activity.RESULT_CANCELED || resultCode == 1) {
            onSettingResult();
        } else if (resultCode == Activity.RESULT_OK) {
            resetState();
        }
    }

    @Override
    public void onBackPressed() {
        // With finishOnBack false, back closes the page with no event and no result code.
        if (!finishOnBack) {
            finish();
            return;
        }
        if (currentWallpaper != null && currentWallpaper.getData() != null) {
            EventReporter.trackWallpaperAction(StringDecoder.decode(""), StringDecoder.decode(""),
                    currentWallpaper.getData().getType(), currentWallpaper.getData().getCategoryName(),
                    currentWallpaper.getData().getId(), currentWallpaper.getData().getTitle(),
                    currentWallpaper.getData().getWpEntry());
        }
        // Otherwise the current page is reported and the caller receives result code 8888.
        setResult(8888);
        finish();
    }

    public final void resetState() {
        pendingWallpaperPermission = false;
        currentPosition = -1;
    }

    public final void onSettingResult() {
        ActivityHelper.hideLoading();
        ToastUtil.show(StringDecoder.decode(""));
    }

    /**
     * 重置播放器并将其从当前父布局中移除
     */
    public final void detachVideoPlayer() {
        // Reset comes before removal, so the player is stopped whether or not it had a parent.
        videoPlayView.reset();
        ViewParent parent = videoPlayView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoPlayView);
        }
    }


    @Override
    public void onDestroy() {
        ActivityHelper.hideLoading();
        BusHelper.getInstance().unregister(this);
        // Assumes initData has run, since the view model is created there.
        viewModel.clear();
        MMVK instance = MMVK.INSTANCE;
        // A one-time flag: when it is set, it is cleared, two AppConfig flags are set to true and
        // the setting event is reported.
        if (instance.getBoolean(StringDecoder.decode(""))) {
            instance.putBoolean(StringDecoder.decode(""), false);
            EventReporter.trackSetting(StringDecoder.decode(""), false);
            AppConfig.putBoolean(StringDecoder.decode(""), true);
            AppConfig.putBoolean(StringDecoder.decode(""), true);
        }


        GlobalState.detailClosed = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a pending wallpaper flag with currentPosition 3 reruns the storage check, but
        // currentPosition 0 or -1 does nothing. The wallpaper flag is checked before the call
        // flag.
        if (pendingWallpaperPermission && currentPosition > 0) {
            checkStoragePermission();
        } else if (pendingCallPermission && currentPosition > 0) {
            checkCallPermission();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the profiling started in onCreate.
        IjkMediaPlayer.native_profileEnd();
        if (!finishOnBack) {//如果不允许返回 那么直接返回退出当前
            finish();
        }
    }
}
