package unnamed;

/**
 * Tells the live room when its player shows an error and when the error is cleared.
 */
public interface PlayErrorCallback {
    void onRecover();

    void onError();
}
