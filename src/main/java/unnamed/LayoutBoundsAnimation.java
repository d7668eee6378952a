/*
 * Animates a view's layout position and size from where it currently sits to a target rectangle by
 * calling layout on every frame, rather than moving it through translation. The start and the
 * deltas are captured from the view when the animation is built and again whenever onLayoutChanged
 * supplies a new target, so a change in target restarts the interpolation from the view's present
 * bounds.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class LayoutBoundsAnimation extends Animation implements BoundsListener2 {
    public final View targetView;
    public float deltaX, deltaY;
    public float baseX, baseY;
    public int startWidth, startHeight;
    public int widthDelta, heightDelta;

    public LayoutBoundsAnimation(View v, int tgtX, int tgtY, int tgtWidth, int tgtHeight) {
        this.targetView = v;
        resetBounds(tgtX, tgtY, tgtWidth, tgtHeight);
    }

    @Override
    public void applyTransformation(float t, Transformation transformation) {

        // Each value moves linearly with the interpolated time t; a base x of 100 with a target of
        // 300 gives 200 at t = 0.5.
        float curX = baseX + deltaX * t;
        float curY = baseY + deltaY * t;
        float curWidth = startWidth + widthDelta * t;
        float curHeight = startHeight + heightDelta * t;
        // Coordinates are rounded only when passed to layout, and right and bottom are derived
        // from the rounded-later sums so width and height follow the interpolation.
        targetView.layout(Math.round(curX), Math.round(curY), Math.round(curX + curWidth), Math.round(curY + curHeight));
    }

    public final void resetBounds(int tgtX, int tgtY, int tgtWidth, int tgtHeight) {
        // Taking translation off getX gives the view's layout left, so any translation applied on
        // top of the layout does not leak into the start point.
        baseX = targetView.getX() - targetView.getTranslationX();
        baseY = targetView.getY() - targetView.getTranslationY();
        this.startWidth = targetView.getWidth();
        this.startHeight = targetView.getHeight();
        this.deltaX = tgtX - baseX;
        this.deltaY = tgtY - baseY;
        this.widthDelta = tgtWidth - startWidth;
        this.heightDelta = tgtHeight - startHeight;
    }

    /**
     * Tells the framework this animation alters the view's bounds rather than only drawing a
     * transform.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void onLayoutChanged(int newLeft, int newTop, int newWidth, int newHeight) {
        resetBounds(newLeft, newTop, newWidth, newHeight);
    }
}
