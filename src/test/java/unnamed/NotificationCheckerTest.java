/*
 * Tests NotificationChecker against Robolectric's NotificationManager. Notifications carry a
 * string extra under "tag", the checker runs with a callback that counts into runs, and each
 * assertion reads that count, which JUnit starts at zero for every test because it builds a new
 * instance per test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class NotificationCheckerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private int runs;

    /**
     * Returns the posted notification so that a caller can alter it after posting, as the
     * unreadable-extras step does.
     */
    private Notification post(int id, String value) {
        Notification n = new Notification();
        n.extras.putString("tag", value);
        manager.notify(id, n);
        return n;
    }

    private void check() {
        // Arguments are the manager, the extras key and the wanted value. The callback returns
        // Unit because the checker takes a Kotlin function.
        NotificationChecker.INSTANCE.runIfPosted(manager, "tag", "text", () -> {
            runs++;
            return Unit.INSTANCE;
        });
    }

    @Test
    public void runsOnceWhenANotificationCarriesTheValueOrCannotBeRead() {
        check();
        post(1, "other");
        check();
        assertEquals(0, runs);

        post(2, "text");
        post(3, "text");
        check();
        // Two matching notifications still make a single check run the callback once.
        assertEquals(1, runs);

        // Clears the matching notifications so that only the unreadable one can trigger the next
        // check.
        manager.cancelAll();
        post(4, "other").extras = null; // its extras cannot be read
        check();
        assertEquals(2, runs);
    }

    // the delayed form looks the manager up under a hidden (empty) service name: null, so nothing runs
    @Test
    public void delayedFormStopsAtTheHiddenServiceName() {
        post(1, "text");
        // This form takes the value before the key, the reverse of runIfPosted.
        NotificationChecker.INSTANCE.runDelayedIfPosted(app, "text", "tag", () -> {
            runs++;
            return Unit.INSTANCE;
        });
        // Advances the main looper 500 ms so that a delayed check would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, runs);
    }
}
