/*
 * Reads a JSON number as a float, multiplies it by the scale and rounds it to the nearest Integer;
 * for example, 2.4 at scale 2 gives 4.8, which becomes 5.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class IntegerParser implements JsonValueParser<Integer> {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        return Math.round(JsonReaderUtils.readFloat(reader) * scale);
    }
}
