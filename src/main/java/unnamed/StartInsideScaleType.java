/*
 * A scale type that shrinks content to fit but never enlarges it, anchored at the parent's
 * top-left corner.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public class StartInsideScaleType extends ScalingUtils.AbstractScaleType {

    public static final ScalingUtils.ScaleType START_INSIDE = new StartInsideScaleType();

    @Override
    public void getTransformImpl(Matrix m, Rect parentBounds, int w, int h,
                                 float focusX, float focusY, float scaleX, float scaleY) {
        // Takes the smaller axis scale, capped at 1: scaleX 0.5 and scaleY 0.8 give 0.5, while 2
        // and 3 give 1.
        float scale = Math.min(Math.min(scaleX, scaleY), 1f);
        float dx = parentBounds.left;
        float dy = parentBounds.top;
        m.setScale(scale, scale);
        dx = dx + 0.5f;
        dy = dy + 0.5f;
        // Rect bounds are ints, so a non-negative left of 12 becomes 12.5 and truncates back to
        // 12.
        m.postTranslate((int) (dx), (int) (dy));
    }

    @Override
    public String toString() {
        return "start_inside";
    }
}
