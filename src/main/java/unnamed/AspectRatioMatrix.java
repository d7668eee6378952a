/*
 * Builds an Android Matrix that maps viewBox coordinates into a viewport, in the manner of SVG
 * preserveAspectRatio. Scale 0 fits the whole box (meet), scale 1 fills the viewport (slice), and
 * scale 2 scales uniformly and centres. With any other scale value, or with align "none", the two
 * axes keep independent factors. The align string is read only when scale is not 2.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public class AspectRatioMatrix {
    public static Matrix computeViewBoxMatrix(RectF viewBox, RectF viewPort, String align, int scale) {
        double vbMinX = viewBox.left;
        double vbMinY = viewBox.top;
        double vbWidth = viewBox.width();
        double vbHeight = viewBox.height();

        double vpMinX = viewPort.left;
        double vpMinY = viewPort.top;
        double vpWidth = viewPort.width();
        double vpHeight = viewPort.height();

        // Per-axis factors; for example, viewBox 0,0,100,50 into viewport 0,0,200,200 gives scaleX
        // 2 and scaleY 4.
        double scaleX = vpWidth / vbWidth;
        double scaleY = vpHeight / vbHeight;
        double translateX = vpMinX - (scaleX * vbMinX);
        double translateY = vpMinY - (scaleY * vbMinY);

        // Mode 2 ignores align and centres. With s above 1, the offset is half the gap measured in
        // viewBox units (viewport/s minus box); otherwise it is half the gap in viewport units.
        // Both translations start from the per-axis values computed above.
        if (scale == 2) {
            // uniform scaling
            double s = Math.min(scaleX, scaleY);
            scaleX = scaleY = s;

            if (s > 1) {
                double width = vpWidth / s;
                double height = vpHeight / s;

                translateX -= (width - vbWidth) / 2;
                translateY -= (height - vbHeight) / 2;
            } else {
                double width = vpWidth - (vbWidth * s);
                double height = vpHeight - (vbHeight * s);

                translateX -= width / 2;
                translateY -= height / 2;
            }
        } else {
            // Here align must be non-null or equals throws. With the example and "xMidYMid", meet
            // picks 2, xMid adds (200-200)/2 = 0 and YMid adds (200-100)/2 = 50, so points map to
            // (2x, 2y+50). Slice would pick 4 and shift x by -100.
            if (!align.equals("none") && scale == 0) { // meet
                scaleX = scaleY = Math.min(scaleX, scaleY);
            } else if (!align.equals("none") && scale == 1) { // slice
                scaleX = scaleY = Math.max(scaleX, scaleY);
            }
            // Recomputed because the factors may have just changed; the alignment checks below are
            // case-sensitive substring tests.
            translateX = vpMinX - (scaleX * vbMinX);
            translateY = vpMinY - (scaleY * vbMinY);

            // Align X:
            if (align.contains("xMid")) {
                translateX += (vpWidth - vbWidth * scaleX) / 2;
            }

            if (align.contains("xMax")) {
                translateX += vpWidth - vbWidth * scaleX;
            }

            // Align Y:
            if (align.contains("YMid")) {
                translateY += (vpHeight - vbHeight * scaleY) / 2;
            }

            if (align.contains("YMax")) {
                translateY += (vpHeight - vbHeight * scaleY);
            }
        }

        Matrix matrix = new Matrix();
        // On an identity matrix, postTranslate then preScale applies the scale first, so a point
        // maps to x*scaleX + translateX, y*scaleY + translateY.
        matrix.postTranslate((float) translateX, (float) translateY);
        matrix.preScale((float) scaleX, (float) scaleY);

        return matrix;
    }
}
