/*
 * Routed discovery page that hosts a ContentChannelFragmentImpl as a child fragment and forwards
 * its own signals to it. onCreateView creates the child and adds it to discover_container;
 * getData, refreshPage and setUserVisibleHint then call into it, each behind a null check because
 * the child exists only after onCreateView. On becoming visible it also finishes a rebuild that a
 * configuration change flagged while the page was hidden.
 */
package com.jallevio.client.discover_new.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.framework.fragment.AbstractFragment;

/**
 * 内容频道
 */

@Route(path = "/discoverNew/index")
public class ContentChannelFragment2 extends AbstractFragment {
    private static final String TAG = "ContentChannelFragment2";

    private ContentChannelFragmentImpl uiFragment;

    @Override
    public void backToTop() {
        super.backToTop();
    }

    @Override
    public void getData() {
        if (uiFragment != null) {
            uiFragment.initData();
        }
    }

    public ContentChannelFragmentImpl getUiFragment() {
        return uiFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.content_channel2, null);
        uiFragment = new ContentChannelFragmentImpl();
        uiFragment.setMainTab(true);
        // commit schedules the add, so the child's view is built after this method returns.
        getChildFragmentManager().beginTransaction().add(R.id.discover_container, uiFragment).commit();
        return contentView;
    }

    @Override
    public void refreshPage(String from, int msg) {
        super.refreshPage(from, msg);
        if (uiFragment != null) {
            uiFragment.refreshTitleView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (uiFragment != null) {
                uiFragment.refreshRedNum();
            }
        }
        if (uiFragment != null) {
            // The child sets this flag when a configuration change arrives while it is hidden.
            if (isVisibleToUser && uiFragment.isConfigChangedAnother()) {
                if (uiFragment.getmViewPager() != null) {
                    int currentItem = uiFragment.getmViewPager().getCurrentItem();
                    // At position 0 initData already refreshed the subtabs, so only the flag is
                    // cleared there.
                    if (currentItem > 0) {

                        // Example: with item 2 shown, the subtabs are rebuilt and the pager, tab
                        // selection and scroll offset are all set back to 2.
                        uiFragment.initFragments();
                        uiFragment.getmViewPager().setCurrentItem(currentItem);
                        uiFragment.getmSubTab().setSelectedTab(currentItem, true);
                        uiFragment.getmSubTab().setScrollOffset(currentItem, 0.0F, 0);
                    }
                    // Cleared even without a rebuild, so each flagged change is handled once.
                    uiFragment.setConfigChangedAnother(false);
                }
            }
            // The child's onConfigurationChanged reads this value to decide whether to defer work
            // to the next time the page is shown.
            uiFragment.setVisibleToUser(isVisibleToUser);
        }
    }
}
