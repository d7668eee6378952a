/*
 * Static entry points, one for each Media3 Player.Listener callback, each taking a listener plus
 * that event's arguments. Every method body is empty, so any call returns at once without touching
 * the listener or its arguments. The class keeps no shared state and needs no call order.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.UnstableApi;

import java.util.List;

/**
 * Final and made only of static members, so there is nothing to instantiate or subclass.
 */
public final class PlayerListenerNotifier {

    /**
     * Takes the repeat mode as the raw int Player uses; the listener's onRepeatModeChanged is not
     * called.
     */
    public static void notifyRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    public static void notifySeekBackIncrementChanged(Player.Listener listener, long seekBackIncrementMs) {
    }

    public static void notifySeekForwardIncrementChanged(Player.Listener listener, long seekForwardIncrementMs) {
    }

    public static void notifyShuffleModeChanged(Player.Listener listener, boolean shuffleModeEnabled) {
    }

    public static void notifyIsLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    /**
     * playWhenReady arrives here as an int, not as the boolean that notifyPlayWhenReadyChanged
     * takes; neither value is read.
     */
    public static void notifyPlayWhenReadyReason(Player.Listener listener, int playWhenReady, int playWhenReadyReason) {
    }

    public static void notifyTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void notifyTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters trackSelectionParameters) {
    }

    public static void notifyTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void notifyVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void notifyVolumeChanged(Player.Listener listener, float volume) {
    }

    public static void notifyAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
    }

    @UnstableApi
    public static void notifyPlaybackSuppressionReasonChanged(Player.Listener listener, int playbackSuppressionReason) {
    }

    public static void notifyAvailableCommandsChanged(Player.Listener listener, Player.Commands availableCommands) {
    }

    public static void notifyCuesChanged(Player.Listener listener, CueGroup cues) {
    }

    /**
     * Takes a raw List, so no element type is checked at compile time; the body ignores it.
     */
    @Deprecated
    @UnstableApi
    public static void notifyLegacyCuesChanged(Player.Listener listener, List cues) {
    }

    public static void notifyDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    public static void notifyDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {
    }

    /**
     * Receives the player together with its event set, as onEvents does, but forwards nothing.
     */
    public static void notifyEventsChanged(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void notifyIsPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    public static void notifySkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {
    }

    @Deprecated
    @UnstableApi
    public static void notifyLegacyPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    public static void notifyMaxSeekToPreviousPositionChanged(Player.Listener listener, long maxSeekToPreviousPositionMs) {
    }

    /**
     * mediaItem may be null, as the annotation allows; the empty body never dereferences it.
     */
    public static void notifyMediaItemTransition(Player.Listener listener, @Nullable MediaItem mediaItem, int reason) {
    }

    public static void notifyMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    @UnstableApi
    public static void notifyMetadataChanged(Player.Listener listener, Metadata metadata) {
    }

    public static void notifyPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void notifyPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void notifyPlaybackStateChanged(Player.Listener listener, int playbackState) {
    }

    public static void notifyPlaybackSuppressionChanged(Player.Listener listener, int reason) {
    }

    public static void notifyPlayerError(Player.Listener listener, PlaybackException error) {
    }

    /**
     * A null error is accepted and ignored, like every other argument here.
     */
    public static void notifyPlayerErrorChanged(Player.Listener listener, @Nullable PlaybackException error) {
    }

    @Deprecated
    @UnstableApi
    public static void notifyLegacyPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {
    }

    public static void notifyPlaylistMetadataChanged(Player.Listener listener, MediaMetadata playlistMetadata) {
    }

    @Deprecated
    @UnstableApi
    public static void notifyLegacyPositionDiscontinuity(Player.Listener listener, int reason) {
    }

    /**
     * The old position, the new position and the reason are passed in; none of them is inspected.
     */
    public static void notifyPositionDiscontinuity(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    /**
     * Takes only the listener because the event carries no data; the call has no effect.
     */
    public static void notifyRenderedFirstFrame(Player.Listener listener) {
    }
}
