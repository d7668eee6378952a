package unnamed;

/**
 * The main activity with the bottom tabs: its pages ask which tab is on screen.
 */
public interface TabHost {
    int getCurrentTabIndex();
}
