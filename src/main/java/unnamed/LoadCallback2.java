/*
 * Callback for a load's lifecycle and typed result, with EventRecord filtering.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface LoadCallback2<T> {

    void onStart();

    void onFinish();

    void onResult(T data);

    boolean shouldHandle(@NotNull EventRecord eventRecord);

    void onStop();

}
