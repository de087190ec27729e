package com.renrilin.wallpaper.realpage.details.view.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.renrilin.wallpaper.R;
import com.renrilin.wallpaper.realpage.details.DetailFixtures;
import com.renrilin.wallpaper.utils.MMVK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.StringDecoder;

/** The detail page's guides step on by their timers and stored flags; its control view posts its buttons. */
@RunWith(RobolectricTestRunner.class)
public class DetailWidgetsTest {
    private Activity activity;
    private DetailFixtures.BusRecorder bus;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false); // every guide flag has the hidden key ""
        bus = new DetailFixtures.BusRecorder();
    }

    @After
    public void close() {
        bus.stop();
    }

    private static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lazyGuideStepsOnByTimerAndClickAndSkipsStepFourOnceItsFlagIsSet() {
        LazyUserGuideView guide = new LazyUserGuideView(activity);
        List<Integer> steps = new ArrayList<>();
        guide.listener = steps::add;
        guide.setStep(1);
        assertEquals(View.VISIBLE, guide.binding.guideStep1.getVisibility());
        after(4000); // shown 4 s, then hidden 2 s before the next step
        assertEquals(View.INVISIBLE, guide.getVisibility());
        after(2000);
        assertEquals(View.VISIBLE, guide.binding.guideStep2.getVisibility());
        after(6000);
        assertEquals(View.VISIBLE, guide.binding.guideStep3.getVisibility());
        guide.binding.clickLayer.performClick(); // a click goes on at once, but step 4 is skipped:
        after(6000); // step 1 stored its flag, under the same hidden key
        assertEquals(Arrays.asList(1, 2, 3), steps);
        assertEquals(4, LazyUserGuideView.guideStep);
        assertEquals(View.INVISIBLE, guide.getVisibility());

        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        guide.setStep(4);
        assertEquals(View.VISIBLE, guide.binding.guideStep4.getVisibility());
        guide.binding.clickLayer.performClick(); // the last click closes the guide and reports it on the bus
        assertEquals(Arrays.asList(1, 2, 3, 4, -1), steps);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(Arrays.asList("guide 4"), bus.events);
    }

    @Test
    public void userGuideShowsStepOneOnceHidesItByTimerAndStopsWhereTheSharedFlagIsSet() {
        UserGuideView guide = new UserGuideView(activity);
        List<String> shown = new ArrayList<>();
        guide.setGuideVisible(true, () -> shown.add("step 3"));
        assertEquals(UserGuideView.GuideStep_1, UserGuideView.guideState);
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(View.VISIBLE, guide.binding.dismissHintTask.getVisibility());
        assertTrue(MMVK.INSTANCE.getBoolean(StringDecoder.decode("")));
        after(4000);
        assertEquals(View.INVISIBLE, guide.getVisibility());
        assertEquals(View.GONE, guide.binding.dismissHintTask.getVisibility());
        after(10000); // the hint and step 3 find the shared flag set: the guide goes no further
        assertEquals(UserGuideView.GuideStep_1, UserGuideView.guideState);
        assertTrue(shown.isEmpty());
        guide.performClick(); // a click on the hidden guide removes it
        assertEquals(View.GONE, guide.getVisibility());

        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        guide.setGuideVisible(true, null);
        guide.setGuideVisible(false, null); // hiding cancels the pending steps
        after(10000);
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, guide.binding.dismissHintTask.getVisibility());

        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        guide.setGuideVisible(true, null);
        after(4000); // the hint dismisses itself, the next hint is due in 2 s
        guide.setGuideVisible(false, null); // hiding cancels it too: even with its flag cleared it never comes
        MMVK.INSTANCE.putBoolean(StringDecoder.decode(""), false);
        after(10000);
        assertEquals(UserGuideView.GuideStep_1, UserGuideView.guideState);
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void lazyControlViewPostsItsButtonsAndTogglesItsPanel() {
        LazyControlView control = new LazyControlView(activity);
        control.binding.actionButton.performClick();
        control.downloadIcon.performClick();
        control.setWallpaperIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("favorite", "download", "set"), bus.events);

        control.binding.toggleButton.performClick();
        assertEquals(View.VISIBLE, control.binding.collapsedView.getVisibility());
        assertEquals(View.GONE, control.binding.buttonContainer.getVisibility());
        control.binding.toggleButton.performClick();
        assertEquals(View.GONE, control.binding.collapsedView.getVisibility());
        assertEquals(View.VISIBLE, control.binding.buttonContainer.getVisibility());

        control.setFavorite(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.favoriteIcon.isSelected());
        assertEquals(View.VISIBLE, control.binding.buttonContainer.findViewById(R.id.lottie_view).getVisibility());
        control.setFavoriteView(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(control.favoriteIcon.isSelected());
    }
}
