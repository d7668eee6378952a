/*
 * Wraps ShapeData keyframes and builds a VectorKeyframeAnimation over them when an animation is
 * requested.
 */
package unnamed;

import java.util.List;

public class PointKeyframeAnimation extends AbstractSeriesFactory<ShapeData, ShapeData> {
    public PointKeyframeAnimation(List<Keyframe2<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public Animation2<ShapeData, ShapeData> createAnimation() {
        return new VectorKeyframeAnimation(keyframes);
    }
}
