/*
 * The main screen's side of the guide, tab-list, ad-flow and countdown steps. This interface fixes
 * no order of calls.
 */
package unnamed;

import com.renrilin.stepaward.base.bean.MainTabBean;

import java.util.List;

/**
 * The main screen, as driven by MainTabPresenter.
 */
public interface MainTabCallback {
    void showGuideDialog();

    void showGuidePage();

    void onGuideAlreadyFinished();

    void showNormalTabs();

    void showAuditTabs();

    /**
     * fromCache tells the screen whether the tabs came from a stored copy or from a fresh
     * response.
     */
    void onTabsLoaded(List<MainTabBean> tabs, boolean fromCache);

    void onAdFlowReset();

    void exitApp();

    void onAdWillShow();

    void setAdMaskVisibility(int visibility);

    void onAdFlowFinished();

    void onCountdownTick(Integer tick);
}
