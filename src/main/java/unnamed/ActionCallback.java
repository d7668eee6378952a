/*
 * Callback interface that reports either an action's failure with a non-null message or its
 * cancellation.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ActionCallback {

    void onError(@NotNull String errMsg);

    void onCancel();
}
