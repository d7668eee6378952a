/*
 * Runs the home screen's tabbed pager. It reads tab descriptions from its arguments, builds one
 * child fragment per tab, and binds them to a ViewPager under a TabView strip and a SearchBar. The
 * header has a background image and a cover view. Their style switches between a plain white look
 * and a background-image look, driven by list scrolling, HomePercent events and the tabStyle
 * values "1" and "2". EventBus events and a Handler using message codes 1001 to 1004 coordinate
 * delayed tab selection and single or double taps. Page 0 is treated as the home index page, and
 * most home-level callbacks are forwarded to it.
 */
package com.jallevio.client.home.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.huawei.jallevio.data.bean.IndexTabData;
import com.huawei.jallevio.data.bean.IndexTabInfo;
import com.huawei.jallevio.data.bean.SearchAdInfo;
import com.huawei.jallevio.data.bean.SearchAdInfos;
import com.huawei.jallevio.data.bean.StyleItemSet;
import com.huawei.jallevio.data.bean.StyleSet;
import com.huawei.jallevio.data.bean.VLogo;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.constant.Constants;
import com.huawei.jallevio.data.bean.HotWord;
import com.huawei.jallevio.data.bean.HotWordReturnEntity;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.framework.entity.HomePercent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.SearchBar;
import com.jallevio.client.framework.view.TabView;
import com.jallevio.client.framework.view.base.JallevioViewPager;
import com.jallevio.client.home.adapter.FragmentViewPagerAdapterEx;
import com.jallevio.client.home.entities.SubnavCheckStatus;
import com.jallevio.client.home.view.HonorListview;
import com.jallevio.client.home.view.NavigationBar;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BundleReader;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.QueryHotWordRequest;
import unnamed.TabChangeListener;
import unnamed.ImageLoader;
import unnamed.AccountUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.ScrollListener2;
import unnamed.FragmentVisibilityHelper;
import unnamed.HomeTabPopup;
import unnamed.HomeActivityCallback;
import unnamed.MainFragmentCallback;
import unnamed.PageInfo;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * Implements the tab strip click callbacks and MainFragmentCallback, so the strip, the popup and
 * the host activity all steer paging, taps and page-0 features through this one object.
 */
public class MainPagesFragment extends BaseMainPageFragment implements TabView.TabClickListener, TabView.ItemClickListener, MainFragmentCallback {

    /**
     * Holds the fragment only weakly, so messages queued with delays of up to 500 ms do not keep
     * it reachable; once the fragment is collected, incoming messages are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<MainPagesFragment> fragmentRef;

        MyHandler(MainPagesFragment mainPagesFragment) {
            Logger2.INSTANCE.info("MainPagesFragment$MyHandler", "MainPagesFragment$MyHandler");
            this.fragmentRef = new WeakReference<>(mainPagesFragment);
        }

        @Override
        public void handleMessage(Message message) {
            Logger2.INSTANCE.info("MainPagesFragment$MyHandler", "handleMessage");
            super.handleMessage(message);
            if (this.fragmentRef.get() != null) {
                this.fragmentRef.get().handleMsg(message);
            }
        }
    }

    /**
     * True while the header is in its opaque, covered state. The scroll listener, changeClothing,
     * the show* methods and HomePercent handling all read it to decide between the loaded
     * background image and plain white.
     */
    private boolean isCover;
    private View rootView;
    protected RelativeLayout headLayout;
    protected ImageView bgImage;
    protected View coverView;
    protected TabView tabView;
    private List<String> tabNames;
    protected JallevioViewPager viewPager;
    protected SearchBar searchBar;
    /**
     * Last cover alpha that was applied. The scroll listener skips a repeated value, and
     * HomePercent compares the new percent against it to tell scrolling back from scrolling
     * forward.
     */
    private float lastAlpha;
    /**
     * Related page of the A/B smart-page tab, filled in by loadPages. It is used as the URL for
     * web tabs whose name is in the smart-home set and is handed to SmartHomeFragment for type 6
     * pages.
     */
    private String smartPageId;
    protected RelativeLayout rootLayout;
    private FragmentManager fragmentManager;
    /**
     * Pages in tab order. Index 0 is the one that home-level calls treat as the main index page.
     * initPager replaces this list, so references taken earlier go stale.
     */
    private List<AbstractFragment> fragments = new ArrayList<>();
    private List<IndexTabInfo> tabInfoList;
    private FragmentViewPagerAdapterEx pagerAdapter;
    /**
     * Copied from each GridInfoAndNoticeInfo event; singleMainClick only scrolls to the next title
     * level when it is true.
     */
    private boolean hasRegionInfo;
    /**
     * Scroll distance in pixels over which computeScrollAlpha ramps the cover; set once by
     * computeHeight during onCreateView.
     */
    private int pageHeight;
    private boolean updateShowing = true;
    /**
     * Created with the fragment rather than in onCreateView, because initTabView and the EventBus
     * handlers post to it as soon as the view is built.
     */
    private MyHandler handler = new MyHandler(this);
    private PageInfo analyticsTag = new PageInfo("com.jallevio.client.home.fragment.MainPagesFragment");
    private HonorListview.StateListener listStateListener;
    /**
     * Page selected before the current one; onPageSelected uses it to restore the pager margin
     * after leaving the smart-home page.
     */
    private int lastPageIndex = 0;
    /**
     * Stays -1 until loadPages turns a tab into type 6, so no position matches it when there is no
     * smart-home page.
     */
    private int smartHomeIndex = -1;
    /**
     * Last float flag from dealFloat, replayed with the new home flag on every page change.
     */
    boolean floatShown;

    public MainPagesFragment() {
        Logger2.INSTANCE.info("MainPagesFragment", "MainPagesFragment");
    }

    /**
     * Landscape, detected when getOrientation returns 2, uses a 98/467 ratio of width minus 12 dp;
     * portrait uses 152/360; both then add 145 dp. Example: a 1080 px portrait width at density 3
     * gives (1080 - 36) * 152 / 360 = 440 with integer division, plus 435, for a height of 875.
     */
    private void computeHeight() {
        Logger2.INSTANCE.info("MainPagesFragment", "editHeight");
        this.pageHeight = (ViewUtils.getOrientation((Context) getActivity()) == 2 ? (UIUtils.getScreenWidth(getActivity()) - UIUtils.dpToPx(getActivity(), 12.0f)) * 98 / 467 : (UIUtils.getScreenWidth(getActivity()) - UIUtils.dpToPx(getActivity(), 12.0f)) * 152 / 360) + UIUtils.dpToPx(getActivity(), 145.0f);
        Logger2.INSTANCE.info("MainPagesFragment", "editHeight:height=" + this.pageHeight);
    }

    /**
     * Returns false for an empty page list. Otherwise it is true when page 0's first visible list
     * position is 0, 1, 5 or 125, and the scroll listener then ignores the scroll change.
     */
    private boolean isListDropDown() {
        if (CommonUtils2.isEmpty(this.fragments)) {
            return false;
        }
        int listFirstVisiblePos = getMainIndexFragment().getListFirstVisiblePos();
        Logger2.INSTANCE.info("MainPagesFragment", "isListViewDropDown:state=" + listFirstVisiblePos);
        return listFirstVisiblePos == 0 || listFirstVisiblePos == 1 || listFirstVisiblePos == 5 || listFirstVisiblePos == 125;
    }

    /**
     * Never returns null. When page 0 is not a MainIndexBaseFragment, it returns a new
     * MainIndexFragment that was never added to the pager. It reads index 0 directly, so callers
     * check for an empty list first.
     */
    private MainIndexBaseFragment getMainIndexFragment() {
        Logger2.INSTANCE.info("MainPagesFragment", "getMainIndexBaseFragment");
        return this.fragments.get(0) instanceof MainIndexBaseFragment ? (MainIndexBaseFragment) this.fragments.get(0) : new MainIndexFragment();
    }

    /**
     * Safe to call before the popup is first opened, because the popup is created lazily by the
     * expand icon's click handler.
     */
    private void dismissHomeTabPop() {
        Logger2.INSTANCE.info("MainPagesFragment", "dismissHomeTabPop");
        HomeTabPopup homeTabPopup = this.homeTabPopup;
        if (homeTabPopup != null) {
            homeTabPopup.dismissPopup();
        }
    }

