package unnamed;

import android.view.animation.Interpolator;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

public class ElasticInterpolator implements Interpolator {
    public final float period;

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    /**
     * Output starts at 0: at input=0 the sine term is sin(-π/2) = -1, times 2^0, plus 1. It decays
     * toward 1 as input grows.
     */
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2.0d, ((float) -10) * input) * Math.sin((((double) (input - (period / 4.0f))) * 6.283185307179586d) / ((double) period)) + 1.0d);
    }

    /**
     * Falls back to 0.5 whenever springDamping is not a Number.
     */
    public static float getSpringDamping(ReadableMap readableMap) {
        if (readableMap.getType("springDamping").equals(ReadableType.Number)) {
            return (float) readableMap.getDouble("springDamping");
        }
        return 0.5f;
    }
}
