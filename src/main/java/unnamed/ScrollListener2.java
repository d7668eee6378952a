package unnamed;

/**
 * Hears the home list of one tab of the home pages: its scroll position and clicks, and answers
 * which tab it is and whether it is selected. Each method does nothing (or answers "no") unless a
 * subclass overrides it. Written from its callers (MainPagesFragment, MainIndexBaseFragment).
 */
public abstract class ScrollListener2 {
    public void onScrollChanged(int scrollY) {
    }

    public void onSingleClick() {
    }

    public boolean isHomePage() {
        return false;
    }

    public String getBackgroundUrl() {
        return null;
    }

    public String getTabId() {
        return null;
    }

    public boolean isSelected() {
        return false;
    }

    public void setCurrentTab(int index) {
    }

    public void onRecommendClick() {
    }
}
