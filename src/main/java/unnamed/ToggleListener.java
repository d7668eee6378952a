/*
 * Listener told separately when the enabled or selected state changes.
 */
package unnamed;

public interface ToggleListener {
    void onEnabledChanged(boolean enabled);

    void onSelectedChanged(boolean selected);
}
