package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Cubic Bezier easing from (0,0) to (1,1) with two control points. The curve parameter for an
 * input x is found by stepping through 4096 samples.
 */
public class CubicBezierInterpolator implements Interpolator {

    public final PointF controlPoint1;

    public final PointF controlPoint2;
    /**
     * Search start, kept between calls on the assumption that inputs rise within one run. It
     * resets to 0 once the output reaches the end.
     */
    public int startIndex;

    public CubicBezierInterpolator(float f, float f2, float f3, float f4) {
        PointF pointF = new PointF();
        this.controlPoint1 = pointF;
        PointF pointF2 = new PointF();
        this.controlPoint2 = pointF2;
        this.startIndex = 0;
        pointF.y = f2;
        pointF.x = f;
        pointF2.y = f4;
        pointF2.x = f3;
    }

    /**
     * Bernstein form at t = d over points d2..d5; at t = 0.5 it gives (d2 + 3·d3 + 3·d4 + d5) / 8.
     */
    public static double bezier(double d, double d2, double d3, double d4, double d5) {
        double d6 = 1.0d - d;
        double d7 = d * d;
        double d8 = d6 * d6;
        return (d8 * d6 * d2) + (d8 * 3.0d * d * d3) + (d6 * 3.0d * d7 * d4) + (d7 * d * d5);
    }

    @Override
    public float getInterpolation(float f) {
        double dC;
        float f2 = f;
        int i = this.startIndex;
        // Search onward from the last match for the curve parameter whose x reaches the input
        while (true) {
            // If no sample reaches the input, f2 keeps the last sample tried.
            if (i >= 4096) {
                break;
            }
            f2 = (i * 1.0f) / 4096.0f;
            if (bezier(f2, 0.0d, this.controlPoint1.x, this.controlPoint2.x, 1.0d) >= f) {
                this.startIndex = i;
                break;
            }
            i++;
        }
        double dC2 = bezier(f2, 0.0d, this.controlPoint1.y, this.controlPoint2.y, 1.0d);
        // Outputs above 0.999 snap to 1 and restart the search for the next run.
        if (dC2 > 0.999d) {
            this.startIndex = 0;
            dC = 1.0d;
        } else {
            dC = dC2;
        }
        return (float) dC;
    }
}
