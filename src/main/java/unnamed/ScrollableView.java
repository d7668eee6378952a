package unnamed;

/**
 * A page or tab that can scroll its content back to the top, e.g. when its tab is tapped again.
 * Written from its callers (the UIKit tab pages).
 */
public interface ScrollableView {
    void scrollTop();
}
