/*
 * Receiver for a transform Matrix and a RectF bounds, passed through separate calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface TransformCallback {
    void applyMatrix(Matrix matrix);

    void setBounds(RectF rectF);
}
