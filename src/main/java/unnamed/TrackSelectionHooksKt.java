/*
 * Static hooks that take an ExoTrackSelection as their first argument and do not use it. The
 * chunk-cancel check always answers false, the enable, disable and play-when-ready hooks do
 * nothing, and the bitrate estimate is a fixed constant.
 */
package unnamed;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import java.util.List;

public final class TrackSelectionHooksKt {
    public static boolean shouldCancelChunkLoad(ExoTrackSelection $this$TrackSelectionHooks, long playbackPositionUs, Chunk loadingChunk, List queue) {
        return false;
    }

    public static void onPlayWhenReadyChanged(ExoTrackSelection $this$TrackSelectionHooks, boolean playWhenReady) {
    }

    public static void onEnable(ExoTrackSelection $this$TrackSelectionHooks) {
    }

    public static void onDisable(ExoTrackSelection $this$TrackSelectionHooks) {
    }

    public static long getLatestBitrateEstimate(ExoTrackSelection $this$TrackSelectionHooks) {
        // The same constant is returned on every call, whatever the selection.
        return -2147483647L;
    }
}
