package unnamed;

import java.util.Map;

/**
 * Hands the web views' HTTP errors and renderer crashes to the callback that the application
 * sets at start; without one they are dropped.
 */
public class WebAnalytics {
    public static final WebAnalytics INSTANCE = new WebAnalytics();

    public volatile WebErrorCallback errorCallback;

    public static WebAnalytics getInstance() {
        return INSTANCE;
    }

    public void setErrorCallback(WebErrorCallback callback) {
        errorCallback = callback;
    }

    public void reportHttpError(Map<String, String> extra) {
        WebErrorCallback callback = errorCallback;
        if (callback != null) {
            callback.onHttpError(extra);
        }
    }

    public void reportRenderProcessGone(Map<String, String> extra) {
        WebErrorCallback callback = errorCallback;
        if (callback != null) {
            callback.onRenderError(extra);
        }
    }
}
