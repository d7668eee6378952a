/*
 * Holds a deprecated static method that accepts cues and discards them.
 */
package unnamed;

import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public final class CueOutputs {
  @Deprecated
  public static void emitCues(TextOutput textOutput, List cues) {
  }
}
