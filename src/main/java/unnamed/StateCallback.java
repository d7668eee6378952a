package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Receives lifecycle changes and events. The event passed to onEvent is declared not-null.
 */
public interface StateCallback {
    /**
     * On stop called.
     */
    void onStop();

    /**
     * On start called.
     */
    void onStart();

    /**
     * On pause called.
     */
    void onPause();

    /**
     * On event called.
     *
     * @param event the event
     */
    void onEvent(@NotNull EventRecord event);
}
