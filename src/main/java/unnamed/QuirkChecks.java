/*
 * Reports whether a video quality quirk applies; it returns false for any argument.
 */
package unnamed;

import androidx.camera.video.internal.compat.quirk.VideoQualityQuirk;

public final class QuirkChecks {

    public static boolean isAffected(VideoQualityQuirk quirk) {
        return false;
    }

}
