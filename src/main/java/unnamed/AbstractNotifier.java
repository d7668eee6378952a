/*
 * Keeps the LoadCallback2 handed over by onResponse and forwards each result passed to
 * notifyResult to it; nothing happens while it is unset.
 */
package unnamed;

public abstract class AbstractNotifier<T> implements ResponseCallback<T> {
    public LoadCallback2 listener;

    public void notifyResult(T result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onResponse(LoadCallback2 listener) {
        this.listener = listener;
    }
}
