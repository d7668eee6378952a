/*
 * EventFilter that passes a request to the base handling only when it is non-null and its retry
 * count is exactly one. It returns true when it did so and false otherwise.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ResponseStatusFilter extends EventFilter {

  public ResponseStatusFilter(@NonNull LogFormatter2 formatter,
      @NonNull ResponseCallback<String> callback, @NonNull NetworkHandler network) {
    super(formatter, callback, network);
  }

  @Override
  public boolean handle(EventRecord request) {
    if (null != request && request.getRetryCount() == 1) {
      super.handle(request);
      return true;
    }
    return false;
  }
}
