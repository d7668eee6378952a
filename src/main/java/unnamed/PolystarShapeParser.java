/*
 * Reads one polystar shape object from a Lottie JSON reader and builds a PolystarShape from it.
 * The loop matches each key against NAMES, whose positions are the case numbers of the switch, so
 * "nm" is 0 and "d" is 10. Fields for missing keys stay null, and hidden stays false.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PolystarShapeParser {

  /**
   * The order must stay in step with the switch cases, since inserting a name shifts every later
   * index.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os",
      "ir", "is", "hd", "d");

  public static PolystarShape parse(JsonReader reader, ComposeConfig composition, int cornerRadius)
      throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    AnimatableFloatValue points = null;
    AnimatablePointValue<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue outerRoundedness = null;
    AnimatableFloatValue innerRoundedness = null;
    boolean hidden = false;
    // Default used when no "d" key is present: a cornerRadius argument equal to 3 means reversed.
    // A later "d" value overrides it using the same test against 3.
    boolean reversed = cornerRadius == 3;

    while (reader.x()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.C();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.A());
          break;
        case 2:
          points = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 3:
          position = AnimatablePointValueParser.parse(reader, composition);
          break;
        case 4:
          rotation = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 5:
          outerRadius = KeyframeParsers.parseDefaultFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = KeyframeParsers.parseDefaultFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = KeyframeParsers.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.y();
          break;
        case 10:
          reversed = reader.A() == 3;
          break;
        // selectName gives -1 for keys not in NAMES, so unknown keys land here.
        default:
          reader.H();
          reader.I();
      }
    }

    // The constructor takes inner values before outer ones, the reverse of the key order "or",
    // "os", "ir", "is".
    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden, reversed);
  }
}
