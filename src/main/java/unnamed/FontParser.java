/*
 * Builds a FontInfo from a JsonReader, matching keys against NAMES, which holds fFamily, fName,
 * fStyle and ascent. Values the loop never sets keep their defaults: null for the three strings
 * and 0 for f.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FontParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

    public static FontInfo parse(JsonReader jsonReader) throws IOException {
        String str = null;
        jsonReader.t();
        float f = 0.0f;
        String str2 = null;
        String str3 = null;
        while (jsonReader.x()) {
            // selected 0 sets str, 1 sets str2, 2 sets str3, and 3 sets f from the z result cast
            // to float; any other value goes through H then I.
            int selected = jsonReader.G(NAMES);
            if (selected != 0) {
                if (selected == 1) {
                    str2 = jsonReader.C();
                } else if (selected == 2) {
                    str3 = jsonReader.C();
                } else if (selected != 3) {
                    jsonReader.H();
                    jsonReader.I();
                } else {
                    f = (float) jsonReader.z();
                }
            } else {
                str = jsonReader.C();
            }
        }
        jsonReader.v();
        return new FontInfo(str, str2, str3, f);
    }
}
