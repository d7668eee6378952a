/*
 * Implements AnimationBackend2 as a no-op: every setter ignores its argument and returns this so
 * calls can still chain, while destroy and reset do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * An {@link AnimationBackend2} that does nothing.
 */
public class EmptyAnimationBackend implements AnimationBackend2 {

  @Override
  public ShapeBuilder setAlpha(int alpha) {
    return this;
  }

  @Override
  public ShapeBuilder setDither(boolean dither) {
    // no op
    return this;
  }

  @Override
  public ShapeBuilder setFilterBitmap(boolean filterBitmap) {
    // no op
    return this;
  }

  @Override
  public ShapeBuilder setDrawable(@Nullable Drawable drawable) {
    // no op
    return this;
  }

  @Override
  public void destroy() {}

  @Override
  public boolean draw(Canvas canvas) {
    // Reports a successful draw without touching the canvas.
    return true;
  }

  @Override
  public void reset() {
  }

  @Override
  public ShapeBuilder setScale(float scale) {
    return this;
  }
}
