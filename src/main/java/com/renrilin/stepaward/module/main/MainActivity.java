/*
 * Main screen that places a fragment container above a tab row, with a dimming mask and a layer
 * for splash and banner ads stacked on top. It hands tab logic and ad logic to MainTabPresenter
 * through the MainTabCallback methods. onCreate starts the presenter's loads. onTabsLoaded
 * replaces every tab fragment and tab view in one transaction. selectTab shows one fragment at
 * RESUMED while the others stay hidden at STARTED. fragments, tabBeans and the tabRow children
 * line up by position, and currentIndex records which position is shown.
 */
package com.renrilin.stepaward.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.SizeUtils;
import com.renrilin.stepaward.base.bean.MainTabBean;
import com.renrilin.wallpaper.bean.ScrollEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabCallback;
import unnamed.MainTabPresenter;
import unnamed.StringDecoder;

/**
 * 主页：底部 tab 栏 + Fragment 容器，tab 列表与广告流程由 MainTabPresenter 驱动
 */
public class MainActivity extends AppCompatActivity implements MainTabCallback {
    /**
     * Position i in this list matches tabBeans entry i and tabRow child i. Every method that
     * indexes these lists relies on that match.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<MainTabBean> tabBeans = new ArrayList<>();
    private MainTabPresenter presenter;
    private FrameLayout container;
    private LinearLayout tabRow;
    private TextView adMask;
    private FrameLayout splashLayout;
    /**
     * The value -1 means no tab is shown yet, so any valid index passes the check in selectTab
     * that compares against the current index.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built before the presenter is created, because the callbacks it triggers
        // use container, tabRow, adMask and splashLayout.
        setContentView(createContentView());
        presenter = new MainTabPresenter(this, this);
        presenter.updateTabState();
        presenter.loadMineTabState();
        presenter.refreshTabList(true);
        presenter.loadStartupData();
        presenter.loadRewardAd();
        // The launching intent reaches the presenter here, and later intents reach it through
        // onNewIntent.
        presenter.onShareIntent(getIntent());
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        // A zero height with weight 1 gives the container all the height left above the 56dp tab
        // row.
        content.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tabRow = new LinearLayout(this);
        tabRow.setBackgroundColor(Color.WHITE);
        content.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(56f)));
        root.addView(content);
        adMask = new TextView(this);
        // This is black at alpha 0x99, about 60 percent opaque, so the screen stays faintly
        // visible under the countdown.
        adMask.setBackgroundColor(0x99000000);
        adMask.setTextColor(Color.WHITE);
        adMask.setGravity(Gravity.CENTER);
        // Making the mask clickable lets it take the touches, so the tabs underneath cannot be
        // tapped while it shows.
        adMask.setClickable(true);
        adMask.setVisibility(View.GONE);
        root.addView(adMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // the splash and banner ads show over the screen
        splashLayout = new FrameLayout(this);
        // This layer is added last, so it draws above both the content and the mask.
        root.addView(splashLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onTabsLoaded(List<MainTabBean> tabs, boolean cached) {
        List<?> built = presenter.buildTabFragments(tabs);
        // An empty list, or an activity that is finishing, keeps the current tabs as they are.
        if (built == null || built.isEmpty() || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment old : fragments) {
            transaction.remove(old);
        }
        fragments.clear();
        tabBeans.clear();
        // These are copied from presenter.builtTabs rather than from tabs, because onTabClick
        // looks up tabBeans by the same position as the fragments.
        tabBeans.addAll(presenter.builtTabs);
        tabRow.removeAllViews();
        for (Object item : built) {
            Fragment fragment = (Fragment) item;
            fragments.add(fragment);
            // Each new fragment starts hidden and capped at STARTED, so none reaches onResume, and
            // so none runs BaseFragment's lazy load, until selectTab raises it to RESUMED.
            transaction.add(container.getId(), fragment).hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            addTabView(fragment);
        }
        // Committing now attaches the fragments before the selectTab transaction runs. Allowing
        // state loss lets this happen even after state is saved, but the change is then lost if
        // the activity is restored.
        transaction.commitNowAllowingStateLoss();
        // Resetting the index stops selectTab from skipping when the new position equals the old
        // one.
        currentIndex = -1;
        // Example: if the presenter remembers index 4 but only 3 tabs were built, 4 is not less
        // than 3, so the first tab is selected.
        selectTab(presenter.selectedTabIndex < fragments.size() ? presenter.selectedTabIndex : 0);
        // New users are led to the welfare tab (guide dialog or page)
        presenter.showGuide();
    }

    // One tab: the title the presenter put into the fragment's arguments
    private void addTabView(Fragment fragment) {
        // This runs after fragments.add, so size minus one is this fragment's position. The click
        // listener keeps that value.
        int index = fragments.size() - 1;
        TextView tab = new TextView(this);
        tab.setGravity(Gravity.CENTER);
        Bundle args = fragment.getArguments();
        tab.setText(args != null ? args.getString(StringDecoder.decode("")) : null);
        tab.setOnClickListener(v -> onTabClick(index));
        tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    private void onTabClick(int index) {
        // a tab with a page of its own (type 4) opens it and the selected tab stays
        if (presenter.openNativeTab(tabBeans.get(index), this)) {
            return;
        }
        if (index == currentIndex) {
            // Tapping the open tab again scrolls its list to the top
            EventBus.getDefault().post(new ScrollEvent());
        } else {
            selectTab(index);
        }
    }

    public void selectTab(int index) {
        // An index out of range, or the tab already shown, leaves everything unchanged, including
        // the presenter's index.
        if (index < 0 || index >= fragments.size() || index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                // Raising the shown fragment to RESUMED fires its onResume, and with it the lazy
                // load and any onVisible. Lowering the others to STARTED pauses them.
                transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
            // tabRow child i belongs to fragment i, because addTabView added them in the same
            // order.
            tabRow.getChildAt(i).setSelected(i == index);
            ((TextView) tabRow.getChildAt(i)).setTextColor(i == index ? 0xFFFF4A4A : 0xFF666666);
        }
        transaction.commitNowAllowingStateLoss();
        // The index is updated only after the commit, then passed on to the presenter.
        currentIndex = index;
        presenter.setTabIndexes(index);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity here. Only exitApp finishes it.
        presenter.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenter.onShareIntent(intent);
    }

    @Override
    protected void onDestroy() {
        presenter.destroyedFlag = true;
        presenter.destroyRewardAd();
        super.onDestroy();
    }

    // Normal users get the start-up ad flows; audit mode shows the tabs only
    @Override
    public void showNormalTabs() {
        presenter.initAds();
        presenter.startAdCountdown();
        presenter.loadSplashAd(splashLayout);
        presenter.loadInterstitialAd();
        // The float ad goes into the presenter's own adContainer, while the splash ad and the
        // banner ad share splashLayout.
        presenter.loadFloatAd(presenter.adContainer);
        presenter.loadBannerAdIfEnabled(splashLayout);
    }

    @Override
    public void showAuditTabs() {
        // In audit mode the only step is hiding the mask. No ad is loaded.
        setAdMaskVisibility(View.GONE);
    }

    // The guide's reward lives on the welfare tab
    @Override
    public void showGuideDialog() {
        // Both guide callbacks select the tab at the presenter's fuli index. selectTab ignores
        // that index if it is out of range or already shown.
        selectTab(presenter.getFuliIndex());
    }

    @Override
    public void showGuidePage() {
        selectTab(presenter.getFuliIndex());
    }

    @Override
    public void onGuideAlreadyFinished() {
        // selectTab does not fall back to the first tab here. An out-of-range remembered index
        // leaves the current tab in place.
        selectTab(presenter.selectedTabIndex);
    }

    @Override
    public void onAdFlowReset() {
        setAdMaskVisibility(View.GONE);
    }

    @Override
    public void onAdWillShow() {
        setAdMaskVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFlowFinished() {
        setAdMaskVisibility(View.GONE);
    }

    @Override
    public void setAdMaskVisibility(int visibility) {
        adMask.setVisibility(visibility);
    }

    @Override
    public void onCountdownTick(Integer seconds) {
        // String.valueOf turns 5 into "5". A null Integer would show the text "null".
        adMask.setText(String.valueOf(seconds));
    }

    @Override
    public void exitApp() {
        finish();
    }
}
