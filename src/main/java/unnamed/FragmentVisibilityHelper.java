package unnamed;

import com.jallevio.client.framework.fragment.AbstractFragment;

import java.util.List;

/**
 * Home page helpers: which page of a pager is the one that runs. Written from its callers.
 */
public class FragmentVisibilityHelper {
    /**
     * Every page's scrolling (auto-scrolling ads, count-downs) is stopped, and only the selected
     * page's is started again.
     */
    public static void notifyPageSelected(List<AbstractFragment> fragments, int position) {
        if (fragments == null) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            AbstractFragment fragment = fragments.get(i);
            if (fragment != null) {
                fragment.stopScroll();
                if (i == position) {
                    fragment.startScroll();
                }
            }
        }
    }
}
