/*
 * Defines a drawable animation source. It reports frame and loop counts, takes paint state (alpha
 * 0–255, an optional color filter, bounds), draws one numbered frame onto a canvas, can be
 * cleared, and notifies an optional listener when the animation resets.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

import javax.annotation.Nullable;

public interface AnimationBackend extends AnimationInfo {
  int getFrameCount2();
  void setAlpha(@IntRange(from = 0, to = 255) int alpha);
  void setColorFilter(@Nullable ColorFilter colorFilter);
  void setBounds(Rect rect);
  int getLoopCount2();
  void setAnimationListener(@Nullable AnimationListener animationListener);
  boolean drawFrame(Drawable drawable, Canvas canvas, int frameNumber);
  void clear();

  public interface AnimationListener {

    void onAnimationReset();
  }
}
