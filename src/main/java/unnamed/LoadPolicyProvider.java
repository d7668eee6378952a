/*
 * Supplies pieces for media loading: a bandwidth meter, and a load-error-handling policy chosen by
 * an integer type.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public interface LoadPolicyProvider {

    public DefaultBandwidthMeter getBandwidthMeter();


    public LoadErrorHandlingPolicy getLoadErrorHandlingPolicy(int type);
}
