/*
 * Holds the keyframe animations for a layer transform, built from a PathData, and turns their
 * current values into one Matrix. These cover anchor, position, scale, rotation, skew, skew angle
 * and three opacities. Callers register the animations with a layer and a listener, drive them all
 * through setProgress, then read getMatrix or getMatrixForRepeater. Both of those reuse the single
 * matrix field, so a returned matrix is overwritten by the next call. setValueCallback lets a
 * property key replace or create an animation after construction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class TransformAnimator {

  /**
   * Shared result of getMatrix and getMatrixForRepeater, reset at the start of each.
   */
  public final Matrix matrix = new Matrix();
  /**
   * When true, getMatrix takes its rotation from the direction of travel along the position path
   * and ignores the rotation animation.
   */
  public final boolean autoOrient;
  /**
   * Scratch matrices for the rotate-shear-unrotate product built in getMatrix.
   */
  public final Matrix skewMatrix1;
  public final Matrix skewMatrix2;
  public final Matrix skewMatrix3;
  /**
   * Nine entries in the row-major order of Matrix.setValues, refilled three times per skewed
   * getMatrix call.
   */
  public final float[] matrixValues;

  @Nullable public Animation2<?, PointF> position;
  @Nullable public Animation2<ShapeData, ShapeData> scale;
  @Nullable public Animation2<Float, Float> rotation;
  @Nullable public FloatKeyframeAnimation skew;
  @Nullable public FloatKeyframeAnimation skewAngle;
  @Nullable public Animation2<PointF, PointF> anchorPoint;
  @Nullable public Animation2<Integer, Integer> opacity;
  @Nullable public Animation2<?, Float> startOpacity;
  @Nullable public Animation2<?, Float> endOpacity;

  public TransformAnimator(PathData path) {
    // A property gets an animation only if the PathData supplies one; absent ones stay null and
    // are skipped everywhere except addAnimationsToLayer.
    anchorPoint = path.getAnchorPoint() == null ? null : path.getAnchorPoint().createAnimation();
    position = path.getPosition() == null ? null : path.getPosition().createAnimation();
    scale = path.getScale() == null ? null : path.getScale().createAnimation();
    rotation = path.getRotation() == null ? null : path.getRotation().createAnimation();
    // getMatrix reads skew through getCurrentValue, so the created animation must really be a
    // FloatKeyframeAnimation or this cast throws.
    skew = path.getSkew() == null ? null : (FloatKeyframeAnimation) path.getSkew().createAnimation();

    autoOrient = path.isAutoOrient();

    // The skew matrices and the scratch array always exist, since a skew may be added later.
    // clearMatrixValues and the skew block in getMatrix depend on them.
    skewMatrix1 = new Matrix();
    skewMatrix2 = new Matrix();
    skewMatrix3 = new Matrix();
    matrixValues = new float[9];
    skewAngle = path.getSkewAngle() == null ? null : (FloatKeyframeAnimation) path.getSkewAngle().createAnimation();
    if (path.getOpacity() != null) {
      this.opacity = path.getOpacity().createAnimation();
    }
    if (path.getStartOpacity() != null) {
      this.startOpacity = path.getStartOpacity().createAnimation();
    } else {
      startOpacity = null;
    }
    if (path.getEndOpacity() != null) {
      this.endOpacity = path.getEndOpacity().createAnimation();
    } else {
      endOpacity = null;
    }
  }

  /**
   * Passes all nine animations to the layer as they are, null ones included.
   */
  public void addAnimationsToLayer(com.airbnb.lottie.model.layer.BaseLayer layer) {
    layer.addAnimation(opacity);
    layer.addAnimation(startOpacity);
    layer.addAnimation(endOpacity);
    layer.addAnimation(anchorPoint);
    layer.addAnimation(position);
    layer.addAnimation(scale);
    layer.addAnimation(rotation);
    layer.addAnimation(skew);
    layer.addAnimation(skewAngle);
  }

  public void addUpdateListener(Animation2.AnimationListener listener) {
    if (opacity != null) {
      opacity.addUpdateListener(listener);
    }
    if (startOpacity != null) {
      startOpacity.addUpdateListener(listener);
    }
    if (endOpacity != null) {
      endOpacity.addUpdateListener(listener);
    }
    if (anchorPoint != null) {
      anchorPoint.addUpdateListener(listener);
    }
    if (position != null) {
      position.addUpdateListener(listener);
    }
    if (scale != null) {
      scale.addUpdateListener(listener);
    }
    if (rotation != null) {
      rotation.addUpdateListener(listener);
    }
    if (skew != null) {
      skew.addUpdateListener(listener);
    }
    if (skewAngle != null) {
      skewAngle.addUpdateListener(listener);
    }
  }

  /**
   * Maps a property key, compared by identity, to one animation. An existing animation gets the
   * callback; a missing one is created around it with a default such as the origin point, 0
   * rotation or 100 opacity. The split X and Y keys only apply when position is a
   * SplitDimensionPathAnimation, otherwise they fall through to false, as do unknown keys. An
   * animation created here is not registered with any layer or listener.
   */
  public <T> boolean setValueCallback(T property, @Nullable ValueCallback2<T> callback) {
    if (property == DrawingDefaults.ORIGIN_POINT) {
      if (anchorPoint == null) {
        anchorPoint = new StaticKeyframeAnimation<>(callback, new PointF());
      } else {
        anchorPoint.setValueCallback((ValueCallback2<PointF>) callback);
      }
    } else if (property == DrawingDefaults.SCRATCH_POINT) {
      if (position == null) {
        position = new StaticKeyframeAnimation<>(callback, new PointF());
      } else {
        position.setValueCallback((ValueCallback2<PointF>) callback);
      }
    } else if (property == DrawingDefaults.FLOAT_FIFTEEN && position instanceof SplitDimensionPathAnimation) {
      ((SplitDimensionPathAnimation) position).setXValueCallback((ValueCallback2<Float>) callback);
    } else if (property == DrawingDefaults.FLOAT_SIXTEEN && position instanceof SplitDimensionPathAnimation) {
      ((SplitDimensionPathAnimation) position).setYValueCallback((ValueCallback2<Float>) callback);
    } else if (property == DrawingDefaults.HELPER_INSTANCE) {
      if (scale == null) {
        scale = new StaticKeyframeAnimation<>(callback, new ShapeData());
      } else {
        scale.setValueCallback((ValueCallback2<ShapeData>) callback);
      }
    } else if (property == DrawingDefaults.FLOAT_ONE) {
      if (rotation == null) {
        rotation = new StaticKeyframeAnimation<>(callback, 0f);
      } else {
        rotation.setValueCallback((ValueCallback2<Float>) callback);
      }
    } else if (property == DrawingDefaults.INT_THREE) {
      if (opacity == null) {
        opacity = new StaticKeyframeAnimation<>(callback, 100);
      } else {
        opacity.setValueCallback((ValueCallback2<Integer>) callback);
      }
    } else if (property == DrawingDefaults.FLOAT_TWELVE) {
      if (startOpacity == null) {
        startOpacity = new StaticKeyframeAnimation<>(callback, 100f);
      } else {
        startOpacity.setValueCallback((ValueCallback2<Float>) callback);
      }
    } else if (property == DrawingDefaults.FLOAT_TWELVE_POINT_ONE) {
      if (endOpacity == null) {
        endOpacity = new StaticKeyframeAnimation<>(callback, 100f);
      } else {
        endOpacity.setValueCallback((ValueCallback2<Float>) callback);
      }
    } else if (property == DrawingDefaults.DEFAULT_ZERO) {
      // Skew and skew angle start as single 0f keyframe animations and receive the callback
      // afterwards, unlike the other properties, which hand it to the StaticKeyframeAnimation
      // constructor.
      if (skew == null) {
        skew =
            new FloatKeyframeAnimation(
                Collections.singletonList(new Keyframe2<>(0f)));
      }
      skew.setValueCallback((ValueCallback2<Float>) callback);
    } else if (property == DrawingDefaults.DEFAULT_ZERO_ALIAS) {
      if (skewAngle == null) {
        skewAngle =
            new FloatKeyframeAnimation(
                Collections.singletonList(new Keyframe2<>(0f)));
      }
      skewAngle.setValueCallback((ValueCallback2<Float>) callback);
    } else {
      return false;
    }
    return true;
  }

  public Matrix getMatrix() {
    // Operations are pre-concatenated, so points see them in reverse code order: anchor offset
    // first, then scale, skew, rotation and finally translation to the position.
    matrix.reset();
    if (position != null) {
      PointF pathPoint = position.getValue();
      if (pathPoint != null && (pathPoint.x != 0 || pathPoint.y != 0)) {
        matrix.preTranslate(pathPoint.x, pathPoint.y);
      }
    }

    if (autoOrient) {
      if (position != null) {
        float rotationDegrees;
        // Example: at progress 0.5 the value is read at 0.5 and 0.5001; a step from (10,10) to
        // (10,11) gives atan2(1, 0), which is 90 degrees.
        float position0 = position.getProgress();
        PointF position1 = position.getValue();
        float x1 = position1.x;
        float y1 = position1.y;
        // Sample the path slightly ahead to get its direction, then restore the progress
        position.setProgress(position0 + 0.0001f);
        PointF position2 = position.getValue();
        position.setProgress(position0);
        rotationDegrees =
            (float)
                Math.toDegrees(Math.atan2(position2.y - y1, position2.x - x1)
                );
        matrix.preRotate(rotationDegrees);
      }
    } else if (rotation != null) {
      float rotationValue;
      // Static rotations come from a value callback through getValue, while any other rotation is
      // cast to FloatKeyframeAnimation and read with getCurrentValue.
      if (rotation instanceof StaticKeyframeAnimation) {
        rotationValue = rotation.getValue();
      } else {
        rotationValue =
            ((FloatKeyframeAnimation) rotation).getCurrentValue();
      }
      if (rotationValue != 0f) {
        matrix.preRotate(rotationValue);
      }
    }

    if (skew != null) {
      // angle evaluates to sin(skewAngle) and cosine to cos(skewAngle), via cos and sin of (90 -
      // skewAngle) degrees; with no skew angle they are 0 and 1.
      float angle = skewAngle == null ? 0f : (float) Math.cos(Math.toRadians(-skewAngle.getCurrentValue() + 90));
      float cosine = skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-skewAngle.getCurrentValue() + 90));
      float tangent = (float) Math.tan(Math.toRadians(skew.getCurrentValue()));
      // skewMatrix1 and skewMatrix3 are opposite rotations by the skew angle and skewMatrix2
      // shears by tan(skew), so the chain shears along the rotated axis. setValues rewrites all
      // nine entries, so the preConcat results left in skewMatrix2 and skewMatrix3 never leak into
      // the next call.
      clearMatrixValues();
      matrixValues[0] = angle;
      matrixValues[1] = cosine;
      matrixValues[3] = -cosine;
      matrixValues[4] = angle;
      matrixValues[8] = 1f;
      skewMatrix1.setValues(matrixValues);
      clearMatrixValues();
      matrixValues[0] = 1f;
      matrixValues[3] = tangent;
      matrixValues[4] = 1f;
      matrixValues[8] = 1f;
      skewMatrix2.setValues(matrixValues);
      clearMatrixValues();
      matrixValues[0] = angle;
      matrixValues[1] = -cosine;
      matrixValues[3] = cosine;
      matrixValues[4] = angle;
      matrixValues[8] = 1f;
      skewMatrix3.setValues(matrixValues);
      skewMatrix2.preConcat(skewMatrix1);
      skewMatrix3.preConcat(skewMatrix2);
      matrix.preConcat(skewMatrix3);
    }

    if (scale != null) {
      ShapeData shapeScale = scale.getValue();
      // Identity scale (1, 1) is skipped, as are zero translations above and below.
      if (shapeScale != null && (shapeScale.getScaleX() != 1f || shapeScale.getScaleY() != 1f)) {
        matrix.preScale(shapeScale.getScaleX(), shapeScale.getScaleY());
      }
    }

    if (anchorPoint != null) {
      PointF anchor = anchorPoint.getValue();
      if (anchor != null && (anchor.x != 0 || anchor.y != 0)) {
        matrix.preTranslate(-anchor.x, -anchor.y);
      }
    }

    return matrix;
  }

  /**
   * amount scales each effect: translation is multiplied by it, scale is raised to its power and
   * rotation is multiplied by it about the anchor point. Example: amount 2 with position (5,0),
   * scale 1.5 and rotation 30 gives translation (10,0), scale 2.25 and 60 degrees. Unlike
   * getMatrix, it ignores skew, autoOrient and the anchor offset.
   */
  public Matrix getMatrixForRepeater(float amount) {
    PointF pathPoint = position == null ? null : position.getValue();
    ShapeData shapeScale = scale == null ? null : scale.getValue();
    matrix.reset();
    if (pathPoint != null) {
      matrix.preTranslate(pathPoint.x * amount, pathPoint.y * amount);
    }
    if (shapeScale != null) {
      double scaleX = Math.pow(shapeScale.getScaleX(), amount);
      double scaleY = Math.pow(shapeScale.getScaleY(), amount);
      matrix.preScale((float) scaleX, (float) scaleY);
    }
    if (rotation != null) {
      float rotationFloat = rotation.getValue();
      PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
      matrix.preRotate(
          rotationFloat * amount,
          anchorPoint == null ? 0 : anchorPoint.x,
          anchorPoint == null ? 0 : anchorPoint.y);
    }
    return matrix;
  }

  /**
   * Pushes the same progress to every non-null animation; call it before reading either matrix,
   * which uses their current values.
   */
  public void setProgress(float progress) {
    if (opacity != null) {
      opacity.setProgress(progress);
    }
    if (startOpacity != null) {
      startOpacity.setProgress(progress);
    }
    if (endOpacity != null) {
      endOpacity.setProgress(progress);
    }
    if (anchorPoint != null) {
      anchorPoint.setProgress(progress);
    }
    if (position != null) {
      position.setProgress(progress);
    }
    if (scale != null) {
      scale.setProgress(progress);
    }
    if (rotation != null) {
      rotation.setProgress(progress);
    }
    if (skew != null) {
      skew.setProgress(progress);
    }
    if (skewAngle != null) {
      skewAngle.setProgress(progress);
    }
  }

  /**
   * matrixValues is always allocated, so this is callable at any time.
   */
  public final void clearMatrixValues() {
    for (int i = 0; i < 9; i++) {
      matrixValues[i] = 0f;
    }
  }

  @Nullable
  public Animation2<?, Float> getEndOpacity() {
    return endOpacity;
  }

  /**
   * Returns the live animation, which may be null or one created later by setValueCallback.
   */
  @Nullable
  public Animation2<?, Integer> getOpacity() {
    return opacity;
  }

  @Nullable
  public Animation2<?, Float> getStartOpacity() {
    return startOpacity;
  }
}
