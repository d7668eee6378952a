/*
 * Animates a PointF between keyframes, letting a value callback override the result and otherwise
 * interpolating the x and y coordinates linearly with their own progress values.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends BaseKeyframeAnimation<PointF> {

    /**
     * One instance reused for every frame, so each returned point is overwritten by the next call
     * unless a callback supplied the value.
     */
    public final PointF point;

    public PointFKeyframeAnimation(List<Keyframe2<PointF>> list) {
        super(list);
        this.point = new PointF();
    }

    /**
     * f2 drives x and f3 drives y; start (0,0), end (10,20), f2 0.5 and f3 0.25 give (5,5). Either
     * endpoint missing throws.
     */
    @Override
    public PointF interpolateValue(Keyframe2<PointF> keyframe2, float f, float f2, float f3) {
        PointF pointF;
        PointF pointF2;
        PointF pointF3 = keyframe2.startValue;
        if (pointF3 != null && (pointF = keyframe2.endValue) != null) {
            PointF pointF4 = pointF3;
            PointF pointF5 = pointF;
            ValueCallback2<PointF> valueCallback2 = this.valueCallback;
            if (valueCallback2 != null && (pointF2 = valueCallback2.getValueForFrame(keyframe2.startFrame, keyframe2.endFrame, pointF4, pointF5, f, getLinearProgress(), getInterpolatedProgress())) != null) {
                return pointF2;
            }
            PointF pointF6 = this.point;
            float f4 = pointF4.x;
            float f5 = f4 + (f2 * (pointF5.x - f4));
            float f6 = pointF4.y;
            pointF6.set(f5, f6 + (f3 * (pointF5.y - f6)));
            return this.point;
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }

    @Override
    public PointF getValue(Keyframe2<PointF> keyframe2, float f) {
        return interpolateValue(keyframe2, f, f, f);
    }
}
