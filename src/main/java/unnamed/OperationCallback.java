/*
 * Callback that reports either success or an error message with its cause.
 */
package unnamed;

public interface OperationCallback {
    void onError(String message, Throwable throwable);

    void onSuccess();
}
