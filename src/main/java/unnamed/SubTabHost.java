package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.jallevio.client.framework.view.base.ChildRecyclerView;
import com.jallevio.client.home.view.HomeTabLayout;

/**
 * The home sub-tab container as the home list sees it: its tab bar, its pager and the recycler
 * view of the page shown. The list tells it when it reaches the bottom (the tab bar is pinned and
 * the child list takes over scrolling) and when it scrolls back up. Written from its callers
 * (HonorListview, SubTabContainerView).
 */
public interface SubTabHost {
    void onSelectedChanged(boolean isSelected);

    HomeTabLayout getSubTab();

    ViewPager2 getViewPager();

    ChildRecyclerView getCurrentRecyclerView();
}
