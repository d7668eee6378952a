/*
 * Base for player implementations: subclasses take a rendering Surface or SurfaceHolder and report
 * playback events through the single listener set by setListener, which replaces any earlier one.
 */
package com.jallevio.client.framework.exo;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 播放器抽象类.
 */
public abstract class AbstractPlayer {
    /**
     * PlayerEventListener
     */
    public interface PlayerEventListener {
        void onError(String error);

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }

    public PlayerEventListener listener;

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    abstract public void setSurface(Surface surface);

    abstract public void setDisplay(SurfaceHolder holder);
}
