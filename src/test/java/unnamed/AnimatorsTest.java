/*
 * Checks two animators against Robolectric's clock: ParticleAnimator, which moves and turns
 * Particle items, and PulseAnimators, which scales five bars that start after different delays.
 * Choreographer frames are paused before each test, so frames fire only while advance moves the
 * main looper clock in 10 ms steps. Particle records the last angle passed to setRotation so the
 * tests can read the turn.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bullfrog.particle.animation.ParticleAnimation;
import com.bullfrog.particle.particle.configuration.RotationDirection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnimatorsTest {

    /**
     * Every particle starts at (100, 200) with a 90° rotation in the given direction; the
     * overridden setRotation keeps each angle for the assertions.
     */
    static class Particle extends ParticleItem {
        float rotation;

        Particle(RotationDirection direction) {
            super(100, 200, new ParticleConfig(new RotationConfig(direction, 90f)));
        }

        @Override
        public void setRotation(float rotation) {
            super.setRotation(rotation);
            this.rotation = rotation;
        }
    }

    @Before
    public void framesFollowTheClock() {
        // With frames paused, a frame is produced only when looper time advances, so results
        // depend on advance rather than on wall time.
        ShadowChoreographer.setPaused(true);
    }

    private static void advance(int millis) {
        // For example, advance(500) becomes 50 idles of 10 ms each, and each idle lets any frame
        // that is due run.
        for (int t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    // each frame moves a particle by its path's step and turns it: halfway 50 px and 45°, at the end 100 px and 90°
    @Test
    public void particlesFollowTheirPathsAndTurn() {
        Particle cw = new Particle(RotationDirection.ClockWise);
        Particle ccw = new Particle(RotationDirection.CounterClockWise);
        new ParticleAnimator(Arrays.asList(cw, ccw), new ParticleAnimation(1000, 100f, 100f)).startAnimation();
        advance(500);
        // The distance from the start point is measured with hypot, so the check holds whichever
        // way the path points; 5 px of tolerance allows for the 10 ms frame steps.
        assertEquals(50, Math.hypot(cw.getX() - 100, cw.getY() - 200), 5);
        assertEquals(45f, cw.rotation, 5f);
        // 500 + 600 = 1100 ms of clock in total, after which the final distances and angles are
        // checked with tight tolerances.
        advance(600);

        for (Particle p : Arrays.asList(cw, ccw)) {
            assertEquals(100, Math.hypot(p.getX() - 100, p.getY() - 200), 1.5);
        }
        assertEquals(90f, cw.rotation, 0.01f);
        // The counter-clockwise particle turns by the same 90°, but with a negative sign.
        assertEquals(-90f, ccw.rotation, 0.01f);
    }

    // five bars pulse with delays 400/200/0/200/400 ms; stop freezes them
    @Test
    public void pulseScalesFollowTheirDelayedAnimators() {
        PulseAnimators pulse = new PulseAnimators();
        // A one-element array lets the anonymous callback increment a count from a local that is
        // effectively final.
        int[] invalidations = {0};
        pulse.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                invalidations[0]++;
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        });
        // After 300 ms the bar with no delay has shrunk the most, the bars with a 200 ms delay
        // have run for 100 ms, and the bars with a 400 ms delay have not started, so they still
        // read 1.
        pulse.start();
        assertTrue(pulse.isRunning());
        advance(300);

        float[] s = pulse.scales;
        assertTrue(s[2] < s[1]);
        assertTrue(s[1] < 1f);
        // The symmetric delays give bars 1 and 3 identical scales, so they are compared exactly.
        assertEquals(s[1], s[3], 0f);
        assertEquals(1f, s[0], 0f);
        assertEquals(1f, s[4], 0f);
        // The animation's frames request redraws through the drawable callback, which raises this
        // count.
        assertTrue(invalidations[0] > 0);

        pulse.stop();
        assertFalse(pulse.isRunning());
        // s refers to the live scales array, so comparing it after another 200 ms shows that stop
        // froze the middle bar.
        float middle = s[2];
        advance(200);
        assertEquals(middle, s[2], 0f);
    }
}