    /**
     * First looks for a child fragment tagged with the class name followed by the position, such
     * as the MainWebFragment class name plus "2", and returns it unchanged if found. Otherwise it
     * builds a page by type: 1 gives the home page, 4 a MainWebFragment with "url" and "position"
     * arguments, 5 an SAppTabFragment, and 6 a SmartHomeFragment. Any other type returns null.
     */
    private AbstractFragment createTabFragment(Class<?> cls, int type, String url, int position) {
        Logger2.INSTANCE.info("MainPagesFragment", "createTabFragment");
        AbstractFragment existingFragment;
        AbstractFragment abstractFragment;
        Logger2.INSTANCE.info("MainPagesFragment", "createTabFragment");
        if (this.fragmentManager.findFragmentByTag(cls.getName() + position) instanceof AbstractFragment) {
            existingFragment = (AbstractFragment) this.fragmentManager.findFragmentByTag(cls.getName() + position);
        } else {
            existingFragment = null;
        }
        if (existingFragment == null) {
            Logger2.INSTANCE.info("MainPagesFragment", "createTabFragment type:" + type);
            if (type != 1) {
                if (type != 4) {
                    if (type != 5) {
                        if (type == 6) {
                            // Both specs are 0 size with mode 0, which is MeasureSpec.UNSPECIFIED,
                            // so the three bars report their natural heights before any layout
                            // pass.
                            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                            this.tabView.measure(widthSpec, heightSpec);
                            this.searchBar.measure(widthSpec, heightSpec);
                            this.navigationBar.measure(widthSpec, heightSpec);
                            // Smart page height is the screen height minus the status bar, search
                            // bar, tab strip, 60 dp and the navigation bar. Example: 2340 - 72 -
                            // 120 - 111 - 180 - 126 = 1731 px.
                            int smartPageHeight = (((((CommonUtils2.getScreenHeight(getActivity()) - ViewUtils.getStatusBarHeight(getContext())) - this.searchBar.getMeasuredHeight()) - this.tabView.getMeasuredHeight()) - CommonUtils2.dpToPx(getContext(), 60.0f)) - ViewUtils.getNavigationBarHeight(getContext()));
                            Logger2.INSTANCE.info("MainPagesFragment", "pageHeight:" + smartPageHeight);
                            abstractFragment = SmartHomeFragment.newInstance(getContext(), smartPageHeight, this.smartPageId);
                        } else {
                            abstractFragment = null;
                        }
                        return abstractFragment;
                    }
                    abstractFragment = new SAppTabFragment();
                    return abstractFragment;
                }
                AbstractFragment mainWebFragment = new MainWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("position", String.valueOf(position));
                mainWebFragment.setArguments(bundle);
                abstractFragment = mainWebFragment;
                return abstractFragment;
            }
            // Type 1 pages get the shared scroll listener, the list state listener if
            // setListStateListener ran before onCreateView, and the navigation bar. These are
            // wired before the page is returned so that its first scroll already reaches this
            // fragment.
            AbstractFragment homePageFragment = getHomePageFragment();
            if (homePageFragment instanceof MainIndexBaseFragment) {
                MainIndexBaseFragment mainIndexBaseFragment = (MainIndexBaseFragment) homePageFragment;
                mainIndexBaseFragment.setParentTabHelper(this.scrollListener);
                HonorListview.StateListener stateListener = this.listStateListener;
                if (stateListener != null) {
                    mainIndexBaseFragment.setListStateListener(stateListener);
                }
                mainIndexBaseFragment.setNavigationBar(this.navigationBar);
                return homePageFragment;
            }
            return homePageFragment;
        }
        abstractFragment = existingFragment;
        return abstractFragment;
    }

    /**
     * Runs while the cover alpha is below 0.9. If the header was covered, it first applies the
     * tabStyle look; style "2" uses a 0.3 search bar with highlighted tab text. It then clears the
     * covered state so later calls only adjust search bar alpha.
     */
    private void changeClothing(float alpha) {
        Logger2.INSTANCE.info("MainPagesFragment", "changeClothing");
        Logger2.INSTANCE.info("MainPagesFragment", "changeClothing alpha:" + alpha);
        if (this.isCover) {
            if (this.tabStyle.equals("2")) {
                this.searchBar.setAlpha(0.3f);
                this.tabView.setTabTextHighlight(true);
                this.searchBar.setSearchBoxStyle(false);
            } else {
                this.searchBar.setAlpha(0.0f);
                this.tabView.setTabTextHighlight(false);
                this.searchBar.setSearchBoxStyle(true);
            }
        }
        // Only style "2" lets the search bar fade with the cover below 0.1, so an alpha of 0.05
        // gives a search bar at 0.05. When the header was covered, the 0.3 set above is
        // overwritten.
        if (this.tabStyle.equals("2") && alpha < 0.1d) {
            this.searchBar.setAlpha(alpha);
        }
        if (!this.isCover) {
            return;
        }
        if (this.tabStyle.equals("2")) {
            this.tabView.setTabTextHighlight(true);
        } else {
            this.searchBar.setAlpha(1.0f);
            this.tabView.setTabTextHighlight(false);
        }
        Logger2.INSTANCE.info("MainPagesFragment", "transvestite");
        // Moving the selection to tab 1 and back to tab 0 makes the strip re-apply its selection
        // look after the highlight change, ending with tab 0 selected.
        this.tabView.selectTab(1);
        this.tabView.selectTab(0);
        this.isCover = false;
    }

    /**
     * Appends at most one page per call: type 1 home, 4 web, 5 SAppTabFragment, 6 smart home.
     * Other types append nothing. The position is passed on only for the child fragment tag and
     * the web page arguments.
     */
    private void createTab(int position, IndexTabInfo indexTabInfo, int tabType, String tabName) {
        Logger2.INSTANCE.info("MainPagesFragment", "createTab");
        if (tabType != 1) {
            if (tabType != 4) {
                if (tabType != 5) {
                    if (tabType != 6) {
                        return;
                    }
                    Logger2.INSTANCE.info("MainPagesFragment", "PAGE_SMART_RN tabType:" + tabType);
                    this.fragments.add(createTabFragment(SmartHomeFragment.class, tabType, null, position));
                    return;
                }
                Logger2.INSTANCE.info("MainPagesFragment", "PAGE_CHOSE tabType:" + tabType);
                this.fragments.add(createTabFragment(SAppTabFragment.class, tabType, null, position));
                return;
            }
            Logger2.INSTANCE.info("MainPagesFragment", "PAGE_WEB tabType:" + tabType + " url:" + indexTabInfo.getTabUrl());
            List<AbstractFragment> list = this.fragments;
            String url;
            // When a smart page id exists, a web tab carrying a smart-home name loads that id
            // instead of its own tab URL.
            if (this.smartPageId == null || !isSmartHomeTab(tabName)) {
                url = indexTabInfo.getTabUrl();
            } else {
                url = this.smartPageId;
            }
            list.add(createTabFragment(MainWebFragment.class, tabType, url, position));
            return;
        }
        this.fragments.add(createTabFragment(MainIndexBaseFragment.class, tabType, null, position));
    }

