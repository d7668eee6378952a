/*
 * Handle for cancelling an HTTP call, plus a factory that creates one from an OkHttp Request and
 * an event listener.
 */
package unnamed;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * 可取消的OkHttp请求
 */
public interface RequestCanceller {
    void cancel();

    interface CallFactory {
        RequestCanceller newCall(@NotNull Request request, @NotNull CallEventListener callEventListener);
    }
}
