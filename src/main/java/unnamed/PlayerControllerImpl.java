/*
 * Plays a media source's primary file in an alpha video view that it creates and that callers
 * place into a container. A start before the view's surface exists is held as pending, and
 * surfaceCreated plays it once the surface is handed to the player. Preparation is asynchronous,
 * and its callback sizes the view, informs the media listener and starts playback. The owner's
 * lifecycle pauses and resumes a started player and releases everything on destroy, with state
 * guarding each step.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jallevio.client.uikit.media.model.ScaleType;
import com.jallevio.client.uikit.media.player.PlayerState;
import com.jallevio.client.uikit.media.widget.AlphaGLSurfaceView;

/**
 * Drives a BaseVideoPlayer into an AlphaGLSurfaceView: the source's primary file is played
 * once the view's surface exists, paused with the owner's pause and released with its
 * destruction. Written from its callers.
 */
public class PlayerControllerImpl implements PlayerController, LifecycleEventObserver {
    private static final String TAG = "PlayerControllerImpl";

    private final BaseVideoPlayer player;

    private final AlphaGLSurfaceView view;

    private final LifecycleOwner owner;

    private MediaScaleListener mediaListener;

    /**
     * Source requested before the surface existed; play clears it, so only the latest waiting
     * request is kept.
     */
    private MediaDataSource pendingSource;

    /**
     * Set and cleared by the surface callbacks; start reads it to choose between playing now and
     * waiting.
     */
    private boolean surfaceReady;

    /**
     * Moves from INITIAL through PREPARED and STARTED, to PAUSED on pause, and to RELEASE; the
     * lifecycle handler and release decide their steps from it.
     */
    private PlayerState state = PlayerState.INITIAL;

    public PlayerControllerImpl(Context context, LifecycleOwner owner, BaseVideoPlayer player) {
        this.player = player;
        this.owner = owner;
        this.view = new AlphaGLSurfaceView(context);
        // The player and its prepared listener are set up here, before any surface callback can
        // reach play, so each preparation reports back to onPlayerPrepared.
        player.createPlayer();
        player.setOnPreparedListener(this::onPlayerPrepared);
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                surfaceReady = true;
                // The surface goes to the player before the pending play, so the prepared video
                // renders into this view.
                PlayerControllerImpl.this.player.setSurface(holder.getSurface());
                if (pendingSource != null) {
                    play(pendingSource);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                surfaceReady = false;
            }
        });
        // With a null owner there is no lifecycle handling, and the caller must pause and call
        // release itself.
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void setMediaListener(MediaScaleListener listener) {
        this.mediaListener = listener;
    }

    @Override
    public void attachTo(ViewGroup container) {
        // The parent check keeps the view from being added twice; to move it to another container,
        // call detachFrom first.
        if (container != null && view.getParent() == null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void detachFrom(ViewGroup container) {
        if (container != null) {
            container.removeView(view);
        }
    }

    @Override
    public void start(MediaDataSource source) {
        if (source == null) {
            return;
        }
        if (surfaceReady) {
            play(source);
        } else {
            pendingSource = source;
        }
    }

    private void play(MediaDataSource source) {
        // Cleared first so a later surfaceCreated does not replay this source.
        pendingSource = null;
        ScaleType scaleType = ScaleType.convertFrom(source.getPrimaryScaleType());
        view.setScaleType(scaleType);
        // reset lets a new source replace one already loaded or playing.
        player.reset();
        player.setDataSource(source.getPrimaryPath());
        player.prepareAsync();
    }

    private void onPlayerPrepared() {
        state = PlayerState.PREPARED;
        TrackInfo info = player.getVideoInfo();
        if (mediaListener != null) {
            mediaListener.onPrepared();
            mediaListener.onScaleChanged(info.width, info.height, view.getScaleType());
        }
        view.setVideoSize(info.width, info.height);
        player.start();
        state = PlayerState.STARTED;
    }

    @Override
    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only a started player is paused and only a paused one resumed, so a resume before
        // preparation finishes does not start playback early.
        if (event == Lifecycle.Event.ON_PAUSE && state == PlayerState.STARTED) {
            player.pause();
            state = PlayerState.PAUSED;
        } else if (event == Lifecycle.Event.ON_RESUME && state == PlayerState.PAUSED) {
            player.start();
            state = PlayerState.STARTED;
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            release();
        }
    }

    @Override
    public void release() {
        // Makes release idempotent, since ON_DESTROY and an explicit caller may both reach it.
        if (state == PlayerState.RELEASE) {
            return;
        }
        LogManager.Companion.info(TAG, "release");
        player.stop();
        player.release();
        state = PlayerState.RELEASE;
        // Removing the observer stops lifecycle events from reaching a released player.
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        if (mediaListener != null) {
            mediaListener.onReleased();
        }
    }
}
