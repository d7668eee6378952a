package unnamed;

import java.util.Map;

/**
 * Receives the web page failures that WebAnalytics collects, each with its details.
 */
public interface WebErrorCallback {
    void onRenderError(Map<String, String> extra);

    void onHttpError(Map<String, String> extra);
}
