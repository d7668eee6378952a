package unnamed;

/**
 * The activity that hosts the home pages, told whether the home page (tab 0) or another tab of
 * the home pages was selected. Written from its caller (MainPagesFragment).
 */
public interface HomeActivityCallback {
    void onHomeTabSelected();

    void onOtherTabSelected();
}
