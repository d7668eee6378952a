// Stand-in for BlurView (eightbitlab.com.blurview.BlurView), under the short member names the app
// calls. Live blurring of what lies behind needs RenderScript, which this host doesn't have, so it
// is a plain view that draws its overlay colour while blur is enabled.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private boolean blurEnabled = true;
    private int overlayColor;
    private float blurRadius;
    private boolean autoUpdate = true;
    private ViewGroup root;
    private Drawable frameClearDrawable;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** Sets up the view with the root it would blur. */
    public BlurView f(ViewGroup root) {
        this.root = root;
        return this;
    }

    /** Sets the drawable drawn behind the blurred content. */
    public BlurView d(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    /** Sets the blur radius. */
    public BlurView f(float radius) {
        blurRadius = radius;
        return this;
    }

    /** Sets the blur radius. */
    public BlurView e(float radius) {
        return f(radius);
    }

    /** Turns blurring on or off. */
    public BlurView b(boolean enabled) {
        blurEnabled = enabled;
        return this;
    }

    /** Turns updating the blur on every frame on or off. */
    public BlurView c(boolean enabled) {
        autoUpdate = enabled;
        return this;
    }

    /** Sets the colour drawn over the blurred content. */
    public BlurView d(int color) {
        overlayColor = color;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurEnabled) {
            canvas.drawColor(overlayColor);
        }
    }
}
