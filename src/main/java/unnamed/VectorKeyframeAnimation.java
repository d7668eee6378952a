/*
 * Produces ScalePair values between keyframes. A set valueCallback is asked first; only when it is
 * absent or returns null are scaleX and scaleY passed separately to PathUtils2.lerp with
 * keyframeProgress. Both start and end values are required.
 */
package unnamed;

import java.util.List;

public class VectorKeyframeAnimation extends KeyframeValueAnimation<ScalePair> {
    /**
     * One instance is reused for every interpolated result, so each call changes the object
     * returned by the previous call.
     */
    public final ScalePair result = new ScalePair();

    public VectorKeyframeAnimation(List<Keyframe2<ScalePair>> list) {
        super(list);
    }

    @Override
    public ScalePair getValue(Keyframe2<ScalePair> keyframe, float keyframeProgress) {
        ScalePair scalePair;
        Object startObject = keyframe.startValue;
        Object endObject;
        if (startObject != null) {
            endObject = keyframe.endValue;
            if (endObject != null) {
                ScalePair startValue = (ScalePair) startObject;
                ScalePair endValue = (ScalePair) endObject;
                ValueCallback2 valueCallback = this.valueCallback;
                // A non-null callback result is returned as is and is not copied into result.
                if (!(valueCallback == null || (scalePair = (ScalePair) valueCallback.getValue(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress, getLinearProgress(), getProgress())) == null)) {
                    return scalePair;
                }
                this.result.set(PathUtils2.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress), PathUtils2.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));
                return this.result;
            }
        }
        // A null start or end value reaches this point and raises IllegalStateException.
        StringBuilder sb = new StringBuilder();
        sb.append("Missing values for keyframe.");
        throw new IllegalStateException(sb.toString());
    }
}
