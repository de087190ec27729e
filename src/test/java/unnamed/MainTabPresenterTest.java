/*
 * Starts MainActivity under Robolectric against a local AppServer and checks what its presenter
 * does with tabs, back presses, start-up ads, the red packet and the new-user guide. Settings live
 * in system properties, MMVK and SPUtils, all of which outlive a single test. normalInstall
 * therefore sets up a non-audit install with the guide finished, and clear restores that state.
 * start() builds the activity, then alternates sleeps with looper idles so the failing request and
 * the tab cache read can finish. Views are located by their position under the content root,
 * fragments by their class, and the presenter through reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.HandlerException;
import com.blankj.utilcode.util.SPUtils;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.bean.MainTabBean;
import com.renrilin.stepaward.base.fragment.BaseFragment;
import com.renrilin.stepaward.module.fragment.EmptyFragment;
import com.renrilin.stepaward.module.fragment.StepFragment;
import com.renrilin.stepaward.module.fuli.fragment.FuLiFragment;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.stepaward.module.main.bean.DoubleRedPackageBean;
import com.renrilin.stepaward.module.mine.MineFrag;
import com.renrilin.stepaward.module.redpackage.TimeRedPackageActivity;
import com.renrilin.wallpaper.realpage.home.WallpaperFragment;
import com.renrilin.wallpaper.utils.MMVK;
import com.renrilin.wallpaper.wxshow.activity.LazyWxShowListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.AppServer;

/** The main screen's tabs, back press, start-up ads, red packet and guide, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainTabPresenterTest {
    /**
     * SPUtils key that records whether the new-user guide has run: true keeps the first tab
     * selected, false lets the guide move to the welfare tab.
     */
    private static final String GUIDE_FINISHED = "guide_reward_finished";
    // the server's tab list as the presenter saves it, out of order
    private static final String SERVER_TABS = "[{\"id\":3,\"type\":1,\"index\":3,\"title\":\"Mine\"},"
            + "{\"id\":1002,\"type\":2,\"index\":2,\"title\":\"Chat Show\",\"url\":\"/wallpaper/wxShowListFragment\"},"
            + "{\"id\":0,\"type\":1,\"index\":0,\"title\":\"Home\",\"url\":\"\"},"
            + "{\"id\":1001,\"type\":2,\"index\":1,\"title\":\"Wallpaper\",\"url\":\"/wallpaper/wallpaperFragment\"}]";

    @BeforeClass
    public static void startServer() throws Exception {
        // Set once for the class, before any activity starts, so that every request goes to the
        // local server.
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
    }

    @Before
    public void normalInstall() {
        // "false" selects the server-or-cache path for tabs; the local-mode test sets "true"
        // instead.
        System.setProperty("tabs.local", "false");
        MMVK.INSTANCE.putBoolean(ChannelCheck.KEY_AUDIT_CHANNEL, false);
        MMVK.INSTANCE.putBoolean(ChannelCheck.KEY_AUDIT_DEVICE, false);
        // The guide counts as done, so the first tab stays selected unless a test changes this.
        SPUtils.getInstance().put(GUIDE_FINISHED, true);
    }

    @After
    public void clear() { // the stores live as long as the JVM: leave them as found
        System.clearProperty("tabs.local");
        MMVK.INSTANCE.putBoolean(ChannelCheck.KEY_AUDIT_CHANNEL, false);
        MMVK.INSTANCE.putBoolean(ChannelCheck.KEY_AUDIT_DEVICE, false);
        SPUtils.getInstance().remove(GUIDE_FINISHED);
    }

    @Test
    public void serverFailureFallsBackToTheSavedTabsShownByIndex() throws Exception {
        MainActivity none = start(); // the request ends at the hidden header name and nothing is cached yet
        // With no tabs, the current index is -1 and no BaseFragment is attached.
        assertEquals(-1, none.getCurrentIndex());
        assertTrue(classes(none).isEmpty());

        // Saves the JSON that the presenter falls back to when the request fails; the next start
        // reads it.
        new MainTabCache(RuntimeEnvironment.getApplication()).saveTabJson(SERVER_TABS);
        MainActivity activity = start();
        // The order follows each tab's index field, not the JSON order: id 0 gives FuLiFragment,
        // 1001 gives WallpaperFragment by its url, 1002 gives LazyWxShowListFragment and 3 gives
        // MineFrag.
        assertEquals(Arrays.asList(FuLiFragment.class, WallpaperFragment.class, LazyWxShowListFragment.class, MineFrag.class),
                classes(activity));
        assertEquals(0, activity.getCurrentIndex());
        // Index 0 holds the welfare fragment, so the static flag is set.
        assertTrue(MainTabState.isFuliTabSelected);
        // The tab row's views are in shown order, so child 3 is Mine, and tapping it clears the
        // flag.
        tabRow(activity).getChildAt(3).performClick();
        assertEquals(3, activity.getCurrentIndex());
        assertFalse(MainTabState.isFuliTabSelected);
        assertFalse("share-intent statistics at start", ShadowLog.getLogsForTag("StatUtil").isEmpty());
    }

    @Test
    public void localModeShowsTheModuleManagersTabs() throws Exception {
        System.setProperty("tabs.local", "true");
        TabModeConfig.INSTANCE.refresh(); // read once per run by the app: an earlier test may have read it
        MainActivity activity = start();
        List<Class<?>> shown = classes(activity);
        // The number of fragments must match the module manager's local tab list; only the first
        // four classes are pinned.
        assertEquals(ModuleManager.getInstance().tabModule().getLocalTabs().size(), shown.size());
        assertEquals(Arrays.asList(StepFragment.class, FuLiFragment.class, LazyWxShowListFragment.class, MineFrag.class),
                shown.subList(0, 4));
        // In local mode the start selects index 1, which holds the FuLiFragment.
        assertEquals(1, activity.getCurrentIndex());
    }

    @Test
    public void buildTabFragmentsSortsByIndexAndBuildsEachIdsFragment() throws Exception {
        MainActivity activity = start();
        // A second presenter on the same activity, used only to call buildTabFragments and
        // getFuliIndex.
        MainTabPresenter presenter = new MainTabPresenter(activity, activity);
        // Sorted by index: id 0 gives FuLi, 1001 gives Wallpaper, the type-4 id 50 gives
        // EmptyFragment, 999 is dropped, 3 gives MineFrag and 7 gives StepFragment, so six tabs
        // become five fragments.
        List<MainTabBean> tabs = new ArrayList<>(Arrays.asList(tab(1, 3, 4, null), tab(2, 1001, 1, "/wallpaper/wallpaperFragment"),
                tab(1, 0, 0, null), tab(4, 50, 2, null), tab(1, 999, 3, null), tab(1, 7, 5, null)));
        assertEquals(Arrays.asList(FuLiFragment.class, WallpaperFragment.class, EmptyFragment.class, MineFrag.class, StepFragment.class),
                classesOf(presenter.buildTabFragments(tabs)));
        // FuLiFragment comes first, so the welfare index is 0.
        assertEquals(0, presenter.getFuliIndex());
        // an audit install gets the welfare module's step page
        MMVK.INSTANCE.putBoolean(ChannelCheck.KEY_AUDIT_DEVICE, true);
        // The same id 7 tab now gives the StepFragment class from the welfare module's package
        // instead.
        assertEquals(Collections.singletonList(com.renrilin.stepaward.module.fuli.fragment.StepFragment.class),
                classesOf(presenter.buildTabFragments(new ArrayList<>(Collections.singletonList(tab(1, 7, 0, null))))));
    }

    // the tab after a dropped one (id 999) is the type-4 tab: its tap opens its page and the selected tab stays
    @Test
    public void nativePageTabOpensItsPageAndKeepsTheSelectedTab() throws Exception {
        // Home, then the dropped id 999, then the type-4 Packet tab, so the row has two views and
        // child 1 is Packet.
        new MainTabCache(RuntimeEnvironment.getApplication()).saveTabJson("[{\"id\":0,\"type\":1,\"index\":0,\"title\":\"Home\"},"
                + "{\"id\":999,\"type\":1,\"index\":1,\"title\":\"Gone\"},{\"id\":50,\"type\":4,\"style\":1,\"index\":2,\"title\":\"Packet\"}]");
        MainActivity activity = start();
        tabRow(activity).getChildAt(1).performClick();
        assertEquals(TimeRedPackageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, activity.getCurrentIndex());
        tabRow(activity).getChildAt(0).performClick(); // an ordinary tab opens nothing
        // getNextStartedActivity consumes the intent it returns, so null here means the second tap
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void auditModeBackPressWarnsFirstAndExitsOnTheSecond() throws Exception {
        // The audit-channel flag turns back into a two-step exit, with a toast on the first press.
        MMVK.INSTANCE.putBoolean(ChannelCheck.KEY_AUDIT_CHANNEL, true);
        MainActivity activity = start();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherwiseBackPressShowsTheRewardAdOnceLoadedThenExits() throws Exception {
        // Built without visible() and without an idle, so the reward ad's load has not finished
        // when back is pressed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        activity.onBackPressed(); // the reward ad is still loading: it shows as soon as it has loaded
        assertFalse(activity.isFinishing());
        assertFalse(presenter(activity).rewardAdShowed);
        // Idling lets the load finish, and the pending show then runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("reward ad shown", presenter(activity).rewardAdShowed);
        assertEquals(activity.getString(R.string.app_name), ShadowToast.getTextOfLatestToast()); // its close message
        assertFalse(activity.isFinishing());
        // A second press, after the ad has been shown, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        MainActivity loaded = Robolectric.buildActivity(MainActivity.class).setup().get(); // the ad has loaded: it shows at once
        loaded.onBackPressed();
        assertTrue(presenter(loaded).rewardAdShowed);
        assertFalse(loaded.isFinishing());
    }

    @Test
    public void startUpAdsFollowTheTenSecondCountdown() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabPresenter presenter = presenter(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500)); // tick 8: the red-packet ad into its container
        // The mask TextView shows the current countdown number.
        assertEquals("8", adMask(activity).getText().toString());
        assertEquals(1, presenter.adContainer.getChildCount());
        assertFalse(presenter.popupAdShowed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // tick 3: the pop-up ad, then both released
        assertEquals("3", adMask(activity).getText().toString());
        // By tick 3 the pop-up ad has shown and the red-packet ad has been released, leaving its
        // container empty.
        assertTrue(presenter.popupAdShowed);
        assertFalse(presenter.redPacketAdLoaded);
        assertEquals(0, presenter.adContainer.getChildCount());
        // released, they end the flow with the splash ad, loaded at the start, over the screen; it hides the mask
        assertEquals(1, ((ViewGroup) root(activity).getChildAt(2)).getChildCount());
        assertEquals(View.GONE, adMask(activity).getVisibility());
    }

    @Test
    public void redPacketShowsTheFloatAdFirstAndOpensOnlyAnOpenPacket() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTabPresenter presenter = presenter(activity);
        FrameLayout container = new FrameLayout(activity);
        // Loads a float ad into a container owned by the test; the idle lets the load finish
        // before setRedPacket is called.
        presenter.loadFloatAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        DoubleRedPackageBean closed = new DoubleRedPackageBean();
        closed.setClose(true);
        presenter.setRedPacket(closed);
        // With a float ad loaded, the closed packet is kept and the float ad stays as the
        // container's only child.
        assertEquals(1, container.getChildCount());
        assertSame(closed, presenter.redPacket);
        // no float ad: an open packet goes to its page, whose route path is hidden (empty), which ARouter refuses
        MainTabPresenter noFloat = new MainTabPresenter(activity, activity);
        assertThrows(HandlerException.class, () -> noFloat.setRedPacket(new DoubleRedPackageBean()));
    }

    @Test
    public void guideLeadsNewUsersToTheWelfareTab() throws Exception {
        // Mine sits at index 0 and Welfare, id 31, at index 1.
        new MainTabCache(RuntimeEnvironment.getApplication()).saveTabJson("[{\"id\":3,\"type\":1,\"index\":0,\"title\":\"Mine\"},"
                + "{\"id\":31,\"type\":1,\"index\":1,\"title\":\"Welfare\"}]");
        // With the guide finished, start keeps tab 0.
        assertEquals(0, start().getCurrentIndex());
        SPUtils.getInstance().put(GUIDE_FINISHED, false);
        // With the guide unfinished, start selects the welfare tab at index 1 and sets the flag.
        assertEquals(1, start().getCurrentIndex());
        assertTrue(MainTabState.isFuliTabSelected);
    }

    /** Starts the main screen and lets its requests (which fail) and the cache read run. */
    private static MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 30 rounds of a 30 ms sleep followed by an idle, about 0.9 s, give background work time
        // to post its results to the main looper.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static MainTabPresenter presenter(MainActivity activity) throws Exception {
        // presenter is a private field of MainActivity, so it is read through reflection.
        Field field = MainActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (MainTabPresenter) field.get(activity);
    }

    private static ViewGroup root(MainActivity activity) {
        // The first child of the content view is the activity's layout: its child 0 holds the tab
        // area, child 1 the ad mask and child 2 the overlay container.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static ViewGroup tabRow(MainActivity activity) {
        // The second child of the tab area holds one view per shown tab, in order.
        return (ViewGroup) ((ViewGroup) root(activity).getChildAt(0)).getChildAt(1);
    }

    private static TextView adMask(MainActivity activity) {
        return (TextView) root(activity).getChildAt(1);
    }

    private static List<Class<?>> classes(MainActivity activity) {
        return classesOf(activity.getSupportFragmentManager().getFragments());
    }

    private static List<Class<?>> classesOf(List<? extends Fragment> fragments) {
        List<Class<?>> classes = new ArrayList<>();
        for (Fragment fragment : fragments) {
            // Only BaseFragment instances are counted, so any other fragment the manager holds is
            // skipped.
            if (fragment instanceof BaseFragment) {
                classes.add(fragment.getClass());
            }
        }
        return classes;
    }

    private static MainTabBean tab(int type, int id, int index, String url) {
        MainTabBean bean = new MainTabBean();
        bean.setType(type);
        bean.setId(id);
        bean.setIndex(index);
        bean.setUrl(url);
        // The title is "tab " plus the id; url can be null, as the type-1 and type-4 tabs above
        // pass it.
        bean.setTitle("tab " + id);
        return bean;
    }
}
