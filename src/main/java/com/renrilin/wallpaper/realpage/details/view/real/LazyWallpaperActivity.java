/*
 * Shows wallpapers full screen in a vertically paged RecyclerView. onCreate injects the routed
 * extras, registers on the event bus and prepares the native player. initViews builds the pager,
 * adapter and shared video view, and initData subscribes to the view model so that each loaded
 * batch is appended to records and handed to the adapter. As pages settle, onPageSelected moves
 * the single VideoPlayView onto dynamic items and asks for more data. Download and set-wallpaper
 * requests arrive as bus events, pass through the ad presenter and a runtime permission check, and
 * share the isDownloading, pendingSetCall and requestCode flags that onResume uses to restart an
 * interrupted flow.
 */
package com.renrilin.wallpaper.realpage.details.view.real;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.adapter.WallpaperLayoutManager;
import com.renrilin.wallpaper.bean.WallPaperSourceBean;
import com.renrilin.wallpaper.databinding.ActivityWallpaperDetailsBinding;
import com.renrilin.wallpaper.realpage.details.adapter.LazyWallpaperAdapter;
import com.renrilin.wallpaper.realpage.details.control.impl.LazyControlImpl;
import com.renrilin.wallpaper.realpage.details.view.AdContainer;
import com.renrilin.wallpaper.realpage.details.view.VideoPlayView;
import com.renrilin.wallpaper.realpage.details.vm.WallpaperViewModel;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.view.dialog.CallSettingDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.blizzard.tool.base.activity.AbstractActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.ActivityHelper;
import unnamed.ActivityStyler;
import unnamed.AppConfig;
import unnamed.BusHelper;
import unnamed.CloseEvent;
import unnamed.DetailAdPresenter;
import unnamed.DownloadEvent;
import unnamed.DownloadProgressListener;
import unnamed.EventReporter;
import unnamed.EventTracker;
import unnamed.FavoriteEvent;
import unnamed.GlobalState;
import unnamed.HostActivity;
import unnamed.Preferences;
import unnamed.SettingEvent;
import unnamed.StringDecoder;
import unnamed.ToastUtil;
import unnamed.UserGuideEvent;
import unnamed.WallpaperCallback;
import unnamed.WallpaperItemView;

