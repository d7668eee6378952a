/*
 * Draws the wrapped drawable and then an optional overlay stretched to the same bounds, and
 * reports draws and visibility changes to a ResultData listener set through onResult. Drawing is
 * skipped entirely while invisible, so the listener's onDraw fires only for visible frames.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.VisibleForTesting;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

/** A drawable which applies overlays on top of the drawable it wraps. */
@Nullsafe(Nullsafe.Mode.STRICT)
public class OverlayDrawable extends WrappedDrawable implements ResultListener2 {

  /**
   * Fitted to this drawable's bounds on every draw, so its own bounds need not be set.
   */
  @VisibleForTesting @Nullable public Drawable overlay = null;
  @Nullable public ResultData listener;

  public OverlayDrawable(Drawable drawable) {
    super(drawable);
  }

  @SuppressLint("WrongCall")
  @Override
  public void draw(Canvas canvas) {
    if (!isVisible()) {
      return;
    }

    if (listener != null) {
      listener.onDraw();
    }

    super.draw(canvas);

    if (overlay != null) {
      overlay.setBounds(getBounds());
      overlay.draw(canvas);
    }
  }

  /**
   * -1 means no intrinsic size, so the drawable takes whatever bounds its host gives.
   */
  @Override
  public int getIntrinsicHeight() {
    return -1;
  }

  @Override
  public int getIntrinsicWidth() {
    return -1;
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    if (listener != null) {
      listener.onVisibilityChange(visible);
    }
    return super.setVisible(visible, restart);
  }

  @Override
  public void onResult(@Nullable ResultData listener) {
    this.listener = listener;
  }

  public void setOverlay(@Nullable Drawable overlay) {
    this.overlay = overlay;
    // Requests a redraw so an added or removed overlay shows on the next frame.
    invalidateSelf();
  }
}
