/*
 * Callback with no arguments, signalling that a result is ready.
 */
package unnamed;

public interface ResultListener {
    void onResult();
}
