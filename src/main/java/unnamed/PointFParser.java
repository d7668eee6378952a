/*
 * Reads a point from Lottie JSON and scales both coordinates, handing arrays and objects to
 * PointParsing and reading bare numbers directly.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override public PointF parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return PointParsing.jsonToPoint(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            return PointParsing.jsonToPoint(reader, scale);
        } else if (token == JsonReader.Token.NUMBER) {
            PointF point  = new PointF((float) reader.nextDouble() * scale,
                (float) reader.nextDouble() * scale);

            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }
}
