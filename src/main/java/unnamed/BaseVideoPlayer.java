package unnamed;

import android.content.Context;
import android.view.Surface;

/**
 * Base of the video players: the playback calls a player implements, and the listeners it reports
 * to (prepared, error, first frame), set by whoever drives the player.
 */
public abstract class BaseVideoPlayer {

    public MediaPlayerApi.OnPreparedListener onPreparedListener;
    public MediaPlayerApi.OnErrorListener onErrorListener;
    public OnFirstFrameListener onFirstFrameListener;

    public BaseVideoPlayer(Context context) {
    }

    public abstract String getName();

    public abstract TrackInfo getVideoInfo();

    public abstract void setSurface(Surface surface);

    public abstract void setDataSource(String path);

    public abstract void createPlayer();

    public abstract void prepareAsync();

    public abstract void pause();

    public abstract void release();

    public abstract void reset();

    public abstract void start();

    public abstract void stop();

    public MediaPlayerApi.OnPreparedListener getOnPreparedListener() {
        return onPreparedListener;
    }

    public void setOnPreparedListener(MediaPlayerApi.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public MediaPlayerApi.OnErrorListener getOnErrorListener() {
        return onErrorListener;
    }

    public void setOnErrorListener(MediaPlayerApi.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public OnFirstFrameListener getOnFirstFrameListener() {
        return onFirstFrameListener;
    }

    public void setOnFirstFrameListener(OnFirstFrameListener listener) {
        this.onFirstFrameListener = listener;
    }

    /**
     * Told when the first video frame has been rendered.
     */
    public interface OnFirstFrameListener {
        void onFirstFrame();
    }
}
