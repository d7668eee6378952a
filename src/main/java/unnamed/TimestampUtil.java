/*
 * Returns C.TIME_UNSET whatever iterator is passed; the argument is never read.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.TimestampIterator;

public final class TimestampUtil {

    public static long getUnsetTimeUs(TimestampIterator timestampIterator) {
        return C.TIME_UNSET;
    }
}
