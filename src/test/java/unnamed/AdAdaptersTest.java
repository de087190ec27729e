/*
 * Drives the BaiduFeedAd, ExpressFeedAd and RewardVideoAdapter adapters through load, show and
 * destroy on a Robolectric activity. Each listener callback is recorded as a string in events, so
 * the order of callbacks can be asserted. Loads report back only after the main looper is idled,
 * so every loadAd call is followed by idle(). A failure is forced through the failNextLoad hook on
 * BaiduNativeManager, TTAdSdk or RewardVideoAd just before the next load. Because events keeps
 * growing during a test, the failure checks read its last element.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean.PositionConfigItem;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The ad-source adapters against the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdAdaptersTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends a fixed word, and onAdFailed appends its reason after "failed ", so
     * failures are compared as whole strings.
     */
    private final AbstractAdListener listener = new AbstractAdListener() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String reason) {
            events.add("failed " + reason);
        }

        @Override
        public void onAdShowed() {
            events.add("shown");
        }

        @Override
        public void onVideoComplete() {
            events.add("completed");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }
    };
    /**
     * setup() takes the activity through create, start and resume, so the adapters get a live
     * activity to show into.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The bidding flag decides whether a loaded ad carries a price: with true the loads below
     * report ecpm 120, with false they report 0.
     */
    private static AdRequest request(boolean bidding) {
        AdRequest request = new AdRequest("position");
        request.bidding = bidding;
        return request;
    }

    /**
     * Runs every task queued on the main looper, which is where the adapters' load callbacks
     * arrive in these tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void baiduFeedAdLoadsWithItsBidShowsAndFails() {
        BaiduFeedAd ad = new BaiduFeedAd(activity, request(true), new PositionConfigItem("feed"), listener, new NativeAdData(), "k");
        ad.loadAd();
        idle();
        assertEquals(Collections.singletonList("loaded"), events);
        assertTrue(ad.isLoaded());
        assertNotNull(ad.getResponse());
        // A delta of 0 requires the bid price to be exactly 120.
        assertEquals(120, ad.ecpm, 0);
        ad.showAd(activity);
        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertEquals(AbstractAdAdapter.STATUS_SHOWN, ad.adStatus);
        // destroy drops the ad view and clears the loaded state, as the two checks after it
        // confirm.
        ad.destroy();
        assertNull(ad.adView);
        assertFalse(ad.isLoaded());

        BaiduFeedAd unbid = new BaiduFeedAd(activity, request(false), new PositionConfigItem("feed"), listener, new NativeAdData(), "k");
        unbid.loadAd();
        idle();
        assertEquals(0, unbid.ecpm, 0); // no bidding, no price
        BaiduNativeManager.failNextLoad("no fill");
        BaiduFeedAd failing = new BaiduFeedAd(activity, request(false), new PositionConfigItem("feed"), listener, new NativeAdData(), "k");
        failing.loadAd();
        idle();
        // This adapter puts -1 in front of the reason, which gives "failed -1no fill"; the reward
        // adapter below passes its reason without that prefix.
        assertEquals("failed -1no fill", events.get(events.size() - 1));
        assertEquals(AbstractAdAdapter.STATUS_FAILED, failing.adStatus);
    }

    @Test
    public void expressFeedAdRendersIntoTheNativeDataContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NativeAdData data = new NativeAdData();
        // The express ad renders into the container held by NativeAdData, so the container is set
        // before the adapter is built.
        data.setAdContainer(container);
        ExpressFeedAd ad = new ExpressFeedAd(activity, request(false), new PositionConfigItem("express"), listener, data, "k");
        ad.loadAd();
        idle();
        assertEquals(Collections.singletonList("loaded"), events);
        ad.showAd(activity);
        assertEquals(1, container.getChildCount());
        // assertSame requires the container's child to be the adapter's own expressView object.
        assertSame(ad.expressView, container.getChildAt(0));
        assertEquals(DensityUtils.dp2px(100), ad.width); // the default accepted width (dp) of an unmeasured container
        assertEquals(Arrays.asList("loaded", "shown"), events);
        ad.destroy();
        assertNull(ad.expressAd);

        TTAdSdk.failNextLoad("timeout");
        // This reuses data, whose container still holds the earlier view; only the failure event
        // is checked.
        new ExpressFeedAd(activity, request(false), new PositionConfigItem("express"), listener, data, "k").loadAd();
        idle();
        assertEquals("failed -1timeout", events.get(events.size() - 1));
    }

    @Test
    public void rewardVideoLoadsWithItsBidPlaysToTheEndAndFails() {
        RewardVideoAdapter ad = new RewardVideoAdapter(activity, request(true), new PositionConfigItem("reward"), listener, new OnlineAdBean(), "k");
        ad.loadAd();
        idle();
        assertEquals(Collections.singletonList("loaded"), events);
        assertTrue(ad.isReady());
        assertEquals(120, ad.ecpm, 0);
        assertEquals(AdSourceType.REWARD_VIDEO, ad.getAdSourceType()); // handled and counted as a reward video
        // Playback runs through the looper, so idling it delivers shown, completed and closed in
        // that order.
        ad.show(activity);
        idle();
        assertEquals(Arrays.asList("loaded", "shown", "completed", "closed"), events);

        RewardVideoAd.failNextLoad("no video");
        RewardVideoAdapter failing = new RewardVideoAdapter(activity, request(false), new PositionConfigItem("reward"), listener, new OnlineAdBean(), "k");
        failing.loadAd();
        idle();
        assertEquals("failed no video", events.get(events.size() - 1));
        // A failed load leaves isReady false.
        assertFalse(failing.isReady());
    }
}
