/*
 * Declares a media player contract: set a data source, prepare it synchronously or asynchronously,
 * control and end playback, render to a Surface, and receive prepared, completion, error and info
 * events through the nested listener interfaces.
 */
package unnamed;

import android.view.Surface;

public interface MediaPlayerApi {

    void setDataSource(String path);

    String getDataSource();

    void prepare();

    void prepareAsync();

    void start();

    void stop();

    void pause();

    void reset();

    void release();

    TrackInfo getPlaybackInfo();

    void setSurface(Surface surface);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        /**
         * Errors carry two integer codes along with a message.
         */
        void onError(int what, int extra, String message);
    }

    interface OnInfoListener {
    }
}
