/*
 * Callback that reports an operation's untyped result or untyped error.
 */
package unnamed;

public interface OperationListener {

    void onSuccess(Object result);

    void onError(Object error);
}
