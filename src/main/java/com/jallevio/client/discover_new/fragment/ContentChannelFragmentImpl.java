/*
 * Discovery tab page built on UIKitSubTabFragmentCn: it finds which page to show, loads it, and
 * keeps the subtab pager on the right item across resumes and configuration changes. loadData
 * waits for A/B test info, takes the page id from the A/B discover tab or from the template's
 * "discovery" tab, then calls loadPageData. update sets dataInitialized, which stops initData and
 * TabInfo events from loading again. onConfigurationChanged saves the current item and reruns
 * initData after 200 ms. If the page is hidden, it flags the change for ContentChannelFragment2 to
 * finish.
 */
package com.jallevio.client.discover_new.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.jallevio.data.bean.uikit.BottomBarInfo;
import com.huawei.jallevio.data.bean.uikit.CommonSubTabMemberData;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.discover_new.R;
import com.jallevio.client.uikit.UIKitSubTabFragment;
import com.jallevio.client.uikit.manager.UIKitDataManager;
import com.jallevio.client.uikit.view.CommonSubTab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonUtils2;
import com.jallevio.client.uikit.utils.ErrorHandler;
import unnamed.Logger2;
import unnamed.RequestCallback;

public class ContentChannelFragmentImpl extends UIKitSubTabFragmentCn implements
    CommonSubTab.OnPositionChangedListener, CommonSubTab.OnSubTabReselectedListener {
    private static final String TAG = "ContentChannelFragmentImpl";
    /**
     * True after a configuration change seen while hidden; ContentChannelFragment2 clears it once
     * handled.
     */
    private boolean isConfigChangedAnother;
    private boolean isVisibleToUser;
    /**
     * Set only in update, once page data has arrived.
     */
    protected boolean dataInitialized;
    /**
     * Set by onConfigurationChanged; cleared by initData after refreshing the subtabs at position
     * 0.
     */
    private boolean isConfigChanged;


    private void loadData() {
        if (!ABTestManager.getInstance().isLoaded()) {
            // Both callbacks call loadData again, so the branches below run once isLoaded reports
            // true.
            ABTestManager.getInstance().getABTestInfo(new RequestCallback() {
                @Override
                public void onSuccess(Object obj) {
                    loadData();
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    loadData();
                }
            }, "discovery");
        } else if (ABTestManager.getInstance().isCanRefresh()) {
            // Without an A/B discover tab, the page id comes from the template's tab list instead.
            if (ABTestManager.getInstance().getDiscoverPageTab() == null) {
                UIKitDataManager.getInstance().getTemplateInfo(new RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        BottomBarInfo baseObj = (BottomBarInfo) obj;
                        Logger2.INSTANCE.info(TAG, "onSuccess");
                        hideErrorView();
                        boolean isSuccess = false;

                        ArrayList<TabInfo> tabInfos = baseObj.getTabInfos();
                        if (tabInfos != null) {
                            // Each tab of type "discovery" sets the page and loads it; with none,
                            // or a null list, the error view is shown.
                            for (TabInfo tabInfo : baseObj.getTabInfos()) {
                                if (tabInfo.getTabType().equals("discovery")) {
                                    isSuccess = true;
                                    setPageId(tabInfo.getRelatedPage());
                                    setPageType("discovery");
                                    loadPageData();
                                }
                            }
                        }
                        if (!isSuccess) {
                            showErrorView();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        showErrorView();
                    }
                });
            } else {
                setPageId(ABTestManager.getInstance().getDiscoverPageTab().getRelatedPage());
                setPageType("discovery");
                loadPageData();
            }
        }
    }

    @Override
    protected void backToTop() {
        // Only subtabs that are UIKitSubTabFragment instances can scroll to the top.
        Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
        if (fragment instanceof UIKitSubTabFragment) {
            ((UIKitSubTabFragment) fragment).scrollTop();
        }
    }

    @Override
    protected void onLogout() {

    }

    @Override
    public void hideBackTopButton() {
        if (backTop != null) {
            backTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void initFragments(List<CommonSubTabMemberData> list) {
        super.initFragments(list);
        // Restores the item saved before the rebuild, except at 0 or for an empty list.
        if (curentItem != 0 && !CommonUtils2.isEmpty(list)) {
            mViewPager.setCurrentItem(curentItem);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Retrying from the error view calls initData, which reloads only while dataInitialized is
        // false.
        mErrorHandler = new ErrorHandler(getContext(), mErrorView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        curentItem = 0;
        view.setBackgroundColor(getResources().getColor(R.color.contentview_img_backcolor));
        // The check avoids a second registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, the last TabInfo posted before registration is delivered too; a "fail" type
     * also starts loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TabInfo tabInfo) {
        if (tabInfo != null) {
            if (("discovery".equals(tabInfo.getTabType())
                || "fail".equals(tabInfo.getTabType())) && !dataInitialized) {
                loadData();
            }
        }
    }

    public void initData() {
        Logger2.INSTANCE.info(TAG, "initData");
        if (!dataInitialized) {
            showLoadingView();
            loadData();
        }
        // Example: after a configuration change on item 0, every UIKitSubTabFragment's refresh
        // listener runs once, then the flag is cleared.
        if (isConfigChanged && mFragments != null && curentItem == 0) {
            for (int i = 0; i < mFragments.size(); i++) {
                Fragment fragment = mFragments.get(i);
                if (fragment instanceof UIKitSubTabFragment) {
                    SwipeRefreshLayout.OnRefreshListener listener = ((UIKitSubTabFragment) fragment).getRefreshListener();
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            }
            isConfigChanged = false;
            isFirstLoad = false;
        }
        // Jumps without animation to the saved item, which is 0 unless a configuration change
        // stored another.
        mViewPager.setCurrentItem(curentItem, false);
        Logger2.INSTANCE.info(TAG, "initData");
    }

    @Override
    public void update(PageInfo pageInfo) {
        super.update(pageInfo);
        dataInitialized = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 100 ms delay lets the pager settle before the saved item is selected; item 0 needs
        // no restore.
        if (curentItem != 0) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(curentItem);
                }
            }, 100);

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With no subtabs there is no item to keep, so nothing is recorded.
        if (CommonUtils2.isEmpty(mFragments)) {
            return;
        }

        curentItem = mViewPager.getCurrentItem();
        isConfigChanged = true;
        if (!isVisibleToUser()) {
            // Hidden pages leave the rebuild for ContentChannelFragment2.setUserVisibleHint.
            setConfigChangedAnother(true);
        }
        // initData runs 200 ms later, after the new configuration is applied, and restores
        // curentItem.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 200);
    }

    public void refreshRedNum() {
        mTitleView.refreshMessageCount();
    }

    public void refreshTitleView() {
        if (mTitleView != null) {
            mTitleView.refresh();
        }
    }

    public boolean isConfigChangedAnother() {
        return isConfigChangedAnother;
    }

    public void setConfigChangedAnother(boolean configChangedAnother) {
        isConfigChangedAnother = configChangedAnother;
    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;
    }
}