@Route(path = "/wallpaper/detailActivity")
public class LazyWallpaperActivity extends AbstractActivity<ActivityWallpaperDetailsBinding>
        implements WallpaperLayoutManager.PageChangeListener, HostActivity {

    public TextView infoText;
    public ImageView infoIcon;
    public ImageView backButton;
    public LinearLayout setCallLayout;
    public LazyWallpaperAdapter wallpaperAdapter;
    public WallpaperViewModel viewModel;
    public WallpaperLayoutManager layoutManager;
    /**
     * Item of the most recently selected page, or null until the first onPageSelected; the
     * download, setting and tracking handlers read it.
     */
    public WallpaperItemView currentItem;
    /**
     * Starts at -1 before any selection and is compared with the next position to tell the swipe
     * direction.
     */
    public int currentPosition = -1;
    /**
     * One player view shared by all dynamic items; detachVideoView takes it off its current parent
     * before it is attached elsewhere.
     */
    public VideoPlayView videoView;
    public AdContainer adContainer;
    public LazyControlImpl control;
    /**
     * Copied onto each selected item's data by onPageSelected, so later tracking reads it back
     * through getWpEntry.
     */
    public String wpEntry;
    /**
     * Together with isDownloading and requestCode, this tells onResume which flow to restart: a
     * flag that is still true with a positive requestCode triggers the retry, and the callbacks
     * below reset requestCode to -1.
     */
    public boolean pendingSetCall;
    public boolean isDownloading;
    public int requestCode;
    public DetailAdPresenter adPresenter;

    /**
     * Routed extras, filled by the injector in onCreate; the initializers serve as defaults when
     * int or boolean extras are absent.
     */
    @Autowired
    public int listType = -1;
    @Autowired
    public int categoryId = -1;
    @Autowired
    public volatile int targetPosition = -1;
    @Autowired
    public int entryType = -1;
    @Autowired
    public int pageNumber = -1;
    @Autowired
    public String keyword = "";
    @Autowired
    public String sourceTag;
    @Autowired
    public int displayMode = 1;
    @Autowired
    public int listMode = 2;
    @Autowired
    public String extraTitle = "";
    @Autowired
    public String extraUrl = "";
    @Autowired
    public int callMode = 0;
    @Autowired
    public int extraIndex = 0;
    @Autowired
    public boolean closeOnBack = true;

    /**
     * Set once an empty batch arrives while listMode is 2; after that onPageSelected stops asking
     * for pages.
     */
    public boolean reachedEnd;
    /**
     * Collects every batch in arrival order; the adapter is handed this whole list each time, not
     * only the new batch.
     */
    public List<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();

    @Override
    public Context getContext() {
        return this;
    }

    public final void downloadWallpaper() {
        currentItem.download(new WallpaperCallback() {
            @Override
            public void onSuccess(WallPaperSourceBean.RecordsBean record, File file) {
                ActivityHelper.hideLoading();
                // Runs before requestCode is reset two lines below, so the presenter still sees
                // the value that onDownload stored.
                adPresenter.onActionResult(currentItem, requestCode, displayMode);
                isDownloading = false;
                requestCode = -1;
            }

            @Override
            public void fail() {
                ActivityHelper.hideLoading();
                isDownloading = false;
                requestCode = -1;
            }
        }, false);
    }

    /**
     * Passes the current item to the ad presenter's ad request and clears the download flags. Used
     * after a granted permission result or an OK activity result.
     */
    public final void resetDownloadState() {
        adPresenter.handleAdRequest(currentItem, displayMode);
        isDownloading = false;
        requestCode = -1;
    }

    public final void updateInfoText() {
        // Does nothing while no item or data is selected or while infoText is hidden, so an
        // invisible label is never formatted.
        if (currentItem != null && currentItem.getData() != null && infoText.getVisibility() == View.VISIBLE) {
            infoText.setText(String.format(StringDecoder.decode(""),
                    currentItem.getData().getCategoryName(),
                    currentItem.getData().getId(),
                    currentItem.getData().getTitle(),
                    currentItem.getData().getSourceUrl()));
        }
    }

    /**
     * Delegates to inflateBinding so the base class receives the typed binding.
     */
    public ViewBinding createViewBinding(@NonNull LayoutInflater inflater) {
        return inflateBinding(inflater);
    }

    @Override
    public void initData() {
        // Reads these extras again with fixed defaults, overwriting what the injector stored in
        // onCreate.
        keyword = getIntent().getStringExtra(StringDecoder.decode(""));
        pageNumber = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        categoryId = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        targetPosition = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        entryType = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        listMode = getIntent().getIntExtra(StringDecoder.decode(""), 2);

        // The view model is keyed to the categoryId read just above, so that read must come first.
        viewModel = new WallpaperViewModel(this, categoryId);
        viewModel.recordsLiveData.observe(this, data -> {
            if (data == null) return;
            // An empty batch marks the end only when listMode is 2; in other modes it is ignored
            // and loading may be requested again.
            if (data.size() > 0) {
                records.addAll(data);
                wallpaperAdapter.setRecords(records);
                // On the first page, jump to the item the list was opened from
                if (viewModel.pageIndex == 0 && targetPosition >= 0
                        && targetPosition != layoutManager.findFirstVisibleItemPosition()
                        && targetPosition < layoutManager.getItemCount()) {
                    // Example: if targetPosition is 5, item 0 is visible and the layout manager
                    // reports 20 items, the list jumps to 5; with only 3 items the jump is
                    // skipped.
                    binding.rvWallpaper.scrollToPosition(targetPosition);
                }
            } else if (listMode == 2) {
                reachedEnd = true;
            }
        });
        // Positions posted by the view model replace targetPosition, which the records observer
        // reads for the first-page jump.
        viewModel.positionLiveData.observe(this, this::setTargetPosition);
        viewModel.filterAdsAndPost(targetPosition);
        viewModel.initFlag();

        // adContainer is assigned in initViews, so the presenter gets a real container only if
        // initViews ran before this.
        adPresenter = new DetailAdPresenter(this, adContainer);
    }

    private void setTargetPosition(Integer pos) {
        targetPosition = pos;
    }

    /**
     * Applies the current item in displayMode. Success clears only isDownloading and requestCode
     * and leaves pendingSetCall as it is; failure clears all three.
     */
    public final void applyWallpaper() {
        currentItem.applyWallpaper(new WallpaperCallback() {
            @Override
            public void onSuccess(WallPaperSourceBean.RecordsBean record, File file) {
                isDownloading = false;
                requestCode = -1;
            }

            @Override
            public void fail() {
                pendingSetCall = false;
                requestCode = -1;
                isDownloading = false;
            }
        }, false, displayMode);
    }

    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            if (Preferences.isEnabled()) {
                ToastUtil.showSuccess(StringDecoder.decode(""));
            }
            resetDownloadState();
        } else {
            ToastUtil.show(StringDecoder.decode(""));
        }
    }

    // Reports the swipe direction, then plays dynamic wallpapers and loads the next page if needed
    @Override
    public void onPageSelected(WallpaperItemView item, int position) {
        // Items without data are skipped completely, so currentItem and currentPosition keep their
        // old values.
        if (item == null || item.getData() == null) {
            return;
        }
        // No direction is reported on the first selection, since currentItem is still null then.
        if (currentItem != null) {
            // Example: moving from position 4 to 3 takes this branch; moving from 4 to 5, or
            // reselecting 4, takes the other.
            if (position < currentPosition) {
                EventReporter.trackWallpaper(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        currentItem.getData().getType(),
                        currentItem.getData().getCategoryName(),
                        currentItem.getData().getId(),
                        item.getData().getTitle(),
                        item.getData().getWpEntry());
            } else {
                EventReporter.trackWallpaper(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        currentItem.getData().getType(),
                        currentItem.getData().getCategoryName(),
                        currentItem.getData().getId(),
                        item.getData().getTitle(),
                        item.getData().getWpEntry());
            }
        }
        currentPosition = position;
        currentItem = item;
        // Stamps the entry tag before updateInfoText and any later tracking read it.
        currentItem.getData().setWpEntry(wpEntry);
        updateInfoText();

        // Type 1 items are dynamic and are cast to LazyDynamicWallpaperView; any other type only
        // loses the shared video view.
        if (item.getData().getType() == 1) {
            // If the player already shows this record, returning here avoids restarting playback,
            // and it also skips the page-load request below.
            if (videoView.isPlayingRecord(item.getData())) {
                return;
            }
            // Android throws IllegalStateException when a view that already has a parent is added,
            // so the view must leave its old item first.
            detachVideoView();
            LazyDynamicWallpaperView dynamicItem = (LazyDynamicWallpaperView) item;
            dynamicItem.attachVideoView(videoView, position);
            control.bindView(dynamicItem, position, closeOnBack);
        } else {
            detachVideoView();
        }

        // No pages are requested when listType is 1 or once reachedEnd is set; otherwise a request
        // is made on every selection, backward swipes included.
        if (listType != 1 && !reachedEnd) {
            viewModel.loadPage(keyword, position, records.size(), pageNumber, entryType, listMode, 20);
        }
    }

    public final void detachVideoView() {
        // Beyond the reset, nothing happens when the view currently has no parent.
        videoView.reset();
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initViews() {
        control = new LazyControlImpl(this);
        videoView = new VideoPlayView(this);
        infoText = findViewById(R.id.tv_wallpaper_info);
        infoIcon = findViewById(R.id.iv_wallpaper_info);
        setCallLayout = findViewById(R.id.ll_set_call);
        backButton = findViewById(R.id.iv_back);
        adContainer = binding.adContainer;

        layoutManager = new WallpaperLayoutManager(this, RecyclerView.VERTICAL);
        layoutManager.setPageChangeListener(this);

        // displayMode is read again from the Intent with default 1 and must be set before the
        // adapter, which is built with it.
        displayMode = getIntent().getIntExtra(StringDecoder.decode(""), 1);
        wallpaperAdapter = new LazyWallpaperAdapter(this, displayMode);
        binding.rvWallpaper.setLayoutManager(layoutManager);
        binding.rvWallpaper.setAdapter(wallpaperAdapter);

        // callMode 1 hides layoutCall; both branches set the tvCall text.
        if (callMode == 1) {
            binding.layoutCall.setVisibility(View.GONE);
            binding.tvCall.setText(StringDecoder.decode(""));
        } else {
            binding.layoutCall.setVisibility(View.VISIBLE);
            binding.tvCall.setText(StringDecoder.decode(""));
        }

        backButton.setOnClickListener(this::onBackClick);

        // With closeOnBack false, both buttons are hidden, while the click listener below is still
        // attached.
        if (!closeOnBack) {
            setCallLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        }
        setCallLayout.setOnClickListener(this::onSetCallClick);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // finish also sets GlobalState.detailClosed through the override at the end of the class.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSetCallClick(View v) {
        // Ignored until a page has been selected, and the early return also skips the click
        // tracking.
        if (currentItem == null) {
            return;
        }
        // callMode 1 goes straight to the permission-then-apply flow; any other value opens a
        // CallSettingDialog for the current item.
        if (callMode == 1) {
            requestStorageThenApply();
        } else {
            new CallSettingDialog(currentItem.getData())
                    .show(getSupportFragmentManager(), StringDecoder.decode(""));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void requestStorageThenApply() {
        // Both permission callbacks clear the three flags first, so onResume will not run this
        // flow again; only a grant goes on to applyWallpaper.
        if (!PermissionUtils.isGranted(new String[]{StringDecoder.decode("")})) {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            pendingSetCall = false;
                            requestCode = -1;
                            isDownloading = false;
                            applyWallpaper();
                            EventReporter.trackEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        }
                        @Override
                        public void onDenied() {
                            pendingSetCall = false;
                            requestCode = -1;
                            isDownloading = false;
                            ToastUtil.show(StringDecoder.decode(""));
                            EventReporter.trackEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        }
                    }).request();
        } else {
            applyWallpaper();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. RESULT_OK (-1) restarts the ad request,
        // RESULT_CANCELED (0) and 1 both end in onSettingDone, and any other code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                resetDownloadState();
                break;
            case Activity.RESULT_CANCELED:
            case 1:
                onSettingDone();
                break;
        }
    }

    /**
     * Hides the loading indicator and shows a toast; the download and set-call flags are left as
     * they are.
     */
    public final void onSettingDone() {
        ActivityHelper.hideLoading();
        ToastUtil.show(StringDecoder.decode(""));
    }

    @Override
    public void onBackPressed() {
        // With closeOnBack false the screen just finishes and sends an event. Otherwise it reports
        // the current item, if one exists, and returns result code 8888 to the caller.
        if (!closeOnBack) {
            finish();
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
            return;
        }
        if (currentItem != null && currentItem.getData() != null) {
            EventReporter.trackWallpaper(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                currentItem.getData().getType(),
                currentItem.getData().getCategoryName(),
                currentItem.getData().getId(),
                currentItem.getData().getTitle(),
                currentItem.getData().getWpEntry());
        }
        setResult(8888);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: onDownload stores requestCode 3 and sets isDownloading; if the user leaves and
        // returns before a callback clears them, the download permission flow starts again. After
        // a reset to -1 neither branch runs, and the download branch wins when both flags are set.
        if (isDownloading && requestCode > 0) {
            requestDownload();
        } else if (pendingSetCall && requestCode > 0) {
            requestStorageThenApply();
        }
    }

    /**
     * Nothing to do here; the video view is moved in onPageSelected instead.
     */
    @Override
    public void onPageUnselected(WallpaperItemView item, int position) {
    }

    public ActivityWallpaperDetailsBinding inflateBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityWallpaperDetailsBinding.inflate(layoutInflater);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the native player profile that was begun in onCreate.
        IjkMediaPlayer.native_profileEnd();
        // With closeOnBack false the screen finishes whenever it stops, so it does not survive in
        // the background.
        if (!closeOnBack) {
            finish();
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the routed fields already hold their extras
        // when the base class starts.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        ActivityStyler.apply(this, true);
        EventReporter.trackPageView(StringDecoder.decode(""));
        // Matched by unregister in onDestroy.
        BusHelper.getInstance().register(this);
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin(StringDecoder.decode(""));
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        ActivityHelper.hideLoading();
        BusHelper.getInstance().unregister(this);
        viewModel.clear();
        MMVK mmvk = MMVK.INSTANCE;
        // A stored flag is used up once: when it is true, it is cleared and two config flags are
        // set to true, so this block runs once per stored true value.
        if (mmvk.getBoolean(StringDecoder.decode(""))) {
            mmvk.putBoolean(StringDecoder.decode(""), false);
            EventReporter.setProperty(StringDecoder.decode(""), false);
            AppConfig.putBoolean(StringDecoder.decode(""), true);
            AppConfig.putBoolean(StringDecoder.decode(""), true);
        }
        // Set here as well as in finish, so destruction without finish also marks the screen
        // closed.
        GlobalState.detailClosed = true;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(DownloadEvent event) {
        EventReporter.trackWallpaper(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            currentItem.getData().getType(),
            currentItem.getData().getCategoryName(),
            currentItem.getData().getId(),
            currentItem.getData().getTitle(),
            currentItem.getData().getWpEntry());
        EventReporter.trackAction(StringDecoder.decode(""));
        if (!isFinishing()) {
            ActivityHelper.showLoading(this);
        }
        adPresenter.handleWallpaperResult(currentItem, new DownloadProgressListener() {
            @Override
            public void onResult(int progress) {
                // The value passed back becomes requestCode; with isDownloading set, onResume can
                // restart requestDownload if the permission flow is interrupted.
                isDownloading = true;
                requestCode = progress;
                requestDownload();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavorite(FavoriteEvent event) {
        if (!isFinishing()) {
            ActivityHelper.showLoading(this);
        }
        adPresenter.handleAskRequest(currentItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetting(SettingEvent event) {
        EventReporter.trackAction(StringDecoder.decode(""));
        // entryType 2 picks one event pair; either way the flow continues into
        // requestStorageThenApply.
        if (entryType == 2) {
            EventReporter.trackWallpaper(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                currentItem.getData().getType(),
                currentItem.getData().getCategoryName(),
                currentItem.getData().getId(),
                currentItem.getData().getTitle(),
                currentItem.getData().getWpEntry());
        } else {
            EventReporter.trackWallpaper(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                currentItem.getData().getType(),
                currentItem.getData().getCategoryName(),
                currentItem.getData().getId(),
                currentItem.getData().getTitle(),
                currentItem.getData().getWpEntry());
        }
        requestStorageThenApply();
    }

    public final void requestDownload() {
        // Same shape as requestStorageThenApply, but it ends in downloadWallpaper and leaves
        // pendingSetCall untouched.
        if (!PermissionUtils.isGranted(StringDecoder.decode(""))) {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            isDownloading = false;
                            requestCode = -1;

                            downloadWallpaper();
                            EventReporter.trackEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        }
                        @Override
                        public void onDenied() {
                            isDownloading = false;
                            requestCode = -1;
                            ToastUtil.show(StringDecoder.decode(""));
                            EventReporter.trackEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        }
                    }).request();
        } else {
            downloadWallpaper();
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on the posting thread; event.type 0
     * selects one event pair and any other value the other.
     */
    @Subscribe
    public void onUserGuide(UserGuideEvent event) {
        if (event.type == 0) {
            EventReporter.trackWallpaper(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                currentItem.getData().getType(),
                currentItem.getData().getCategoryName(),
                currentItem.getData().getId(),
                currentItem.getData().getTitle(),
                currentItem.getData().getWpEntry());
        } else {
            EventReporter.trackWallpaper(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                currentItem.getData().getType(),
                currentItem.getData().getCategoryName(),
                currentItem.getData().getId(),
                currentItem.getData().getTitle(),
                currentItem.getData().getWpEntry());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(CloseEvent event) {
        onBackPressed();
    }

    @Override
    public void finish() {
        GlobalState.detailClosed = true;
        super.finish();
    }
}
