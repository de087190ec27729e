/*
 * Robolectric tests of the timed red packet page, each against the server the class starts. They
 * drive the ad, reward and result panels through the view binding and the page's view model. The
 * cases are an ad that loads after its button is pressed in cash mode, an already loaded ad, a
 * granted reward amount, a failed ad load, and a page with no reward.
 */
package com.renrilin.stepaward.module.redpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.TimeUtils;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.databinding.ActivityTimeRedPackageBinding;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.stepaward.module.main.bean.NewPeopleReward;
import com.renrilin.wallpaper.utils.MMVK;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.AppServer;
import unnamed.RewardAndBackgroundConfig;
import unnamed.CodeHasher;
import unnamed.StringDecoder;

/** The timed red packet from its start to its result panels and buttons. */
@RunWith(RobolectricTestRunner.class)
public class TimeRedPackageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // start(0) returns the port the server bound, which forms the server.url the app's
        // requests use.
        System.setProperty("server.url", "http://127.0.0.1:" + AppServer.start(0) + "/");
    }

    @After
    public void clear() { // the store lives as long as the JVM
        // Resetting cash mode after each test keeps a test that sets it from changing the next
        // one's flag image and confirm button.
        MMVK.INSTANCE.putBoolean(RewardAndBackgroundConfig.KEY_CASH_REWARD, false);
    }

    @Test
    public void watchingTheAdFetchesTheRewardThenShowsTheCashResult() {
        // Cash mode on: the flag shows the cash image and the result's confirm button opens the
        // main screen.
        MMVK.INSTANCE.putBoolean(RewardAndBackgroundConfig.KEY_CASH_REWARD, true);
        // the day key as the view model builds it (its prefix and date pattern are hidden, so empty)
        String today = StringDecoder.decode("") + TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("")));
        // The value stored for today's key before the page opens; creating the page must raise it
        // by one.
        int opened = CodeHasher.getInt(today);
        // Built without setup()'s postCreate and visible steps, so the ad is not yet loaded when
        // its button is clicked below.
        TimeRedPackageActivity activity = Robolectric.buildActivity(TimeRedPackageActivity.class).create().start().resume().get();
        ActivityTimeRedPackageBinding b = binding(activity);
        assertEquals(opened + 1, CodeHasher.getInt(today));
        assertEquals(R.mipmap.bg_red_package_time_flag_cash, shadowOf(b.adLayout.ivFlag.getBackground()).getCreatedFromResId());

        b.adLayout.btnWatchAd.performClick(); // before the ad has loaded: it shows once loaded
        // 4900 ms of main-looper time lets the ad load, show, complete and close, while the close
        // button is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.GONE, b.adLayout.ivClose.getVisibility());
        // completed: the reward was requested, and the request ended at the hidden header name; then closed: cash mode
        assertNotNull(viewModel(activity).getCountdownLive().getValue());
        assertEquals(View.VISIBLE, b.resultLayout.content.getVisibility());
        assertEquals(View.GONE, b.adLayout.content.getVisibility());
        // 100 ms more makes the close button visible, so it appears between 4900 and 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, b.adLayout.ivClose.getVisibility());

        b.resultLayout.btnConfirm.performClick();
        assertStartedMain(activity);
    }

    @Test
    public void watchAdOnALoadedAdShowsItAtOnce() {
        TimeRedPackageActivity activity = Robolectric.buildActivity(TimeRedPackageActivity.class).setup().get(); // ad loaded
        binding(activity).adLayout.btnWatchAd.performClick();
        // idle() runs only tasks already due, so showing, completion and closing all happen
        // without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle(); // shown, completed, closed
        assertEquals(View.VISIBLE, binding(activity).resultLayout.content.getVisibility());
    }

    @Test
    public void aGrantedRewardShowsItsAmountInTenThousandthsWithOneDecimal() {
        MMVK.INSTANCE.putBoolean(RewardAndBackgroundConfig.KEY_CASH_REWARD, false);
        TimeRedPackageActivity activity = Robolectric.buildActivity(TimeRedPackageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityTimeRedPackageBinding b = binding(activity);
        assertEquals(R.mipmap.bg_red_package_time_flag_step, shadowOf(b.adLayout.ivFlag.getBackground()).getCreatedFromResId());

        // 12345 ten-thousandths is 1.2345, which the test expects shown as 1.2 with the later
        // decimals dropped.
        viewModel(activity).getNewPeopleRewardLive().setValue(new NewPeopleReward("12345"));
        assertEquals("1.2", b.rewardLayout.tvAmount.getText().toString());
        assertEquals(View.VISIBLE, b.rewardLayout.content.getVisibility());
        assertEquals(View.GONE, b.adLayout.content.getVisibility());
        b.rewardLayout.btnGoMain.performClick();
        assertStartedMain(activity);
    }

    @Test
    public void aFailedAdShowsTheCashResultWhoseButtonOpensTheMainScreen() {
        // Arranges for the next ad load to fail with this message, so only the first page below
        // sees the failure.
        XYAdHandler.failNextLoad("no fill");
        TimeRedPackageActivity failed = Robolectric.buildActivity(TimeRedPackageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityTimeRedPackageBinding b = binding(failed);
        assertEquals(View.VISIBLE, b.resultLayout.content.getVisibility());
        assertEquals(View.GONE, b.adLayout.content.getVisibility());
        b.resultLayout.btnConfirm.performClick();
        assertStartedMain(failed);

        // no reward granted while the ad is fine: the same panel, not in cash mode, only closes the page
        TimeRedPackageActivity noReward = Robolectric.buildActivity(TimeRedPackageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Setting text on the countdown LiveData directly brings up the result panel; with cash
        // mode off, its confirm button only finishes the page.
        viewModel(noReward).getCountdownLive().setValue("no reward");
        assertEquals(View.VISIBLE, binding(noReward).resultLayout.content.getVisibility());
        binding(noReward).resultLayout.btnConfirm.performClick();
        assertNull(shadowOf(noReward).getNextStartedActivity());
        assertTrue(noReward.isFinishing());
    }

    private static ActivityTimeRedPackageBinding binding(Activity activity) {
        // The page's content view is the binding's root, so binding it again reaches the same
        // views the page uses.
        return ActivityTimeRedPackageBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static TimeRedPackageViewModel viewModel(TimeRedPackageActivity activity) {
        // With the same activity as owner, the provider returns the page's existing view model,
        // not a new one.
        return new ViewModelProvider(activity).get(TimeRedPackageViewModel.class);
    }

    private static void assertStartedMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
