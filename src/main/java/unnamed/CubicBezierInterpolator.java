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

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        PointF pointF = new PointF();
        this.controlPoint1 = pointF;
        PointF pointF2 = new PointF();
        this.controlPoint2 = pointF2;
        this.startIndex = 0;
        pointF.y = y1;
        pointF.x = x1;
        pointF2.y = y2;
        pointF2.x = x2;
    }

    /**
     * Bernstein form at t over points p0..p3; at t = 0.5 it gives (p0 + 3·p1 + 3·p2 + p3) / 8.
     */
    public static double bezier(double t, double p0, double p1, double p2, double p3) {
        double oneMinusT = 1.0d - t;
        double tSquared = t * t;
        double oneMinusTSquared = oneMinusT * oneMinusT;
        return (oneMinusTSquared * oneMinusT * p0) + (oneMinusTSquared * 3.0d * t * p1) + (oneMinusT * 3.0d * tSquared * p2) + (tSquared * t * p3);
    }

    @Override
    public float getInterpolation(float input) {
        double result;
        float t = input;
        int i = this.startIndex;
        // Search onward from the last match for the curve parameter whose x reaches the input
        while (true) {
            // If no sample reaches the input, t keeps the last sample tried.
            if (i >= 4096) {
                break;
            }
            t = (i * 1.0f) / 4096.0f;
            if (bezier(t, 0.0d, this.controlPoint1.x, this.controlPoint2.x, 1.0d) >= input) {
                this.startIndex = i;
                break;
            }
            i++;
        }
        double y = bezier(t, 0.0d, this.controlPoint1.y, this.controlPoint2.y, 1.0d);
        // Outputs above 0.999 snap to 1 and restart the search for the next run.
        if (y > 0.999d) {
            this.startIndex = 0;
            result = 1.0d;
        } else {
            result = y;
        }
        return (float) result;
    }
}
