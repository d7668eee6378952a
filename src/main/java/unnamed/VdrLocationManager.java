/*
 * Builds a VDR location algorithm wrapper from a context and a capsule string, and holds a time
 * source along with started, attempt and error state.
 */
package unnamed;

import android.content.Context;

import com.huawei.riemann.gnsslocation.core.VdrLocationAlgoWrapper;

public final class VdrLocationManager {
    /**
     * Static field, so each new manager replaces the wrapper seen by every instance.
     */
    public static VdrLocationAlgoWrapper algoWrapper;
    public final TimeSource timeSource;
    public volatile boolean started = false;
    public int attemptCount = 0;
    public int errorCount = 0;

    public VdrLocationManager(Context context, String locationCapsule) {
        algoWrapper = VdrLocationAlgoWrapper.a(context, locationCapsule);
        this.timeSource = TimeSource.create();
    }
}
