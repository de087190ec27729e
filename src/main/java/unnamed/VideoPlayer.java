/*
 * Wraps one MediaPlayer, with the path and volume stored outside it. This lets prepare() run again
 * after reset(). Calls go setDataSource, then prepare; playback then starts by itself on
 * preparation, and start, pause and isPlaying are ignored or false until then.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

/**
 * Looping video player over android.media.MediaPlayer. The data source survives reset(); prepare() loads it
 * and playback starts as soon as it is prepared.
 */
public class VideoPlayer {

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private String path;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    /**
     * Tracks whether the player is prepared. start and pause check it, because calling them on an
     * unprepared MediaPlayer puts it in an error state.
     */
    private boolean prepared;

    public VideoPlayer(Context context) {
        // The application context is kept so the player does not hold on to an activity.
        this.context = context.getApplicationContext();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
        });
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    /**
     * Stored as well as applied, because reset() clears the player's volume and prepare() must set
     * it again.
     */
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        player.setVolume(left, right);
    }

    public void setVideoSizeListener(VideoSizeListener listener) {
        player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(width, height));
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void prepare() {
        try {
            // Needs a path from setDataSource first; a failure here, such as a null path, is only
            // logged and nothing plays.
            player.setDataSource(context, Uri.parse(path));
            player.setLooping(true);
            player.setVolume(leftVolume, rightVolume);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /**
     * The path survives, so calling prepare() again reloads the same video.
     */
    public void reset() {
        prepared = false;
        player.reset();
    }

    /**
     * After release the player cannot be used again; prepare() would fail and only log the error.
     */
    public void release() {
        prepared = false;
        player.release();
    }
}
