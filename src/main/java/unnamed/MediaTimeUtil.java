/*
 * Returns media3's unset-time constant; the bandwidth meter argument is ignored.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class MediaTimeUtil {
    public static long getTimeUnset(BandwidthMeter bandwidthMeter) {
        return androidx.media3.common.C.TIME_UNSET;
    }
}
