package unnamed;

/**
 * What the search page's helpers (result search bar, label bar, filter drawer) ask of the page.
 */
public interface SearchUiCallback {
    /**
     * The selected labels changed: redraw the label bar.
     */
    void refreshLabels();

    /**
     * Search the current keyword again from page 1 with the selected filters.
     *
     * @param reset whether the request starts a new result list
     */
    void reloadSearch(boolean reset);

    /**
     * The labels were replaced: redraw the category header.
     */
    void onLabelsUpdated();

    /**
     * The user tapped the result page's search bar: go back to typing.
     */
    void enterSearchMode();

    /**
     * @return whether the filter drawer is open or opening
     */
    boolean isDrawerShowing();
}
