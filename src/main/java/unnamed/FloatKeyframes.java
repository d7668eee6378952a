/*
 * Float keyframe series whose createAnimator builds an ns0 from the keyframes list kept by the
 * superclass.
 */
package unnamed;

import java.util.List;

public class FloatKeyframes extends AbstractSeriesFactory<Float, Float> {
    public FloatKeyframes(List<Keyframe2<Float>> list) {
        super(list);
    }

    @Override public Animation2<Float, Float> createAnimator() {
        return new ns0(keyframes);
    }
}
