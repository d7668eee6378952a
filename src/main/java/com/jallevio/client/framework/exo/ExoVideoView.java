/*
 * Wraps a Media3 ExoPlayer in a FrameLayout with a centered TextureView and turns the player's
 * callbacks into numbered play states, info codes and listener calls. A caller sets a path with
 * setVideoPath, then start builds the player lazily, prepares the source and plays; pause,
 * stopPlayback, reset and release step it back down, and after release start builds a new player.
 * An inner AbstractPlayer forwards surfaces and holds the event listener, so the TextureRenderView
 * can hand its surface over whether the surface or the player appears first. A main-thread handler
 * reports progress every 500 ms, and positions are saved per url in one static store.
 */
package com.jallevio.client.framework.exo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Video view on the Media3 ExoPlayer. Play states use the numbers its callers test: -1 error,
 * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered.
 */
public class ExoVideoView extends FrameLayout {
    /**
     * OnStateChangeListener
     */
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    /**
     * ProgressListener, called every 500 ms while playing with position and duration in ms.
     */
    public interface ProgressListener {
        void onProgress(int position, int duration);
    }

    /**
     * OnVideoSizeChangedListener
     */
    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    private static final int PROGRESS_INTERVAL = 500;

    /**
     * Static, so all instances share one store of saved positions keyed by url; two views on the
     * same url read and write the same entry.
     */
    private static final ProgressManager PROGRESS_MANAGER = new ProgressManagerImpl();

    /**
     * Null until the first start that has a url, and null again after release.
     */
    private ExoPlayer player;

    private final TextureRenderView renderView;

    /**
     * Adapter that the render view is given: it passes surfaces on to the current player, if there
     * is one, and its listener field receives the prepared, completion, error, size and info
     * calls.
     */
    private final AbstractPlayer mediaPlayer = new AbstractPlayer() {
        @Override
        public void setSurface(Surface surface) {
            // A surface that arrives before the player exists is dropped here; the render view
            // keeps it and passes it again when start calls attachPlayer.
            if (player != null) {
                player.setVideoSurface(surface);
            }
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
            if (player != null) {
                player.setVideoSurfaceHolder(holder);
            }
        }
    };

