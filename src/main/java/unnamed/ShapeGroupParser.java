/*
 * Reads one shape-group object from a Lottie JSON reader into a ShapeGroup, taking its name, hd
 * flag and child shapes.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Factory for ShapeGroup model objects.
 *
 */
public class ShapeGroupParser {

    /**
     * selectName returns the index of the matching key here: 0 for nm, 1 for hd, 2 for it.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");

    public static ShapeGroup parseShapeGroup(
        JsonReader reader, ComposeConfig composeConfig) throws IOException {
        String name = null;
        boolean hd = false;

        List<ContentModel> shapes = new ArrayList<>();

        while (reader.x()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.C();
                    break;
                case 1:
                    hd = reader.y();
                    break;
                case 2:
                    reader.s();
                    while (reader.x()) {
                        ContentModel item = ShapeParser.parse(reader, composeConfig);
                        // Children for which ShapeParser returns null are dropped, so the group
                        // can hold fewer shapes than the array has entries.
                        if (item != null) {
                            shapes.add(item);
                        }
                    }
                    reader.u();
                    break;
                default:
                    reader.I();
            }
        }

        // name stays null and hd false when their keys are absent.
        return new ShapeGroup(name, shapes, hd);
    }
}
