package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;
import androidx.core.graphics.PaintCompat;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottie fill shape: it merges the paths of the path contents that follow it into one Path and
 * paints it with a color and alpha taken from its animations. Optional color-filter, blur and
 * drop-shadow animations adjust the paint on each frame. Every animation registers this object as
 * a listener, so any value change invalidates the LottieDrawable and triggers a redraw.
 * addValueCallback lets callers override these values at runtime by property key.
 */
public class FillContent implements DrawableContent, Animation2.AnimationListener, KeyPathElement2 {

    private final Path path = new Path();
    private final Paint fillPaint = new AntiAliasPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled by setContents. getBounds and draw rebuild the shared path from these on every call,
     * so the path holds no state between frames.
     */
    private final List<Content2> pathContents = new ArrayList<>();

    private final BaseLayer layer;

    private final String name;
    private final boolean hidden;
    private final LottieDrawable drawable;
    @Nullable
    private final Animation2<Integer, Integer> colorAnimation;
    @Nullable
    private final Animation2<Integer, Integer> opacityAnimation;
    @Nullable
    private Animation2<ColorFilter, ColorFilter> colorFilterAnimation;
    @Nullable
    private Animation2<Float, Float> blurAnimation;
    @Nullable
    private ShadowLayerAnimator repeater;

    /**
     * Remembers the previous blur radius, so a new mask filter is requested from the layer only
     * when the radius changes.
     */
    private float lastBlurRadius;

    public FillContent(
            LottieDrawable lottieDrawable, BaseLayer layer, FillModel fill) {
        this.layer = layer;
        name = fill.getName();
        hidden = fill.isHidden();
        drawable = lottieDrawable;

        if (layer.w() != null) {
            blurAnimation = layer.w().a().a();
            blurAnimation.addUpdateListener(this);
            layer.i(blurAnimation);
        }

        if (layer.y() != null) {
            repeater = new ShadowLayerAnimator(
                    this,
                    layer,
                    layer.y());
        }

        // A fill without color or opacity gets no blend mode, fill type or animations, and the
        // constructor returns early here.
        if (fill.getColor() == null || fill.getOpacity() == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        PaintCompat.setBlendMode(fillPaint, layer.v().toNativeBlendMode());

        path.setFillType(fill.getFillType());

        colorAnimation = fill.getColor().a();
        colorAnimation.addUpdateListener(this);
        layer.i(colorAnimation);

        opacityAnimation = fill.getOpacity().a();
        opacityAnimation.addUpdateListener(this);
        layer.i(opacityAnimation);

    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contents after this fill in the group that are Content2 are collected;
        // contentsBefore is ignored.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if (content instanceof Content2) {
                pathContents.add((Content2) content);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Grows the bounds by one unit on each side; for example 10,10,50,50 becomes 9,9,51,51.
        float padding = 1;
        outBounds.set(outBounds.left - padding, outBounds.top - padding, outBounds.right + padding,
                outBounds.bottom + padding);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
        // Property keys are compared by reference, so callers must pass these exact
        // DrawingDefaults instances.
        if (property == DrawingDefaults.INT_ONE) {
            colorAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == DrawingDefaults.INT_FOUR) {
            opacityAnimation.setValueCallback((ValueCallback2<Integer>) callback);
        } else if (property == DrawingDefaults.EMPTY_COLOR_FILTER) {
            // The old filter animation is handed to layer.H before it is replaced or cleared, so
            // only the current one stays attached to the layer.
            if (colorFilterAnimation != null) {
                layer.H(colorFilterAnimation);
            }

            // A null callback removes the color filter override.
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticKeyframeAnimation<>((ValueCallback2<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.i(colorFilterAnimation);
            }
        } else if (property == DrawingDefaults.FLOAT_SEVENTEEN) {
            // Reuses an existing blur animation by swapping its callback; otherwise creates a
            // static one driven only by the callback.
            if (blurAnimation != null) {
                blurAnimation.setValueCallback((ValueCallback2<Float>) callback);
            } else {
                blurAnimation = new StaticKeyframeAnimation<>((ValueCallback2<Float>) callback);
                blurAnimation.addUpdateListener(this);
                layer.i(blurAnimation);
            }
        } else{
            // Shadow properties apply only when the layer supplied shadow settings at
            // construction; otherwise these keys are ignored.
            if (property == DrawingDefaults.INT_FIVE && repeater != null) {
                repeater.setColor((ValueCallback2<Integer>) callback);
            } else if (property == DrawingDefaults.FLOAT_FIFTEEN_ALIAS && repeater != null) {
                repeater.setOpacity((ValueCallback2<Float>) callback);
            } else if (property == DrawingDefaults.FLOAT_SIXTEEN_ALIAS && repeater != null) {
                repeater.setDirection((ValueCallback2<Float>) callback);
            }else  if (property == DrawingDefaults.FLOAT_SEVENTEEN_ALIAS && repeater != null) {
                repeater.setDistance((ValueCallback2<Float>) callback);
            }else if (property == DrawingDefaults.FLOAT_EIGHTEEN && repeater != null){
                repeater.setBlurRadius((ValueCallback2<Float>) callback);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        if (TraceUtils.isTraceEnabled()) {
            TraceUtils.beginSection("FillContent#draw");
        }
        int color = ((ColorAnimation) colorAnimation).getIntValue();
        // Combines parent alpha (0 to 255) with opacity (0 to 100). For example, 255 and 50 give
        // 255/255 × 50/100 × 255 = 127.5, truncated to 127.
        int alpha = (int) (parentAlpha / 255f * opacityAnimation.getValue() / 100f * 255);

        // The clamped alpha goes in the top byte and replaces the color's own alpha; for example
        // alpha 127 with 0xFFFF0000 gives 0x7FFF0000.
        fillPaint.setColor((MiscUtils2.clampInt(alpha, 0, 255) << 24) | (color & 0xFFFFFF));

        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter(colorFilterAnimation.getValue());
        }

        if (blurAnimation != null) {
            float blurRadius = blurAnimation.getValue();
            // A zero radius removes the mask filter.
            if (blurRadius == 0f) {
                fillPaint.setMaskFilter(null);
            } else if (blurRadius != lastBlurRadius) {
                BlurMaskFilter blur = layer.x(blurRadius);
                fillPaint.setMaskFilter(blur);
            }
            lastBlurRadius = blurRadius;
        }

        // Applied after the color and filters are set, so the shadow uses the final paint state.
        if (repeater != null){
            repeater.applyShadow(fillPaint);
        }

        // Paths are added in the order setContents collected them, each transformed by the parent
        // matrix.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, fillPaint);

        if (TraceUtils.isTraceEnabled()) {
            TraceUtils.endSection("FillContent#draw");
        }
    }

    @Override
    public void onValueChanged() {
        // Called by every animation this fill listens to, so any value change schedules a redraw.
        drawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
                               KeyPath currentPartialKeyPath) {
        // Matches this fill against the key path by its name.
        MiscUtils2.addMatchingChild(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }
}
