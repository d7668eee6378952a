/*
 * Maps animation progress to a spring's displacement. getInterpolation converts the input into
 * seconds of the animation's duration, reads the position from the stored model and divides by the
 * distance the spring travels. Each constructor builds a Spring3Model snapped to 0 with a chosen
 * end position and velocity, then stores it with the base class. The forms without an end position
 * default to an end of 1; the no-argument form also uses stiffness 800 and damping 15.
 */
package unnamed;

import android.util.Log;

/**
 * Animation interpolator using the physics of a spring model.
 */
public class SpringInterpolator extends PhysicsInterpolator<SpringInterpolator> {

    @Override
    public float getInterpolation(float input) {
        // The base call runs first for its own effect, and its return value is discarded.
        super.getInterpolation(input);

        // at the end of the animation the interpolation is always 1
        if (0 == Float.compare(1, input)) {
            return 1;
        }

        // Example: with getDuration 500 and input 0.4, t is 0.2.
        float t = (getDuration() * input) / 1000;
        Spring model = getModel();

        float position = model.getPosition(t);

        // Reaching equilibrium is only logged, and the position is still used as is.
        if (model.isAtEquilibrium(t)) {
            Log.i("SpringInterpolator", "done at" + t);
        }

        float positionRange = model.getEndPosition() - model.getStartPosition();

        // For a Spring3Model the distance to the first extremum widens the range; any other model
        // keeps a gap of 0.
        float gapToFirstExtremum = 0;
        if (model instanceof Spring3Model) {
            gapToFirstExtremum = Math.abs(((Spring3Model)model).getFirstExtremumX());
        }
        // range extended by the distance to the first extremum
        float correctedRange = positionRange + gapToFirstExtremum;

        float interpolation;
        // Example: with start and end both at 0 and a first extremum 0.5 away, correctedRange is
        // 0.5, so a position of 0.25 gives (0.25 + 0.5) / 0.5 = 1.5. On a 0-to-1 spring, a
        // position of 0.3 simply gives 0.3.
        if (MathUtils.isZero(positionRange)) {
            interpolation = (position + correctedRange) / correctedRange;
        } else {
            interpolation = position / positionRange;
        }

        return interpolation;

    }

    /**
     * Delegates with a fresh MutableFloat at 0 to the defaults constructor below.
     */
    public SpringInterpolator() {
        this(new MutableFloat(0));
    }

    public SpringInterpolator(float stiffness, float dampingRatio) {
        this(new MutableFloat(0), stiffness, dampingRatio);
    }

    public SpringInterpolator(float stiffness,
                              float dampingRatio,
                              float endPosition,
                              float endVelocity) {
        this(new MutableFloat(0), stiffness, dampingRatio, endPosition, endVelocity);
    }

    public SpringInterpolator(float stiffness,
                              float dampingRatio,
                              float endPosition,
                              float endVelocity, float errorCofficient) {
        this(new MutableFloat(0),stiffness,dampingRatio,endPosition,endVelocity,errorCofficient);
    }

    /**
     * The FloatProperty constructors use the base threshold directly and set no value threshold.
     */
    public <K> SpringInterpolator(FloatProperty<K> property, float stiffness, float dampingRatio, float endPosition) {
        super(property, null);
        Spring3Model model = new Spring3Model(stiffness, dampingRatio, getThreshold());
        model.snap(0);
        model.setEndPosition(endPosition, 0, -1);
        setModel(model);
    }

    public <K> SpringInterpolator(FloatProperty<K> property, float stiffness, float dampingRatio, float endPosition, float endVelocity) {
        super(property, null);
        Spring3Model model = new Spring3Model(stiffness, dampingRatio, getThreshold());
        model.snap(0);
        model.setEndPosition(endPosition, endVelocity, -1);
        setModel(model);
    }

    public SpringInterpolator(MutableFloat property, float stiffness, float dampingRatio, float endPosition, float endVelocity) {
        super(property, null);

        Spring3Model model = new Spring3Model(stiffness, dampingRatio, getThreshold());
        // The value threshold scales with the travel distance, so an endPosition of 2 gives twice
        // the default.
        model.setValueThreshold(Spring3Model.DEFAULT_VALUE_THRESHOLD * Math.abs(endPosition - 0));
        model.snap(0);
        model.setEndPosition(endPosition, endVelocity, -1);
        setModel(model);
    }

    public SpringInterpolator(MutableFloat property, float stiffness, float dampingRatio, float endPosition, float endVelocity, float errorCofficient) {
        super(property, null);

        // The model threshold here is the given coefficient times 0.75 instead of the base
        // threshold, and no value threshold is set.
        Spring3Model model = new Spring3Model(stiffness, dampingRatio, errorCofficient * 0.75F);
        model.snap(0);
        model.setEndPosition(endPosition, endVelocity, -1);
        setModel(model);
    }

    public SpringInterpolator(MutableFloat property) {
        super(property, null);

        // Defaults: stiffness 800 and damping ratio 15, moving from 0 to 1 with zero end velocity.
        Spring3Model model = new Spring3Model(800, 15, getThreshold());
        model.setValueThreshold(Spring3Model.DEFAULT_VALUE_THRESHOLD * Math.abs(1 - 0));
        model.snap(0);
        model.setEndPosition(1, 0, -1);
        setModel(model);
    }

    public SpringInterpolator(MutableFloat property, float stiffness, float dampingRatio) {
        super(property, null);

        Spring3Model model = new Spring3Model(stiffness, dampingRatio, getThreshold());
        model.setValueThreshold(Spring3Model.DEFAULT_VALUE_THRESHOLD * Math.abs(1 - 0));
        model.snap(0);
        model.setEndPosition(1, 0, -1);
        setModel(model);
    }
}
