/*
 * Typed callback with hooks for start, the EventRecord request and the LoadCallback2 response.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResponseCallback<T> {
  void onStart();

  void onRequest(@NotNull EventRecord request);

  void onResponse(@NotNull LoadCallback2<T> response);
}
