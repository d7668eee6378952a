/*
 * Wraps a delegate drawable and fits it into this drawable's bounds with a matrix computed by the
 * scale type, optionally around a focus point. updateTransform recomputes the delegate bounds and
 * matrix whenever the bounds, delegate, scale type or focus point change. draw and getTransform
 * first call refreshTransformIfNeeded, which recomputes when the delegate's intrinsic size or a
 * stateful scale type's state differs from the cached values. A null transform means the delegate
 * is drawn at the full bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/**
 * A drawable that uses scale type to define how the underlying drawable is transformed to fit the
 * bounds of this drawable.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ScaleTypeDrawable extends ForwardingDrawable {
  @VisibleForTesting public ScalingUtils.ScaleType scaleType;
  @Nullable @VisibleForTesting public PointF focusPoint = null;

  /**
   * Last intrinsic size seen by updateTransform, kept so later size changes of the delegate can be
   * detected.
   */
  @VisibleForTesting public int intrinsicWidth = 0;
  @VisibleForTesting public int intrinsicHeight = 0;

  /**
   * Reused for every computation; transform is either null or this same matrix.
   */
  public Matrix drawMatrix = new Matrix();
  @Nullable @VisibleForTesting public Object state;
  @Nullable @VisibleForTesting public Matrix transform;

  public ScaleTypeDrawable(@Nullable Drawable drawable, ScalingUtils.ScaleType scaleType) {
    super(drawable);
    this.scaleType = scaleType;
  }

  /** Sets the focus point. */
  public void setFocusPoint(@Nullable PointF focusPoint) {
    if (ObjectHelper.equal(this.focusPoint, focusPoint)) {
      return;
    }

    if (focusPoint == null) {
      this.focusPoint = null;
    } else {
      if (this.focusPoint == null) {
        this.focusPoint = new PointF();
      }

      // The point is copied into an owned PointF, so later changes to the caller's object have no
      // effect.
      this.focusPoint.set(focusPoint);
    }
    updateTransform();
    invalidateSelf();
  }

  /** Sets the scale type. */
  public void setScaleType(ScalingUtils.ScaleType scaleType) {
    if (ObjectHelper.equal(this.scaleType, scaleType)) {
      return;
    }

    this.scaleType = scaleType;
    // Clearing state makes a stateful scale type look changed on the next refresh, since any
    // non-null state differs from null.
    this.state = null;
    updateTransform();
    invalidateSelf();
  }

  @Override
  public void getTransform(Matrix transform) {
    getParentTransform(transform);
    refreshTransformIfNeeded();

    if (this.transform != null) {
      transform.preConcat(this.transform);
    }
  }

  @Override
  public void draw(Canvas canvas) {
    refreshTransformIfNeeded();
    if (transform != null) {
      int saveCount = canvas.save();
      // Clipped because a delegate scaled up by the matrix can extend past the bounds.
      canvas.clipRect(getBounds());
      canvas.concat(transform);
      super.draw(canvas);
      canvas.restoreToCount(saveCount);
    } else {
      super.draw(canvas);
    }
  }

  @Override
  public @Nullable Drawable setCurrent(@Nullable Drawable newDelegate) {
    final Drawable oldDelegate = super.setCurrent(newDelegate);
    updateTransform();
    return oldDelegate;
  }

  @VisibleForTesting
  public void updateTransform() {
    Drawable current = getCurrent();

    if (current == null) {
      intrinsicHeight = intrinsicWidth = 0;
      transform = null;
      return;
    }

    Rect bounds = getBounds();
    int bwidth = bounds.width();
    int bheight = bounds.height();
    intrinsicWidth = current.getIntrinsicWidth();
    intrinsicHeight = current.getIntrinsicHeight();

    // For example, a delegate that reports -1 for its width, as size-less drawables do, is simply
    // stretched to the bounds.
    if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
      // drawable doesn't have an intrinsic size, can't transform it
      current.setBounds(bounds);
      transform = null;
      return;
    }

    if (intrinsicWidth == bwidth && intrinsicHeight == bheight) {
      // no need for transform, just set the bounds
      current.setBounds(bounds);
      transform = null;
      return;
    }

    if (scaleType == ScalingUtils.ScaleType.FIT_XY) {
      current.setBounds(bounds);
      transform = null;
      return;
    }

    // set the bounds to be (0,0,intrinsicWidth,intrinsicHeight)
    // this will allow us to use the matrix to scale and translate the drawable
    current.setBounds(0, 0, intrinsicWidth, intrinsicHeight);

    // Without a focus point both coordinates default to 0.5.
    final float focusX = (focusPoint != null) ? focusPoint.x : 0.5f;
    final float focusY = (focusPoint != null) ? focusPoint.y : 0.5f;

    // For example, a 100x50 delegate in 200x200 bounds (not FIT_XY) gets bounds (0,0,100,50), and
    // the matrix maps that rectangle into the 200x200 area.
    scaleType.getTransform(drawMatrix, bounds, intrinsicWidth, intrinsicHeight, focusX, focusY);
    transform = drawMatrix;
  }

  public final void refreshTransformIfNeeded() {
    boolean stateChanged = false;

    if (scaleType instanceof ScalingUtils.StatefulScaleType) {
      Object newState = ((ScalingUtils.StatefulScaleType) scaleType).getState();

      // A null state counts as changed every time, so a stateful type that returns null recomputes
      // on every draw.
      stateChanged = newState == null || !newState.equals(this.state);
      this.state = newState;
    }

    Drawable current = getCurrent();
    if (current == null) {
      return; // can't do much if there's nothing there
    }

    // Only the intrinsic size is compared here; bounds changes already reach updateTransform
    // through onBoundsChange.
    boolean sizeChanged =
        intrinsicWidth != current.getIntrinsicWidth()
            || this.intrinsicHeight != current.getIntrinsicHeight();

    if (sizeChanged || stateChanged) {
      updateTransform();
    }
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    updateTransform();
  }

  /** Returns the focus point (if any). */
  @Nullable
  public PointF getFocusPoint() {
    return focusPoint;
  }

  /** Returns the scale type. */
  public ScalingUtils.ScaleType getScaleType() {
    return scaleType;
  }
}
