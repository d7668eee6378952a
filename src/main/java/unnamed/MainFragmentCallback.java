package unnamed;

import android.view.View;

/**
 * The home pages as their tab pop-up sees them: a tap on the tab at this position. Written from
 * its callers (HomeTabPopupAdapter, MainPagesFragment).
 */
public interface MainFragmentCallback {
    void onItemClick(View view, int position);
}
