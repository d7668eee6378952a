package unnamed;

/**
 * The data service of a UIKit page, which the page registers with its Tangram engine's
 * ServiceManager: a card footer asks it for the next page of its card ("load more"). Written from
 * its caller, uikit.view.CategoryFooterView.
 */
public interface DataManagerInterface {
    void loadMore(String loadMoreMethodFlag, int pageNo);
}
