/*
 * Callback that receives a nullable failure value, or a nullable result together with an
 * OperationListener.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface ResultCallback11 {
    void onFailure(@Nullable Object value);

    void onResult(@Nullable Object value, OperationListener observer);
}
