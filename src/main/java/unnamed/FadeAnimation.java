/*
 * Fades a view's alpha in a straight line from a start value to an end value, using the
 * animation's interpolated time. Its constructor attaches a listener that gives the view a
 * hardware layer for the length of the fade when this is useful, and removes it again at the end.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FadeAnimation extends Animation {
    public final float fromAlpha;
    /**
     * Kept as toAlpha minus fromAlpha, so each frame needs only one multiply and add. For example,
     * fading from 1.0 to 0.2 stores -0.8.
     */
    public final float alphaDelta;
    public final View view;

    public static class LayerTypeListener implements Animation.AnimationListener {
        /**
         * Set only when this listener added the layer itself, so that a layer type the view
         * already had is left alone at the end.
         */
        public boolean hardwareLayerEnabled = false;
        public final View view;

        public LayerTypeListener(View v) {
            this.view = v;
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationStart(Animation animation) {
            // Only views that report overlapping rendering and have no layer yet are given a
            // hardware layer.
            if (this.view.hasOverlappingRendering() && this.view.getLayerType() == View.LAYER_TYPE_NONE) {
                this.hardwareLayerEnabled = true;
                this.view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationEnd(Animation animation) {
            if (this.hardwareLayerEnabled) {
                this.hardwareLayerEnabled = false;
                this.view.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }

        @Override // android.view.animation.Animation.AnimationListener
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public FadeAnimation(View view, float fromAlpha, float toAlpha) {
        this.view = view;
        this.fromAlpha = fromAlpha;
        this.alphaDelta = toAlpha - fromAlpha;
        // An Animation holds a single listener, so calling setAnimationListener later replaces
        // this one and turns off the layer handling.
        setAnimationListener(new LayerTypeListener(view));
    }

    @Override // android.view.animation.Animation
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // With a start of 1.0 and a change of -0.8, an interpolated time of 0.5 gives an alpha of
        // 1.0 + (-0.8 × 0.5) = 0.6.
        this.view.setAlpha(this.fromAlpha + (this.alphaDelta * interpolatedTime));
    }

    @Override // android.view.animation.Animation
    public boolean willChangeBounds() {
        return false;
    }
}
