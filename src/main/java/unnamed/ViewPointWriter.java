/*
 * Extends ViewBase's write: after the base output, it writes the x and then the y of the point
 * that PointResolver resolves for the target.
 */
package unnamed;

import android.graphics.Point;

public class ViewPointWriter extends ViewBase {
    @Override // unnamed.ViewBase
    public void write(Writer2 writer2, int i) {
        super.write(writer2, i);
        Point pointA = PointResolver.resolve(getTarget());
        writer2.writeX(pointA.x);
        writer2.writeY(pointA.y);
    }
}
