package unnamed;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.UiThread;

/**
 * View operation tool class
 */
public class ViewUtils2 {
    /**
     * Finds the nearest TouchEventListener among the view and its ancestors.
     *
     * @param v the view to start from
     * @return the first TouchEventListener found, or null if there is none
     */
    public static TouchEventListener findHostView(View v) {
        View view = v;
        // The starting view itself is checked first. The result is null once a view without a
        // parent is reached.
        while (!(view instanceof TouchEventListener)) {
            ViewParent viewParent = view.getParent();
            if (viewParent == null) {
                return null;
            }

            // Every parent along the walk is required to be a View.
            Conditions.require(viewParent instanceof View);
            view = (View) viewParent;
        }
        return (TouchEventListener) view;
    }

    /**
     * Get the offset of a View in the window.
     *
     * @param inView the View used as the base position
     * @return the offset of the view from the top-left vertex of the window's visible display frame
     */
    @UiThread
    public static Point getWindowOffset(View inView) {
        int[] baseLoc = new int[2];
        inView.getLocationInWindow(baseLoc);
        Rect rect = new Rect();
        inView.getWindowVisibleDisplayFrame(rect);
        // For example, a window location of (0, 150) with the frame top at 75 gives an offset of
        // (0, 75).
        baseLoc[0] -= rect.left;
        baseLoc[1] -= rect.top;
        return new Point(baseLoc[0], baseLoc[1]);
    }
}
