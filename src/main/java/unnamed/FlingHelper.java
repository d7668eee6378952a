package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;

/**
 * Fling physics of the platform scroller (spline deceleration): how far a fling of a given
 * velocity travels, and which velocity travels a given distance. The home list uses it to hand
 * the rest of its own fling on to the sub-tab list below it. Written from its caller.
 */
public class FlingHelper {
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    private static final float INFLEXION = 0.35f;

    private final float flingFriction = ViewConfiguration.getScrollFriction();

    private final float physicalCoeff;

    public FlingHelper(Context context) {
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        physicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f;
    }

    private double getSplineDeceleration(int velocity) {
        return Math.log(INFLEXION * Math.abs(velocity) / (flingFriction * physicalCoeff));
    }

    /**
     * The distance in pixels that a fling of this velocity (pixels per second) travels.
     */
    public double getSplineFlingDistance(int velocity) {
        double decel = getSplineDeceleration(velocity);
        return flingFriction * physicalCoeff * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * decel);
    }

    /**
     * The fling velocity (pixels per second) that travels this distance in pixels.
     */
    public int getVelocityByDistance(double distance) {
        double decel = Math.log(distance / (flingFriction * physicalCoeff)) * (DECELERATION_RATE - 1.0) / DECELERATION_RATE;
        return Math.abs((int) (Math.exp(decel) * flingFriction * physicalCoeff / INFLEXION));
    }
}
