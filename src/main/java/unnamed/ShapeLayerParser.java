/*
 * Reads one Lottie JSON object into a RepeaterModel by matching each key against FIELD_NAMES.
 * Absent keys leave name, copies, offset and transform null and hidden false.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeLayerParser {

    /**
     * selectName gives the key's index in this list, which is the switch case: 'nm' name, 'c'
     * copies, 'o' offset, 'tr' transform, 'hd' hidden. Reordering one requires changing the other.
     */
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of(
            "nm",
            "c",
            "o",
            "tr",
            "hd"
    );

    public static RepeaterModel parseShapeLayer(JsonReader reader, ComposeConfig composition)
            throws IOException {
        String name = null;
        FloatKeyframes copies = null;
        FloatKeyframes offset = null;
        PathData transform = null;
        boolean hidden = false;

        while (reader.x()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    name = reader.C();
                    break;
                case 1:
                    copies = KeyframeParsers.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offset = KeyframeParsers.parseFloat(reader, composition, false);
                    break;
                case 3:
                    transform = TransformParser.parse(reader, composition);
                    break;
                case 4:
                    hidden = reader.y();
                    break;
                // Keys outside FIELD_NAMES land here and are handed to reader.I().
                default:
                    reader.I();
            }
        }
        return new RepeaterModel(name, copies, offset, transform, hidden);
    }
}
