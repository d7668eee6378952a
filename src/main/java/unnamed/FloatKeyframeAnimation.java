/*
 * Evaluates float keyframes for the base animation. An installed value callback is asked first;
 * otherwise the value comes from MathUtils.lerp between the keyframe's start and end values.
 */
package unnamed;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float> {

  public FloatKeyframeAnimation(List<Keyframe2<Float>> keyframes) {
    super(keyframes);
  }

  @Override public Float getValueForKeyframe(Keyframe2<Float> keyframe, float keyframeProgress) {
    return evaluateKeyframe(keyframe, keyframeProgress);
  }

  public float evaluateKeyframe(Keyframe2<Float> keyframe, float keyframeProgress) {
    // This check runs before the callback is consulted, so even a callback cannot supply a value
    // for a keyframe missing either end value.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    }
    // A value callback result, when present, takes precedence
    if (valueCallback != null) {
      Float value = valueCallback.getValueForFrame(keyframe.startFrame, keyframe.endFrame,
          keyframe.startValue, keyframe.endValue, keyframeProgress, getStartProgress(),
          getEndProgress());
      if (value != null) {
        return value;
      }
    }
    return MathUtils.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
  }

  /**
   * Returns the current keyframe's value at its interpolated progress as a primitive float,
   * without the boxing that getValueForKeyframe does.
   */
  public float getFloatValue() {
    return evaluateKeyframe(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
  }

}
