/*
 * A callback with a typed success, a raw-string success and an error method. SimpleResultCallback
 * implements all three as empty, so subclasses override only what they need.
 */
package unnamed;

public interface ResultCallback7<T> {
    void onSuccess(T result);
    void onSuccess(String rawResult);
    void onError(int errorCode, String errorMessage);

    class SimpleResultCallback<T> implements ResultCallback7<T> {
        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onSuccess(String rawResult) {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
        }
    }
}
