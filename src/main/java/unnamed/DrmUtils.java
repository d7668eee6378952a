/*
 * Static helpers over an ExoMediaDrm: attachPlayerId does nothing, while listSessions and
 * restoreKeys always throw UnsupportedOperationException, so any call to those two fails.
 */
package unnamed;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.List;

public final class DrmUtils {
    public static void attachPlayerId(ExoMediaDrm drm, byte[] bArr, PlayerId playerId) {
    }

    public static List listSessions(ExoMediaDrm drm) {
        throw new UnsupportedOperationException();
    }

    public static void restoreKeys(ExoMediaDrm drm, byte[] bArr) {
        throw new UnsupportedOperationException();
    }
}
