/*
 * Drives an ExoPlayer through the BaseVideoPlayer operations. createPlayer must run first, because
 * every playback call is skipped while exoPlayer is null. setDataSource builds a file MediaSource
 * from the path, and prepareAsync later hands it to the player. The listener turns player events
 * into the base class's prepared, error and first-frame callbacks, and stores the video size that
 * getVideoInfo reports.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.jallevio.client.framework.exo.ExoMediaSourceHelper;

import org.jetbrains.annotations.NotNull;

public class Media3Player extends BaseVideoPlayer {

    public Context context;
    public ExoPlayer exoPlayer;
    public MediaSource mediaSource;

    /**
     * Both stay 0 until the player reports a video size, so getVideoInfo returns 0×0 before then.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    public Media3Player(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public String getName() {
        return "Media3DPlayer";
    }

    @Override
    public TrackInfo getVideoInfo() {
        LogManager.LogFacade.logDebug("Media3DPlayer", "getVideoInfo");
        return new TrackInfo(videoWidth, videoHeight);
    }

    @Override
    public void setSurface(@NotNull Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void setDataSource(@NotNull String path) {
        LogManager.LogFacade.logDebug("Media3DPlayer", "setDataSource");
        // Only builds the source. It reaches the player when prepareAsync runs, so this must come
        // before that call.
        mediaSource = ExoMediaSourceHelper.getInstance(context).getFileMediaSource(Uri.parse(path));
    }

    @Override
    public void createPlayer() {

        // Decoder fallback lets the renderer try another decoder when the first one fails to
        // initialise.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context).setEnableDecoderFallback(true);


        exoPlayer = new ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .build();
        // Playback starts muted, and no method here raises the volume.
        exoPlayer.setVolume(0);
        exoPlayer.addListener(playerListener);
    }

    @Override
    public void prepareAsync() {
        LogManager.LogFacade.logDebug("Media3DPlayer", "prepareAsync");
        if (exoPlayer != null) {
            // If setDataSource was never called, mediaSource is still null at this point.
            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();
        }
    }

    @Override
    public void pause() {
        LogManager.LogFacade.logDebug("Media3DPlayer", "pause");
        if (exoPlayer != null) {
            // Pause and start only flip playWhenReady, so the loaded media and position are kept.
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void release() {
        LogManager.LogFacade.logDebug("Media3DPlayer", "release");
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }

    @Override
    public void reset() {
        LogManager.LogFacade.logDebug("Media3DPlayer", "reset");
        // Behaves the same as stop: the player halts, but it is not released and can be prepared
        // again.
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    @Override
    public void start() {
        LogManager.LogFacade.logDebug("Media3DPlayer", "start");
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void stop() {
        LogManager.LogFacade.logDebug("Media3DPlayer", "stop");
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    public Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_READY:
                    LogManager.LogFacade.logDebug("Media3DPlayer", "media3d play ready.");
                    // ExoPlayer reports READY on each entry into that state, for example after
                    // rebuffering, so onPrepared can fire more than once.
                    getOnPreparedListener().onPrepared();
                    break;
                case Player.STATE_ENDED:
                    LogManager.LogFacade.logDebug("Media3DPlayer", "media3d play end.");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            videoWidth = videoSize.width;
            videoHeight = videoSize.height;
            LogManager.LogFacade.logDebug("Media3DPlayer", "onVideoSizeChanged width=" + videoWidth + ",height=" + videoHeight);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Both numeric codes are 0, and the player's error code is passed only inside the
            // message text.
            getOnErrorListener().onError(0, 0, "ExoPlayer on error: code " + error.errorCode);
        }

        @Override
        public void onRenderedFirstFrame() {
            LogManager.LogFacade.logDebug("Media3DPlayer", "onRenderedFirstFrame");
            getOnFirstFrameListener().onFirstFrame();
        }
    };
}