    /**
     * Callers pass a 1-based position, so the first tab is reported as 1.
     */
    private void reportTabClick(int position, String tabTitle) {
        Logger2.INSTANCE.info("MainPagesFragment", "reportTabClick");
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(), "100012301", new HiAnalyticsContent(position, 0, tabTitle), this.analyticsTag);
    }

    /**
     * Chooses the id that is logged. With a positive tab type, type 1 maps to the base URL, type 5
     * to the base URL plus "braderen/index", and other types keep the passed URL. With no type, as
     * the -1 from default tabs, pager positions 0 and 3 get those same two values. The result is
     * only written to the log.
     */
    private void reportDataAppear(int position, String tabTitle, String adId, int tabType) {
        Logger2.INSTANCE.info("MainPagesFragment", "dataReport");
        if (tabType > 0) {
            if (tabType == 1) {
                adId = URLConstants.BASE_URL;
            } else if (tabType == 5) {
                adId = URLConstants.BASE_URL + "braderen/index";
            }
        } else if (position == 0) {
            adId = URLConstants.BASE_URL;
        } else if (position == 3) {
            adId = URLConstants.BASE_URL + "braderen/index";
        }
        Logger2.INSTANCE.info("Appear", "分类导航分类标题tab上报 ——》(position + 1) = " + (position + 1) + " ; tabTitle = " + tabTitle + ";ADID = " + adId);
    }

    /**
     * 1001 selects defaultTabIndex on the strip and, animated, on the pager, then marks it
     * checked. 1002 only schedules the strip selection. 1003 ends the single-tap window. 1004
     * handles a single tap on the home page. Other codes are ignored.
     */
    private void handleMsg(Message message) {
        Logger2.INSTANCE.info("MainPagesFragment", "handleMsg");
        int what = message.what;
        if (what != 1001) {
            if (what != 1002) {
                if (what != 1003) {
                    if (what != 1004) {
                        return;
                    }
                    Logger2.INSTANCE.info("MainPagesFragment", "SINGLE_CLICK_MSG doubleClick=" + this.doubleClick);
                    // doubleToRefresh sets doubleClick, so a 1004 that arrives after a double tap
                    // is swallowed once and the flag is cleared.
                    if (!this.doubleClick) {
                        if (this.hasTransvestite && !this.isCover) {
                            // With the new home page on page 0, it returns here without opening
                            // the single-tap window.
                            if (isNewHomeFragment()) {
                                return;
                            }
                            showDefaultStyle();
                            this.isCover = true;
                        }
                        this.singleClickPending = true;
                        // For the next 500 ms the scroll listener sees singleClickPending and
                        // leaves the cover alone; message 1003 then clears the flag.
                        this.handler.sendEmptyMessageDelayed(1003, 500L);
                        return;
                    }
                    this.doubleClick = false;
                    return;
                }
                this.singleClickPending = false;
                return;
            }
            TabView tabView = this.tabView;
            if (tabView != null) {
                tabView.scheduleTabSelect(this.defaultTabIndex);
                return;
            }
            return;
        }
        TabView currentTabView = this.tabView;
        // Both views are null before onCreateView, so an early 1001 does nothing and the default
        // tab is not selected.
        if (currentTabView != null && this.viewPager != null) {
            currentTabView.selectTab(this.defaultTabIndex);
            this.tabView.scheduleTabSelect(this.defaultTabIndex);
            this.viewPager.setCurrentItem(this.defaultTabIndex, true);
            changeCheckedTab(this.defaultTabIndex);
        }
    }

    /**
     * Stores the icon value when it is non-empty, else the tab name. The strip therefore receives
     * icon values for icon tabs, while subnavStatusList always gets names.
     */
    private void addTabName(IndexTabInfo indexTabInfo) {
        Logger2.INSTANCE.info("MainPagesFragment", "checkAndAddTabName");
        if (!TextUtils.isEmpty(indexTabInfo.getTabIcon())) {
            this.tabNames.add(indexTabInfo.getTabIcon());
        } else {
            this.tabNames.add(indexTabInfo.getTabName());
        }
    }

    /**
     * A null response or one with an empty word list changes nothing. Otherwise the whole response
     * is serialized with Gson, stored encrypted under "searchDefaultWord", and the same JSON is
     * handed to SearchBar.setHint.
     */
    private void handleHotWordResp(QueryHotWordResp queryHotWordResp) {
        Logger2.INSTANCE.info("MainPagesFragment", "rotationHotWordHandle");
        if (queryHotWordResp == null) {
            return;
        }
        List<HotWord> hotWordList = queryHotWordResp.getHotWordList();
        if (!BaseUtils.isListEmpty(hotWordList)) {
            try {
                String json = new Gson().toJson(queryHotWordResp);
                if (!TextUtils.isEmpty(json)) {
                    SharedPerformanceManager.getInstance(getContext()).putEncryptedString("searchDefaultWord", json);
                }
            } catch (JsonSyntaxException e) {
                Logger2.INSTANCE.error("MainPagesFragment", e.getMessage());
            }
            SearchBar searchBar = this.searchBar;
            if (searchBar != null) {
                searchBar.setHint(new Gson().toJson(queryHotWordResp));
            }
        }
    }

    /**
     * Exact, case-sensitive match against four fixed names; a null name gives false.
     */
    private boolean isSmartHomeTab(String str) {
        Logger2.INSTANCE.info("MainPagesFragment", "isSmartHomeTab");
        return "智能家居".equals(str) || "安心居家".equals(str) || "智选首页".equals(str) || "智慧生活".equals(str);
    }

    /**
     * Alpha is 0 below 1 dp of scroll, 1 at or beyond pageHeight, and (scrollY - top) * 2 /
     * pageHeight in between. Example: with a top of 3 px and a pageHeight of 875, a scrollY of 200
     * gives 197 * 2 / 875 = 0.45.
     */
    private float computeScrollAlpha(int scrollY) {
        Logger2.INSTANCE.info("MainPagesFragment", "scrollAlpha");
        int top = UIUtils.dpToPx(getActivity(), 1.0f);
        Logger2.INSTANCE.info("MainPagesFragment", "scrollAlpha scrollY " + scrollY + "--top :" + top + "--height=" + this.pageHeight);
        float alpha = scrollY < top ? 0.0f : (scrollY < top || scrollY >= this.pageHeight) ? 1.0f : (scrollY - top) * 2.0f / this.pageHeight;
        TabView tabView = this.tabView;
        boolean followTouch = true;
        // Side effect: in landscape the strip stops following touch, and every other call turns
        // following back on.
        if (getActivity() != null && UIUtils.isLandscape((Context) getActivity())) {
            followTouch = false;
        }
        tabView.setFollowTouch(followTouch);
        Logger2.INSTANCE.info("MainPagesFragment", "scrollAlpha alpha=" + alpha);
        return alpha;
    }

    /**
     * Leaves all entries unchanged when the position is outside the list; otherwise exactly the
     * entry at that position becomes checked.
     */
    private void changeCheckedTab(int position) {
        Logger2.INSTANCE.info("MainPagesFragment", "changeCheckedTab");
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(this.subnavStatusList, position)) {
            return;
        }
        int size = this.subnavStatusList.size();
        for (int i = 0; i < size; i++) {
            if (position == i) {
                this.subnavStatusList.get(i).setChecked(true);
            } else {
                this.subnavStatusList.get(i).setChecked(false);
            }
        }
    }

    /**
     * Nothing happens before the head layout exists. Page 0 is reset only when it is a
     * MainIndexBaseFragment. The head height is set to the status bar plus 40 dp plus 37 dp. For example, a 72
     * px status bar at density 3 gives 72 + 120 + 111 = 303 px.
     */
    private void notifySelected() {
        Logger2.INSTANCE.info("MainPagesFragment", "notifySelected");
        if (this.headLayout == null) {
            return;
        }
        List<AbstractFragment> list = this.fragments;
        if (list != null && list.get(0) instanceof MainIndexBaseFragment) {
            MainIndexBaseFragment mainIndexBaseFragment = (MainIndexBaseFragment) list.get(0);
            // Runs on every page change, including changes away from page 0, so the home list's
            // callbacks are reset and the new home page submits its list report each time.
            mainIndexBaseFragment.resetListNeedCallBack();
            if (mainIndexBaseFragment instanceof MainIndexNewFragment) {
                MainIndexNewFragment mainIndexNewFragment = (MainIndexNewFragment) mainIndexBaseFragment;
                mainIndexNewFragment.submitListReport();
            }
        }
        if (this.headLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.headLayout.getLayoutParams();
            layoutParams.height = ViewUtils.getStatusBarHeight((Context) getActivity()) + CommonUtils2.dpToPx(getActivity(), 40.0f) + CommonUtils2.dpToPx(getActivity(), 37.0f);
            this.headLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Must run after initView, which finds the search bar. It forwards the A/B home tab's related
     * page type when one exists and starts the bar transparent at full alpha.
     */
    private void initSearchBar() {
        Logger2.INSTANCE.info("MainPagesFragment", "initSearchBar");
        TabInfo homePageTab = ABTestManager.getInstance().getHomePageTab();
        if (homePageTab != null) {
            String relatedPageType = homePageTab.getRelatedPageType();
            this.searchBar.setRelatedPageType(relatedPageType);
        }
        this.searchBar.setChannelType(0);
        this.searchBar.setTransparentBackground();
        this.searchBar.setAlpha(1.0f);
    }

    /**
     * Needs tabNames from initPager, which is why onCreateView calls it afterwards. The 200 ms
     * delay on message 1001 gives the freshly bound pager time before defaultTabIndex is selected.
     * The final unspecified measure lets onCreateView compare the strip's full width with the
     * screen width.
     */
    private void initTabView() {
        Logger2.INSTANCE.info("MainPagesFragment", "initTabView");
        this.tabView.setupWithViewPager(getActivity(), false, this.tabNames, this.viewPager);
        this.tabView.setVisibility(0);
        this.handler.sendEmptyMessageDelayed(1001, 200L);
        this.tabView.setItemClickListener(this);
        this.tabView.setTabClickListener(this);
        this.tabView.setFollowTouch(true);
        this.tabView.setHomeMode(true);
        this.tabView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    }

    /**
     * Finds the header views and places the pager below the status bar plus 40 dp. For example, a
     * 72 px status bar at density 3 gives a top margin of 72 + 120 = 192 px.
     */
    private void initView() {
        Logger2.INSTANCE.info("MainPagesFragment", "initView");
        this.coverView = this.rootView.findViewById(com.jallevio.client.home.R.id.iv_cover);
        this.headLayout = (RelativeLayout) this.rootView.findViewById(com.jallevio.client.home.R.id.ll_head);
        this.bgImage = (ImageView) this.rootView.findViewById(com.jallevio.client.home.R.id.iv_bg);
        this.searchBar = (SearchBar) this.rootView.findViewById(com.jallevio.client.home.R.id.search_bar);
        this.tabView = (TabView) this.rootView.findViewById(com.jallevio.client.home.R.id.title_list);
        this.viewPager = (JallevioViewPager) this.rootView.findViewById(R.id.main_pager);
        ((RelativeLayout.LayoutParams) this.viewPager.getLayoutParams()).topMargin = ViewUtils.getStatusBarHeight((Context) getActivity()) + CommonUtils2.dpToPx(getActivity(), 40.0f);
        this.rootLayout = (RelativeLayout) this.rootView.findViewById(com.jallevio.client.home.R.id.rl_root);
        initDismissView();
    }

    /**
     * The expand icon builds the tab popup on its first click and only refreshes its data on later
     * clicks. The popup drops below the search bar and logs the event with second argument 1.
     */
    private void initDismissView() {
        Logger2.INSTANCE.info("MainPagesFragment", "initView2");
        this.allDismissIv = (ImageView) this.rootView.findViewById(R.id.all_dismiss_iv);
        this.allDismissIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainPagesFragment.this.homeTabPopup == null) {
                    MainPagesFragment.this.homeTabPopup = new HomeTabPopup();
                    MainPagesFragment.this.homeTabPopup.init(MainPagesFragment.this.getContext(), MainPagesFragment.this.subnavStatusList, MainPagesFragment.this);
                } else {
                    MainPagesFragment.this.homeTabPopup.updateData(MainPagesFragment.this.subnavStatusList);
                }
                MainPagesFragment.this.homeTabPopup.showAsDropDown(MainPagesFragment.this.searchBar);
                HiAnalyticsControl.sendHiAnalyticsEvent(MainPagesFragment.this.getActivity(), "100012302", new HiAnalyticsContent(-1, 1, null), MainPagesFragment.this.analyticsTag);
            }
        });
        this.allDismissCoverIv = (ImageView) this.rootView.findViewById(com.jallevio.client.home.R.id.all_dismiss_cover_iv);
    }

    /**
     * Rebuilds tabNames, subnavStatusList and fragments from scratch, then reads the
     * "IndexTabInfo" list from the arguments. A missing or empty list yields the two default
     * pages; otherwise loadPages builds them. "isUpdateShowing", defaulting to true, is pushed to
     * page 0 once the adapter is set.
     */
    private void initPager() {
        Logger2.INSTANCE.info("MainPagesFragment", "initPager");
        Logger2.INSTANCE.info("MainPagesFragment", "initPager");
        this.tabNames = new ArrayList<>();
        this.subnavStatusList = new ArrayList<>();
        this.fragments = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.tabInfoList = new BundleReader(arguments).getList("IndexTabInfo");
        }
        Logger2.INSTANCE.info("MainPagesFragment", "initPager mIndexTabInfoList size:" + (this.tabInfoList == null ? 0 : this.tabInfoList.size()));
        this.fragmentManager = getChildFragmentManager();
        if (BaseUtils.isListEmpty(this.tabInfoList)) {
            Logger2.INSTANCE.info("MainPagesFragment", "initPager empty");
            createDefaultFragments();
        } else {
            loadPages();
        }
        MainIndexBaseFragment mainIndexBaseFragment = null;
        if (!CommonUtils2.isEmpty(this.fragments)) {
            // Keeps the last MainIndexBaseFragment found, which is handed to the adapter in a
            // separate one-item list.
            for (AbstractFragment abstractFragment : this.fragments) {
                if (abstractFragment instanceof MainIndexBaseFragment) {
                    mainIndexBaseFragment = (MainIndexBaseFragment) abstractFragment;
                }
            }
        }
        if (mainIndexBaseFragment != null) {
            List<AbstractFragment> arrayList = new ArrayList<>();
            arrayList.add(mainIndexBaseFragment);
            this.pagerAdapter = new FragmentViewPagerAdapterEx(this.fragmentManager, this.fragments, arrayList);
        } else {
            this.pagerAdapter = new FragmentViewPagerAdapterEx(this.fragmentManager, this.fragments);
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this.pageChangeListener);
        this.updateShowing = new BundleReader(getArguments()).getBoolean("isUpdateShowing", true);
        setUpdateShowing(this.updateShowing);
    }

    /**
     * Creates the home page with tag position 0 and an SAppTabFragment with tag position 3. Names
     * and check states are added in step, so all three lists hold two entries.
     */
    private void createDefaultFragments() {
        Logger2.INSTANCE.info("MainPagesFragment", "createDefaultFragments");
        this.fragments.add(createTabFragment(MainIndexBaseFragment.class, 1, null, 0));
        this.tabNames.add("推荐");
        this.subnavStatusList.add(new SubnavCheckStatus("推荐"));
        this.fragments.add(createTabFragment(SAppTabFragment.class, 5, null, 3));
        this.tabNames.add("智能家居");
        this.subnavStatusList.add(new SubnavCheckStatus("智能家居"));
    }

    /**
     * Copies the header's current height to the background image and the cover. Before the first
     * layout getHeight returns 0, which is why the GridInfoAndNoticeInfo handler calls it again
     * after 200 ms.
     */
    private void setTabHeight() {
        Logger2.INSTANCE.info("MainPagesFragment", "setTabHeight");
        Logger2.INSTANCE.info("MainPagesFragment", "setTabHeight");
        int height = this.headLayout.getHeight();
        ViewGroup.LayoutParams layoutParams = this.bgImage.getLayoutParams();
        layoutParams.height = height;
        this.bgImage.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams coverLayoutParams = this.coverView.getLayoutParams();
        coverLayoutParams.height = height;
        Logger2.INSTANCE.info("MainPagesFragment", "setTabHeight height:" + height);
        this.coverView.setLayoutParams(coverLayoutParams);
    }

    /**
     * Reads the A/B smart-page tab, then handles each tab. An isDefault of "1" sets
     * defaultTabIndex, and the last flagged tab wins. A check state and a name are added before
     * the page is built.
     */
    private void loadPages() {
        Logger2.INSTANCE.info("MainPagesFragment", "loadPages");
        Logger2.INSTANCE.info("MainPagesFragment", "loadPages");
        TabInfo smartPageTab = ABTestManager.getInstance().getSmartPageTab();
        String str = null;
        if (smartPageTab != null) {
            String relatedPageType = smartPageTab.getRelatedPageType();
            this.smartPageId = smartPageTab.getRelatedPage();
            str = relatedPageType;
        }
        Logger2.INSTANCE.info("MainPagesFragment", "smartPage pageType:" + str + " pageId:" + this.smartPageId);
        for (int index = 0; index < this.tabInfoList.size(); index++) {
            IndexTabInfo indexTabInfo = this.tabInfoList.get(index);
            // Several tabs flagged "1" each overwrite the index, so the last one is the tab that
            // message 1001 selects.
            if ("1".equals(indexTabInfo.getIsDefault())) {
                this.defaultTabIndex = index;
            }
            this.subnavStatusList.add(new SubnavCheckStatus(indexTabInfo.getTabName()));
            addTabName(indexTabInfo);
            int tabType = indexTabInfo.getTabType();
            String tabName = indexTabInfo.getTabName();
            Logger2.INSTANCE.info("MainPagesFragment", "loadPages tabName:" + tabName + " tabType:" + tabType + " relatedPageType:" + str);
            // Smart-home names with type 4 or 5 are converted only when the smart page's related
            // type is "1". The first such tab becomes type 6, and its index is kept for the pager
            // margin switch.
            if (isSmartHomeTab(tabName) && (tabType == 4 || tabType == 5) && "1".equals(str)) {
                // only the first smart home tab gets a page; later ones lose their name and tab info and are skipped
                if (-1 != this.smartHomeIndex && this.tabNames.size() > 0) {
                    List<String> list = this.tabNames;
                    list.remove(list.size() - 1);
                    // The decrement before continue makes the next tab, now shifted into this
                    // slot, get processed. For example, removing index 2 of five tabs means the
                    // old index 3 is handled next as index 2.
                    this.tabInfoList.remove(index--);
                    continue;
                }
                this.smartHomeIndex = index;
                tabType = 6;
                indexTabInfo.setTabType(6);
            }
            createTab(index, indexTabInfo, tabType, tabName);
            // Called once per tab during onCreateView, before the header has been laid out.
            setTabHeight();
        }
    }

    /**
     * An A/B home tab with related type "4" selects MainIndexNewFragment. Without an A/B tab, the
     * cached "cache_new_home_page" flag decides, and MainIndexFragment is the default. The new
     * page receives headLayout, so initView must already have run.
     */
    private AbstractFragment getHomePageFragment() {
        Logger2.INSTANCE.info("MainPagesFragment", "getHomePageFragment");
        MainIndexBaseFragment homeFragment = new MainIndexFragment();
        TabInfo homePageTab = ABTestManager.getInstance().getHomePageTab();
        if (homePageTab != null) {
            String relatedPageType = homePageTab.getRelatedPageType();
            String relatedPage = homePageTab.getRelatedPage();
            Logger2.INSTANCE.info("MainPagesFragment", "getHomePageFragment relatePage:" + relatedPage + " relatePageType:" + relatedPageType);
            if ("4".equals(relatedPageType)) {
                homeFragment = new MainIndexNewFragment();
                homeFragment.setHeaderView(this.headLayout);
            }
            this.searchBar.setRelatedPageType(relatedPageType);
        } else {
            boolean d = SharedPerformanceManager.getInstance(getContext()).getBoolean2("cache_new_home_page", false);
            if (d) {
                homeFragment = new MainIndexNewFragment();
                homeFragment.setHeaderView(this.headLayout);
            }
            Logger2.INSTANCE.info("MainPagesFragment", "getHomePageFragment newHome:" + d);
        }
        return homeFragment;
    }

    private void handleTransvestite() {
        Logger2.INSTANCE.info("MainPagesFragment", "handleTransvestite");
        Logger2.INSTANCE.info("MainPagesFragment", "handleTransvestite:styleSet=" + this.styleSet);
        // Multi-window or landscape forces the plain style and returns without touching
        // hasTransvestite, bgUrl or tabStyle.
        if (ViewUtils.isInMultiWindowMode(getContext()) || (getActivity() != null && UIUtils.isLandscape((Context) getActivity()))) {
            showDefaultStyle();
            return;
        }
        StyleSet styleSet = this.styleSet;
        // Only non-empty values replace bgUrl and tabStyle, so an empty title color keeps the
        // current style. hasTransvestite is only ever set to true here; the GridInfoAndNoticeInfo
        // handler is what clears it.
        if (styleSet != null && styleSet.getTabSet() != null) {
            this.tabSet = this.styleSet.getTabSet();
            Logger2.INSTANCE.info("MainPagesFragment", "handleTransvestite tabSet:" + this.tabSet);
            if (!BaseUtils.isEmpty(this.tabSet.obtainBackPicUrl())) {
                this.bgUrl = this.tabSet.obtainBackPicUrl();
            }
            if (!BaseUtils.isEmpty(this.tabSet.obtainTitleColor())) {
                this.tabStyle = this.tabSet.obtainTitleColor();
            }
            if (!BaseUtils.isEmpty(this.bgUrl)) {
                this.hasTransvestite = true;
                return;
            }
            return;
        }
        showDefaultStyle();
    }

    private void handleSearchAndTabStyle() {
        Logger2.INSTANCE.info("MainPagesFragment", "handleSearchAndTabStyle");
        Logger2.INSTANCE.info("MainPagesFragment", "handleSearchAndTabStyle:tabStyle=" + this.tabStyle + "--currentPage=" + this.currentPage + "--bgUrl=" + this.bgUrl);
        // Decision order: not on page 0, multi-window or landscape gives the plain style; then "1"
        // with a background URL gives showDefaultTransvestite, and "2" with one gives
        // showTransvestite. Example: page 0 in portrait with style "2" and a URL set runs
        // showTransvestite.
        if (this.currentPage != 0 || ViewUtils.isInMultiWindowMode(getContext()) || (getActivity() != null && UIUtils.isLandscape((Context) getActivity()))) {
            showDefaultStyle();
        } else if (this.tabStyle.equals("1") && !BaseUtils.isEmpty(this.bgUrl)) {
            showDefaultTransvestite();
        } else if (this.tabStyle.equals("2") && !BaseUtils.isEmpty(this.bgUrl)) {
            showTransvestite();
        } else {
            showDefaultStyle();
        }
    }

    /**
     * When not covered, it loads bgUrl into the background with a transparent strip; when covered,
     * both stay white. Either way the cover is made fully transparent, and the search bar is
     * opaque with the box style turned on.
     */
    private void showDefaultTransvestite() {
        Logger2.INSTANCE.info("MainPagesFragment", "showDefaultTransvestite");
        Logger2.INSTANCE.info("MainPagesFragment", "showDefaultTransvestite：isCover=" + this.isCover);
        if (!this.isCover) {
            ImageLoader.loadWithOptions(getContext(), this.bgUrl, this.bgImage, 0, false, false);
            this.tabView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        } else {
            this.bgImage.setBackgroundColor(getActivity().getResources().getColor(R.color.jallevio_white));
            this.tabView.setBackgroundColor(getActivity().getResources().getColor(R.color.jallevio_white));
        }
        this.coverView.setVisibility(0);
        this.coverView.setAlpha(0.0f);
        this.searchBar.setAlpha(1.0f);
        this.tabView.setTabTextHighlight(false);
        this.searchBar.setSearchBoxStyle(true);
        // Selecting tab 0 and then the current page re-applies the strip's selection look while
        // keeping the current page selected.
        this.tabView.selectTab(0);
        this.tabView.selectTab(this.currentPage);
    }

    /**
     * Paints the header white with an opaque cover and plain tab text. The hidden cover is not
     * required, since the cover is set visible and opaque here.
     */
    private void showDefaultStyle() {
        Logger2.INSTANCE.info("MainPagesFragment", "showDefaultStyle");
        Logger2.INSTANCE.info("MainPagesFragment", "showDefaultStyle " + this.coverView.getHeight());
        this.bgImage.setImageResource(R.drawable.tab_head_bg_white);
        this.coverView.setVisibility(0);
        this.coverView.setAlpha(1.0f);
        this.searchBar.setAlpha(1.0f);
        this.tabView.setBackgroundColor(getActivity().getResources().getColor(R.color.jallevio_white));
        this.tabView.setTabTextHighlight(false);
        this.searchBar.setSearchBoxStyle(false);
        this.tabView.selectTab(0);
        this.tabView.selectTab(this.currentPage);
    }

    private void showTransvestite() {
        Logger2.INSTANCE.info("MainPagesFragment", "showTransvestite");
        Logger2.INSTANCE.info("MainPagesFragment", "showTransvestite isCover=" + this.isCover);
        // With no background URL, or while covered, it paints white with an opaque search bar.
        // Otherwise it hides the cover, loads the image over a white placeholder, dims the search
        // bar to 0.3 and highlights the tab text.
        if (BaseUtils.isEmpty(this.bgUrl) || this.isCover) {
            Logger2.INSTANCE.info("MainPagesFragment", "showTransvestite bgUrl=" + this.bgUrl);
            this.bgImage.setBackgroundColor(getActivity().getResources().getColor(R.color.jallevio_white));
            this.searchBar.setAlpha(1.0f);
            this.tabView.setBackgroundColor(getActivity().getResources().getColor(R.color.jallevio_white));
            this.tabView.setTabTextHighlight(false);
        } else {
            this.coverView.setAlpha(0.0f);
            ImageLoader.loadWithOptions(getContext(), this.bgUrl, this.bgImage, R.drawable.placeholder_white, false, false);
            this.searchBar.setAlpha(0.3f);
            this.tabView.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            this.tabView.setTabTextHighlight(true);
        }
        this.searchBar.setSearchBoxStyle(false);
        this.tabView.selectTab(0);
        this.tabView.selectTab(this.currentPage);
    }

    /**
     * False for an empty page list; true only when page 0 is exactly a MainIndexNewFragment or a
     * subclass of it.
     */
    private boolean isNewHomeFragment() {
        Logger2.INSTANCE.info("MainPagesFragment", "isNewHomeFragment");
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(this.fragments, 0)) {
            return false;
        }
        return this.fragments.get(0) instanceof MainIndexNewFragment;
    }

    @Override
    public void screenOpen() {
        Logger2.INSTANCE.info("MainPagesFragment", "screenOpen");
        if (CommonUtils2.isEmpty(this.fragments)) {
            return;
        }
        getMainIndexFragment().showOverScreenScroll();
    }

    @Override
    public void onItemClick(int position) {
        Logger2.INSTANCE.info("MainPagesFragment", "onItemClick");
        int current = this.currentPage;
        // A tap on the tab that is already current sends a single-click event (false) to that
        // page.
        if (current == position && com.jallevio.client.framework.utils.CommonUtils.isValidIndex(this.fragments, current)) {
            this.fragments.get(this.currentPage).singleOrDoubleClickEvent(false);
        }
        // Default tabs have no tab info, so their names come from tabNames; otherwise name, URL
        // and type come from tabInfoList at the same position.
        if (BaseUtils.isListEmpty(this.tabInfoList)) {
            reportDataAppear(position, this.tabNames.get(position), null, -1);
            reportTabClick(position + 1, this.tabNames.get(position));
        } else {
            reportDataAppear(position, this.tabInfoList.get(position).getTabName(), this.tabInfoList.get(position).getTabUrl(), this.tabInfoList.get(position).getTabType());
            reportTabClick(position + 1, this.tabInfoList.get(position).getTabName());
        }
        // When neither login check passes, the home page refreshes its reminder layout after each
        // tab tap.
        if (!LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(getActivity()) && this.fragments != null) {
            getMainIndexFragment().updateRemindLayout();
        }
    }

    /**
     * Ignored unless page 0 exists and is an index page.
     */
    @Override
    public void updateHomeRemindLayout(int type, boolean show) {
        Logger2.INSTANCE.info("MainPagesFragment", "updateHomeRemindLayout");
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(this.fragments, 0) || !(this.fragments.get(0) instanceof MainIndexBaseFragment)) {
            return;
        }
        MainIndexBaseFragment mainIndexBaseFragment = (MainIndexBaseFragment) this.fragments.get(0);
        mainIndexBaseFragment.updateHomeRemindLayout(type, show);
    }

    /**
     * Taps the strip's tab at that position, closes the popup, and logs the same event id as the
     * expand icon but with second argument 0.
     */
    @Override
    public void onItemClick(View view, int position) {
        Logger2.INSTANCE.info("MainPagesFragment", "onItemClick");
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.clickTab(position);
            dismissHomeTabPop();
            HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100012302", new HiAnalyticsContent(-1, 0, null), this.analyticsTag);
        }
    }

    public void setTabChangeListener(TabChangeListener tabChangeListener) {
        Logger2.INSTANCE.info("MainPagesFragment", "setTabChangeListener");
        this.tabChangeListener = tabChangeListener;
    }

    public void setListStateListener(HonorListview.StateListener stateListener) {
        Logger2.INSTANCE.info("MainPagesFragment", "setListStateListener");
        this.listStateListener = stateListener;
    }

    public void setNavigationBar(NavigationBar navigationBar) {
        Logger2.INSTANCE.info("MainPagesFragment", "setNavigationBar");
        this.navigationBar = navigationBar;
    }

    /**
     * Only checks that page 0 exists, then casts it to MainIndexBaseFragment and passes the object
     * to its onSuccess.
     */
    @Override
    public void handleEvent(Object obj) {
        Logger2.INSTANCE.info("MainPagesFragment", "updateTargetMarketAds");
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(this.fragments, 0)) {
            return;
        }
        ((MainIndexBaseFragment) this.fragments.get(0)).onSuccess(obj);
    }

    @Override
    public void doScreenAd(boolean show) {
        Logger2.INSTANCE.info("MainPagesFragment", "doScreenAd");
        if (this.viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.viewPager.getLayoutParams();
            // Showing the screen ad hides the header, search bar and strip, removes the pager's
            // top margin and blocks swiping. Hiding it restores the status bar plus 40 dp margin.
            if (show) {
                layoutParams.topMargin = 0;
                this.searchBar.setVisibility(8);
                this.tabView.setVisibility(8);
                this.headLayout.setVisibility(8);
                this.viewPager.setNoScroll(true);
            } else {
                this.searchBar.setVisibility(0);
                this.tabView.setVisibility(0);
                this.headLayout.setVisibility(0);
                layoutParams.topMargin = ViewUtils.getStatusBarHeight((Context) getActivity()) + CommonUtils2.dpToPx(getActivity(), 40.0f);
                this.viewPager.setNoScroll(false);
            }
            this.viewPager.setLayoutParams(layoutParams);
        }
        // The home page is told about the ad even when the layout params are not RelativeLayout
        // params.
        if (!CommonUtils2.isEmpty(this.fragments)) {
            getMainIndexFragment().doScreenAdFloat(show);
        }
    }

    @Override
    public void dealFloat(boolean isHome, boolean floatShown) {
        Logger2.INSTANCE.info("MainPagesFragment", "dealFloat");
        // The flag is stored before the checks, so the page-change listener replays it even when
        // page 0 is not an index page.
        this.floatShown = floatShown;
        Logger2.INSTANCE.info("MainPagesFragment", "dealFloat " + isHome + " " + floatShown);
        if (CommonUtils2.isEmpty(this.fragments) || !(this.fragments.get(0) instanceof MainIndexBaseFragment)) {
            return;
        }
        MainIndexBaseFragment mainIndexBaseFragment = (MainIndexBaseFragment) this.fragments.get(0);
        mainIndexBaseFragment.setFloatVisible(floatShown);
        // The float is shown only when on the home page and not already shown; every other
        // combination removes it.
        if (isHome && !floatShown) {
            Logger2.INSTANCE.info("MainPagesFragment", "getRedPacketRainEvent dealFloat true");
            mainIndexBaseFragment.showFloat();
            return;
        }
        Logger2.INSTANCE.info("MainPagesFragment", "getRedPacketRainEvent dealFloat false");
        mainIndexBaseFragment.removeFloat();
    }

    /**
     * Does nothing without pages; otherwise the home page scrolls back to top.
     */
    @Override
    public void showPopAdsEnable() {
        Logger2.INSTANCE.info("MainPagesFragment", "showPopAdsEnable");
        if (BaseUtils.isListEmpty(this.fragments)) {
            return;
        }
        getMainIndexFragment().backToTopAction();
    }

    /**
     * Sends the repeat-tap event (true) to the current page. On page 0 with the background-image
     * style it also drops the covered state.
     */
    @Override
    public void onTabClick(int position) {
        Logger2.INSTANCE.info("MainPagesFragment", "onFastClickTheSame");
        if (!com.jallevio.client.framework.utils.CommonUtils.isValidIndex(this.fragments, this.currentPage)) {
            return;
        }
        this.fragments.get(this.currentPage).singleOrDoubleClickEvent(true);
        if (this.currentPage == 0 && this.hasTransvestite) {
            this.isCover = false;
        }
    }

    /**
     * Stores the flag even when page 0 is missing or not an index page; initPager later reapplies
     * the stored value.
     */
    @Override
    public void setUpdateShowing(boolean showing) {
        Logger2.INSTANCE.info("MainPagesFragment", "setUpdateShowing");
        this.updateShowing = showing;
        if (BaseUtils.isListEmpty(this.fragments) || this.fragments.get(0) == null || !(this.fragments.get(0) instanceof MainIndexBaseFragment)) {
            return;
        }
        ((MainIndexBaseFragment) this.fragments.get(0)).refreshVersionState(this.updateShowing);
    }

    /**
     * Every page receives onLoginOrOut, in tab order.
     */
    @Override
    public void loginOrOut() {
        Logger2.INSTANCE.info("MainPagesFragment", "loginOrOut");
        for (AbstractFragment abstractFragment : this.fragments) {
            abstractFragment.onLoginOrOut();
        }
    }

    /**
     * With no pages it selects tab 0 through message 1001. When page 0 is not an index page,
     * nothing happens. When it is, action is taken only if the list reports a visible count of 3.
     */
    @Override
    public void singleMainClick(boolean clicked) {
        Logger2.INSTANCE.info("MainPagesFragment", "singleMainClick");
        try {
            if (CommonUtils2.isEmpty(this.fragments) || this.fragments.get(0) == null) {
                this.defaultTabIndex = 0;
                this.handler.sendEmptyMessage(1001);
            } else if (!(this.fragments.get(0) instanceof MainIndexBaseFragment)) {
                return;
            } else {
                MainIndexBaseFragment mainIndexBaseFragment = (MainIndexBaseFragment) this.fragments.get(0);
                if (3 == mainIndexBaseFragment.getListVisibleCount()) {
                    // On page 0, with a click and region info, it scrolls to the next title level
                    // and queues message 1004 after 200 ms so the single-tap window opens
                    // afterwards.
                    if (this.currentPage == 0 && clicked && this.hasRegionInfo) {
                        mainIndexBaseFragment.scrollToNextTitleLevel();
                        this.handler.sendEmptyMessageDelayed(1004, 200L);
                    }
                    this.defaultTabIndex = 0;
                    this.handler.sendEmptyMessage(1001);
                }
            }
        } catch (RuntimeException e) {
            Logger2.INSTANCE.debug("MainPagesFragment", e.getMessage());
        }
    }

    /**
     * Sets doubleClick first, so a 1004 already queued by onSingleClick's 200 ms delay is
     * swallowed. It then returns to tab 0, sends page 0 the repeat event and resets the header
     * through moveTop.
     */
    @Override
    public void doubleToRefresh() {
        Logger2.INSTANCE.info("MainPagesFragment", "doubleToRefresh");
        this.doubleClick = true;
        Logger2.INSTANCE.info("MainPagesFragment", "doubleToRefresh doubleClick=" + this.doubleClick);
        this.defaultTabIndex = 0;
        this.handler.sendEmptyMessage(1001);
        if (!CommonUtils2.isEmpty(this.fragments)) {
            this.fragments.get(0).singleOrDoubleClickEvent(true);
        }
        moveTop();
    }

    /**
     * Only a MainIndexFragment on page 0 has its timer stopped; any exception, including one from
     * an empty list, is logged and dropped.
     */
    @Override
    public void stopCountDown() {
        Logger2.INSTANCE.info("MainPagesFragment", "stopCountDown");
        try {
            if (this.fragments.get(0) instanceof MainIndexFragment) {
                ((MainIndexFragment) this.fragments.get(0)).stopSeckillTimer();
            }
        } catch (Exception e) {
            Logger2.INSTANCE.info("MainPagesFragment", "stopCountDown");
        }
    }

    /**
     * Uses the tab info name at the current page. A missing list or an out-of-range page is caught
     * and reported as false.
     */
    @Override
    public boolean isSmartHomeTab() {
        Logger2.INSTANCE.info("MainPagesFragment", "isSmartHomeTab");
        try {
            return isSmartHomeTab(this.tabInfoList.get(this.currentPage).getTabName());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the field itself, so callers see and share the live page list.
     */
    @Override
    public List<AbstractFragment> obtainFragments() {
        Logger2.INSTANCE.info("MainPagesFragment", "obtainFragments");
        return this.fragments;
    }

    @Override
    public int currentPageNum() {
        Logger2.INSTANCE.info("MainPagesFragment", "currentPageNum");
        return this.currentPage;
    }

    /**
     * Acts only when the background-image style is active. It drops the covered state, opens the
     * 500 ms single-tap window and shows the image style matching tabStyle before message 1003
     * ends the window.
     */
    @Override
    public void moveTop() {
        Logger2.INSTANCE.info("MainPagesFragment", "moveTop");
        if (this.hasTransvestite) {
            this.isCover = false;
            this.singleClickPending = true;
            if (this.tabStyle.equals("2")) {
                showTransvestite();
            } else {
                showDefaultTransvestite();
            }
            this.handler.sendEmptyMessageDelayed(1003, 500L);
        }
    }

    /**
     * Re-runs the style decision, because landscape and multi-window force the plain style. It
     * reselects the current tab and closes the popup, which is anchored to the search bar.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger2.INSTANCE.info("MainPagesFragment", "onConfigurationChanged");
        handleTransvestite();
        handleSearchAndTabStyle();
        this.tabView.selectTab(this.currentPage);
        dismissHomeTabPop();
        super.onConfigurationChanged(configuration);
    }

    /**
     * Order matters: initView finds the views that every later step uses, computeHeight sets
     * pageHeight for scrolling, initPager fills tabNames and the adapter, and initTabView binds
     * the strip to them.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Logger2.INSTANCE.info("MainPagesFragment", "onCreateView");
        Logger2.INSTANCE.info("MainPagesFragment", "onCreateView");
        this.rootView = layoutInflater.inflate(com.jallevio.client.home.R.layout.fragment_page_main, viewGroup, false);
        initView();
        // The isRegistered guard stops a second registration, which EventBus rejects with an
        // exception, when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initSearchBar();
        computeHeight();
        initPager();
        initTabView();
        // The strip was measured unspecified in initTabView, so a width of at least the screen
        // width means the tabs overflow and both expand icons are shown.
        if (this.tabView.getMeasuredWidth() >= Constants.getScreenWidth()) {
            this.allDismissIv.setVisibility(0);
            this.allDismissCoverIv.setVisibility(0);
        }
        Logger2.INSTANCE.info("MainPagesFragment", "onCreateView1");
        return this.rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdvertisementInfo advertisementInfo) {
        Logger2.INSTANCE.info("MainPagesFragment", "onEvent");
        if (advertisementInfo != null) {
            Gson gson = new Gson();
            String content = advertisementInfo.getContent();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            try {
                // The content is parsed as SearchAdInfos JSON. A missing searchAds part leaves the
                // search bar unchanged, and malformed JSON is only logged.
                SearchAdInfos searchAdInfos = (SearchAdInfos) gson.fromJson(content, SearchAdInfos.class);
                if (searchAdInfos == null) {
                    return;
                }
                SearchAdInfo searchAdInfo = searchAdInfos.searchAds;
                if (searchAdInfo != null) {
                    String adPicUrl = searchAdInfo.getAdPicUrl();
                    String adPrdUrl = searchAdInfo.getAdPrdUrl();
                    this.searchBar.setAdImage(adPicUrl, adPrdUrl);
                }
            } catch (JsonSyntaxException e) {
                Logger2.INSTANCE.error("MainPagesFragment", "JsonSyntaxException = " + e.toString());
            }
        }
    }

    /**
     * Resets the header style to plain, tabStyle "1", with no background image, before taking the
     * new style set. A null or style-less event keeps the previous styleSet, which the delayed
     * handleTransvestite can then reapply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GridInfoAndNoticeInfo gridInfoAndNoticeInfo) {
        Logger2.INSTANCE.info("MainPagesFragment", "onEvent");
        Logger2.INSTANCE.info("MainPagesFragment", "onEvent GridInfoAndNoticeInfo ");
        if (!BaseUtils.isEmpty(this.bgUrl)) {
            this.bgUrl = "";
        }
        this.tabStyle = "1";
        this.hasTransvestite = false;
        this.isOverlayShown = false;
        if (gridInfoAndNoticeInfo != null && gridInfoAndNoticeInfo.obtainStyleSet() != null) {
            this.styleSet = gridInfoAndNoticeInfo.obtainStyleSet();
            this.tabView.setFollowTouch(true);
            this.hasRegionInfo = gridInfoAndNoticeInfo.isHasRegionInfo();
        } else {
            this.tabView.setFollowTouch(false);
            this.hasRegionInfo = false;
        }
        // The 200 ms delay gives the header time to lay out. The style is only redone when the
        // context and activity still exist, while setTabHeight runs in every case.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.INSTANCE.info("MainPagesFragment", "onEvent GridInfoAndNoticeInfo run");
                if (MainPagesFragment.this.getContext() != null && MainPagesFragment.this.isActivityExsit()) {
                    MainPagesFragment.this.handleTransvestite();
                    if (MainPagesFragment.this.defaultTabIndex == 0 || MainPagesFragment.this.currentPage == 0) {
                        MainPagesFragment.this.handleSearchAndTabStyle();
                    }
                }
                MainPagesFragment.this.setTabHeight();
            }
        }, 200L);
    }

    /**
     * Only schedules the strip to select defaultTabIndex 50 ms later through message 1002; the
     * pager is not moved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexTabData indexTabData) {
        Logger2.INSTANCE.info("MainPagesFragment", "onEvent");
        Logger2.INSTANCE.info("MainPagesFragment", "IndexTabData");
        this.handler.sendEmptyMessageDelayed(1002, 50L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotWordReturnEntity hotWordReturnEntity) {
        Logger2.INSTANCE.info("MainPagesFragment", "onEvent");
        Logger2.INSTANCE.info("MainPagesFragment", "开始进行热词请求");
        QueryHotWordRequest hotWordRequest = new QueryHotWordRequest();
        hotWordRequest.context = getContext();
        // A failed request is ignored. On success the result is cast to QueryHotWordResp and
        // handled by handleHotWordResp.
        RequestSender.sendAsync(hotWordRequest, new RequestCallback() {
            @Override
            public void onFail(int code, String msg) {
            }

            public void onHotWordResult(QueryHotWordResp queryHotWordResp) {
                MainPagesFragment.this.handleHotWordResp(queryHotWordResp);
            }

            @Override
            public void onSuccess(Object obj) {
                onHotWordResult((QueryHotWordResp) obj);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePercent homePercent) {
        Logger2.INSTANCE.info("MainPagesFragment", "onEvent");
        if (homePercent == null || (getActivity() != null && UIUtils.isLandscape((Context) getActivity()))) {
            Logger2.INSTANCE.info("MainPagesFragment", "HomePercent isLandscape");
            return;
        }
        Logger2.INSTANCE.info("MainPagesFragment", "HomePercent" + homePercent.homePercent() + "--isHome=" + homePercent.isHome());
        float percent = homePercent.homePercent();
        // Without the background-image style, the percent is not applied and the strip stops
        // following touch.
        if (!this.hasTransvestite) {
            this.tabView.setFollowTouch(false);
            return;
        }
        if (this.isCover) {
            showDefaultStyle();
        }
        this.coverView.setVisibility(0);
        // A falling or equal percent while the overlay is off shows the image style and marks the
        // overlay on. A rise to at least 0.95 while it is on returns to the plain style. Example:
        // lastAlpha 0.5 and percent 0.3 show the image; a later 0.97 shows plain.
        if (this.lastAlpha < percent || this.isOverlayShown) {
            if (this.lastAlpha < percent && percent >= 0.95f && this.isOverlayShown) {
                showDefaultStyle();
                this.isOverlayShown = false;
            }
        } else {
            if (this.tabStyle.equals("2")) {
                showTransvestite();
            } else {
                showDefaultTransvestite();
            }
            this.isOverlayShown = true;
        }
        Logger2.INSTANCE.info("MainPagesFragment", "ProductPercent  alpha=" + percent + "--lastAlpha=" + this.lastAlpha);
        // The cover alpha always follows the percent, and lastAlpha is updated for the next
        // comparison.
        this.coverView.setAlpha(percent);
        this.lastAlpha = percent;
    }

    /**
     * Hint rotation pauses while the fragment is paused and restarts in onResume; the popup is
     * closed so it does not outlive the visible screen.
     */
    @Override
    public void onPause() {
        Logger2.INSTANCE.info("MainPagesFragment", "onPause");
        super.onPause();
        SearchBar searchBar = this.searchBar;
        if (searchBar != null) {
            searchBar.stopHintRotation();
        }
        dismissHomeTabPop();
    }

    @Override
    public void onResume() {
        Logger2.INSTANCE.info("MainPagesFragment", "onResume");
        super.onResume();
        SearchBar searchBar = this.searchBar;
        if (searchBar != null) {
            searchBar.startHintRotation();
        }
    }

    /**
     * Unregisters from EventBus, which pairs with the registration in onCreateView.
     */
    @Override
    public void release() {
        Logger2.INSTANCE.info("MainPagesFragment", "release");
        super.release();
        dismissHomeTabPop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUnreadShow(int count) {
        Logger2.INSTANCE.info("MainPagesFragment", "setUnreadShow");
        SearchBar searchBar = this.searchBar;
        if (searchBar != null) {
            searchBar.setUnreadShow(count);
        }
    }

    /**
     * Only the current page receives the hint; the two base class fields record that the hint was
     * set and its value.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        Logger2.INSTANCE.info("MainPagesFragment", "setUserVisibleHint");
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(this.fragments, this.currentPage)) {
            this.fragments.get(this.currentPage).setUserVisibleHint(visible);
        }
        this.mFUserVisibleHintIsChanged = true;
        this.mFragmentUserVisibleHint = visible;
    }

    /**
     * Handed to the home page in createTabFragment, which reports its list scroll offset and
     * single taps here.
     */
    private ScrollListener2 scrollListener = new ScrollListener2() {
        @Override
        public void onScrollChanged(int scrollY) {
            // Scrolls are ignored without a background URL, in multi-window mode, off page 0,
            // during the single-tap window, while the list reports a drop-down position, or on a
            // tablet in landscape.
            if (BaseUtils.isEmpty(MainPagesFragment.this.bgUrl) || ViewUtils.isInMultiWindowMode(MainPagesFragment.this.getContext()) || MainPagesFragment.this.currentPage > 0 || MainPagesFragment.this.singleClickPending || MainPagesFragment.this.isListDropDown() || (MainPagesFragment.this.isPad() && UIUtils.isLandscape(MainPagesFragment.this.getContext()))) {
                return;
            }
            float scrollAlpha = MainPagesFragment.this.computeScrollAlpha(scrollY);
            // Identical alphas are skipped, so repeated offsets inside the 1 dp dead zone or past
            // pageHeight cost nothing.
            if (MainPagesFragment.this.lastAlpha == scrollAlpha) {
                return;
            }
            MainPagesFragment.this.lastAlpha = scrollAlpha;
            if (MainPagesFragment.this.coverView.getVisibility() != 0) {
                MainPagesFragment.this.coverView.setVisibility(0);
            }
            MainPagesFragment.this.coverView.setAlpha(scrollAlpha);
            // When scrolling back under 0.95 from the covered state, the background image is
            // reloaded and the strip made transparent before the style is updated.
            if (MainPagesFragment.this.isCover && scrollAlpha < 0.95f) {
                ImageLoader.loadWithOptions(MainPagesFragment.this.getContext(), MainPagesFragment.this.bgUrl, MainPagesFragment.this.bgImage, R.drawable.placeholder_white, false, false);
                MainPagesFragment.this.tabView.setBackgroundColor(MainPagesFragment.this.getActivity().getResources().getColor(R.color.transparent));
            }
            updateCoverState(scrollAlpha);
        }

        // The 200 ms delay on message 1004 leaves room for doubleToRefresh to set doubleClick and
        // cancel this tap.
        @Override
        public void onSingleClick() {
            MainPagesFragment.this.handler.sendEmptyMessageDelayed(1004, 200L);
        }

        @Override
        public boolean isHomePage() {
            return MainPagesFragment.this.currentPage == 0;
        }

        @Override
        public String getBackgroundUrl() {
            return MainPagesFragment.this.bgUrl;
        }

        // From 0.9 upward the header becomes covered once. The search bar takes the alpha under
        // style "2", for example 0.93, and is opaque otherwise, and later calls return early.
        // Below 0.9, changeClothing takes over and clears the covered state.
        void updateCoverState(float alpha) {
            if (alpha >= 0.9f) {
                if (MainPagesFragment.this.isCover) {
                    return;
                }
                Logger2.INSTANCE.info("MainPagesFragment", "normal");
                if (MainPagesFragment.this.tabStyle.equals("2")) {
                    MainPagesFragment.this.searchBar.setAlpha(alpha);
                } else {
                    MainPagesFragment.this.searchBar.setAlpha(1.0f);
                }
                MainPagesFragment.this.tabView.setTabTextHighlight(false);
                MainPagesFragment.this.tabView.selectTab(1);
                MainPagesFragment.this.tabView.selectTab(0);
                MainPagesFragment.this.isCover = true;
            } else {
                MainPagesFragment.this.changeClothing(alpha);
            }
        }
    };
    /**
     * Must be set through setTabChangeListener before the first page change, because
     * onPageSelected calls it without a null check.
     */
    private TabChangeListener tabChangeListener;
    private int currentPage = 0;
    /**
     * Tab selected by message 1001. loadPages sets it from the isDefault flags, and the home tap
     * actions reset it to 0.
     */
    private int defaultTabIndex = 0;
    private HomeTabPopup homeTabPopup;
    private NavigationBar navigationBar;
    private ImageView allDismissIv;
    private ImageView allDismissCoverIv;
    private List<SubnavCheckStatus> subnavStatusList;
    /**
     * True only after handleTransvestite finds a non-empty background URL; cleared by each
     * GridInfoAndNoticeInfo event.
     */
    boolean hasTransvestite = false;
    /**
     * Set when HomePercent falls and the image style is shown; cleared once the percent climbs to
     * 0.95 or more, or by a GridInfoAndNoticeInfo event.
     */
    private boolean isOverlayShown = false;
    /**
     * True for 500 ms after a single tap on home or moveTop; the scroll listener ignores scrolls
     * while it is set.
     */
    boolean singleClickPending = false;
    /**
     * Set by doubleToRefresh and consumed by the next message 1004, so a double tap does not also
     * run the single-tap style change.
     */
    boolean doubleClick = false;
    private StyleSet styleSet = null;
    private StyleItemSet tabSet = null;
    /**
     * "1" or "2", copied from the tab set's title color. "2" means a dimmed search bar with
     * highlighted tab text over the background image.
     */
    private String tabStyle = "1";
    /**
     * Empty string means no background image; the scroll listener and the style methods all treat
     * empty as plain style.
     */
    private String bgUrl = "";
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        private int selectedPosition;
        int scrollState = 0;
        private int lastState = 0;
        private int lastPosition = -2;

        // Only records the last scroll state and position, logging when the same pair arrives
        // again.
        private void updateState(int state, int position) {
            if (this.lastPosition == position && this.lastState == state) {
                Logger2.INSTANCE.debug("MainPagesFragment", "same pos and state");
            } else {
                this.lastPosition = position;
                this.lastState = state;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;
            updateState(state, this.selectedPosition);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger2.INSTANCE.info("MainPagesFragment", "onPageSelected:" + position);
            this.selectedPosition = position;
            // currentPage is updated first, because the float, style and margin logic below all
            // read it.
            MainPagesFragment.this.currentPage = position;
            // Page 0 gets the navigation bar rewired and its buoy offered, the float replayed with
            // the home flag, and VLogo(true) posted. Other pages post VLogo(false).
            if (MainPagesFragment.this.currentPage == 0) {
                if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(MainPagesFragment.this.fragments, 0) && MainPagesFragment.this.fragments.get(0) instanceof MainIndexBaseFragment) {
                    MainIndexBaseFragment mainIndexBaseFragment = (MainIndexBaseFragment) MainPagesFragment.this.fragments.get(0);
                    mainIndexBaseFragment.setNavigationBar(MainPagesFragment.this.navigationBar);
                    mainIndexBaseFragment.showRecommendBuoyIfReady();
                }
                MainPagesFragment mainPagesFragment = MainPagesFragment.this;
                mainPagesFragment.dealFloat(true, mainPagesFragment.floatShown);
                EventBus.getDefault().post(new VLogo(true));
            } else {
                MainPagesFragment mainPagesFragment = MainPagesFragment.this;
                mainPagesFragment.dealFloat(false, mainPagesFragment.floatShown);
                EventBus.getDefault().post(new VLogo(false));
                // Web pages are logged only when both the page list and the tab info list cover
                // the position, so default tabs are never logged here.
                if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(MainPagesFragment.this.fragments, position) && com.jallevio.client.framework.utils.CommonUtils.isValidIndex(MainPagesFragment.this.tabInfoList, position)
                        && MainPagesFragment.this.fragments.get(position) instanceof MainWebFragment) {
                    HiAnalyticsControl.sendHiAnalyticsEvent(MainPagesFragment.this.getContext(), "100000005", new HiAnalyticsContent(true, true, ((IndexTabInfo) MainPagesFragment.this.tabInfoList.get(position)).getTabUrl(), "/commonh5/mainweb"), new PageInfo(MainPagesFragment.this.getClass().getName()));
                }
            }
            // The header style is recomputed on each page change, which forces the plain style off
            // page 0.
            MainPagesFragment.this.handleTransvestite();
            MainPagesFragment.this.handleSearchAndTabStyle();
            updateState(this.scrollState, this.selectedPosition);
            FragmentVisibilityHelper.notifyPageSelected(MainPagesFragment.this.fragments, position);
            MainPagesFragment.this.changeCheckedTab(position);
            // Selection is pushed to the helper, the check states, the tab change listener and
            // notifySelected, then the activity hears whether the home tab or another tab is now
            // selected.
            MainPagesFragment.this.tabChangeListener.onTabChanged(position);
            MainPagesFragment.this.notifySelected();
            if (MainPagesFragment.this.getActivity() instanceof HomeActivityCallback) {
                HomeActivityCallback homeActivityCallback = (HomeActivityCallback) MainPagesFragment.this.getActivity();
                if (position == 0) {
                    homeActivityCallback.onHomeTabSelected();
                } else {
                    homeActivityCallback.onOtherTabSelected();
                }
            }
            Logger2.INSTANCE.info("MainPagesFragment", "position:" + position + " mSmartHomePageIndex:" + MainPagesFragment.this.smartHomeIndex + " mLastPageIndex:" + MainPagesFragment.this.lastPageIndex);
            // The smart-home page sits below the status bar plus 73 dp, and leaving it restores 40
            // dp. With a 72 px status bar at density 3 that is 291 px versus 192 px.
            if (position == MainPagesFragment.this.smartHomeIndex) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) MainPagesFragment.this.viewPager.getLayoutParams();
                layoutParams.topMargin = ViewUtils.getStatusBarHeight((Context) MainPagesFragment.this.getActivity()) + CommonUtils2.dpToPx(MainPagesFragment.this.getActivity(), 73.0f);
            } else if (MainPagesFragment.this.lastPageIndex == MainPagesFragment.this.smartHomeIndex) {
                RelativeLayout.LayoutParams lastLayoutParams = (RelativeLayout.LayoutParams) MainPagesFragment.this.viewPager.getLayoutParams();
                lastLayoutParams.topMargin = ViewUtils.getStatusBarHeight((Context) MainPagesFragment.this.getActivity()) + CommonUtils2.dpToPx(MainPagesFragment.this.getActivity(), 40.0f);
            }
            // Recorded last, so the next change can tell whether it is leaving the smart-home
            // page.
            MainPagesFragment.this.lastPageIndex = position;
        }
    };
}
