package common;

/**
 * The native plugins of one Flutter page: set up once the page's view exists and let go when the
 * page is destroyed.
 */
public class FlutterPluginHelper {
    private boolean initialized;

    public void initialize() {
        initialized = true;
    }

    public void release() {
        initialized = false;
    }
}
