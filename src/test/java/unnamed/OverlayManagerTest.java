package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.renrilin.stepaward.base.utils.Rom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayManagerTest {
    private final OverlayManager overlay = OverlayManager.INSTANCE;

    @Before
    public void eligibleAccount() {
        overlay.setWindowManager(null);
        SPUtils.getInstance().put(Preferences.KEY_ACCOUNT_ID, "u1");
        SPUtils.getInstance().put(Preferences.KEY_RESTRICTED, false);
    }

    @After
    public void noAccount() {
        SPUtils.getInstance().remove(Preferences.KEY_ACCOUNT_ID);
    }

    // account, restriction, permission and ROM all pass, yet the code check hashes a hidden (empty) string:
    // no overlay update is posted and the re-check timer is never started
    @Test
    public void eligibilityEndsAtTheCodeCheck() {
        assertFalse(overlay.canDrawOverlays());
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(overlay.canDrawOverlays());
        assertTrue(Rom.isSupported());
        assertFalse(overlay.isCodeValid());

        overlay.startOverlayTimer(false);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertNull(overlay.getTimer());
    }

    @Test
    public void restartOnlyWithThePermission() {
        overlay.restartOverlay();
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        overlay.restartOverlay();
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
        assertNull(overlay.getTimer()); // startOverlayTimer(true) stops at the code check
    }

    // the window manager is looked up under a hidden (empty) service name: null, so the re-check adds nothing;
    // given one, the re-check adds the icon once, at the right edge (the system keeps it on screen), middle height
    @Test
    public void recheckAddsTheIconOnceAtTheRightEdgeMiddle() {
        new OverlayManager.OverlayTimerTask().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overlay.getWindowManager());

        Context app = RuntimeEnvironment.getApplication();
        WindowManager wm = app.getSystemService(WindowManager.class);
        overlay.setWindowManager(wm);
        new OverlayManager.OverlayTimerTask().run();
        new OverlayManager.OverlayTimerTask().run();
        shadowOf(Looper.getMainLooper()).idle();

        List<android.view.View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(1, views.size());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) views.get(0).getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        assertEquals(Gravity.START | Gravity.TOP, lp.gravity);
        assertTrue(lp.x >= ScreenUtils.getScreenWidth());
        assertEquals(ScreenUtils.getScreenHeight() / 2, lp.y, 1);
        assertTrue((lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    }
}
