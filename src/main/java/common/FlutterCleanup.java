package common;

/**
 * Last step when a Flutter page closes: lets go of the handler that its calls landed on.
 */
public final class FlutterCleanup {
    private FlutterCleanup() {
    }

    public static void cleanup() {
        FlutterEventHandler.clear();
    }
}
