package unnamed;

import com.huawei.jallevio.network.HttpCallback;

/**
 * Default answers: no labels, and every flag off.
 */
public final class ContentFlags {

    public static boolean isVisible(HttpCallback callback) {
        return false;
    }

    public static boolean isEnabled(HttpCallback callback) {
        return false;
    }

    /**
     * Returns null rather than an empty array, so callers must check.
     */
    public static String[] getLabels(HttpCallback callback) {
        return null;
    }
}
