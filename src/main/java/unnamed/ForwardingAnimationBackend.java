/*
 * Wraps an optional l6 delegate and forwards every call to it. When the delegate is null, queries
 * return fixed defaults (0, or -1 for a and c), f draws nothing and returns false, and the other
 * calls do nothing. The setters j, d and b also store their last argument in fields whether or not
 * a delegate is present.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ForwardingAnimationBackend<T extends l6> implements l6 {

  @Nullable public T delegate;
  @Nullable public ColorFilter colorFilter;
  @Nullable public Rect bounds;

  /**
   * -1 means j has never been called; otherwise the field holds the last value passed in, from 0
   * to 255.
   */
  @IntRange(from = -1, to = 0xFF)
  public int alpha = -1;

  public ForwardingAnimationBackend(@Nullable T delegate) {
    this.delegate = delegate;
  }

  /**
   * Forwards first and then records, so the field tracks the last call even with no delegate.
   */
  @Override
  public void j(@IntRange(from = 0, to = 255) int alpha) {
    if (delegate != null) {
      delegate.j(alpha);
    }
    this.alpha = alpha;
  }

  @Override
  public void d(@Nullable ColorFilter colorFilter) {
    if (delegate != null) {
      delegate.d(colorFilter);
    }
    this.colorFilter = colorFilter;
  }

  @Override
  public int getFrameCount() {
    return delegate == null ? 0 : delegate.getFrameCount();
  }

  @Override
  public int i(int frameNumber) {
    return delegate == null ? 0 : delegate.i(frameNumber);
  }

  @Override
  public int getLoopCount() {
    return delegate == null ? 0 : delegate.getLoopCount();
  }

  @Override
  public int e() {
    return delegate == null ? 0 : delegate.e();
  }

  /**
   * a and c fall back to -1, while the other queries fall back to 0.
   */
  @Override
  public int a() {
    return delegate == null ? -1 : delegate.a();
  }

  @Override
  public int c() {
    return delegate == null ? -1 : delegate.c();
  }

  @Override
  public int h() {
    return delegate == null ? 0 : delegate.h();
  }

  @Override
  public int k() {
    return delegate == null ? 0 : delegate.k();
  }

  @Override
  public void b(Rect bounds) {
    if (delegate != null) {
      delegate.b(bounds);
    }
    this.bounds = bounds;
  }

  @Override
  public boolean f(Drawable parent, Canvas canvas, int frameNumber) {
    // The && short-circuits, so a null delegate returns false without drawing.
    return delegate != null && delegate.f(parent, canvas, frameNumber);
  }

  @Override
  public void clear() {
    if (delegate != null) {
      delegate.clear();
    }
  }

  /**
   * Nothing is stored here, so a listener passed while the delegate is null is dropped.
   */
  @Override
  public void l(@Nullable l6.a animationListener) {
    if (delegate != null) {
      delegate.l(animationListener);
    }
  }
}
