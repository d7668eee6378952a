/*
 * Maps animation progress through a cubic Bezier curve that runs from (0,0) to (1,1) with two
 * control points. getInterpolation scans 4096 parameter steps for the first one whose x reaches
 * the input, then returns y at that step. cachedIndex resumes the scan where the last call
 * stopped, so input must not decrease within one animation; the cache resets once the output
 * reaches 1.
 */
package com.jallevio.client.framework.widget;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class PopInterpolator implements Interpolator {
    public final PointF startPoint = new PointF();

    public final PointF endPoint = new PointF();

    public int cachedIndex = 0;

    public PopInterpolator(float startX, float startY, float endX, float endY) {
        startPoint.y = startY;
        startPoint.x = startX;
        endPoint.y = endY;
        endPoint.x = endX;
    }

    @Override
    public float getInterpolation(float input) {
        float x = input;
        // If no step reaches the input, x ends at 4095/4096. With an input of 1.0 this yields a y
        // above 0.999, which is then snapped.
        for (int i = cachedIndex; i < 4096; i++) {
            x = i * 1.0f / 4096;
            if (bezierPoint(x, (double) 0, (double) startPoint.x,
                    (double) endPoint.x, (double) 1) >= input) {
                cachedIndex = i;
                break;
            }
        }
        double y = bezierPoint(x, (double) 0, (double) startPoint.y,
                (double) endPoint.y, (double) 1);
        // Snaps values near the end to exactly 1 and clears the cache, so the next animation scans
        // from step 0.
        if (y > 0.999) {
            y = 1.0;
            cachedIndex = 0;
        }
        return (float) y;
    }

    //三次贝塞尔函数 (1-t)^3*P0+3t(1-t)^2*P1+3t^2(1-t)*P2+t^3*P3
    public static double bezierPoint(double t, double start, double c1,
                                      double c2, double end) {
        double t1 = 1 - t;//1 - t
        double t2 = t * t;//t^2
        double t3 = t1 * t1;//(1-t)^2
        double t4 = t3 * t1;//(1-t)^3
        double t5 = t3 * 3 * t;//3t(1-t)^2
        double t6 = t1 * 3 * t2;//3t^2(1-t)
        double t7 = t2 * t;//t^3
        return t4 * start + t5 * c1 + t6 * c2 + t7 * end;
    }
}
