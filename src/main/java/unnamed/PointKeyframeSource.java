/*
 * Supplies point keyframes from a fixed list to the animation layer.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

/**
 * PointF 关键帧源实现
 */
public class PointKeyframeSource implements AnimationKeyframes<PointF, PointF> {

    public final List<Keyframe2<PointF>> keyframes;

    public PointKeyframeSource(List<Keyframe2<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public boolean isStatic() {
        // True only for exactly one keyframe that is itself static; an empty list gives false.
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }

    @Override
    public Animation2<PointF, PointF> getCurrentKeyframe() {
        // Reads the first keyframe, so an empty list throws IndexOutOfBoundsException.
        if (keyframes.get(0).isStatic()) {
            return new PointFKeyframeAnimation(keyframes);
        }

        return new StaticPointAnimation(keyframes);
    }

    @Override
    public List<Keyframe2<PointF>> getKeyframes() {
        return keyframes;
    }
}
