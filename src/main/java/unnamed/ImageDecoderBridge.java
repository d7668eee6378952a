package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.image.ImageDecoder;

/** Bridge for calling APIs of {@link androidx.media3.exoplayer.image.ImageDecoder}. */
public final class ImageDecoderBridge {

  /** Returns the next available output buffer, or null if none is currently available. */
  @Nullable
  public static Object dequeueOutputBuffer(ImageDecoder decoder) throws DecoderException {
    // The buffer is returned as Object, and the caller casts it. A null return means no buffer is
    // ready yet.
    return decoder.dequeueOutputBuffer_2();
  }

  /** Queues an input buffer for decoding. */
  public static void queueInputBuffer(ImageDecoder decoder, Object inputBuffer)
      throws DecoderException {
    // Anything other than a DecoderInputBuffer throws ClassCastException before the decoder sees
    // it.
    decoder.queueInputBuffer((DecoderInputBuffer) inputBuffer);
  }
}
