package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives refresh notifications.
 */
public interface RefreshListener {
    /**
     * The event argument is declared non-null.
     */
    void onRefresh(@NonNull RefreshEvent refreshEvent);
}
