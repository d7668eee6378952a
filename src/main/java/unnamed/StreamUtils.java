package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import java.io.IOException;
import java.io.InputStream;

/** Utilities for dealing with streams. */
@Nullsafe(Nullsafe.Mode.STRICT)
public class StreamUtils {

  /**
   * Repeatedly calls the stream's {@code skip} method for as long as it takes to skip {@code n}
   * bytes. The usual {@code skip} method may vary from implementation to implementation as {@link
   * java.io.InputStream} does not specify a strict contract.
   *
   * @return the number of bytes skipped, which is less than {@code n} only if the end of the
   *     stream was reached
   */
  public static long skipFully(InputStream in, long n) throws IOException {
    ArgumentChecks.checkNotNull(in);
    ArgumentChecks.checkArgument(n >= 0);
    long remaining = n;
    while (remaining > 0) {
      long amountSkipped = in.skip(remaining);
      // skip may return 0 before the end of the stream. Reading one byte tells no progress apart
      // from end of stream, so each pass either advances or returns.
      if (amountSkipped <= 0) {
        // skip made no progress; read one byte to detect the end of the stream
        if (in.read() == -1) {
          return n - remaining; // skipped so far
        } else {
          // we have successfully skipped one additional position in the stream
          amountSkipped = 1;
        }
      }
      remaining -= amountSkipped;
    }
    // Reached only when all n bytes were skipped. An n of 0 returns 0 without touching the stream.
    return n;
  }
}
