/*
 * Reads a JSON object describing an animated point and returns its keyframes in one of two shapes:
 * a PointKeyframeSource from key "k", or a SplitPointValue built from separate x and y float
 * keyframes. parseKeyframes accepts either an array of keyframe objects or one static point. A
 * string value for x or y counts as an expression; it is skipped and leads to one warning on the
 * config.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AnimatablePointValueParser {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and the switch cases below rely on
     * that, so the names must stay in this order.
     */
    public static final JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("k", "x", "y");

    public static AnimationKeyframes<PointF, PointF> parsePointValue(
            JsonReader reader, ComposeConfig composeConfig) throws IOException {
        AnimationKeyframes<PointF, PointF> composition = null;

        boolean hasExpression = false;

        PointKeyframeSource pointAnimatableValue = null;
        FloatKeyframes xAnimation = null;
        FloatKeyframes yAnimation = null;

        reader.beginObject();
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            switch (reader.selectName(KEYFRAME_NAMES)) {
                case 0:
                    pointAnimatableValue = parseKeyframes(reader, composeConfig);
                    break;
                case 1:
                    // A string here is treated as an expression: it is skipped, this axis stays
                    // null, and the warning is raised only after the object ends.
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        xAnimation = KeyframeParsers.parseScaledFloatKeyframes(reader, composeConfig);
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        hasExpression = true;
                    } else {
                        yAnimation = KeyframeParsers.parseScaledFloatKeyframes(reader, composeConfig);
                    }
                    break;
                default:
                    // Both calls are needed so that an unknown key and its value are consumed and
                    // the loop stays aligned on the next name.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (hasExpression) {
            composeConfig.addWarning("Lottie doesn't support expressions.");
        }

        // If "k" was read, it wins over x and y; if none of the three keys was present,
        // SplitPointValue receives two nulls.
        if (pointAnimatableValue != null) {
            composition = pointAnimatableValue;
        } else {
            composition = new SplitPointValue(xAnimation, yAnimation);
        }

        return composition;
    }

    public static PointKeyframeSource parseKeyframes(
            JsonReader reader, ComposeConfig composeConfig) throws IOException {
        List<Keyframe2<PointF>> keyframes = new ArrayList<>();

        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                keyframes.add(KeyframeCompositionParser.parseComposition(reader, composeConfig));
            }
            reader.endArray();
            KeyframeSequences.setEndFrames(keyframes);
        } else {
            keyframes.add(new Keyframe2<>(JsonValues.readPoint(reader, DisplayUtils.dpScale())));
        }
        return new PointKeyframeSource(keyframes);
    }
}
