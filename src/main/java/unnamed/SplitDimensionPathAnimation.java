/*
 * Animates a point whose x and y come from two separate float animations rather than from its own
 * keyframes, which are always empty. setProgress drives both child animations and caches their
 * values in currentPoint. computeValue then builds the result, and optional per-axis value
 * callbacks can override either coordinate. Listeners are notified after each progress change.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import java.util.Collections;

public class SplitDimensionPathAnimation extends Animation2<PointF, PointF> {
  public final PointF currentPoint = new PointF();
  public final PointF point = new PointF();

  public final Animation2<Float, Float> xAnimation;
  public final Animation2<Float, Float> yAnimation;

  @Nullable public ValueCallback2<Float> xValueCallback;
  @Nullable public ValueCallback2<Float> yValueCallback;

  public SplitDimensionPathAnimation(
      Animation2<Float, Float> xAnimation, Animation2<Float, Float> yAnimation) {
    super(Collections.<Keyframe2<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Seeds currentPoint from the children at the inherited starting progress, so getValue has
    // coordinates before the first outside call to setProgress.
    setProgress(getProgress());
  }

  @Override
  public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    currentPoint.set(xAnimation.getValue(), yAnimation.getValue());
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  @Override
  public PointF computeValue(Keyframe2<PointF> keyframe, float keyframeProgress) {
    Float x = null;
    if (xValueCallback != null) {
      Keyframe2<Float> xKeyframe = xAnimation.getCurrentKeyframe();
      if (xKeyframe != null) {
        float progress = xAnimation.getInterpolatedCurrentKeyframeProgress();
        Float xEndFrame = xKeyframe.endFrame;
        // The keyframe progress is passed twice, followed by the child's interpolated progress. A
        // keyframe with no end frame uses its start frame for both ends.
        x = xValueCallback.getValueForFrame(
            xKeyframe.startFrame,
            xEndFrame == null ? xKeyframe.startFrame : xEndFrame,
            xKeyframe.startValue,
            xKeyframe.endValue,
            keyframeProgress,
            keyframeProgress,
            progress);
      }
    }

    Float y = null;
    if (yValueCallback != null) {
      Keyframe2<Float> yKeyframe = yAnimation.getCurrentKeyframe();
      if (yKeyframe != null) {
        float progress = yAnimation.getInterpolatedCurrentKeyframeProgress();
        Float yEndFrame = yKeyframe.endFrame;
        y = yValueCallback.getValueForFrame(
            yKeyframe.startFrame,
            yEndFrame == null ? yKeyframe.startFrame : yEndFrame,
            yKeyframe.startValue,
            yKeyframe.endValue,
            keyframeProgress,
            keyframeProgress,
            progress);
      }
    }

    // An axis with no callback, or with no current child keyframe, falls back to the cached
    // coordinate. For example, if only an x callback is set and it returns 5, and currentPoint is
    // (2, 7), the result is (5, 7).
    if (x == null) {
      point.set(currentPoint.x, 0f);
    } else {
      point.set(x, 0f);
    }
    if (y == null) {
      point.set(point.x, currentPoint.y);
    } else {
      point.set(point.x, y);
    }

    // The same point object is returned on every call and overwritten by the next one, so callers
    // must copy it to keep a value.
    return point;
  }

  public void setXValueCallback(@Nullable ValueCallback2<Float> valueCallback) {
    // The previous callback is detached before the new one is attached to this animation.
    if (this.xValueCallback != null) {
      this.xValueCallback.setAnimation(null);
    }

    this.xValueCallback = valueCallback;
    if (valueCallback != null) {
      valueCallback.setAnimation(this);
    }
  }

  public void setYValueCallback(@Nullable ValueCallback2<Float> valueCallback) {
    if (this.yValueCallback != null) {
      this.yValueCallback.setAnimation(null);
    }

    this.yValueCallback = valueCallback;
    if (valueCallback != null) {
      valueCallback.setAnimation(this);
    }
  }

  @Override public PointF getValue() {
    // No keyframe is involved, so the callbacks receive 0 as the keyframe progress.
    return computeValue(null, 0);
  }
}
