/*
 * Drives the newer home page through a chain of callbacks. onCreateView builds on the base view,
 * wires the back-to-top button and starts reportSplashLaunch, which resolves a page id from
 * ABTestManager's home TabInfo and calls loadPageData. loadPageData then asks RecommendDataManager
 * for that page, with this fragment as the callback. A HomeSubContainerData result is posted to
 * uiHandler, where processSubTab swaps a fresh SubTabContainerView into the header view, hides the
 * progress layout and hands the container to listView. Other results and failures go to the base
 * class.
 */
package com.jallevio.client.home.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.data.bean.RecommendPrdInfo;
import com.huawei.jallevio.data.bean.uikit.HomeSubContainerData;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.home.R;
import com.jallevio.client.home.entities.HomeEntity;

import java.util.List;
import java.util.Map;

import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.huawei.jallevio.data.requests.mine.QueryAdvertisementRequest;
import unnamed.AccountUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.RecommendDataManager;
import unnamed.BaseHomeAdapter;
import unnamed.NewHomeAdapter;
import unnamed.MainIndexCallback;
import unnamed.Logger2;

/**
 * 主页新Fragment
 */
public class MainIndexNewFragment extends MainIndexBaseFragment
        implements View.OnClickListener, RequestCallback, MainIndexCallback {
    protected boolean isFirstLoad = true;
    private static final String TAG = "MainIndexNewFragment";
    /**
     * Null until the first processSubTab call and replaced by a new instance on every later call,
     * which is why submitListReport checks it.
     */
    private SubTabContainerView subTabContainer;

    /**
     * Set by loadPageData and cleared by onFail or by a HomeSubContainerData success; a success of
     * any other type leaves it set.
     */
    private boolean isLoading = false;

    private View progressLayout2;

    /**
     * Filled from the related page of the home TabInfo; loadPageData falls back to a cached value
     * when it is empty.
     */
    private String pageId;

    private View rootView2;

    private BaseHomeAdapter adapter2;

    @Override
    public void scrollToNextTitleLevel() {

    }

    public void submitListReport() {
        if (subTabContainer == null) {
            return;
        }
        subTabContainer.cancelChildScrolls();
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
                                 boolean attachToRoot) {
        return inflater.inflate(R.layout.home_fragment_layout, container, attachToRoot);
    }

    @Override
    protected BaseHomeAdapter createAdapter(Activity activity, List<HomeEntity> entities, boolean isPad) {
        // The entities list is not passed on; this adapter is built from the activity and the pad
        // flag only.
        adapter2 = new NewHomeAdapter(activity, isPad);
        return adapter2;
    }

    @Override
    protected void handleGridInfo(GridInfoAndNoticeInfo gridInfoAndNoticeInfo) {

    }

    @Override
    protected void processSubTab(HomeSubContainerData subContainerData) {
        Logger2.logger.info(TAG, "processSubTab");
        // The container is built with the activity as its context, so a detached fragment skips
        // the whole update.
        if (getActivity() == null) {
            return;
        }
        // When a container already exists, it is taken out of contentView and its initially
        // selected index is carried over to the new one; on the first call the index stays 0.
        int index = 0;
        //  删掉原有的view
        if (null != subTabContainer && contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).removeView(subTabContainer);
            index = subTabContainer.getInitSelectedIndex();
        }

        subTabContainer = new SubTabContainerView(getActivity());
        subTabContainer.setInitSelectedIndex(index);
        rootView.setTag(R.id.home_sub_tab_area, subTabContainer);
        // The addView below casts contentView without the instanceof test used above, so
        // contentView must already be a ViewGroup at this point.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ((ViewGroup) contentView).addView(subTabContainer, params);
        subTabContainer.setHandler(uiHandler);
        subTabContainer.setSubContainerData(subContainerData);
        subTabContainer.setHostActivity(getActivity());
        //  最后处理loading
        Logger2.logger.info(TAG, "processSubTab 取消loading");
        // progressLayout2 is read without a null check, so showFloatViewIfVisible must have found
        // it before page data arrives.
        progressLayout2.setVisibility(View.GONE);
        listView.setSubTabContainerView(subTabContainer);
        listView.setLayoutViews(padRemindLoginLayout, remindLoginLayout, remindLoginLayoutAlt,
                backTopButton);
    }

    @Override
    protected void setRecommendPrdInfos(List<RecommendPrdInfo> recommendPrdInfos) {

    }

    @Override
    protected void doRegionList(final boolean isSave) {
        super.doRegionList(isSave);
    }

    /**
     * 点击"返回顶部"
     *
     * @param tabView Tab按钮
     */
    @Override
    public void onBackTopClick(final View tabView) {
        // When the back-to-top button is visible, the sub-tab container's child scrolls are
        // cancelled. Otherwise an ACTION_CANCEL event, with both times set to now and coordinates
        // (0, 0), ends any touch gesture the list is tracking.
        if (View.VISIBLE == backTopButton.getVisibility()) {
            submitListReport();
        } else {
            listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }

        // scrollManager is stopped, its distance zeroed and its back-to-top flag raised before the
        // move starts.
        if (null != scrollManager) {
            scrollManager.stopScroll();
            scrollManager.setScrollDistance(0);
            scrollManager.setBackToTopRunning(true);
        }
        // The base onBackTopClick runs 200 ms later on the button's message queue, and the
        // back-to-top flag is lowered only after it returns.
        backTopButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleTabClick(tabView);
                scrollManager.setBackToTopRunning(false);
            }
        }, 200);
    }

    @Override
    protected void handleNoticeInfo(GridInfoAndNoticeInfo gridInfoAndNoticeInfo) {

    }

    @Override
    protected void handleTagPhotos(List<TagPhoto> tagPhotos) {

    }

    @Override
    public void backToTop() {
        // While listView reports isLoadingScreen nothing moves; otherwise this behaves like a
        // click on the back-to-top button itself.
        if (listView.isLoadingScreen()) {
            Logger2.logger.info(TAG, "initOverScreenAdView 列表正处于霸屏状态禁止改变");
            return;
        }
        onBackTopClick(backTopButton);
    }

    @Override
    protected void resetRegionList(GridInfoAndNoticeInfo gridInfoAndNoticeInfo) {
        // The new-region list is cleared on the passed object before the base reset, so the
        // argument is changed in place and must not be null.
        gridInfoAndNoticeInfo.setNewRegionListGB(null);
        super.resetRegionList(gridInfoAndNoticeInfo);
    }

    @Override
    protected void addHeaderView() {
        Logger2.logger.info(TAG, "addHeaderView");
        if (getActivity() != null && getActivity().getLayoutInflater() != null) {
            contentView = getActivity().getLayoutInflater().inflate(R.layout.home_list_ads_new, listView, false);
            listView.addHeader(contentView, true);
        }
    }

    @Override
    protected void initGridView() {
    }

    @Override
    protected void initNoticeView() {
    }

    @Override
    protected void initTagView() {
    }

    private void showFloatViewIfVisible() {
        if (rootView2 != null) {
            progressLayout2 = rootView2.findViewById(R.id.progress_layout);
        }
        backTopButton.setOnClickListener(tabClickListener);
    }

    /**
     * If ABTestManager has not loaded yet, this requests the homepage and smarthome info and calls
     * itself again on success and on failure alike, so the check repeats with each reply.
     */
    private void reportSplashLaunch() {
        Logger2.logger.info(TAG, "loadData");
        if (!ABTestManager.getInstance().isLoaded()) {
            Logger2.logger.info(TAG, "loadData");
            ABTestManager.getInstance().getABTestInfo(new RequestCallback() {
                @Override
                public void onFail(int requestCode, String errorMsg) {
                    Logger2.logger.info(TAG, "loadData onFail");
                    reportSplashLaunch();
                }

                @Override
                public void onSuccess(Object object) {
                    Logger2.logger.info(TAG, "loadData onSuccess");
                    reportSplashLaunch();
                }
            }, "homepage", "smarthome");
        } else {
            // Once the data is loaded, a manager that does not allow refreshing stops everything
            // here, even the page load for a cached tab.
            if (!ABTestManager.getInstance().isCanRefresh()) {
                return;
            }
            // With no cached home tab, the page loads only when the reply is a TabInfo, which is
            // then cached; a failure or any other reply ends in adjustRemindMargins, which only
            // logs.
            if (ABTestManager.getInstance().getHomePageTab() == null) {
                Logger2.logger.info(TAG, "getTemplateInfo");
                ABTestManager.getInstance().getABTestInfo(new RequestCallback() {
                    @Override
                    public void onFail(int requestCode, String errorMsg) {
                        Logger2.logger.info(TAG, "getTemplateInfo onFail");
                        adjustRemindMargins();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        Logger2.logger.info(TAG, "getTemplateInfo onSuccess");
                        dealWithOverScreenAd();
                        boolean isLoadData = false;
                        if (object instanceof TabInfo) {
                            TabInfo tabInfo = (TabInfo) object;
                            isLoadData = true;
                            pageId = tabInfo.getRelatedPage();
                            ABTestManager.getInstance().setHomePageTab(tabInfo);
                            loadPageData();
                        }
                        if (!isLoadData) {
                            adjustRemindMargins();
                        }
                    }
                }, "homepage");
            } else {
                pageId = ABTestManager.getInstance().getHomePageTab().getRelatedPage();
                Logger2.logger.info(TAG, "loadData5 mPageId：" + pageId);
                loadPageData();
            }

            // Reached after either home-tab branch. The smart-home tab is requested only when none
            // is cached, and a failed request leaves it unset.
            if (ABTestManager.getInstance().getSmartPageTab() != null) {
                return;
            }
            ABTestManager.getInstance().getABTestInfo(new RequestCallback() {
                @Override
                public void onFail(int requestCode, String errorMsg) {
                    Logger2.logger.info(TAG, "SMART_HOME getTemplateInfo onFail");
                }

                @Override
                public void onSuccess(Object object) {
                    Logger2.logger.info(TAG, "SMART_HOME getTemplateInfo onSuccess");
                    if (object instanceof TabInfo) {
                        TabInfo tabInfo = (TabInfo) object;
                        ABTestManager.getInstance().setSmartPageTab(tabInfo);
                    }
                }
            }, "smarthome");
        }
    }

    private void loadPageData() {
        // A null or empty id falls back to the value saved under cache_new_home_page_id.
        if (TextUtils.isEmpty(pageId)) {
            pageId = SharedPerformanceManager.getDefaultInstance().getEncryptString("cache_new_home_page_id", "");
        }
        Logger2.logger.info(TAG, "loadPageData mPageId：" + pageId);
        // Raised before the request so that refreshSubTabContainer will not start a second one
        // until a result clears it.
        isLoading = true;
        RecommendDataManager.getInstance().queryPageData(pageId, this);
        // Only the first call shows the progress layout; isFirstLoad is cleared afterwards, so
        // later reloads run without it.
        if (isFirstLoad) {
            requestSystemConfig();
        }
        isFirstLoad = false;
    }

    private void requestSystemConfig() {
        if (null != progressLayout2) {
            progressLayout2.setVisibility(View.VISIBLE);
        }
    }

    private void adjustRemindMargins() {
        Logger2.logger.info(TAG, "showErrorView");
    }

    private void dealWithOverScreenAd() {
        Logger2.logger.info(TAG, "hideErrorView");
    }

    private void handleTabClick(final View tabView) {
        super.onBackTopClick(tabView);
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackTopClick(view);
            // After the move, when remindValue is 1 and both login checks fail, exactly one
            // reminder shows: the pad layout on a pad outside multi-window mode, and the phone
            // layout otherwise.
            if (remindValue == 1) {
                if (!LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(getActivity())) {
                    if (!ViewUtils.isInMultiWindowMode(getContext()) && CommonUtils2.isPadDevice(
                            getContext())) {
                        remindLoginLayoutAlt.setVisibility(View.GONE);
                        remindLoginLayout.setVisibility(View.GONE);
                        padRemindLoginLayout.setVisibility(View.VISIBLE);
                    } else {
                        padRemindLoginLayout.setVisibility(View.GONE);
                        remindLoginLayout.setVisibility(View.VISIBLE);
                        remindLoginLayoutAlt.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    protected void refreshSubTabContainer() {
        Logger2.logger.info(TAG, "refreshSubTabContainer mIsLoading:" + isLoading);
        // Skipped while a request is pending, so repeated refreshes cannot stack queryPageData
        // calls.
        if (!isLoading) {
            loadPageData();
        }
    }

    @Override
    public void showRemindLoginByConfig() {
        if (!LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(
                getActivity())) {
            // On a pad outside multi-window mode only the pad reminder shows; elsewhere
            // updateRemindLayout picks the layout. Either way the list's login flag ends up true,
            // even if updateRemindLayout had just set it to false.
            if (!ViewUtils.isInMultiWindowMode(getActivity()) && isPad()) {
                padRemindLoginLayout.setVisibility(View.VISIBLE);
                remindLoginLayout.setVisibility(View.GONE);
                remindLoginLayoutAlt.setVisibility(View.GONE);
            } else {
                updateRemindLayout();
            }
            listView.setShowLogin(true);
            scrollManager.setLoginRemindShown(true);
        } else {
            hideRemindLogin();
        }
    }

    @Override
    public void hideLoginRemindState() {
        super.hideLoginRemindState();
        listView.setShowLogin(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Child scrolls are cancelled and scrollManager is stopped first; the jump to row 0 is
        // posted 100 ms later, and only when both scrollManager and listView exist.
        submitListReport();
        if (null != scrollManager) {
            scrollManager.stopScroll();
            scrollManager.setScrollDistance(0);
            if (null != listView) {
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                    }
                }, 100);
            }
        }
        // Reloads on every configuration change without the isLoading check that
        // refreshSubTabContainer makes, so a second request can start while one is pending.
        loadPageData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.logger.info(TAG, "onCreateView");
        // listView and scrollManager must be in place once the base class returns, because the
        // steps below use them without null checks.
        rootView2 = super.onCreateView(inflater, container, savedInstanceState);
        Constants.setNewHomeEnabled(true);
        showFloatViewIfVisible();
        reportSplashLaunch();
        listView.addScrollCallback(scrollManager.getScrollCallback());
        return rootView2;
    }

    @Override
    public void onFail(int requestCode, String errorMsg) {
        Logger2.logger.info(TAG, "result onFail code:" + requestCode + " msg:" + errorMsg);
        isLoading = false;
        super.onFail(requestCode, errorMsg);
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof HomeSubContainerData) {
            final HomeSubContainerData data = (HomeSubContainerData) object;
            Logger2.logger.info(TAG, "result onSuccess");
            isLoading = false;
            // isLoading is cleared at once, but processSubTab changes the view tree, so it is
            // posted to uiHandler instead of running inside the callback.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    processSubTab(data);
                }
            });
        } else {
            super.onSuccess(object);
        }
    }

    @Override
    public void showRemindLoginState() {
        super.showRemindLoginState();
        // The list shows the login row only when remindValue is 1 and neither login check passes;
        // for example, remindValue 0 or a logged-in user gives false.
        if (remindValue == 1 && !LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(getActivity())) {
            listView.setShowLogin(true);
        } else {
            listView.setShowLogin(false);
        }
    }

    @Override
    protected void onHomeSubTabSwitched() {
        // Every sub-tab switch fetches the advertisements again and passes the
        // app_my_smart_life_banner_ad entry to showSmartLifeBanner. A null entity, a null map or a
        // missing key passes null, and a failed request shows nothing.
        RequestSender.send(new QueryAdvertisementRequest(), new RequestCallback() {
            @Override
            public void onSuccess(Object object) {
                this.onAdvertisementLoaded((QueryAdvertisementEntity) object);
            }

            @Override
            public void onFail(int requestCode, String errorMessage) {
            }

            public void onAdvertisementLoaded(QueryAdvertisementEntity queryAdvertisementEntity) {
                Map<String, AdvertisementInfo> advertisementMap;
                AdvertisementInfo advertisementInfo = null;
                if (queryAdvertisementEntity != null
                        && (advertisementMap = queryAdvertisementEntity.getAdvertisementInfos()) != null) {
                    advertisementInfo = advertisementMap.get("app_my_smart_life_banner_ad");
                }
                MainIndexNewFragment.this.showSmartLifeBanner(advertisementInfo);
            }
        });
    }

    @Override
    public void updateRemindLayout() {
        super.updateRemindLayout();
        if (remindValue == 1 && !LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(getActivity())) {
            listView.setShowLogin(true);
        } else {
            listView.setShowLogin(false);
        }
    }

    @Override
    public void singleOrDoubleClickEvent(final boolean isSingleClick) {
        if (isSingleClick) {
            uiHandler.removeMessages(108);
            // Without a sub-tab container, a single click does nothing more, not even the base
            // handling.
            if (subTabContainer != null) {
                onBackTopClick(backTopButton);
                // After the back-to-top click, the jump to row 0 and the base single-click
                // handling both run 100 ms later.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                        MainIndexNewFragment.super.singleOrDoubleClickEvent(isSingleClick);
                    }
                }, 100);
            }
        } else {
            super.singleOrDoubleClickEvent(isSingleClick);
        }
    }
}
