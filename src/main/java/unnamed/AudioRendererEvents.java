/*
 * Static notification points that each take an AudioRendererEventListener plus the details of one
 * audio renderer event, such as a codec or sink error, decoder creation, a format change, track
 * setup or an underrun. Every method body is empty, so a call returns at once without invoking the
 * listener or reading any argument, and no call order matters.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Has no fields or instance members, and all methods are static and independent, so no call
 * depends on an earlier one.
 */
public final class AudioRendererEvents {
    public static void notifyAudioCodecError(AudioRendererEventListener audioRendererEventListener, Exception error) {
    }

    public static void notifyAudioDecoderInitialized(AudioRendererEventListener audioRendererEventListener, String decoderName, long initializedAtMs, long initializationDurationMs) {
    }

    public static void notifyAudioDecoderCreated(AudioRendererEventListener audioRendererEventListener, String decoderName) {
    }

    public static void notifyAudioDisabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    public static void notifyAudioEnabled(AudioRendererEventListener audioRendererEventListener, DecoderCounters decoderCounters) {
    }

    /**
     * decoderReuseEvaluation is the one parameter marked Nullable, so callers may pass null here.
     */
    public static void notifyAudioInputFormatChanged(AudioRendererEventListener audioRendererEventListener, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    public static void notifyAudioPositionAdvancing(AudioRendererEventListener audioRendererEventListener, long timeMs) {
    }

    public static void notifyAudioSinkError(AudioRendererEventListener audioRendererEventListener, Exception error) {
    }

    public static void notifyAudioTrackCreated(AudioRendererEventListener audioRendererEventListener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    public static void notifyAudioTrackInitialized(AudioRendererEventListener audioRendererEventListener, AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    /**
     * The underrun details arrive as separate values: an int buffer size and two long durations in
     * milliseconds.
     */
    public static void notifyAudioUnderrun(AudioRendererEventListener audioRendererEventListener, int bufferSize, long bufferDurationMs, long elapsedMs) {
    }

    public static void notifyAudioSkipSilenceChanged(AudioRendererEventListener audioRendererEventListener, boolean enabled) {
    }
}
