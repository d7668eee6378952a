/*
 * Static notify methods, one for each AudioSink.Listener callback, each taking the listener plus
 * that callback's arguments. Every body is empty, so a call has no effect and never touches the
 * listener.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioSink;

/**
 * Empty default handlers for {@link AudioSink.Listener} callbacks.
 */
public final class AudioSinkEvents {

  public static void notifyPositionDiscontinuity(AudioSink.Listener eventListener) {}

  public static void notifyAudioSinkError(AudioSink.Listener eventListener, Exception error) {}

  public static void notifyAudioTrackInitialized(AudioSink.Listener eventListener, AudioSink.AudioTrackConfig audioTrackConfig) {}

  public static void notifyAudioTrackReleased(AudioSink.Listener eventListener, AudioSink.AudioTrackConfig audioTrackConfig) {}

  public static void notifyOffloadBufferEmptying(AudioSink.Listener eventListener) {}

  public static void notifyOffloadBufferFull(AudioSink.Listener eventListener) {}

  /**
   * The buffer size is accepted and ignored, like every other argument in this class.
   */
  public static void notifyUnderrun(
      AudioSink.Listener eventListener,
      long bufferSize) {}

  public static void notifyCapabilitiesChanged(
        AudioSink.Listener eventListener) {}
}
