/*
 * Builds a gradient stroke from a reader by matching each entry against NAMES and filling local
 * slots for name, gradient colour, opacity, gradient type, start and end points, width, line cap
 * and join, miter limit, hidden flag and dashes. The "g" entry is itself keyed and gives a point
 * count that ValueParser.parseGradientColor needs. The "d" entry is a list whose items become
 * either the dash offset or members of the dash pattern. Opacity falls back to a constant 100 when
 * absent; other absent slots stay null, zero or false and go as they are into the single
 * constructor call at the end.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradientStrokeParser {
    /**
     * Case numbers in the main switch follow the positions in this list, so 0 is "nm", 7 is "lc"
     * and 11 is "d"; reordering the strings changes which case handles each key.
     */
    public static final JsonReader.a NAMES = JsonReader.a.a("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
    public static final JsonReader.a propertyKeys = JsonReader.a.a("p", "k");
    public static final JsonReader.a nameValueKeys = JsonReader.a.a("n", "v");

    /**
     * composeConfig is handed to every ValueParser call, and it is flagged as having a dash
     * pattern when a "d" or "g" dash item appears.
     */
    public static com.airbnb.lottie.model.content.a parseGradientStroke(JsonReader reader, Composition composeConfig) throws IOException {
        List<FloatValue> dashPatternArray = new ArrayList<>();

        String name = null;
        GradientType gradientType = null;
        GradientColorValue gradientColor = null;
        PointValue startPoint = null;
        PointValue endPoint = null;
        FloatValue width = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0.0F;
        FloatValue offset = null;
        boolean hidden = false;
        IntegerValue opacity = null;

        while (reader.x()) {
            switch (reader.G(NAMES)) {
                case 0:
                    name = reader.C();
                    break;

                case 1: {
                    // Stays -1 if "p" is absent or comes after "k", so parseGradientColor then
                    // gets -1 as its point count.
                    int points = -1;
                    reader.t();
                    while (reader.x()) {
                        switch (reader.G(propertyKeys)) {
                            case 0:
                                points = reader.A();
                                break;

                            case 1:
                                gradientColor = ValueParser.parseGradientColor(reader, composeConfig, points);
                                break;

                            default:
                                reader.H();
                                reader.I();
                                break;
                        }
                    }

                    reader.v();
                    break;
                }

                case 2:
                    opacity = ValueParser.parseInteger(reader, composeConfig);
                    break;

                case 3:
                    // A type value of 1 selects LINEAR; any other number, such as 2, falls to
                    // RADIAL.
                    gradientType = reader.A() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;

                case 4:
                    startPoint = ValueParser.parsePoint(reader, composeConfig);
                    break;

                case 5:
                    endPoint = ValueParser.parsePoint(reader, composeConfig);
                    break;

                case 6:
                    width = ValueParser.parseFloat(reader, composeConfig);
                    break;

                case 7:
                    // Stored values start at 1, so 1 picks the first enum constant; 0 or a number
                    // past the constant count throws ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.A() - 1];
                    break;

                case 8:
                    joinType = ShapeStroke.LineJoinType.values()[reader.A() - 1];
                    break;

                case 9:
                    miterLimit = (float) reader.z();
                    break;

                case 10:
                    hidden = reader.y();
                    break;

                case 11:
                    reader.s();
                    while (reader.x()) {
                        String dashName = null;
                        FloatValue dashParam = null;

                        reader.t();
                        while (reader.x()) {
                            switch (reader.G(nameValueKeys)) {
                                case 0:
                                    dashName = reader.C();
                                    break;

                                case 1:
                                    dashParam = ValueParser.parseFloat(reader, composeConfig);
                                    break;

                                default:
                                    reader.H();
                                    reader.I();
                                    break;
                            }
                        }

                        reader.v();
                        // An "o" item sets the offset and skips the pattern check below.
                        if (dashName.equals("o")) {
                            offset = dashParam;
                            continue;
                        }

                        if (dashName.equals("d") || dashName.equals("g")) {
                            composeConfig.setHasDashPattern(true);
                            dashPatternArray.add(dashParam);
                        }
                    }

                    reader.u();
                    // A single dash length is repeated so the pattern has a pair, e.g. [4] becomes
                    // [4, 4]; two or more items are left as read.
                    if (dashPatternArray.size() == 1) {
                        dashPatternArray.add(dashPatternArray.get(0));
                    }
                    break;

                default:
                    reader.H();
                    reader.I();
                    break;
            }
        }

        // Default opacity is one constant frame of 100.
        if (opacity == null) {
            opacity = new IntegerValue(Collections.singletonList(new ValueFrame(100)));
        }
        return new com.airbnb.lottie.model.content.a(name, gradientType, gradientColor, opacity, startPoint, endPoint, width, capType, joinType, miterLimit, dashPatternArray, offset, hidden);
    }
}
