/*
 * Hosts a strip of sub-tabs over a ViewPager2 whose pages are child fragments built from a page's
 * sub-page list, and keeps tab selection, pager position and analytics reports in step. update
 * stores a PageInfo and either builds the pages through initFragments or, when there are no
 * sub-pages, hands the data source to onDataInitialized. Tab taps arrive through getPosition and
 * move the pager, while finger swipes arrive through the page-change callback and move the strip,
 * with manualDrag telling the two apart. Login and logout events insert or drop a follow tab at
 * index 0 of mTabs, and the login handlers then show index 1 in the pager and strip.
 */
package com.jallevio.client.uikit;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.jallevio.data.bean.uikit.CommonSubTabMemberData;
import com.huawei.jallevio.data.bean.uikit.CommonTitleViewData;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.monitor.HiAnalytcsDiscover;
import com.jallevio.client.uikit.adapter.UIKitViewPagerAdapter;
import com.jallevio.client.uikit.bean.ReportMoudleBeanContent;
import com.jallevio.client.uikit.view.CommonSubTab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CategoryReportBean;
import com.tmall.wireless.tangram.TangramBuilder;
import unnamed.CommonUtils2;
import unnamed.ContentHelper;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ScrollableView;
import com.tmall.wireless.tangram.TangramEngine;

/**
 * 子tab fragment
 *
 */
