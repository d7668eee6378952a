package unnamed;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;

/**
 * A main tab page that holds inner pages: which pages, which one shows, and back to its top.
 */
public interface MainPageCallback {
    List<AbstractFragment> obtainFragments();

    int currentPageNum();

    void moveTop();
}
