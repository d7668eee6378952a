package unnamed;

import android.view.animation.Interpolator;

import java.math.BigDecimal;

/**
 * T is the subclass itself, so setModel returns that subclass for chaining.
 */
public abstract class PhysicsInterpolator<T extends PhysicsInterpolator<T>> implements Interpolator {

    /**
     * Minimum visible change of 1/10, used for the rotation properties.
     */
    public static final float THRESHOLD_COARSE =
        new BigDecimal(1.0f).divide(new BigDecimal("10")).floatValue();

    /**
     * Minimum visible change of 1/256, used for the alpha property.
     */
    public static final float THRESHOLD_FINE =
        new BigDecimal(1.0f).divide(new BigDecimal("256")).floatValue();

    /**
     * Minimum visible change of 1/500, used for the scale properties.
     */
    public static final float THRESHOLD_MEDIUM =
        new BigDecimal(1.0f).divide(new BigDecimal("500")).floatValue();

    /**
     * Minimum visible change of 1/1000, used for a plain float value holder.
     */
    public static final float THRESHOLD_DEFAULT =
        new BigDecimal(1.0f).divide(new BigDecimal("1000")).floatValue();

    /**
     * The minimum change required between two consecutive values, otherwise, they are interpreted as having reached
     * equilibrium.
     */
    public float minVisibleChange;

    /**
     * The animation model that controls the motion of the physics animation.
     */
    public AnimationModel model;

    /**
     * The property animated by this interpolator.
     */
    public final FloatProperty property;

    /**
     * The duration in milliseconds.
     */
    public long duration = 300L;
    public UpdateListener updateListener;

    public interface UpdateListener {
        /**
         * Called when the model has updated.
         *
         * @param timeInSeconds The time elapsed in seconds from the time when animation starts.
         * @param value         The current value reported by {@link AnimationModel}.
         * @param velocity      The current velocity reported by {@link AnimationModel}.
         * @param acceleration  The current acceleration reported by {@link AnimationModel}.
         */
        void onUpdate(float timeInSeconds, float value, float velocity, float acceleration);
    }

    /**
     * The property ignores its object argument and always reads and writes the captured holder.
     * Threshold defaults to 1/1000.
     */
    public PhysicsInterpolator(MutableFloat floatValueHolder, AnimationModel model) {
        this.model = model;

        property = new FloatProperty<MutableFloat>("FloatValueHolder") {
            @Override
            public float getValue(MutableFloat object) {
                return floatValueHolder.getValue();
            }

            @Override
            public void setValue(MutableFloat object, float value) {
                floatValueHolder.setValue(value);
            }
        };

        minVisibleChange = THRESHOLD_DEFAULT;
    }


    /**
     * Threshold is chosen by identity against SpringConstants properties. Any other property needs
     * a change of 1 whole unit.
     */
    public <K> PhysicsInterpolator(FloatProperty<K> property, AnimationModel model) {
        this.model = model;
        this.property = property;

        if (this.property == SpringConstants.ROTATION
            || this.property == SpringConstants.ROTATION_X
            || this.property == SpringConstants.ROTATION_Y) {
            minVisibleChange = THRESHOLD_COARSE;
        } else if (this.property == SpringConstants.ALPHA) {
            minVisibleChange = THRESHOLD_FINE;
        } else if (this.property == SpringConstants.SCALE_X
            || this.property == SpringConstants.SCALE_Y) {

            minVisibleChange = THRESHOLD_MEDIUM;
        } else {
            minVisibleChange = 1;
        }
    }

    @Override
    public float getInterpolation(float input) {
        // input is the elapsed fraction of the model's estimated duration in ms, not the duration
        // field. E.g. 0.5 of 300 ms gives 0.15 s.
        float time = (input * getDuration()) / 1000;
        float value = getModel().getPosition((float) time);

        // Velocity and acceleration are only computed when a listener is set.
        if (this.updateListener != null) {
            float velocity = getModel().getVelocity((float) time);
            float acceleration = getModel().getAcceleration((float) time);
            updateListener.onUpdate(time, value, velocity, acceleration);
        }

        // Position is divided by the absolute range, e.g. 100 of a 0..200 range gives 0.5. A zero
        // range returns 0 to avoid dividing by zero.
        return getValueRange() != 0 ? value / getValueRange() : 0f;
    }

    public float getValueRange() {
        return Math.abs(getModel().getEndPosition() - getModel().getStartPosition());
    }

    public float getDuration() {
        return getModel().getEstimatedDuration();
    }

    public float getEndPosition() {
        return getModel().getEndPosition();
    }

    /**
     * Unchecked cast. If the caller's T does not match the model's type, it fails with
     * ClassCastException where the result is used.
     */
    public final <T extends AnimationModel> T getModel() {
        return (T) model;
    }

    /**
     * A quarter below the visible change, e.g. alpha 1/256 * 0.75 ≈ 0.0029.
     */
    public final float getThreshold() {
        return minVisibleChange * 0.75f;
    }

    public T setModel(AnimationModel model) {
        this.model = model;
        return (T) this;
    }
}
