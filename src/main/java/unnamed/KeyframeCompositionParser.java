/*
 * Parses a keyframe composition from JSON. It records whether the reader is at an object start,
 * parses keyframes using the current scale and the shared value parser, then wraps the result with
 * the config.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class KeyframeCompositionParser {
  public static KeyframeComposition parseComposition(
      JsonReader reader, ComposeConfig composeConfig) throws IOException {
    // peek does not consume the token, so the keyframe parser still reads it.
    boolean isFromJsonObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    Keyframe2 model =
        KeyframeListParser.parse(reader, composeConfig, ScaleUtils.getScale(), KeyframeValueParser.INSTANCE, isFromJsonObject, false);

    return new KeyframeComposition(composeConfig, model);
  }
}
