package unnamed;

import android.view.animation.Interpolator;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

public class ElasticInterpolator implements Interpolator {
    public final float period;

    public ElasticInterpolator(float f) {
        this.period = f;
    }

    /**
     * Output starts at 0: at f=0 the sine term is sin(-π/2) = -1, times 2^0, plus 1. It decays
     * toward 1 as f grows.
     */
    @Override
    public float getInterpolation(float f) {
        float f2 = this.period;
        return (float) (Math.pow(2.0d, ((float) -10) * f) * Math.sin((((double) (f - (f2 / 4.0f))) * 6.283185307179586d) / ((double) f2)) + 1.0d);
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
