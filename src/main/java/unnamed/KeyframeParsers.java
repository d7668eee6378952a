/*
 * Static entry points that read keyframe lists from a Lottie JsonReader and wrap them in typed
 * containers. Every method ends in KeyframeListParser.parse, passing a scale factor, a ValueParser
 * and a boolean flag. The scale is either ScaleUtils.getDefaultScale() or 1.0F, depending on the
 * kind of value. The flag is true only for document keyframes.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {
    /**
     * scaled picks the default scale; false fixes it at 1.0F. parseScaledFloatKeyframes is the
     * shortcut that passes true.
     */
    public static FloatKeyframes parseFloatKeyframes(JsonReader jsonReader, ComposeConfig composeConfig, boolean scaled) throws IOException {
        float scale;
        if (scaled) {
            scale = ScaleUtils.getDefaultScale();
        } else {
            scale = 1.0F;
        }

        return new FloatKeyframes(parseKeyframes(jsonReader, scale, composeConfig, FloatValueParser.INSTANCE));
    }

    /**
     * keyframeId goes to the ConstantIntegerParser and not to the scale, so the list is read at
     * 1.0F.
     */
    public static IntegerKeyframes parseIntegerKeyframes(JsonReader jsonReader, ComposeConfig composeConfig, int keyframeId) throws IOException {
        return new IntegerKeyframes(parseKeyframesUnscaled(jsonReader, composeConfig, new ConstantIntegerParser(keyframeId)));
    }

    /**
     * Text keyframes are read with ColorParser at the default scale.
     */
    public static TextKeyframes parseTextKeyframes(JsonReader jsonReader, ComposeConfig composeConfig) throws IOException {
        return new TextKeyframes(parseKeyframes(jsonReader, ScaleUtils.getDefaultScale(), composeConfig, ColorParser.INSTANCE));
    }

    /**
     * dp is passed on as the scale argument, with the flag fixed at false.
     */
    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader jsonReader, float dp, ComposeConfig composeConfig, ValueParser<T> valueParser) throws IOException {
        return KeyframeListParser.parse(jsonReader, composeConfig, dp, valueParser, false);
    }

    /**
     * Same as parseKeyframes, but with the scale fixed at 1.0F.
     */
    public static <T> List<Keyframe<T>> parseKeyframesUnscaled(JsonReader jsonReader, ComposeConfig composeConfig, ValueParser<T> valueParser) throws IOException {
        return KeyframeListParser.parse(jsonReader, composeConfig, 1.0F, valueParser, false);
    }

    public static PathKeyframes parsePathKeyframes(JsonReader jsonReader, ComposeConfig composeConfig) throws IOException {
        return new PathKeyframes(parseKeyframesUnscaled(jsonReader, composeConfig, PathParser.INSTANCE));
    }

    public static VectorKeyframes parseVectorKeyframes(JsonReader jsonReader, ComposeConfig composeConfig) throws IOException {
        return new VectorKeyframes(parseKeyframes(jsonReader, ScaleUtils.getDefaultScale(), composeConfig, VectorParser.INSTANCE));
    }

    public static FloatKeyframes parseScaledFloatKeyframes(JsonReader jsonReader, ComposeConfig composeConfig) throws IOException {
        return parseFloatKeyframes(jsonReader, composeConfig, true);
    }

    /**
     * Read with IntegerParser at scale 1.0F and wrapped in IntegerSeriesFactory.
     */
    public static IntegerSeriesFactory parseColorKeyframes(JsonReader jsonReader, ComposeConfig composeConfig) throws IOException {
        return new IntegerSeriesFactory(parseKeyframesUnscaled(jsonReader, composeConfig, IntegerParser.INSTANCE));
    }

    public static DocumentKeyframes parseDocumentKeyframes(JsonReader jsonReader, ComposeConfig composeConfig) throws IOException {
        // The only call that passes true as the last argument to KeyframeListParser.parse.
        return new DocumentKeyframes(KeyframeListParser.parse(jsonReader, composeConfig, ScaleUtils.getDefaultScale(), DocumentParser.INSTANCE, true));
    }

    /**
     * Gradient values are read at scale 1.0F.
     */
    public static PointKeyframeAnimation parseGradientKeyframes(JsonReader jsonReader, ComposeConfig composeConfig) throws IOException {
        return new PointKeyframeAnimation(parseKeyframesUnscaled(jsonReader, composeConfig, GradientParser.INSTANCE));
    }
}
