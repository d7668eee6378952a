package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Gives DensityUtils the display metrics that it converts with. Written from its caller.
 */
public class DisplayMetricsProvider {
    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
