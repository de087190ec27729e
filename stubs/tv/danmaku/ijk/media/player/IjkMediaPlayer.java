// Stand-in for ijkplayer's native player tv.danmaku.ijk.media.player.IjkMediaPlayer: keeps state, calls listeners, decodes nothing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.io.File;

/** Plays a stream of unknown length that never completes; a local file that is not there fails to open. */
public class IjkMediaPlayer extends AbstractMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean librariesLoaded;

    enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, ERROR, END }

    private State state = State.IDLE;
    private Uri dataSource;
    private Surface surface;
    private boolean looping;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean renderingStarted;
    // bumped by reset/release so a pending prepare callback is dropped
    private int generation;

    /** Nothing native to load here; libLoader may be null. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
        // Sets a flag and ignores libLoader, unlike ijkplayer, which loads its native libraries
        // here.
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
        Log.d(TAG, "profileBegin " + libName);
    }

    public static void native_profileEnd() {
        Log.d(TAG, "profileEnd");
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        if (state != State.IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = uri;
        state = State.INITIALIZED;
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = State.PREPARING;
        final int gen = generation;
        MAIN.post(() -> {
            // Only a missing file: path fails; any other source is reported prepared, whereas
            // ijkplayer really opens the stream.
            if (gen == generation && state == State.PREPARING && "file".equals(dataSource.getScheme())
                    && !new File(dataSource.getPath()).isFile()) {
                state = State.ERROR;
                notifyOnError(MEDIA_ERROR_IO, 0);
            } else if (gen == generation && state == State.PREPARING) {
                state = State.PREPARED;
                notifyOnPrepared();
            }
        });
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.PAUSED || state == State.STARTED) {
            state = State.STARTED;
            // Both info events fire synchronously inside start(), not later from a decoding thread
            // as in ijkplayer.
            if (!renderingStarted) {
                renderingStarted = true;
                // as ijkplayer: the first frame is decoded, then rendered
                notifyOnInfo(MEDIA_INFO_VIDEO_DECODED_START, 0);
                notifyOnInfo(MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        if (state == State.STARTED) {
            state = State.PAUSED;
        }
    }

    @Override
    public void stop() {
        if (state != State.IDLE && state != State.END) {
            state = State.STOPPED;
        }
    }

    @Override
    public void reset() {
        generation++;
        state = State.IDLE;
        dataSource = null;
        looping = false;
        renderingStarted = false;
    }

    @Override
    public void release() {
        reset();
        state = State.END;
        surface = null;
        resetListeners();
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    /** Unknown for the undecoded stream: 0 ms. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // Volume and looping are only stored; nothing plays, so neither has any effect.
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
