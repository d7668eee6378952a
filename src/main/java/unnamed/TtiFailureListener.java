package unnamed;

/**
 * Told by ActivityLifecycleIntegration when a page's time-to-interactive detection fails (timeout
 * or cancel without a rendered page), with the failure message.
 */
public interface TtiFailureListener {
    void onFailure(String msg);
}
