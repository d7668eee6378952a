package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;

public class SpinnerDrawable extends ForwardingDrawable implements Runnable {

  public int speed;
  public boolean clockwise;
  @VisibleForTesting
  public float rotationDegrees = 0f;
  public boolean scheduled = false;

  public SpinnerDrawable(Drawable drawable, int speed) {
    this(drawable, speed, true);
  }

  /**
   * Creates a new drawable with the given spinning speed.
   */
  public SpinnerDrawable(Drawable drawable, int speed, boolean clockwise) {
    super(Preconditions.checkNotNull(drawable));
    this.speed = speed;
    this.clockwise = clockwise;
  }

  @Override
  public void draw(Canvas canvas) {
    // Saving and restoring the canvas keeps the rotation from affecting anything drawn afterwards.
    int saveCount = canvas.save();
    Rect bounds = getBounds();
    int w = bounds.right - bounds.left;
    int h = bounds.bottom - bounds.top;
    float rotationAngel = rotationDegrees;
    if (!this.clockwise) {
      // Counter-clockwise is drawn as the mirror angle of the same accumulated rotation.
      rotationAngel = 360 - rotationDegrees;
    }
    canvas.rotate(rotationAngel, bounds.left + w / 2, bounds.top + h / 2);
    super.draw(canvas);
    canvas.restoreToCount(saveCount);
    // Every draw schedules the next frame, so the drawable keeps spinning for as long as it is
    // being drawn.
    scheduleNextFrame();
  }

  public final void scheduleNextFrame() {
    // The flag keeps at most one frame pending when draw is called several times before run fires.
    if (!scheduled) {
      scheduled = true;
      long nextFrameTime = SystemClock.uptimeMillis() + 20;
      scheduleSelf(this, nextFrameTime);
    }
  }

  /**
   * Returns the number of degrees, that the image should be rotated between this frame and the
   * next.
   */
  public final int getStepDegrees() {
    // Each frame is 20ms; speed is the time of one full 360 degree turn in ms.
    return (int) (20.0F / speed * 360.0F);
  }

  @Override
  public void run() {
    scheduled = false;
    rotationDegrees += getStepDegrees();
    invalidateSelf();
  }
}
