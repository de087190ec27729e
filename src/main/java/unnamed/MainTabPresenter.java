/*
 * Builds the main tab screen's data and runs its ad sequence. Tab beans come from a network
 * request or from JSON cached in MainTabCache, are delivered to the view through MainTabCallback
 * on the UI thread, and are turned into fragments by buildTabFragments. Each ad (popup, red
 * packet, banner, float, splash, interstitial, reward) is loaded through callbacks that set a
 * ready or failed flag in the fields, and a show request that arrives before loading sets a
 * pending flag that the loaded callback acts on. A ten-step countdown shows the popup ad at tick 3
 * and the red-packet ad at tick 8, and the sequence ends in the splash ad or
 * callback.onAdFlowFinished.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.bean.MainTabBean;
import com.renrilin.stepaward.base.fragment.BaseFragment;
import com.renrilin.stepaward.base.utils.Timer;
import com.renrilin.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.renrilin.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.renrilin.stepaward.business.web.SceneSdkWebFragment;
import com.renrilin.stepaward.module.compass.CompassActivity;
import com.renrilin.stepaward.module.dialog.guide.GuideRewardUtils;
import com.renrilin.stepaward.module.fragment.EmptyFragment;
import com.renrilin.stepaward.module.fragment.StepFragment;
import com.renrilin.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.renrilin.stepaward.module.fuli.fragment.FuLiFragment;
import com.renrilin.stepaward.module.main.bean.DoubleRedPackageBean;
import com.renrilin.stepaward.module.mine.AuroraMineFragment;
import com.renrilin.stepaward.module.mine.DropMineFragment;
import com.renrilin.stepaward.module.mine.FakeMineFragment;
import com.renrilin.stepaward.module.mine.HappyStepMineFragment;
import com.renrilin.stepaward.module.mine.MineFrag;
import com.renrilin.stepaward.module.mine.PocketStepMineFragment;
import com.renrilin.stepaward.module.mine.RainbowMineFragment;
import com.renrilin.stepaward.module.mine.SumMoreStepMineFragment;
import com.renrilin.stepaward.module.mine.TaurusMineFragment;
import com.renrilin.stepaward.module.weightmanage.WeightManageFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blizzard.tool.network.response.IResponse;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTabPresenter implements MainTabContract {

    /**
     * Same object as context, cast in the constructor; used to show ads, show toasts and supply
     * the lifecycle scope.
     */
    public ComponentActivity activity;
    public ViewGroup adContainer;
    /**
     * Last bean passed to setRedPacket; showPendingRedPacket opens it again once the float ad has
     * shown or closed.
     */
    public DoubleRedPackageBean redPacket;
    /**
     * Built from the application context; holds the cached tab JSON and the popup A/B config.
     */
    public final MainTabCache cacheStore;
    /**
     * Position of the tab with id 0 or 31 in the sorted list given to buildTabFragments; stays -1
     * when no such tab exists.
     */
    public int fuliTabIndex = -1;
    @Nullable
    public Context context;
    /**
     * Assigned only for the tab with id 0, so it keeps its default of 0 when that tab is absent.
     */
    public int selectedTabIndex = 0;
    public XYAdHandler rewardAdHandler;
    /**
     * Set before any startup request is sent, so loadStartupData sends them once per presenter.
     */
    public volatile boolean startupDataLoaded;
    /**
     * When true, setTabs and dispatchCachedTabs return without calling the view.
     */
    public boolean destroyedFlag;
    public boolean bannerLoaded = false;
    /**
     * True means the next back press in audit mode shows the toast, and false means it exits; each
     * press flips it.
     */
    public boolean exitPrompt = true;
    /**
     * Together with rewardAdFailed, this decides in onBackPressed whether a quick second press may
     * exit.
     */
    public boolean rewardAdShowed = false;
    public boolean splashAdLoaded = false;
    public boolean rewardAdFailed = false;
    /**
     * Set when showRewardAd runs before the reward ad has loaded; onAdLoaded then shows the ad at
     * once.
     */
    public boolean rewardPending = false;
    /**
     * Set by the reward listener only when no show was pending at load time.
     */
    public boolean adLoaded;
    /**
     * Whether the last cache read parsed a non-empty list; passed to onTabsLoaded with the tabs.
     */
    public boolean hasTabs;
    public boolean firstVisible = true;
    /**
     * Position of the tab with id 3 or 20, counted the same way as fuliTabIndex.
     */
    public int mineTabIndex = -1;
    public XYAdHandler bannerAdHandler = null;
    public XYAdHandler popupAdHandler = null;
    public boolean popupReady = false;
    public XYAdHandler floatAdHandler = null;
    public boolean floatReady = false;
    public XYAdHandler redPacketAdHandler = null;
    public boolean redPacketAdLoaded = false;
    /**
     * Once true, onCountdownFinished leaves the end of the sequence to the popup's close and
     * complete callbacks.
     */
    public boolean popupAdShowed = false;
    public boolean popupAdFailed = false;
    public boolean pendingPopupShow = false;
    public boolean pendingRedPacketShow = false;
    public boolean pendingBannerShow = false;
    public XYAdHandler interstitialAdHandler = null;
    public XYAdHandler splashAdHandler = null;
    /**
     * Time of the previous non-audit back press in milliseconds; starts at 0, so the first gap is
     * always over six seconds.
     */
    public long lastBackTime;
    /**
     * Only ever set to true in this class, so after one failure every showBannerAd goes to
     * reloadAds.
     */
    public boolean bannerAdFailed = false;
    // the beans of the tabs that buildTabFragments built, in the order of its fragments
    public final List<MainTabBean> builtTabs = new ArrayList<>();
    @Nullable
    public MainTabCallback callback;

    /**
     * context must be a ComponentActivity or the cast throws ClassCastException; only the cache
     * gets the application context, so it holds no reference to the activity.
     */
    public MainTabPresenter(Context context, MainTabCallback callback) {
        this.context = context;
        activity = (ComponentActivity) context;
        cacheStore = new MainTabCache(context.getApplicationContext());
        this.callback = callback;
        destroyedFlag = false;
    }

    /**
     * 初始化广告
     */
    public void initAds() {
        // Loads two ads at once. The popup ad has no container, and its five callbacks (loaded,
        // shown, failed, complete, closed) go to the onPopupAd handlers. The red-packet ad renders
        // into its own container.
        LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
        popupAdHandler = AdLoader.load(activity, StringDecoder.decode(""), null,
                () -> {
                    onPopupAdLoaded();
                    return null;
                },
                () -> {
                    onPopupAdShowed();
                    return null;
                },
                msg -> {
                    onPopupAdFailed(msg);
                    return null;
                },
                () -> {
                    onPopupAdComplete();
                    return null;
                },
                () -> {
                    onPopupAdClosed();
                    return null;
                });
        popupAdHandler.load();
        // Created before the red-packet ad is loaded because the loader takes it, and
        // showRedPacketAd and the red-packet callbacks later show and hide it.
        adContainer = AdContainerManager.INSTANCE.createContainer();
        redPacketAdHandler = AdLoader.load(activity, StringDecoder.decode(""), adContainer,
                () -> {
                    onRedPacketAdLoaded();
                    return null;
                },
                () -> {
                    onRedPacketAdShowed();
                    return null;
                },
                msg -> {
                    // Only builds a message; redPacketAdLoaded stays false, so showRedPacketAd
                    // keeps setting pendingRedPacketShow.
                    String message = StringDecoder.decode("") + msg;
                    return null;
                },
                () -> {
                    StringDecoder.decode("");
                    return null;
                },
                () -> {
                    onRedPacketAdClosed();
                    return null;
                });
        redPacketAdHandler.load();
    }

    /**
     * 初始化插屏广告
     */
    public void loadInterstitialAd() {
        // Has no ready or pending flag: onInterstitialAdLoaded shows the ad as soon as it loads.
        interstitialAdHandler = AdLoader.load(activity, StringDecoder.decode(""), null,
                () -> {
                    onInterstitialAdLoaded();
                    return null;
                },
                () -> {
                    StringDecoder.decode("");
                    return null;
                },
                msg -> {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    return null;
                },
                () -> {
                    StringDecoder.decode("");
                    return null;
                },
                () -> {
                    LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    return null;
                });
        interstitialAdHandler.load();
    }

    public void showGuide() {
        String state = StringDecoder.decode("") + ChannelCheck.isAuditChannel()
                + StringDecoder.decode("") + ChannelCheck.isAuditDevice();
        // Does nothing when the channel or device is an audit one, or when the guide is finished;
        // otherwise GuideAdSwitch picks between the guide dialog and the guide page.
        if (!ChannelCheck.isAuditChannel() && !ChannelCheck.isAuditDevice() && !GuideRewardUtils.isFinishGuide()) {
            StringDecoder.decode("");
            if (callback == null) {
                return;
            }
            if (!GuideRewardUtils.isFinishGuide()) {
                if (GuideAdSwitch.INSTANCE.isEnabled()) {
                    callback.showGuideDialog();
                } else {
                    callback.showGuidePage();
                }
            } else {
                callback.onGuideAlreadyFinished();
            }

            MainRequest.requestGuideReward(new IResponse<GuideRewardInfo>() {
                @Override
                public void onSuccess(GuideRewardInfo result) {
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(ViewGroup splashLayout) {
        // Renders into the given layout. Loading only sets splashAdLoaded, which
        // showSplashAdOrFinish reads later. Both the shown and the closed callback end the
        // sequence through onAdFlowFinished.
        splashAdHandler = AdLoader.load(activity, StringDecoder.decode(""), splashLayout,
                () -> {
                    onSplashAdLoaded();
                    return null;
                },
                () -> {
                    onSplashAdShowed();
                    return null;
                },
                msg -> {
                    String message = StringDecoder.decode("") + msg;
                    return null;
                },
                () -> {
                    StringDecoder.decode("");
                    return null;
                },
                () -> {
                    onSplashAdClosed();
                    return null;
                });
        splashAdHandler.load();
    }


    public boolean openNativeTab(@NonNull MainTabBean bean, Context context) {
        // Only type 4 beans launch; the same type becomes an EmptyFragment in buildTabFragments. A
        // launch that throws is caught and reported as false.
        if (bean != null && bean.getType() == 4) {
            try {
                NativeTabLauncher.launch(context, bean.getStyle());
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean interceptTabClick(Context context, int requestCode) {
        return false;
    }

    @Override
    public boolean hasTabInterceptor() {
        return false;
    }

    @Override
    public boolean isPlaceholderTab(int tabId) {
        // Ids 5 and 6 are the same ids that buildTabFragments maps to EmptyFragment.
        return tabId == 5 || tabId == 6;
    }

    public void updateTabState() {
        String state = StringDecoder.decode("") + ChannelCheck.isAuditChannel()
                + StringDecoder.decode("") + ChannelCheck.isAuditDevice();
        if (callback == null) {
            return;
        }
        // Normal tabs only when neither the channel nor the device is an audit one; either check
        // alone switches to the audit tabs.
        if (!ChannelCheck.isAuditChannel() && !ChannelCheck.isAuditDevice()) {
            callback.showNormalTabs();
        } else {
            callback.showAuditTabs();
        }
    }

    public void loadBannerAdIfEnabled(ViewGroup splashLayout) {
        // Loads only when GuideAdSwitch is enabled; otherwise bannerAdHandler stays null.
        if (GuideAdSwitch.INSTANCE.isEnabled()) {
            LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
            bannerAdHandler = AdLoader.load(activity, StringDecoder.decode(""), splashLayout,
                    () -> {
                        onBannerAdLoaded();
                        return null;
                    },
                    () -> {
                        onBannerAdShowed();
                        return null;
                    },
                    msg -> {
                        onBannerAdFailed(msg);
                        return null;
                    },
                    () -> {
                        StringDecoder.decode("");
                        return null;
                    },
                    () -> {
                        onBannerAdClosed();
                        return null;
                    });
            bannerAdHandler.load();
        }
    }

    /**
     * 加载最新版list
     */
    public final void loadTabList(boolean firstEnter, boolean tabsFlag) {
        // In local mode setTabs ignores its argument and sends the module's local tabs, so null is
        // passed.
        if (TabModeConfig.INSTANCE.isLocalMode()) {
            setTabs(null);
        } else {
            MainRequest.requestMainTabs(new IResponse<List<MainTabBean>>() {
                @Override
                public void onSuccess(List<MainTabBean> result) {
                    // A successful result is cached even when tabsFlag is false, so a later cache
                    // read by loadTabsAsync sees the newest list.
                    if (result != null && cacheStore != null) {
                        cacheStore.saveTabJson(JSON.toJSONString(result));
                    }
                    if (tabsFlag) {
                        setTabs(result);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // On failure the cached list is read on a worker thread. The web redirect
                    // opens only on first entry, which loadStartupData never requests.
                    loadTabsAsync();
                    if (firstEnter) {
                        openWebRedirect();
                    }
                }
            });
        }
    }

    public void refreshTabList(boolean firstEnter) {
        loadTabList(firstEnter, true);
    }

    /**
     * 加载我的tab参数
     */
    public void loadMineTabState() {
        MainRequest.requestMineTabConfig(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                MainTabState.mineTabConfig = result;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failure overwrites any earlier value with 0.
                MainTabState.mineTabConfig = 0;
            }
        });
    }

    private void dispatchLocalTabs() {
        // Local tabs are always reported with false as the second argument, whatever hasTabs
        // holds.
        callback.onTabsLoaded(ModuleManager.getInstance().tabModule().getLocalTabs(), false);
    }

    private void dispatchCachedTabs(List<MainTabBean> result) {
        if (destroyedFlag) {
            return;
        }
        callback.onTabsLoaded(result, hasTabs);
    }

    public final void reloadAds() {
        // Destroys the banner, resets the ad flow in the view and restarts the countdown, so the
        // popup and red-packet triggers at ticks 3 and 8 run again. Both banner shown and banner
        // closed lead here.
        bannerAdHandler.destroy();
        callback.onAdFlowReset();
        startAdCountdown();
    }

    public final void loadTabsAsync() {
        // JSON parsing runs off the UI thread; setTabs later moves delivery back to the UI thread.
        ThreadUtil.runOnWorkThread(() -> loadTabsFromCache());
    }

    private void loadTabsFromCache() {
        if (cacheStore == null) {
            return;
        }
        String dataStr = cacheStore.getTabJson();
        // A missing or empty cache ends the call quietly, so nothing is delivered.
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        try {
            // A parse error is caught and printed, and no tabs are delivered; hasTabs keeps its
            // earlier value because it is assigned only after the parse succeeds.
            List<MainTabBean> data = JSON.parseArray(dataStr, MainTabBean.class);
            hasTabs = data != null && data.size() > 0;
            setTabs(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tab切换
     */
    @Override
    public void setTabIndexes(int index) {
        // Writes two static flags for other screens. Example: with id 0 at position 0 and id 31 at
        // position 2, fuliTabIndex is 2 and selectedTabIndex is 0, so selecting 0 gives
        // isFuliTabSelected false and isFuliHomeSelected true.
        MainTabState.isFuliTabSelected = index == fuliTabIndex;
        MainTabState.isFuliHomeSelected = index == selectedTabIndex;
    }

    public final void setTabs(List<MainTabBean> tabs) {
        if (destroyedFlag) {
            return;
        }
        // The mode is refreshed before it is read, so a change since loadTabList picks the right
        // source here; both branches post to the UI thread.
        TabModeConfig.INSTANCE.refresh();
        if (TabModeConfig.INSTANCE.isLocalMode()) {
            ThreadUtil.runOnUiThread(() -> dispatchLocalTabs());
        } else {
            ThreadUtil.runOnUiThread(() -> dispatchCachedTabs(tabs));
        }
    }

    public final void openWebRedirect() {
        // Opens a fixed page through PageLauncher with the stored context.
        PageLauncher.open(context, StringDecoder.decode(""));
    }

    public void onBackPressed() {
        // In audit mode a double press exits with no time limit: the first press shows a toast
        // with the app name and the next press calls exitApp.
        if (AuditSwitch.INSTANCE.isAuditMode()) {
            LogUtil.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // 审核模式下连按两次返回退出
            if (exitPrompt) {
                exitPrompt = false;
                Toast.makeText(activity,
                        StringDecoder.decode("") + activity.getResources().getString(R.string.app_name),
                        Toast.LENGTH_SHORT).show();
            } else {
                exitPrompt = true;
                if (callback != null) {
                    callback.exitApp();
                }
            }
        } else {
            // Until the reward ad has shown or failed, every press tries to show it. After that, a
            // press more than 6000 ms after the previous press shows it again, and a quicker press
            // exits. Example: presses at t=0 and t=2000 ms show the ad first, then exit.
            if (rewardAdShowed || rewardAdFailed) {
                LogUtil.log(StringDecoder.decode("") + (System.currentTimeMillis() - lastBackTime),
                        StringDecoder.decode(""));
                if ((System.currentTimeMillis() - lastBackTime) > 1000 * 6) {
                    showRewardAd();
                } else {
                    if (callback != null) {
                        callback.exitApp();
                    }
                }
            } else {
                showRewardAd();
            }
            // Updated on every non-audit press, including the one that showed the ad, so the next
            // quick press exits.
            lastBackTime = System.currentTimeMillis();
        }
    }

    public void showBannerAd() {
        String state = StringDecoder.decode("") + bannerLoaded
                + StringDecoder.decode("") + bannerAdFailed;
        // Set first so that onBannerAdLoaded, which checks this flag, calls back into this method
        // once loading finishes.
        pendingBannerShow = true;
        // A failed banner restarts the flow through reloadAds; a banner still loading waits for
        // onBannerAdLoaded.
        if (bannerAdFailed) {
            reloadAds();
        } else {
            if (bannerLoaded) {
                if (callback != null) {
                    callback.onAdWillShow();
                }
                bannerAdHandler.show(activity);
            }
        }
    }

    public void startAdCountdown() {
        // Counts ten ticks in the activity's lifecycle scope, so the countdown stops with the
        // activity. Each tick goes to onCountdownTick and the end goes to onCountdownFinished; the
        // other two callbacks do nothing.
        Timer.INSTANCE.countDown(10, LifecycleOwnerKt.getLifecycleScope(activity),
                tick -> {
                    onCountdownTick(tick);
                    return null;
                },
                () -> null,
                () -> {
                    onCountdownFinished();
                    return null;
                },
                () -> null);
    }

    public void loadFloatAd(ViewGroup adContainer) {
        // Loading only sets floatReady, which setRedPacket reads to choose between the float ad
        // and opening the red packet directly.
        floatAdHandler = AdLoader.load(activity, StringDecoder.decode(""), adContainer,
                () -> {
                    onFloatAdLoaded();
                    return null;
                },
                () -> {
                    onFloatAdShowed();
                    return null;
                },
                msg -> {
                    String message = StringDecoder.decode("") + msg;
                    return null;
                },
                () -> {
                    StringDecoder.decode("");
                    return null;
                },
                () -> {
                    onFloatAdClosed();
                    return null;
                });
        floatAdHandler.load();
    }

    /**
     * 加载AbTest Popup
     */
    public void loadAbTestPopup() {
        AbTestRequest.requestMyViewPopUps(new IResponse<ABTestMyViewPopUpsInfo>() {
            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo result) {
                // Stores the popup switch and count from the result; a failure leaves the stored
                // config unchanged.
                cacheStore.savePopUpsConfig(result.isPopUps(), result.getNum());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    public void openRedPacket(DoubleRedPackageBean bean) {
        // Navigates by ARouter with three string extras: a fixed value, the bean's ecpm and its
        // red-packet value.
        ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), bean.getEcpm())
                .withString(StringDecoder.decode(""), bean.getRedPacketValue())
                .navigation();
    }

    public void loadStartupData() {
        // Returns early without a context or after the first run. refreshTabList(false) keeps the
        // web redirect from opening if the tab request fails.
        if (context == null) {
            return;
        }
        if (startupDataLoaded) {
            return;
        }
        startupDataLoaded = true;
        refreshTabList(false);
        loadMineTabState();
        loadAbTestPopup();
        MainStartupTasks.run();
    }

    public void onShareIntent(Intent intent) {
        String platform = IntentExtras.INSTANCE.getStringExtraOrEmpty(intent, StringDecoder.decode(""));
        String logHeader = StringDecoder.decode("");
        String logMessage = StringDecoder.decode("") + platform;
        // Sends one of three stat events, chosen by which fixed value the platform extra equals;
        // any other value takes the last branch.
        if (platform.equals(StringDecoder.decode(""))) {
            StatUtil.track(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (platform.equals(StringDecoder.decode(""))) {
            StatUtil.track(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            StatUtil.track(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Reached when the popup closes, completes or has failed by the time it is due. Both ads are
     * destroyed and the loaded flag is cleared, then the sequence moves on to the splash ad or the
     * finish.
     */
    public void releaseRedPacketAndPopupAds() {
        redPacketAdHandler.destroy();
        popupAdHandler.destroy();
        if (callback != null) {
            callback.onAdFlowReset();
        }
        redPacketAdLoaded = false;
        showSplashAdOrFinish();
    }

    public void showRedPacketAd() {
        LogUtil.log(StringDecoder.decode(""), StringDecoder.decode(""));
        // When loaded, the container is shown and the ad is shown on the current top activity,
        // which may differ from the presenter's activity.
        if (redPacketAdLoaded) {
            AdContainerManager.INSTANCE.show(adContainer);
            redPacketAdHandler.show(ActivityUtils.getTopActivity());
        } else {
            // onRedPacketAdLoaded reads this flag and shows the ad when loading ends.
            pendingRedPacketShow = true;
        }
    }

    public void showPopupAd() {
        if (callback != null) {
            // The mask is hidden first, whichever branch follows.
            callback.setAdMaskVisibility(View.GONE);
        }
        // A popup that failed skips straight to releasing the ads and the splash-or-finish step; a
        // popup not yet loaded is shown later by onPopupAdLoaded.
        if (popupAdFailed) {
            releaseRedPacketAndPopupAds();
        } else if (popupReady) {
            popupAdHandler.show(activity);
        } else {
            pendingPopupShow = true;
        }
    }

    public final void showSplashAdOrFinish() {
        if (callback != null) {
            callback.setAdMaskVisibility(View.GONE);
        }
        // launchWhenResumed holds the splash show until the activity is resumed; without a loaded
        // splash the view is told at once that the sequence is over.
        if (splashAdLoaded) {
            LifecycleOwnerKt.getLifecycleScope(activity)
                    .launchWhenResumed((scope, continuation) -> {
                        showSplashAd();
                        return null;
                    });
        } else {
            if (callback != null) {
                callback.onAdFlowFinished();
            }
            StringDecoder.decode("");
        }
    }

    public void showRewardAd() {
        // Shows only when the listener recorded a load with nothing pending and the handler
        // exists; otherwise the request is kept in rewardPending.
        if (adLoaded && rewardAdHandler != null) {
            rewardAdHandler.show(activity);

            // Cleared so a later reload does not show the ad by itself.
            rewardPending = false;

        } else {
            rewardPending = true;
        }
    }

    public void destroyRewardAd() {
        if (rewardAdHandler != null) {
            rewardAdHandler.destroy();
            rewardAdHandler = null;
        }
    }

    public void loadRewardAd() {
        // In audit mode no reward ad is created, so rewardAdHandler stays null and showRewardAd
        // can only set rewardPending.
        if (AuditSwitch.INSTANCE.isAuditMode()) {
            LogUtil.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        } else {
            XYAdRequest rewardAdRequest = new XYAdRequest(StringDecoder.decode(""));
            rewardAdHandler = new XYAdHandler(activity, rewardAdRequest);
            rewardAdHandler.setAdListener(new BaseAdListener() {
                @Override
                public void onAdShowFailed(AdErrorInfo adError) {
                    super.onAdShowFailed(adError);

                    // A failed show and a closed ad both show a toast with the app name.
                    Toast.makeText(activity, StringDecoder.decode("") +
                                    activity.getResources().getString(R.string.app_name),
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    Toast.makeText(activity, StringDecoder.decode("") +
                                    activity.getResources().getString(R.string.app_name),
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdLoaded() {
                    // A pending request is served here without setting adLoaded, so a later
                    // showRewardAd waits for another load.
                    if (rewardPending) {
                        rewardAdHandler.show(activity);
                    } else {
                        adLoaded = true;
                    }

                    LogUtil.log(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String error) {
                    // This lets onBackPressed allow a quick second press to exit even though no ad
                    // was shown.
                    rewardAdFailed = true;
                    LogUtil.log(StringDecoder.decode("") + error,
                            StringDecoder.decode(""));

                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    rewardAdShowed = true;
                    // A successful show clears an earlier failure.
                    rewardAdFailed = false;
                    LogUtil.log(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }
            });
            rewardAdHandler.load();
        }

    }


    public int getFuliIndex() {
        return fuliTabIndex;
    }

    public void setRedPacket(DoubleRedPackageBean bean) {
        redPacket = bean;
        if (callback != null) {
            callback.onAdFlowReset();
        }
        // With a float ad ready, it is shown and its shown and closed callbacks open the stored
        // bean through showPendingRedPacket; otherwise the bean opens now unless it is marked
        // closed.
        if (floatReady) {
            if (callback != null) {
                callback.onAdWillShow();
            }
            floatAdHandler.show(activity);
        } else {
            StringDecoder.decode("");
            if (!bean.getClose()) {
                openRedPacket(bean);
            }
        }
    }

    public final void showPendingRedPacket() {
        if (callback != null) {
            callback.onAdFlowReset();
        }
        // Opens only when a bean was stored and is not marked closed.
        if (redPacket != null && !redPacket.getClose()) {
            openRedPacket(redPacket);
        }
    }

    @Nullable
    public ArrayList<BaseFragment> buildTabFragments(@Nullable List<MainTabBean> tabs) {
        // A null input returns null rather than an empty list. Fragments and their beans are added
        // in pairs, so builtTabs at position k describes the fragment at position k.
        ArrayList fragments = new ArrayList<>();

        if (tabs == null) {
            return null;
        }
        builtTabs.clear();
        // 按index升序排列
        Collections.sort(tabs, (o1, o2) -> (o1 == null || o2 == null || o1.getIndex() <= o2.getIndex()) ? -1 : 1);

        for (int i = 0; i < tabs.size(); i++) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            MainTabBean tab = tabs.get(i);
            int type = tab.getType();
            // Type 1 tabs are built natively by id. Ids 0 and 31 record fuliTabIndex, id 0 also
            // records selectedTabIndex, and ids 3 and 20 record mineTabIndex. All of these store
            // i, the position in the sorted input list.
            if (type == 1) {
                switch (tab.getId()) {
                    case 0:
                        fuliTabIndex = i;
                        selectedTabIndex = i;
                        fragment = new FuLiFragment();
                        break;
                    case 3:
                        mineTabIndex = i;
                        fragment = new MineFrag();
                        break;
                    case 5:
                    case 6:
                        fragment = new EmptyFragment();
                        break;
                    case 7:
                        // Id 7 uses the StepFragment from the fuli package for audit channels or
                        // devices, and the imported StepFragment otherwise.
                        if (ChannelCheck.isAuditChannel() || ChannelCheck.isAuditDevice()) {
                            fragment = new com.renrilin.stepaward.module.fuli.fragment.StepFragment();
                        } else {
                            fragment = new StepFragment();
                        }
                        break;
                    case 20:
                        mineTabIndex = i;
                        fragment = new FakeMineFragment();
                        break;
                    case 21:
                        fragment = ModuleManager.getInstance().stepModule().createStepTabFragment();
                        break;
                    case 31:
                        fuliTabIndex = i;
                        fragment = new DynamicFuLiFragment();
                        break;
                    case 49:
                        fragment = ModuleManager.getInstance().cashModule().createQuickCashFragment();
                        break;
                    case 57:
                        fragment = new HappyStepMineFragment();
                        break;
                    case 66:
                        fragment = ModuleManager.getInstance().cashModule().createRechargeFragment();
                        break;
                    case 67:
                        fragment = ModuleManager.getInstance().cashModule().createCashTaskFragment();
                        break;
                    case 68:
                        fragment = new TaurusMineFragment();
                        break;
                    case 77:
                        fragment = ModuleManager.getInstance().cashModule().createCashMineFragment();
                        break;
                    case 78:
                        fragment = new DropMineFragment();
                        break;
                    case 82:
                        fragment = new PocketStepMineFragment();
                        break;
                    case 99:
                        fragment = new SumMoreStepMineFragment();
                        break;
                    case 101:
                    case 165:
                        fragment = new AuroraMineFragment();
                        break;
                    case 102:
                        fragment = new RainbowMineFragment();
                        break;
                    case 164:
                        fragment = ModuleManager.getInstance().weightModule().createWeightFragment();
                        break;
                    case 267:
                        fragment = ModuleManager.getInstance().gameModule().createEntertainmentFragment();
                        break;
                    case 268:
                        fragment = ModuleManager.getInstance().gameModule().createMiniGameFragment();
                        break;
                    case 377:
                        fragment = new CompassActivity();
                        break;
                    case 452:
                    case 453:
                        fragment = new WeightManageFragment();
                        break;
                    case 489:
                    case 508:
                        fragment = ModuleManager.getInstance().healthModule().createSleepFragment();
                        break;
                    case 490:
                        fragment = ModuleManager.getInstance().healthModule().createEasySleepFragment();
                        break;
                    case 491:
                    case 509:
                        fragment = ModuleManager.getInstance().healthModule().createDietFragment();
                        break;
                    case 691:
                        fragment = ModuleManager.getInstance().toolModule().createToolFragment();
                        break;
                    // An unknown id gives no fragment, so the tab is left out of both returned
                    // lists.
                    default:
                        fragment = null;
                        break;
                }
            } else if (type == 2) {
                String tabUrl = tab.getUrl();
                // URLs that pass the prefix check are resolved by ARouter and cast to
                // BaseFragment; all others open in SceneSdkWebFragment.
                if (tabUrl.startsWith(StringDecoder.decode(""))) {
                    fragment = (BaseFragment) ARouter.getInstance()
                            .build(tabUrl)
                            .navigation();
                } else {
                    fragment = new SceneSdkWebFragment();
                }
            } else if (type == 4) {
                fragment = new EmptyFragment();
            }

            // Each built fragment gets its tab id, title and URL as arguments. When a context
            // exists and the URL is not null, a parameter of 1 or 0 is appended, depending on
            // DeviceUtil.isSupported.
            if (fragment != null) {
                bundle.putInt(StringDecoder.decode(""), tab.getId());
                String url = tab.getUrl();
                if (context != null && url != null) {
                    url = UrlUtil.appendParam(url,
                            StringDecoder.decode("") + (DeviceUtil.isSupported(context) ? 1 : 0));
                }

                bundle.putString(StringDecoder.decode(""), url);
                bundle.putString(StringDecoder.decode(""), tab.getTitle());
                fragment.setArguments(bundle);
                fragments.add(fragment);
                builtTabs.add(tab);
            }
        }

        return fragments;
    }

    private void onCountdownTick(Integer tick) {
        if (callback != null) {
            // The view gets every tick before the checks for ticks 3 and 8.
            callback.onCountdownTick(tick);
        }

        if (tick.intValue() == 3) {
            LogUtil.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            showPopupAd();
        } else if (tick.intValue() == 8) {
            LogUtil.log(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            showRedPacketAd();
        }
    }

    private void onSplashAdClosed() {
        // A closed splash ad ends the sequence the same way onSplashAdShowed does.
        if (callback != null) {
            callback.onAdFlowFinished();
        }
        StringDecoder.decode("");
    }

    private void onRedPacketAdLoaded() {
        redPacketAdLoaded = true;
        // Serves a showRedPacketAd call that came before loading ended; the pending flag is not
        // cleared.
        if (pendingRedPacketShow) {
            AdContainerManager.INSTANCE.show(adContainer);
            if (callback != null) {
                callback.onAdWillShow();
            }
            redPacketAdHandler.show(ActivityUtils.getTopActivity());
        }
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void onSplashAdLoaded() {
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
        splashAdLoaded = true;
    }

    private void onRedPacketAdShowed() {
        // The container is hidden once the ad has shown and again when it closes.
        AdContainerManager.INSTANCE.hide(adContainer);
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void onFloatAdClosed() {
        showPendingRedPacket();
        StringDecoder.decode("");
    }

    private void onPopupAdLoaded() {
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // Shows at once if showPopupAd asked before loading ended; popupReady is set afterwards
        // either way.
        if (pendingPopupShow) {
            popupAdHandler.show(activity);
        }

        popupReady = true;
    }

    private void onPopupAdClosed() {
        // Closed and complete both go to releaseRedPacketAndPopupAds, and so on to the
        // splash-or-finish step.
        releaseRedPacketAndPopupAds();
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void onPopupAdComplete() {
        releaseRedPacketAndPopupAds();
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void onCountdownFinished() {
        LogUtil.log(StringDecoder.decode("") +
                popupAdShowed, StringDecoder.decode(""));
        // When the popup has shown, its close or complete callback ends the sequence; otherwise
        // the countdown end does it here.
        if (!popupAdShowed) {
            showSplashAdOrFinish();
        }
    }

    private void onBannerAdLoaded() {
        LogUtil.log(StringDecoder.decode("") + pendingBannerShow,
                StringDecoder.decode(""));
        // Calls showBannerAd again when it was asked for before loading ended; that call sets the
        // pending flag again and shows the ad.
        bannerLoaded = true;
        if (pendingBannerShow) {
            showBannerAd();
        }
    }

    private void onRedPacketAdClosed() {
        AdContainerManager.INSTANCE.hide(adContainer);
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void onBannerAdClosed() {
        // A closed banner restarts the countdown through reloadAds, as a shown one does.
        reloadAds();
        StringDecoder.decode("");
    }

    private void onBannerAdShowed() {
        reloadAds();
        StringDecoder.decode("");
    }

    private void onPopupAdShowed() {
        popupAdShowed = true;
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void onSplashAdShowed() {
        if (callback != null) {
            callback.onAdFlowFinished();
        }
        StringDecoder.decode("");
    }

    private void onPopupAdFailed(String msg) {
        // Only records the failure; showPopupAd reads it when the popup is due.
        popupAdFailed = true;
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void onFloatAdLoaded() {
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // Read by setRedPacket; there is no pending flag for the float ad.
        floatReady = true;
    }

    private void onFloatAdShowed() {
        showPendingRedPacket();
        StringDecoder.decode("");
    }

    private void onInterstitialAdLoaded() {
        LogUtil.log(StringDecoder.decode(""),
                StringDecoder.decode(""));
        // Shows at once on the presenter's activity.
        interstitialAdHandler.show(activity);
    }

    private void showSplashAd() {
        StringDecoder.decode("");
        if (callback != null) {
            callback.onAdWillShow();
        }
        // Runs from showSplashAdOrFinish once the activity is resumed; the view is told first,
        // then the splash ad is shown.
        splashAdHandler.show(activity);
    }

    private void onBannerAdFailed(String msg) {
        // Restarts the flow only when a banner show was waiting; the failure flag is then set, so
        // later showBannerAd calls also go to reloadAds.
        if (pendingBannerShow) {
            reloadAds();
        }
        bannerAdFailed = true;
        String message = StringDecoder.decode("") + msg;
    }

}
