/*
 * Exercises VideoPlayView on its own inside a plain activity. Each listener callback is recorded
 * as a labelled string, so the order of states can be compared. Preparing finishes only when the
 * main looper idles. The load-complete listener is wired to startPlayback, so a prepared source
 * goes straight to playing. The test then walks pause, play, stop, a new source, reset and a
 * source that cannot open. A second test attaches WallpaperPreviewView in a LinearLayout and
 * checks that it is shown.
 */
package com.renrilin.wallpaper.realpage.details.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.renrilin.wallpaper.bean.WallPaperSourceBean.RecordsBean;
import com.renrilin.wallpaper.realpage.details.DetailFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** VideoPlayView's play, pause, stop and error states over the ijkplayer stand-in, with its CallTextureView. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayViewTest {

    @Test
    public void playsWhenPreparedPausesStaysStoppedUntilPreparedAgainAndReportsAFailedOpen() {
        // setup() runs create, start, resume and visible, so the view gets a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayView view = new VideoPlayView(activity);
        activity.setContentView(view);
        List<String> states = new ArrayList<>();
        view.setOnVideoStateListener(new VideoPlayView.VideoStateListener() {
            // Each label carries the position the view passes back, such as "decoded 3" after
            // setVideo with position 3.
            public void onSeekComplete(int position) { states.add("decoded " + position); }
            public void onRenderingStart(int position) { states.add("rendering " + position); }
            public void onBufferingStart(int position) { states.add("buffering " + position); }
            public void onBufferingEnd(int position) { states.add("buffered " + position); }
            public void onProgressUpdate(int position) { states.add("opening " + position); }
            public void onError(int errorCode, String info) { states.add("error " + errorCode); }
            public void onPlayStopped() { states.add("stopped"); }
        });
        // startPlayback runs when loading completes; the playing checks after each idle depend on
        // this wiring.
        view.setLoadCompleteListener(view::startPlayback);
        RecordsBean record = DetailFixtures.record("http://127.0.0.1/", 7, 1);
        // The position 3 given here is the one echoed in the seek and rendering callbacks.
        view.setVideo(record, 3, true);
        assertFalse(view.mediaPlayer.isPlaying()); // preparing
        // Idling delivers the prepared callback, which leads to seek, rendering start and
        // playback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlayingRecord(record));
        // A record with id 8 is not the one playing, so the check is per record, not just
        // "something is playing".
        assertFalse(view.isPlayingRecord(DetailFixtures.record("http://127.0.0.1/", 8, 1)));
        assertEquals(Arrays.asList("decoded 3", "rendering 3"), states);
        // The texture view is fully opaque once rendering has started.
        assertEquals(1f, view.textureView.getAlpha(), 0f);

        view.pause();
        assertFalse(view.mediaPlayer.isPlaying());
        view.play();
        assertTrue(view.mediaPlayer.isPlaying());
        // After stop, play alone does not restart playback; only a new prepared source does.
        view.stop();
        assertEquals("stopped", states.get(states.size() - 1));
        view.play();
        view.pause();
        assertFalse(view.mediaPlayer.isPlaying());
        assertFalse(view.paused); // pause is a no-op while stopped
        // Setting the same record again with position 4 prepares it afresh and leaves the stopped
        // state.
        view.setVideo(record, 4, true); // a new source plays again once prepared
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlayingRecord(record));
        // After reset, isPlayingRecord is false even for the record that was just playing.
        view.reset();
        assertFalse(view.isPlayingRecord(record));

        // a file that is not there fails to open: the error listener reports it
        RecordsBean gone = DetailFixtures.record("http://127.0.0.1/", 9, 1);
        // A file URL to a path that does not exist makes the open fail.
        gone.setSourceUrl("file:///no/such/clip.mp4");
        view.setVideo(gone, 5, true);
        shadowOf(Looper.getMainLooper()).idle();
        // -1004 matches Android's MediaPlayer.MEDIA_ERROR_IO code, passed through as the
        // listener's errorCode.
        assertEquals("error -1004", states.get(states.size() - 1));
        // A record whose open failed is never reported as playing.
        assertFalse(view.isPlayingRecord(gone));
    }

    @Test
    public void previewViewShowsInAPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        WallpaperPreviewView preview = new WallpaperPreviewView(activity);
        page.addView(preview);
        activity.setContentView(page);
        // Idling lets the attach and first layout of the preview finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isAttachedToWindow());
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("", preview.timeFormat.format(preview.calendar.getTime())); // its patterns are hidden
    }
}
