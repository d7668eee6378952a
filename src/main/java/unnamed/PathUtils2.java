/*
 * Integer and float math helpers, a converter from a list of cubic curves into an
 * android.graphics.Path, and a key-path matching helper. toPath writes into a caller-supplied Path
 * and keeps the previous end point in the shared static TEMP_POINT across iterations.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import java.util.List;

public class PathUtils2 {
    public static final PointF TEMP_POINT = new PointF();

    /**
     * Java's / truncates toward zero, so when the signs differ and a remainder exists the quotient
     * drops by one. For example, floorDiv(-7, 2): -7 / 2 = -3, and -3 * 2 != -7, so the result is
     * -4. A y of 0 throws ArithmeticException.
     */
    public static int floorDiv(int x, int y) {
        int r = x / y;
        // if the signs are different and modulo not zero, round down
        if ((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return r;
    }

    /**
     * The result takes the sign of y. For example, floorMod(-7, 2) = -7 - 2 * -4 = 1.
     */
    public static int floorMod(int x, int y) {
        return x - y * floorDiv(x, y);
    }

    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static boolean isInRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    /**
     * Both arguments are truncated to int first, so floorModFloat(-7.5f, 2.9f) works on -7 and 2
     * and returns 1.
     */
    public static int floorModFloat(float a, float b) {
        int ia = (int) a;
        int ib = (int) b;
        return ia - (ib * floorDiv(ia, ib));
    }

    public static float lerp(
            float a, float b, @FloatRange(from = 0.0, to = 1.0) float percentage) {
        return a + percentage * (b - a);
    }

    /**
     * The cast truncates toward zero, so lerpInt(0, 3, 0.5f) gives 1, not 2.
     */
    public static int lerpInt(
            int a, int b, @FloatRange(from = 0.0, to = 1.0) float percentage) {
        return (int) (a + percentage * (b - a));
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    /**
     * Takes a list of CubicCurves and adds the points into the path provided.
     */
    public static void toPath(PathData2 curves, Path path) {
        path.reset();

        PointF startPoint = curves.getStartPoint();
        path.moveTo(startPoint.x, startPoint.y);
        TEMP_POINT.set(startPoint.x, startPoint.y);

        for (int i = 0; i < curves.getCurves().size(); i++) {
            CubicCurve curve = curves.getCurves().get(i);

            PointF controlPoint1 = curve.getControlPoint1();
            PointF controlPoint2 = curve.getControlPoint2();
            PointF endPoint = curve.getEndPoint();

            // A segment is straight when its first control point sits on the previous end point
            // and its second on its own end point.
            if (controlPoint1.equals(TEMP_POINT) && controlPoint2.equals(endPoint)) {
                // Optimize the common case where the there is no curvature.
                path.lineTo(endPoint.x, endPoint.y);
            } else {
                path.cubicTo(
                        controlPoint1.x,
                        controlPoint1.y,
                        controlPoint2.x,
                        controlPoint2.y,
                        endPoint.x,
                        endPoint.y);
            }

            // Keeps the end point as the start of the next segment for the straight-line test.
            TEMP_POINT.set(endPoint.x, endPoint.y);
        }

        if (curves.isClosed()) {
            path.close();
        }
    }

    /**
     * Adds the resolved key path for the child only when the parent path resolves the child's name
     * at this depth.
     */
    public static void addMatchingChild(
            KeyPath parentPath,
            int depth, List<KeyPath> matches,
            KeyPath currentPartialKeyPath,
            KeyPathElement2 child) {
        if (parentPath.resolvesTo(child.getName(), depth)) {
            matches.add(currentPartialKeyPath.addKey(child.getName()).resolve(child));
        }
    }
}
