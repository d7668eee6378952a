/*
 * Gives the base factory an IntegerMapper built over the inherited keyframe series each time an
 * animation is requested.
 */
package unnamed;

import java.util.List;

public class IntegerSeriesFactory extends AbstractSeriesFactory<Integer, Integer> {
    public IntegerSeriesFactory(List<Keyframe2<Integer>> series) {
        super(series);
    }

    @Override
    public Animation2<Integer, Integer> createAnimation() {
        return new IntegerMapper(series);
    }
}
