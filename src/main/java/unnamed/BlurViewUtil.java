/*
 * Builds and adjusts BlurView instances over the current activity's window. createBlurView hands a
 * new view the activity's content root, the decor view's background and 10f through chained calls.
 * Each setter passes one value to the view, and all but the animating setter then call invalidate
 * so the view redraws.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurView;

import java.util.Objects;

import javax.annotation.Nonnull;

public class BlurViewUtil {
    @Nonnull
    public static BlurView createBlurView(@Nonnull ReactContext2 context) {
        BlurView blurView = new BlurView(context);
        // Throws NullPointerException when the context has no current activity, so this must run
        // while an activity is attached.
        View decorView = Objects.requireNonNull(context.getCurrentActivity()).getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        blurView
                .f(rootView)
                .d(decorView.getBackground())
                .f(10f);
        return blurView;
    }

    public static void setBlurEnabled(BlurView blurView, boolean enabled) {
        blurView.b(enabled);
        blurView.invalidate();

    }


    public static void setBlurRadius(BlurView blurView, int radius) {
        blurView.e(radius);
        blurView.invalidate();
    }


    public static void setOverlayColor(BlurView blurView, int color) {
        blurView.d(color);
        blurView.invalidate();
    }


    public static void setBlurAnimating(BlurView blurView, boolean animating) {
        blurView.c(animating);
    }
}