public class UIKitSubTabFragment extends BaseUIFragment
	implements CommonSubTab.OnPositionChangedListener,CommonSubTab.OnSubTabReselectedListener{
    private static final String TAG = "UIKitSubTabFragment";

    /**
     * mFragmentsList
     */
    protected List<Fragment> mFragments=new ArrayList<>();

    /**
     * mSubTab
     */
    protected CommonSubTab mSubTab;
    
    /**
     * mViewPager
     */
    public ViewPager2 mViewPager;
    
    /**
     * mFragmentsList  currentItem
     */
    public int curentItem=0;
    
    /**
     * 是否加载标志位
     */
    protected boolean isLoaded;
    
    /**
     * viewPagerScrollY
     */
    protected int viewPagerScrollY = 0;
    
    /**
     * outter
     */
    protected Fragment outter;
    
    /**
     * True from the start of a user drag until the pager goes idle; onPageSelected only moves the
     * strip and reports a swipe while it is set, so the setCurrentItem call made for a tab tap,
     * which never enters the dragging state, is not reported a second time.
     */
    private boolean manualDrag = false;
    /**
     * Last page selected in the pager; dapReportClick compares it with the new position to tell a
     * forward swipe from a backward one.
     */
    private int lastPosition;
    /**
     * Registered once in onCreateView; it records drag state, keeps curentItem and lastPosition
     * current, and reports every page that becomes selected.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback=new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            Logger2.logger.debug(TAG, "ViewPager#onPageScrollStateChanged  state: "+state);
            switch (state){
                case ViewPager2.SCROLL_STATE_DRAGGING:
                    manualDrag = true;
                    break;
                case ViewPager2.SCROLL_STATE_IDLE:
                    manualDrag = false;
                    break;
                default:
                    Logger2.logger.debug(TAG, "onPageScrollStateChanged else");
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if(manualDrag) {
                // Only a finger swipe gets here; lastPosition still holds the previous page, so a
                // swipe from 1 to 2 reports element type 3 and one from 2 to 1 reports 4.
                dapReportClick(true,position,lastPosition,false);
                mSubTab.setSelectedTab(position,true);
                mSubTab.setScrollOffset(position,0.0f,0);
            }
            // Updated only after the report above, so the comparison there uses the page being
            // left.
            lastPosition = position;
            curentItem = position;
            // Runs for every selection, swipe or not, including the jump to index 1 after a follow
            // tab is inserted.
            dapReportPageLoading(position); //专门上报页面加载所用
        }
    };
    
    /**
     * Created in initFragments only when at least one fragment was built; while it is null the
     * login handlers leave the tabs alone.
     */
    private UIKitViewPagerAdapter mAdapter;
    
    /**
     * Tab descriptions shown in the strip; index 0 may be a follow tab inserted by addFollowLabel,
     * which the other methods find by comparing its name with the follow string resource.
     */
    private List<CommonSubTabMemberData> mTabs;

    /**
     * Set by createTabFragment on nested instances so that their update skips the title.
     */
    private boolean isTabFragment;
    
    /**
     * A page id that is not an integer is logged and left unset, and the title is still shown.
     */
    protected void initTitle(CommonTitleViewData mTitleData){
        mTitleView.setVisibility(View.VISIBLE);
        mTitleViewContainer.setVisibility(View.VISIBLE);
        try {
            mTitleData.setRelatedPageId(Integer.parseInt(getPageId()));
        } catch (NumberFormatException e) {
            Logger2.logger.error(TAG, e.getMessage());
        }
        mTitleData.setRelatedPageType(getPageType());
        if (isMainTab) {
            mTitleData.setFirstPage(true);
        }
        mTitleView.setData(mTitleData);
    }

    /**
     * Passes the request up through outer UIKitSubTabFragment instances; it does nothing once the
     * outer fragment is unset or of another type.
     */
    protected void showBackTopButton(){
        if (outter != null && outter instanceof UIKitSubTabFragment) {
            ((UIKitSubTabFragment) outter).showBackTopButton();
        }
    }

    protected void hideBackTopButton() {
        if (outter != null && outter instanceof UIKitSubTabFragment) {
            ((UIKitSubTabFragment) outter).hideBackTopButton();
        }
    }

    public void setOutterFragment(Fragment outter) {
        this.outter = outter;
    }

    /**
     * Same effect as setOutterFragment.
     */
    public void setOutterFragment1(Fragment outter) {
        this.outter = outter;
    }

    public void setTabFragment(boolean tabFragment) {
        isTabFragment = tabFragment;
    }

    private boolean isTabFragment() {
        return isTabFragment;
    }

    /**
     * Maps a tab's related page type to a child: 1 gives a nested sub-tab page for the related
     * page id, 2 a web page for the related URL, and any other type, including the 0 that
     * addFollowLabel gives the follow tab, returns null, so callers skip it.
     */
    protected Fragment createTabFragment(CommonSubTabMemberData subTab) {
        Fragment fragment=null;
        switch (subTab.getRelatedPageType()){
            case 1:
                // The nested page loads the related page id but keeps this page's type, and is
                // flagged so it shows no title of its own.
                fragment = new UIKitSubTabFragment();
                ((UIKitSubTabFragment) fragment).setTabFragment(true);
                ((UIKitSubTabFragment) fragment).setPageId(subTab.getRelatedPageInfo());
                ((UIKitSubTabFragment) fragment).setPageType(getPageType());
                break;
            case 2:
                fragment = new UIKitWebviewFragment();
                UIKitWebviewFragment webviewFragment = (UIKitWebviewFragment) fragment;
                webviewFragment.url = subTab.getRelatedPageInfo();
                break;
            default:
                Logger2.logger.debug(TAG, "createTabFragment else");
                break;
        }
        return fragment;
    }
    @Override
    protected void registerClicks(TangramEngine engine) {

    }

    @Override
    protected void registerCells(TangramBuilder.InnerBuilder reg) {

    }

    @Override
    protected void registerCards(TangramBuilder.InnerBuilder builder) {

    }

    @Override
    protected void swipeRefreshListener() {

    }

    /**
     * Does nothing until update has stored a pageInfo that has sub-pages.
     */
    public void initFragments() {
        if(pageInfo!=null&&pageInfo.getSubPages()!=null){
            initFragments(pageInfo.getSubPages());
        }
    }

    /**
     * Hook run after the pager is made visible and before its adapter is set; empty here.
     */
    protected void adjustViewPager() {

    }

    /**
     * 初始化fragments
     * @param subPages
     */
    protected void initFragments(List<CommonSubTabMemberData> subPages) {
        // Keeps the list passed in rather than a copy, so the follow tab inserted below and later
        // login changes alter that same list.
        mTabs=subPages;
        if(mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Old children are detached with synchronous commits before the new adapter is built; the
        // state-loss variant does not throw if the activity state was already saved.
        if(!CommonUtils2.isEmpty(mFragments)) {
            for (int i = 0; i < mFragments.size(); i++) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(mFragments.get(i)).commitNowAllowingStateLoss();
            }
        }
        mFragments.clear();
        // Read with false as default; when true and the first tab is not already the follow tab, a
        // follow tab is put at index 0 before the strip and the fragments are built from the list.
        boolean session_state = SharedPerformanceManager.getInstance(getContext()).getBoolean2("session_state",false);
        if(session_state && !CommonUtils2.isEmpty(mTabs)
                && !mTabs.get(0).getSubTabName().equals(getContext().getString(R.string.follow))) {
            // Moves isLogin off -1 so a later LoginSuccessEntity does not try to add the tab
            // again.
            isLogin ++;
            addFollowLabel();
        }
        mSubTab.setMemberData(subPages);
        mSubTab.setVisibility(View.VISIBLE);
        dapReportComponentLoading();//子tabComponent加载上报
        for (int i = 0; i < subPages.size(); i++) {
            CommonSubTabMemberData subTab = subPages.get(i);
            // Every tab is stamped with this page's id before its fragment is made.
            subTab.setPageId(getPageId());
            Fragment fragment = createTabFragment(subTab);
            if(fragment!=null){
                mFragments.add(fragment);
            }
        }
        // With no fragment built the refresh layout is shown in place of the pager and no adapter
        // is created.
        if(mFragments.size()>0){
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            adjustViewPager();
            mAdapter = new UIKitViewPagerAdapter(getActivity(), mFragments);
            mViewPager.setAdapter(mAdapter);
            // When a follow tab leads the list and there are at least two fragments, the pager and
            // strip both open on index 1 without animation instead of 0.
            if (mFragments.size() > 1 && session_state
                    && !CommonUtils2.isEmpty(mTabs)
                    && mTabs.get(0).getSubTabName().equals(getContext().getString(R.string.follow))) {
                mViewPager.setCurrentItem(1,false);
                mSubTab.setSelectedTab(1,true);
                mSubTab.setScrollOffset(1,0.0f,0);
            }
        }else{
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * 更新加载
     */
    public void reInit(){
        // Reloads the flat data source only for a page that is not the main tab and already has
        // pageInfo with a data source.
        if(!isMainTab&&pageInfo!=null&&pageInfo.getDataSource()!=null){
            onDataInitialized(pageInfo.getDataSource());
        }
    }
    @Override
    protected void update(PageInfo pageInfo) {
        // A null page shows the error view and keeps the previously stored pageInfo.
        if(pageInfo==null){
            showErrorView();
           return;
        }
        this.pageInfo=pageInfo;
        setCanLoad(this.pageInfo.isLoadMore());
        if (this.pageInfo.getTitle() != null && !isTabFragment()) {
            initTitle(this.pageInfo.getTitle());
        }
        // An empty sub-page list shows the error view and still passes the data source to
        // onDataInitialized, so a page without tabs can render its own content.
        if(CommonUtils2.isEmpty(this.pageInfo.getSubPages())){
            showErrorView();
        }
        if(!CommonUtils2.isEmpty(this.pageInfo.getSubPages())){
            initFragments(this.pageInfo.getSubPages());
        }else{
            onDataInitialized(this.pageInfo.getDataSource());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused when the view is requested again; registering the page
        // callback inside this guard avoids adding it twice, and loadPageData runs only on the
        // first build.
        if(mBaseView==null){
            super.onCreateView(inflater, container, savedInstanceState);
            mSubTab = mBaseView.findViewById(R.id.uikit_fragment_sub_tab);
            mSubTab.setOnPositionChangedListener(this);//滑动tab
            mSubTab.setOnSubTabReselectedListener(this);//点击tab
            mViewPager = mBaseView.findViewById(R.id.uikit_fragment_viewpager);
            mViewPager.setCurrentItem(0,false);
            mViewPager.registerOnPageChangeCallback(mOnPageChangeCallback);
            if(!isLoaded){
                loadPageData();
            }
            isLoaded = true;
        }
        // OnScrollChangeListener needs API 23; on older versions the back-to-top button is never
        // toggled from here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (mRecyclerView != null) {
                mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int x, int y, int oldx, int oldy) {
                        // The button shows once the list has scrolled past two screen heights: on
                        // a 2000 px screen an offset of 4001 shows it and 4000 hides it.
                        viewPagerScrollY = mRecyclerView.computeVerticalScrollOffset();
                        if (viewPagerScrollY > (CommonUtils2.getScreenHeight(getContext()) * 2)) {
                            showBackTopButton();
                        } else {
                            hideBackTopButton();
                        }
                    }
                });
            }
        }
        return mBaseView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called by the strip when a tab is chosen; a double click is ignored, otherwise the tap is
     * reported (unless it is the initial selection) and the pager jumps without animation.
     */
    @Override
    public void getPosition(int position, int oldTabSize,String tabName,boolean DoubleClick,boolean init) {
        Logger2.logger.debug(TAG, "CommonSubTab.OnPositionChangedListener#getPosition  position: "+position);
        if(DoubleClick) {
            return;
        }
        dapReportClick(false,position,lastPosition,init);
        mViewPager.setCurrentItem(position,false);
    }

    
    /**
     * On a reselect the current page scrolls to top when it supports that, and on the follow tab
     * an analytics event is sent and the string FIND_FOLLOW is posted on the EventBus; a plain
     * selection of the follow tab sends only the analytics event.
     */
    @Override
    public void onReselected(boolean isReselected) {
        if (isReselected && !CommonUtils2.isEmpty(mFragments)) {
            Fragment fragment = mFragments.get(mViewPager.getCurrentItem());
            if(fragment instanceof ScrollableView){
                ((ScrollableView) fragment).scrollTop();
            }
            if(mTabs.get(mViewPager.getCurrentItem()).getSubTabName().equals(getContext().getString(R.string.follow))){
                HiAnalyticsControl.onEvent(getContext(), "100580101", new HiAnalytcsDiscover());
                EventBus.getDefault().post("FIND_FOLLOW");
            }
        }
        if(mTabs.get(mViewPager.getCurrentItem()).getSubTabName().equals(getContext().getString(R.string.follow))
                && !isReselected){
            HiAnalyticsControl.onEvent(getContext(), "100580101", new HiAnalytcsDiscover());
        }
    }

    public CommonSubTab getmSubTab() {
        return mSubTab;
    }

    public ViewPager2 getmViewPager() {
        return mViewPager;
    }

    /**
     * Reports only when the position has a fragment and the change is not the strip's initial
     * selection. Tab taps send element type 2 with from type 27, while swipes send 3 for a higher
     * index and 4 otherwise. Index is one-based while location and rank are zero-based, so
     * position 2 sends index 3.
     */
    private void dapReportClick(boolean fromViewPager, int position, int lastPosition, boolean init) {
        Logger2.logger.debug(TAG,"dapReportClick  isSwitch: "
                +fromViewPager+" position: "
                +position+" lastPosition: "
                +lastPosition+" init: "
                +init);
        if(!CommonUtils2.isEmpty(mFragments) && CommonUtils.isValidIndex(mFragments,position) && !init) {
            CategoryReportBean reportBean = new CategoryReportBean();
            String elementType;
            if (!fromViewPager) {
                elementType = "2";
                reportBean.setFromType("27");
            } else {
                if (position > lastPosition) {
                    elementType = "3";
                } else {
                    elementType = "4";
                }
            }
            reportBean.setPageId(((BaseUIFragment) mFragments.get(position)).getPageId());
            reportBean.setModuleName("subTab");
            reportBean.setPosition("1");
            reportBean.setIndex(position + 1 + "");
            reportBean.setLocation(position + "");
            reportBean.setRank(position + "");
            // The tab name comes from the strip's own list, which is range-checked on its own
            // because it can be longer than mFragments.
            List<CommonSubTabMemberData> tabs = mSubTab.getCommonSubTabMemberDataList();
            if (CommonUtils.isValidIndex(tabs, position)) {
                reportBean.setTabName(tabs.get(position).getSubTabName());
            }

            HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000101", new ReportMoudleBeanContent(reportBean), new unnamed.PageInfo(getContext().getClass().getName(), ContentHelper.convertPageId(((BaseUIFragment) mFragments.get(position)).getPageId()),elementType));
        }
    }

    /**
     * 子页面加载完成组件加载
     */
    private void dapReportComponentLoading() {
        // Carries only the module name, tagged with this page's id and element type 7.
        CategoryReportBean reportBean = new CategoryReportBean();
        reportBean.setModuleName("subTab");
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000101", new ReportMoudleBeanContent(reportBean), new unnamed.PageInfo(getContext().getClass().getName(), ContentHelper.convertPageId(getPageId()),"7"));
    }
    
    /**
     * 子页面加载完成加载
     */
    private void dapReportPageLoading(int position) {
        if (CommonUtils2.isEmpty(mFragments)) {
            return;
        }
        if(CommonUtils.isValidIndex(mFragments,position)){
            // The page id contentModelRecommend gets its own event, and every other page id sends
            // the generic event with element type 1.
            if ("contentModelRecommend".equals(((BaseUIFragment)mFragments.get(position)).getPageId())) {
                HiAnalyticsControl.onEvent(getActivity(),"100540101", new HiAnalytcsDiscover(null,1));
            } else {
                HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "110000000", new ReportMoudleBeanContent(new CategoryReportBean())
                        , new unnamed.PageInfo(getContext().getClass().getName(), ContentHelper.convertPageId(((BaseUIFragment)mFragments.get(position)).getPageId()),"1"));
            }
            // Opening the follow tab sends one more event, looked up in mTabs at the same position
            // as the fragment.
            if(mTabs.get(position).getSubTabName().equals(getContext().getString(R.string.follow))){
                HiAnalyticsControl.onEvent(getContext(), "100580100", new HiAnalytcsDiscover());
            }
        }
    }
    /**
     * -1 lets a LoginSuccessEntity add the follow tab; initFragments raises it when it inserts the
     * tab itself, and a handled logout sets it back to -1.
     */
    private int isLogin = -1;
    /**
     * -1 lets a logout event drop the follow tab; one removal raises it so repeats are ignored
     * until addFollowLabel resets it.
     */
    private int isLogout = -1;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEvent) {
        Logger2.logger.error(TAG, "LoginEventEntity");
        if (loginEvent == null) {
            return;
        }
        Logger2.logger.error(TAG, "login == null" + loginEvent.obtainEventFlag());
        int eventCode = loginEvent.obtainEventFlag();
        // For these event flags, once the pager exists, no logout is pending and the follow tab
        // is first, position 0 is dropped from the tabs, and from the fragments when it has one.
        // That is the slot where addFollowLabel puts the follow tab.
        if ((eventCode == 104 || eventCode == 181 || eventCode == 211)
                && mAdapter != null && isLogout == -1 && !CommonUtils2.isEmpty(mTabs)
                && mTabs.get(0).getSubTabName().equals(getContext().getString(R.string.follow))) {
            if (mFragments.size() == mTabs.size()) {
                mFragments.remove(0);
            }
            mTabs.remove(0);
            mAdapter.notifyDataSetChanged();
            mSubTab.setMemberData(mTabs);
            // After this a second logout event is ignored, and the next login success is allowed
            // to add the tab again.
            isLogout++;
            isLogin = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginEvent) {
        Logger2.logger.error(TAG, "LoginEventEntity");
        if (loginEvent == null) {
            return;
        }
        // Ignored before the pager adapter exists; initFragments adds the tab itself from the
        // stored session flag.
        if(mAdapter != null && isLogin == -1){
            addFollowLabel();
        }
    }
    /**
     * 登录后，显示关注界面
     */
    private void addFollowLabel() {
        // Leaves the list unchanged when it is empty or already starts with the follow tab. The
        // new tab has related page type 0, for which createTabFragment returns null, so no
        // fragment is added for it.
        if(CommonUtils2.isEmpty(mTabs)) {
            return;
        }
        if(mTabs.get(0).getSubTabName().equals(getContext().getString(R.string.follow))) {
            return;
        }
        CommonSubTabMemberData commonSubTabMemberData = new CommonSubTabMemberData();
        commonSubTabMemberData.setPageId("followModelRecommend");
        commonSubTabMemberData.setSubTabName(getContext().getString(R.string.follow));
        commonSubTabMemberData.setRelatedPageType(0);
        mTabs.add(0,commonSubTabMemberData);
        if(mAdapter != null){
            Fragment fragment = createTabFragment(commonSubTabMemberData);
            if(fragment != null && !fragment.isAdded())
                mFragments.add(0,fragment);
            // Before the adapter exists only mTabs changes; afterwards the strip is refreshed from
            // mTabs and the adapter is notified.
            mSubTab.setMemberData(mTabs);
            Logger2.logger.error(TAG, mTabs.size()+"addFollowLabel");
            mAdapter.notifyDataSetChanged();
            // Opens the pager and strip at index 1, as initFragments does when it builds with a
            // follow tab first.
            if (mFragments.size() > 1 && mTabs.get(0).getSubTabName().equals(getContext().getString(R.string.follow))) {
                mViewPager.setCurrentItem(1,false);
                mSubTab.setSelectedTab(1,true);
                mSubTab.setScrollOffset(1, 0.0f, 0);
            }
        }
        // Re-arms the logout handler so the next logout can drop this tab.
        isLogout = -1;
        Logger2.logger.error(TAG, mTabs.size()+"");
    }
}
