package unnamed;

/**
 * Something that redraws itself on request, e.g. after the screen's configuration changed.
 */
public interface Refreshable {
    void onRefresh();
}
