/*
 * Lottie layer that paints a solid rectangle from (0, 0) to (layer.r(), layer.q()) in the color
 * layer.p(). Drawing maps the four corners through the parent matrix and fills them as a closed
 * path. Its alpha combines the caller's alpha, the color's own alpha and x.h(). Value callbacks
 * can replace the color or add a color filter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.layer.Layer;

public class SolidLayer extends BaseLayer {
  public final Layer layer;
  public final RectF bounds = new RectF();
  public final Paint paint = new LayerPaint();
  public final float[] points = new float[8];
  public final Path path = new Path();

  @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
  @Nullable public BaseKeyframeAnimation<Integer, Integer> colorAnimation;

  public SolidLayer(LottieDrawable lottieDrawable, Layer layerModel) {
    super(lottieDrawable, layerModel);
    this.layer = layerModel;
    paint.setAlpha(0);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(layerModel.p());
  }

  @Override
  public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParent) {
    super.getBounds(outBounds, parentMatrix, applyParent);
    bounds.set(0, 0, layer.r(), layer.q());
    o.mapRect(bounds);
    outBounds.set(bounds);
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    super.addValueCallback(property, callback);
    if (property == DrawingDefaults.EMPTY_COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new StaticKeyframeAnimation<>(callback);
      }
    } else if (property == DrawingDefaults.INT_ONE) {
      if (callback == null) {
        // Removing the color callback restores the layer's own color on the paint right away.
        colorAnimation = null;
        paint.setColor(layer.p());
      } else {
        colorAnimation = new StaticKeyframeAnimation<>(callback);
      }
    }
  }

  @Override public void t(Canvas canvas, Matrix parentMatrix, int alpha) {
    int opacity = Color.alpha(layer.p());
    // A fully transparent layer color skips drawing even if a color callback would supply an
    // opaque one.
    if (opacity == 0) {
      return;
    }

    Integer colorFilterAlpha = colorAnimation == null ? null : colorAnimation.h();
    if (colorFilterAlpha != null) {
      paint.setColor(colorFilterAlpha);
    } else {
      paint.setColor(layer.p());
    }

    // Example: alpha 255, opacity 128 and no x.h() give 255/255 * (128/255 * 100/100) * 255 = 128;
    // with x.h().h() at 50 the result is 64.
    int finalAlpha = (int) (alpha / 255f
        * (opacity / 255f * (x.h() == null ? 100 : ((Integer) x.h().h()).intValue()) / 100f) * 255f);
    // Must come after setColor, which replaces the paint's alpha along with its color.
    paint.setAlpha(finalAlpha);

    if (colorFilterAnimation != null) {
      paint.setColorFilter(colorFilterAnimation.h());
    }

    if (finalAlpha > 0) {
      points[0] = 0;
      points[1] = 0;
      points[2] = layer.r();
      points[3] = 0;
      points[4] = layer.r();
      points[5] = layer.q();
      points[6] = 0;
      points[7] = layer.q();

      // The corners are mapped here rather than by transforming the canvas, so the path is built
      // in canvas coordinates.
      parentMatrix.mapPoints(points);

      path.reset();
      path.moveTo(points[0], points[1]);
      path.lineTo(points[2], points[3]);
      path.lineTo(points[4], points[5]);
      path.lineTo(points[6], points[7]);
      path.lineTo(points[0], points[1]);
      path.close();

      canvas.drawPath(path, paint);
    }
  }
}