    /**
     * Uses the main looper, so progress callbacks run on the UI thread whichever thread called
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressListener != null && player != null) {
                progressListener.onProgress(getCurrentPosition(), (int) getDuration());
            }
            // Reposts itself every time, so ticks continue until removeCallbacks runs (pause,
            // stop, release, end, error or cancelProgress); without a listener or player it only
            // skips the report.
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private String url;
    private boolean useCache;
    /**
     * Starts at 0 (idle). Changes go through setPlayState so the state listener sees each one.
     */
    private int playState = 0;
    /**
     * Cleared at each new prepare and set at the first STATE_READY, which tells the first ready
     * apart from a ready after buffering.
     */
    private boolean prepared;
    /**
     * Position that the first ready seeks to; only a value above 0 causes a seek, so 0 plays from
     * the start.
     */
    private long lastPosition;
    /**
     * Kept on the view so a volume set before the player exists still reaches it; start applies it
     * to each prepare.
     */
    private float volume = 1.0F;
    private boolean looping;
    private boolean discoverPage;
    private boolean discoverFullScreen;
    private boolean livePage;
    private int videoWidth;
    private int videoHeight;
    private OnStateChangeListener stateChangeListener;
    private ProgressListener progressListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING) {
                // Buffering counts only while playing (3): the state becomes 6 and info 701 is
                // reported. Buffering during prepare or while paused leaves the state unchanged.
                if (playState == 3) {
                    setPlayState(6);
                    dispatchInfo(701);
                }
            } else if (state == Player.STATE_READY) {
                if (!prepared) {
                    // First ready after a prepare: state 2, then onPrepared, then a seek to
                    // lastPosition, then 3 or 4 depending on playWhenReady. For example, a
                    // lastPosition of 12000 resumes at 12 s. The null check covers a listener that
                    // released the player inside onPrepared.
                    prepared = true;
                    setPlayState(2);
                    if (mediaPlayer.listener != null) {
                        mediaPlayer.listener.onPrepared();
                    }
                    if (player == null) {
                        return;
                    }
                    if (lastPosition > 0) {
                        player.seekTo(lastPosition);
                    }
                    setPlayState(player.getPlayWhenReady() ? 3 : 4);
                } else if (playState == 6) {
                    // Ready after buffering moves through 7 with info 702 and then back to 3 or 4;
                    // a ready in any other state changes nothing.
                    setPlayState(7);
                    dispatchInfo(702);
                    setPlayState(player.getPlayWhenReady() ? 3 : 4);
                }
            } else if (state == Player.STATE_ENDED) {
                // Ended: progress stops and the state becomes 5, which start treats as a rewind to
                // 0. With looping on, the player repeats the item and does not reach this state.
                handler.removeCallbacks(progressRunnable);
                setPlayState(5);
                if (mediaPlayer.listener != null) {
                    mediaPlayer.listener.onCompletion();
                }
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // Errors stop progress and set -1; start treats -1 like idle and prepares the source
            // again.
            handler.removeCallbacks(progressRunnable);
            setPlayState(-1);
            if (mediaPlayer.listener != null) {
                mediaPlayer.listener.onError(error.getMessage());
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // Stores the size and resizes the renderer before either listener runs, so both
            // listeners read the new videoWidth and videoHeight.
            ExoVideoView.this.onVideoSizeChanged(videoSize.width, videoSize.height);
            if (videoSizeChangedListener != null) {
                videoSizeChangedListener.onVideoSizeChanged(videoWidth, videoHeight);
            }
            if (mediaPlayer.listener != null) {
                mediaPlayer.listener.onVideoSizeChanged(videoWidth, videoHeight);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            // Info 3 marks the first rendered frame.
            dispatchInfo(3);
        }
    };

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The render view lasts as long as this view does; only the player behind it is created
        // and released.
        renderView = new TextureRenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Sets the source for the next start; with isCache the stream is read through the video cache.
     */
    public void setVideoPath(String url, boolean isCache) {
        // Only stored: a new path takes effect when start prepares from idle (0), from error (-1)
        // or with no player.
        this.url = url;
        this.useCache = isCache;
    }

    /**
     * Prepares the source and plays when ready; resumes a prepared, paused or completed player.
     */
    public void start() {
        // Prepare path: no player yet, idle or error. Without a url it returns before any progress
        // task is posted.
        if (player == null || playState == 0 || playState == -1) {
            if (url == null) {
                return;
            }
            if (player == null) {
                // A new player gets the listener and is attached to the render view, which passes
                // on a surface that was already available.
                player = new ExoPlayer.Builder(getContext()).build();
                player.addListener(playerListener);
                renderView.attachPlayer(mediaPlayer);
            }
            // Volume and repeat mode are applied on every prepare, since they may have been set
            // while no player existed.
            player.setVolume(volume);
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
            ExoMediaSourceHelper helper = ExoMediaSourceHelper.getInstance(getContext());
            helper.setUseCache(useCache);
            player.setMediaSource(helper.createMediaSource(url, null));
            player.setPlayWhenReady(true);
            // Cleared so that the coming STATE_READY runs the first-ready branch.
            prepared = false;
            setPlayState(1);
            player.prepare();
        } else {
            // Resume path: a completed video (5) restarts from 0; otherwise play continues from
            // the current position, and the state becomes 3 at once without waiting for a
            // callback.
            if (playState == 5) {
                player.seekTo(0);
            }
            player.play();
            setPlayState(3);
        }
        // Removing the task before posting it keeps a single progress task when start is called
        // again.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    public void pause() {
        // Ignored when idle or in error; otherwise the position is saved for this url before the
        // state becomes 4.
        if (player != null && playState != 0 && playState != -1) {
            player.pause();
            handler.removeCallbacks(progressRunnable);
            updatePosition(player.getCurrentPosition());
            setPlayState(4);
        }
    }

    /**
     * Stops without releasing the player, and state 0 makes the next start set the source and
     * prepare again.
     */
    public void stopPlayback() {
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.stop();
        }
        setPlayState(0);
    }

    /**
     * Returns the player to idle with no source; the next start prepares the source again.
     */
    public void reset() {
        stopPlayback();
        if (player != null) {
            // Clearing the items after stop drops the source the player still held.
            player.clearMediaItems();
        }
    }

    public void release() {
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            // A completed video saves no position, so the store keeps the value from an earlier
            // pause or release.
            if (playState != 5) {
                updatePosition(player.getCurrentPosition());
            }
            // The listener is removed before release so no callback reaches a released player; the
            // render view then drops its player reference but keeps its surface for a later
            // attach.
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
        renderView.release();
        setPlayState(0);
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        // The player can report an unknown duration as a negative constant, which is clamped to 0
        // here.
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    public int getBufferedPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        // Left and right are averaged into one gain; for example, 0.2 and 0.6 give 0.4.
        volume = (leftVolume + rightVolume) / 2;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setMute(boolean isMute) {
        setVolume(isMute ? 0.0F : 1.0F, isMute ? 0.0F : 1.0F);
    }

    public boolean isMute() {
        // Counts as muted only at exactly 0; a small non-zero volume is not muted.
        return volume == 0.0F;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnVideoSizeChanged(OnVideoSizeChangedListener listener) {
        this.videoSizeChangedListener = listener;
    }

    public void setPlayerEventListener(AbstractPlayer.PlayerEventListener listener) {
        mediaPlayer.setListener(listener);
    }

    public void cancelProgress() {
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * The position saved for the current source when it was last paused or released.
     */
    public long getSavedPosition() {
        // Looks up by the url from setVideoPath, so it returns the entry stored for whichever
        // source is set now.
        return PROGRESS_MANAGER.getSavedProgress(url);
    }

    /**
     * Saves the position for the current source; live streams keep none.
     */
    public void updatePosition(long position) {
        // With livePage set nothing is saved, including by pause and release.
        if (!livePage) {
            PROGRESS_MANAGER.saveProgress(url, position);
        }
    }

    /**
     * The position that the next prepare seeks to.
     */
    public void setLastPosition(long position) {
        // Read only in the first-ready branch, so it takes effect at the next prepare and not
        // during the current playback.
        this.lastPosition = position;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setDiscoverPage(boolean discoverPage) {
        this.discoverPage = discoverPage;
    }

    public boolean getDiscoverPage() {
        return discoverPage;
    }

    /**
     * Marks a discover video shown full screen in landscape.
     */
    public void setDiscoverFullScreen(boolean discoverFullScreen) {
        this.discoverFullScreen = discoverFullScreen;
    }

    public void setLivePage(boolean livePage) {
        this.livePage = livePage;
    }

    public void setScreenScaleType(int scaleType) {
        renderView.setScaleType(scaleType);
    }

    /**
     * Sets the scale type with its aspect ratio (read by type 8).
     */
    public void setResizeMode(int scaleType, float aspectRatio) {
        renderView.setAspectRatio(scaleType, aspectRatio);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public IRenderView getRenderer() {
        return renderView;
    }

    /**
     * Sizes the renderer for the video under the current scale type.
     */
    public void onVideoSizeChanged(int width, int height) {
        // Stored even when 0, although the renderer ignores sizes that are not positive.
        videoWidth = width;
        videoHeight = height;
        renderView.setVideoSize(width, height);
    }

    public int getPlayState() {
        return playState;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Each state change passes through here, so the listener sees every step, including 6, 7, then
     * 3 after buffering.
     */
    private void setPlayState(int state) {
        playState = state;
        if (stateChangeListener != null) {
            stateChangeListener.onPlayStateChanged(state);
        }
    }

    /**
     * Info events always carry 0 as their extra value.
     */
    private void dispatchInfo(int what) {
        if (mediaPlayer.listener != null) {
            mediaPlayer.listener.onInfo(what, 0);
        }
    }

    /**
     * TextureView that hands its surface to the attached player and sizes itself with
     * MeasureHelper.
     */
    public static class TextureRenderView extends TextureView implements IRenderView, TextureView.SurfaceTextureListener {
        /**
         * Computes the measured size from the video size, rotation and scale type; onMeasure uses
         * its result as is.
         */
        private final MeasureHelper measureHelper = new MeasureHelper();
        private AbstractPlayer player;
        private Surface surface;

        public TextureRenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        public void attachPlayer(@NonNull AbstractPlayer player) {
            // Works in either order: if the texture came first, the stored surface goes to the
            // player now; otherwise onSurfaceTextureAvailable passes it on later.
            this.player = player;
            if (surface != null) {
                player.setSurface(surface);
            }
        }

        @Override
        public void setVideoSize(int width, int height) {
            // Zero or negative sizes are ignored, so the last valid size stays in effect.
            if (width > 0 && height > 0) {
                measureHelper.setVideoSize(width, height);
                requestLayout();
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            // Rotation is applied both to the measurement and to the view's own drawing.
            measureHelper.setVideoRotation(degree);
            setRotation(degree);
        }

        @Override
        public void setAspectRatio(int aspectRatioType, float videoRatio) {
            measureHelper.setScaleAndAspectRatio(aspectRatioType, videoRatio);
            requestLayout();
        }

        @Override
        public void setScaleType(int scaleType) {
            measureHelper.setScaleType(scaleType);
            requestLayout();
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void release() {
            // Drops only the player reference; the surface stays for the next attach.
            player = null;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
        }

        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
            // Each texture gets a new Surface, which is released again in
            // onSurfaceTextureDestroyed.
            surface = new Surface(surfaceTexture);
            if (player != null) {
                player.setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
            // Detaches the player first so it stops drawing into the surface before that surface
            // is released.
            if (player != null) {
                player.setSurface(null);
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
        }
    }
}
