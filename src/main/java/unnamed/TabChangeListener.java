package unnamed;

/**
 * Hears which page of the home pages' tab strip was selected. Written from its caller
 * (MainPagesFragment).
 */
public interface TabChangeListener {
    void onTabChanged(int position);
}
