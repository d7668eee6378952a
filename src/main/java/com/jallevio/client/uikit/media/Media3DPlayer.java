/*
 * Wraps ExoPlayer behind the AbsPlayer interface for muted video playback. The expected order is
 * initPlayer, then setDataSource, setSurface and prepareAsync, then start or pause. initPlayer
 * creates the muted player and attaches the listener. setDataSource only builds the MediaSource;
 * prepareAsync hands it to ExoPlayer. The listener forwards errors, the ready state and the first
 * rendered frame to AbsPlayer's callbacks. It also records the video size, which getVideoInfo
 * reports. Before initPlayer, every control method does nothing.
 */
package com.jallevio.client.uikit.media;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.exo.ExoMediaSourceHelper;
import com.jallevio.client.uikit.media.model.VideoInfo;
import com.jallevio.client.uikit.media.player.AbsPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * media3d播放工具
 */
public class Media3DPlayer extends AbsPlayer {
    /**
     * Stays null until initPlayer; each control method checks it first.
     */
    public ExoPlayer exoPlayer;
    public Context context;
    /**
     * Width and height stay 0 until the first onVideoSizeChanged, so getVideoInfo returns 0x0
     * before that.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;
    /**
     * Built by setDataSource and read by prepareAsync, which passes whatever value it holds at
     * that moment.
     */
    public MediaSource mediaSource;

    public Media3DPlayer(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getName() {
        return "Media3DPlayer";
    }


    @Override
    public VideoInfo getVideoInfo() {
        LogMaker.Companion.debug("Media3DPlayer","getVideoInfo");
        return new VideoInfo(videoWidth, videoHeight);
    }

    /**
     * A surface given before initPlayer is dropped, not stored, so it must be set after the player
     * exists.
     */
    @Override
    public void setSurface(@NotNull Surface surface) {
        if(null != exoPlayer) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setDataSource(@NotNull String url) {
        LogMaker.Companion.debug("Media3DPlayer","setDataSource");
        // Only parses the URL and builds a file media source; no loading happens until
        // prepareAsync.
        mediaSource = ExoMediaSourceHelper.getInstance(context)
                .getFileMediaSource(Uri.parse(url));
    }

    @Override
    public void initPlayer() {
        // Decoder fallback lets ExoPlayer try another decoder when the preferred one fails to
        // initialize.
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(context).setEnableDecoderFallback(true);
        exoPlayer = new ExoPlayer.Builder(context)
                .setRenderersFactory(defaultRenderersFactory)
                .build();
        // Volume 0 makes all playback from this player silent.
        exoPlayer.setVolume(0f);
        exoPlayer.addListener(playerListener);
    }

    @Override
    public void prepareAsync() {
        LogMaker.Companion.debug("Media3DPlayer","prepareAsync");
        if(null != exoPlayer) {
            exoPlayer.setMediaSource(mediaSource);
            // Preparation is asynchronous. Its completion arrives as STATE_READY in
            // playerListener, which then calls the prepare callback.
            exoPlayer.prepare();
        }
    }

    @Override
    public void pause() {
        LogMaker.Companion.debug("Media3DPlayer","pause");
        if(null != exoPlayer) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void release() {
        LogMaker.Companion.debug("Media3DPlayer","release");
        if(null != exoPlayer) {
            exoPlayer.release();
        }
    }

    @Override
    public void reset() {
        // reset and stop both call exoPlayer.stop, so here they behave the same.
        LogMaker.Companion.debug("Media3DPlayer","reset");
        if(null != exoPlayer) {
            exoPlayer.stop();
        }
    }

    @Override
    public void start() {
        LogMaker.Companion.debug("Media3DPlayer","start");
        if(null != exoPlayer) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void stop() {
        LogMaker.Companion.debug("Media3DPlayer","stop");
        if(null != exoPlayer) {
            exoPlayer.stop();
        }
    }

    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            // Both numeric arguments are 0, so the error detail is only in the message, as
            // "ExoPlayer on error: code N".
            getErrorCallback().onError(0,0,"ExoPlayer on error: code " + error.errorCode);
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // ExoPlayer can reach STATE_READY again after buffering, so onPrepared may be called
            // more than once.
            if (playbackState == Player.STATE_READY) {
                LogMaker.Companion.debug("Media3DPlayer","media3d play ready.");
                getPrepareCallback().onPrepared();
            } else if (playbackState == Player.STATE_ENDED) {
                // The end of playback is only logged; no completion callback is made.
                LogMaker.Companion.debug("Media3DPlayer","media3d play end.");
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            // Each size change overwrites the stored values, so getVideoInfo always returns the
            // latest size.
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            LogMaker.Companion.debug("Media3DPlayer","onVideoSizeChanged width="+videoWidth+",height="+videoHeight);
        }

        @Override
        public void onRenderedFirstFrame() {
            LogMaker.Companion.debug("Media3DPlayer","onRenderedFirstFrame");
            // The render callback fires when ExoPlayer draws its first frame on the surface set
            // earlier.
            getRenderCallback().onFirstFrame();
        }
    };
}
