/*
 * Shows a two-pane category screen: a left list of first-level categories and a vertical pager
 * with one page per category, kept in step so that tapping, paging or cycling in either moves the
 * other. Data arrives through EventBus handlers: getData asks CategoryManager for the list, the
 * list handler filters it into firstCateList and rebuilds both adapters, then requests recommended
 * products, which are inserted once as a leading sub-entry of the first category. Error and retry
 * views are driven by responseCode. The rebound listener, the pager listener and the two
 * scroll-state callbacks share disallowInterceptTouchEvent and the first/last page flags to decide
 * when the HwOverScrollLayout may take touches and over-scroll at the top or bottom.
 */
package com.jallevio.client.category.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.uikit.hwoverscrolllayout.widget.HwOverScrollLayout;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.CategoryInfoListEntity;
import com.huawei.jallevio.data.bean.CategoryRecommendPrdInfoEntity;
import com.huawei.jallevio.data.bean.CategoryRecommendPrdInfoListEntity;
import com.huawei.jallevio.data.bean.SearchAdInfo;
import com.huawei.jallevio.data.bean.SearchAdInfos;
import com.huawei.jallevio.data.manager.CategoryManager;
import com.jallevio.client.category.R;
import com.jallevio.client.category.adapter.CategoryPagerAdapter;
import com.jallevio.client.framework.data.CategoryInfoEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.AdsGallery;
import com.jallevio.client.framework.view.SearchBar;
import com.jallevio.client.framework.view.base.ReboundScrollView;
import com.jallevio.client.framework.view.base.VerticalViewPager;
import com.jallevio.client.monitor.HiAnalytcsCategory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ScrollTaskAssist;
import unnamed.LeftCategoryAdapter;
import unnamed.CategoryPageCallback;
import unnamed.AppGlobals;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.ReportParams;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PageUtils;

/**
 * Serves as the click listener for left-list rows and the retry layout, as the
 * CategoryPageCallback handed to the pager adapter for scroll states, and as the gallery listener
 * for ad scrolling.
 */
@Route(path = "/category/index")
public class CategoryChangeFragment extends AbstractFragment
    implements View.OnClickListener, CategoryPageCallback, AdsGallery.OnGalleryListener {
    private static final String TAG = "CategoryFragment";

    protected boolean isCreated = false;

    protected SearchBar searchBar;

    private ReportParams mAnalytcsCommon;

    /**
     * Raw list from the last non-empty category event; initData filters it into firstCateList, and
     * the position handlers return early while it is null.
     */
    private List<CategoryInfoEntity> cateList;

    boolean isLandscape;

    /**
     * Set by refreshLandscape so that the next position event or tap reapplies the page even when
     * the index is unchanged; cleared once a position has been applied.
     */
    boolean changeOrientation;

    private VerticalViewPager categoryPager;

    private ListView firstCategoryLView;

    private LeftCategoryAdapter leftCateAdpter;

    /**
     * Index into firstCateList, not cateList, of the selected first-level category; the pager, the
     * left list focus flags and backToTop all rely on it.
     */
    private int currentPosition = 0;

    private String nameFirstLevel = "";

    /**
     * Entries of cateList that are non-null and have a non-empty name; this same list is passed to
     * both adapters, so its indices are the page indices. It is cleared and refilled in place by
     * initData, which lets an existing left adapter simply be notified.
     */
    private ArrayList<CategoryInfoEntity> firstCateList;

    private CategoryPagerAdapter categoryPagerAdapter;

    /**
     * 加载进度条
     */
    private LinearLayout mProgressLayout;

    /**
     * Retry layout holding the error texts; its click is routed to netErrorRefreshLayout.
     */
    private LinearLayout refreshLayout;

    /**
     * 网络出错提示
     */
    private TextView mNetworkErrorAlert;

    /**
     * 服务器出错提示
     */
    private RelativeLayout mServerErrorAlert;

    /**
     * 网络出错刷新控件
     */
    private TextView mRefreshNet;

    /**
     * 服务器出错刷新控件
     */
    private TextView mRefreshSeerver;

    /**
     * Content container; visible when data is shown, hidden while the retry layout is visible.
     */
    private LinearLayout mLinearLayout;

    private CategoryManager mCategoryManager;

    private ScrollTaskAssist categoryScrollTaskAssist;

    /**
     * True when the list on screen came from the database; a second database result is then
     * skipped, and becoming visible with network available triggers a fresh getData.
     */
    private boolean isFormDBData;

    private HwOverScrollLayout hwOverScrollLayout;

    // 是否允许ReboundScrollView 中的View 拦截Touch 事件
    boolean disallowInterceptTouchEvent;

    /**
     * Scroll view of the first page, captured by the rebound listener while currentPosition is 0
     * so that backToTop can scroll it to the top; null until then, and cleared when backToTop runs
     * from a later page.
     */
    private ReboundScrollView firstPageScrollView;

    /**
     * Updated by the pager listener: onPageScrolled sets the two page flags only when the offset
     * is exactly zero, onPageSelected from the index alone; the rebound listener reads them.
     */
    private boolean isLastPage = false;

    private boolean isFirstPage = true;

    /**
     * Pager height measured in a runnable posted by initData; it stays 0 until layout, which
     * onPageScrolled treats as content that fits.
     */
    private int categoryPagerHeight;

    /**
     * -1 means no requested start page; initData applies the value on every rebuild when it is
     * below the filtered list size.
     */
    private int mCategoryIndex = -1;

    /**
     * 0 after getData, 1 when the list came back empty with network available, 2 when it came back
     * empty without network; 2 makes the retry tap open Wi-Fi settings and lets
     * UserCenterRefreshEvent trigger a reload.
     */
    private int responseCode;

    /**
     * Called back by the pages' ReboundScrollView; decides from the page flags and the scroll
     * edges whether the outer HwOverScrollLayout may intercept touches. Each
     * setDisallowInterceptTouchEvent call is mirrored in disallowInterceptTouchEvent so the
     * scroll-state callbacks can restore it later.
     */
    private ReboundScrollView.OnReboundListener reboundScrollListener = new ReboundScrollView.OnReboundListener() {
        @Override
        public void onRebound(boolean scrolledToTop, boolean scrolledToBottom, ReboundScrollView scrollView) {
            // With no categories loaded, nothing is changed.
            if (firstCateList.size() < 1) {
                return;
            }
            if (isFirstPage) {
                Logger2.instance.d(TAG, "categoryScrollTest  reboundScrollListener  isFirstPage   scrolledToTop: "
                    + scrolledToTop + ";" + " scrolledToBottom: " + scrolledToBottom);
                // At the top of the first page the outer layout takes touches and only top
                // over-scroll and fling are enabled; elsewhere on the first page the inner scroll
                // view keeps the touches.
                if (scrolledToTop) {
                    categoryPagerAdapter.setFirstPageToTop(true);
                    hwOverScrollLayout.setDisallowInterceptTouchEvent(false);
                    disallowInterceptTouchEvent = false;
                    hwOverScrollLayout.setTopOverScrollEnable(true);
                    hwOverScrollLayout.setTopOverFlingEnable(true);
                    hwOverScrollLayout.setBottomOverScrollEnable(false);
                    hwOverScrollLayout.setBottomOverFlingEnable(false);
                    hwOverScrollLayout.setLeftOverFlingEnable(false);
                    hwOverScrollLayout.setRightOverFlingEnable(false);
                } else {
                    categoryPagerAdapter.setFirstPageToTop(false);
                    hwOverScrollLayout.setDisallowInterceptTouchEvent(true);
                    disallowInterceptTouchEvent = true;
                }
            } else if (isLastPage) {
                Logger2.instance.d(TAG, "categoryScrollTest  reboundScrollListener  isLastPage   scrolledToTop: "
                    + scrolledToTop + ";" + " scrolledToBottom: " + scrolledToBottom);
                // Mirror case for the last page: bottom over-scroll is enabled only once its
                // content is scrolled to the bottom.
                if (scrolledToBottom) {
                    hwOverScrollLayout.setDisallowInterceptTouchEvent(false);
                    disallowInterceptTouchEvent = false;
                    hwOverScrollLayout.setTopOverScrollEnable(false);
                    hwOverScrollLayout.setTopOverFlingEnable(false);
                    hwOverScrollLayout.setBottomOverScrollEnable(true);
                    hwOverScrollLayout.setBottomOverFlingEnable(true);
                } else {
                    hwOverScrollLayout.setDisallowInterceptTouchEvent(true);
                    disallowInterceptTouchEvent = true;
                }
            } else {
                Logger2.instance.d(TAG, "categoryScrollTest  reboundScrollListener   other  scrolledToTop: "
                    + scrolledToTop + ";" + " scrolledToBottom: " + scrolledToBottom);
                hwOverScrollLayout.setDisallowInterceptTouchEvent(true);
                disallowInterceptTouchEvent = true;
            }
            // Saved for backToTop.
            if (currentPosition == 0) {
                firstPageScrollView = scrollView;
            }
        }
    };

    /**
     * Turns the recommended products into child entries and inserts them as one type 5 entry at
     * index 0 of the first category's sub-categories, the marker hasAddAssembleData looks for.
     * Does nothing when the response has no products or no categories are loaded; it changes the
     * first category in place, so the pager adapter must be notified afterwards.
     */
    private void assembleData(CategoryRecommendPrdInfoListEntity categoryRecommendPrdInfoListEntity) {
        if (categoryRecommendPrdInfoListEntity == null || CommonUtils2.isEmpty(categoryRecommendPrdInfoListEntity.getPrdList())
            || CommonUtils2.isEmpty(firstCateList)) {
            return;
        }
        List<CategoryRecommendPrdInfoEntity> prdInfoEntityList = categoryRecommendPrdInfoListEntity.getPrdList();
        int type = 5;
        List<CategoryInfoEntity> categoryInfoEntityList = new ArrayList<CategoryInfoEntity>();
        for (CategoryRecommendPrdInfoEntity entity : prdInfoEntityList) {
            // The display name falls back to the SKU abbreviation when empty.
            String name = !CommonUtils2.isEmpty(entity.getDisplayName()) ? entity.getDisplayName() : entity.getSkuAbbr();
            String photoName = entity.getCustPic();
            CategoryInfoEntity subCategoryInfo;

            // A custom picture is passed on as is to the five-argument constructor; otherwise the
            // photo name and its path go to the six-argument one.
            if (!CommonUtils2.isEmpty(photoName)){
                subCategoryInfo = new CategoryInfoEntity(name, photoName, entity.getSkuCode(), entity.getFlowId(),
                    entity.getTraceId());
            } else {
                photoName = entity.getPhotoName();
                // The prefix is added once: "abc.jpg" becomes "428_428_abc.jpg", while a name
                // already containing it is left unchanged; a null name passes through.
                if (photoName != null && !photoName.contains("428_428_")) {
                    photoName = "428_428_" + photoName;
                }
                subCategoryInfo = new CategoryInfoEntity(name, photoName, entity.getPhotoPath(),
                    entity.getSkuCode(), entity.getFlowId(), entity.getTraceId());
            }

            categoryInfoEntityList.add(subCategoryInfo);
        }
        CategoryInfoEntity categoryInfoEntity1 = new CategoryInfoEntity("为您推荐", type, categoryInfoEntityList);
        // The entry is inserted only if the first category and its sub list exist; otherwise the
        // built entries are dropped.
        if (firstCateList.get(0) != null) {
            if (firstCateList.get(0).obtainSubCategorys() != null) {
                firstCateList.get(0).obtainSubCategorys().add(0, categoryInfoEntity1);
            }
        }
    }

    /**
     * 获取真实可见的position
     */
    private int getLastVisiblePositiion(int startPosition, int lastPosition, ListView listView) {
        // Starts from the ListView's last visible index and steps back one when that row's bottom
        // lies below the list's height, meaning the row is only partly shown. Example: list 800 px
        // high, last row bottom at 860 px, so index 7 becomes 6. With no child at that offset the
        // index is returned unchanged.
        int positon = lastPosition;
        int screenHeight = listView.getHeight();
        View view = listView.getChildAt(lastPosition - startPosition);
        if (view != null) {
            int itemHeight = view.getBottom();
            if (screenHeight < itemHeight) {
                positon = positon - 1;
            }
        }

        return positon;
    }

    /**
     * 判断是否已填充推荐数据
     */
    private boolean hasAddAssembleData() {
        // Checks whether the first sub-entry of the first category is type 5, so recommendations
        // are not inserted twice when they arrive again.
        if (!CommonUtils2.isEmpty(firstCateList)) {
            CategoryInfoEntity categoryInfoList = firstCateList.get(0);
            if (categoryInfoList != null) {
                List<CategoryInfoEntity> cateInfo = categoryInfoList.obtainSubCategorys();
                if (!CommonUtils2.isEmpty(cateInfo)) {
                    CategoryInfoEntity cateInfoEntity = cateInfo.get(0);
                    return cateInfoEntity != null && 5 == cateInfoEntity.obtainType();
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds the screen from cateList: filters it into firstCateList, notifies or creates the
     * left adapter, and always creates a new pager adapter wired to this fragment's callbacks and
     * rebound listener. Returns early on an empty list, keeping the previous state. It ends with
     * refreshLandscape, which reattaches the adapter and posts currentPosition so the page is
     * reselected.
     */
    private void initData() {
        isLandscape = UIUtils.isLandscape((Context) getActivity());
        if (CommonUtils2.isEmpty(cateList)) {
            return;
        }
        if (firstCateList == null) {
            firstCateList = new ArrayList<>();
        }
        // Refilled in place so the left adapter, which holds this same list, sees the change after
        // notifyDataSetChanged.
        firstCateList.clear();
        for (int i = 0; i < cateList.size(); i++) {
            CategoryInfoEntity cate = cateList.get(i);
            if (cate != null && !CommonUtils2.isEmpty(cate.obtainName())) {
                firstCateList.add(cate);
            }
        }

        if (leftCateAdpter == null) {
            leftCateAdpter = new LeftCategoryAdapter(firstCateList, getContext(), this, isLandscape);
            firstCategoryLView.setAdapter(leftCateAdpter);
        } else {
            Logger2.instance.d("CategoryFragment", "leftCateAdpter.notifyDataSetChanged");
            leftCateAdpter.notifyDataSetChanged();
        }
        categoryPagerAdapter = new CategoryPagerAdapter(getActivity(), firstCateList, categoryScrollTaskAssist);
        categoryPagerAdapter.setScrollListener(this);
        categoryPagerAdapter.setGalleryListener(this);
        categoryPager.setAdapter(categoryPagerAdapter);
        categoryPager.setOnPageChangeListener(pagerChangeListener);
        // A requested start index is used only when it falls inside the filtered list.
        if (mCategoryIndex != -1 && mCategoryIndex < firstCateList.size()) {
            categoryPager.setCurrentItem(mCategoryIndex);
        }
        mLinearLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        categoryPagerAdapter.setReboundListener(reboundScrollListener);

        refreshLandscape(isLandscape);
        // The height is read after layout; until this runs, categoryPagerHeight is 0.
        categoryPager.post(new Runnable() {
            @Override
            public void run() {
                categoryPagerHeight = categoryPager.getHeight();
                Logger2.instance.d(TAG, "categoryPagerHeight :" + categoryPagerHeight);
            }
        });

    }

    /**
     * Retry tap: without network (code 2) it opens Wi-Fi settings instead of reloading; otherwise
     * it hides the retry layout and calls getData again, logging any exception.
     */
    private void netErrorRefreshLayout() {
        if (responseCode == 2) {
            PageUtils.openWifiSettings(getActivity());
        } else {
            try {
                refreshLayout.setVisibility(View.GONE);
                getData();
            } catch (Exception e) {
                Logger2.instance.e(TAG,
                    "com.jallevio.client.category.fragment.CategoryChangeFragment#netErrorRefreshLayout");
            }
        }
    }

    /**
     * Sets the left list width: 106 dp on pads, 102 or 94 dp in portrait depending on
     * AppGlobals.getScreenType, and in landscape 97 dp scaled by screen width over height plus 16
     * dp. Example at density 3 on a 2000 by 1000 screen: 2000 × 291 / 1000 = 582 px, plus 48 px
     * gives 630 px.
     */
    private void setLeftListSize(boolean isLandscape) {
        FrameLayout.LayoutParams listParams = (FrameLayout.LayoutParams)firstCategoryLView
            .getLayoutParams();
        int dp;
        if (CommonUtils2.isPadDevice(getContext())) {
            dp = CommonUtils2.dp2px(this.getActivity(), 106.0f);
        } else if (isLandscape) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)getActivity()
                .getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            // Temporary use of listParams.width, overwritten with dp below; multiplying before
            // dividing keeps precision in integer math.
            listParams.width = width * CommonUtils2.dp2px(this.getActivity(), 97.0f) / height;
            dp = CommonUtils2.dp2px(this.getActivity(), 16.0f) + listParams.width;
        } else {
            if (2 == AppGlobals.getScreenType()) {
                dp = CommonUtils2.dp2px(this.getActivity(), 102.0f);
            } else {
                dp = CommonUtils2.dp2px(this.getActivity(), 94.0f);
            }
        }
        listParams.width = dp;
        firstCategoryLView.setLayoutParams(listParams);
    }

    /**
     * Acts only when the page is on top and no dialog shows, both inherited flags. From the first
     * or second page it resets the pager, the left list and the first page's scroll view; from a
     * later page it only resets the pager and drops the saved scroll view.
     */
    @Override
    public void backToTop() {
        super.backToTop();
        if (mPageIsTopVisible() && !mFragmentDialogIsShow) {
            if (categoryPager == null || firstCategoryLView == null) {
                return;
            }
            if (currentPosition == 0 || currentPosition == 1) {
                // 将两个子页都回到顶部
                categoryPager.setCurrentItem(0);
                firstCategoryLView.setSelection(0);
                if (firstPageScrollView != null) {
                    firstPageScrollView.scrollTo(0, 0);
                }
            } else {
                categoryPager.setCurrentItem(0);
                firstPageScrollView = null;
            }
        }
    }

    /**
     * 切换到下一个一级分类，末项之后回到第一项
     */
    public void clickCategoryFragment(boolean isLandscape) {
        // Debounced through BaseUtils.isRepeatClickDefault, so a repeated call in quick succession
        // is ignored.
        if (BaseUtils.isRepeatClickDefault(17)) {
            return;
        }
        if (CommonUtils2.isEmpty(firstCateList)) {
            return;
        }
        int nowPosition;
        // Example with four categories: position 3 wraps to 0, position 1 moves to 2.
        if (currentPosition == firstCateList.size() - 1) {
            nowPosition = 0;
        } else {
            nowPosition = currentPosition + 1;
        }

        // Exactly one entry is focused; the left adapter redraws from these flags.
        for (int i = 0; i < firstCateList.size(); i++) {
            if (i == nowPosition) {
                firstCateList.get(i).setFocused(true);
            } else {
                firstCateList.get(i).setFocused(false);
            }
        }
        currentPosition = nowPosition;
        CategoryInfoEntity category = firstCateList.get(currentPosition);
        categoryPager.setCurrentItem(currentPosition);

        nameFirstLevel = category.obtainName();
        changeOrientation = false;
        if (leftCateAdpter != null) {
            leftCateAdpter.notifyDataSetChanged();
        }

        // If the new item is at or past the last visible row, the list scrolls down two rows; if
        // it lies inside the visible range, the list stays put; otherwise, as after a wrap to 0,
        // the list jumps to it.
        if (firstCategoryLView.getLastVisiblePosition() <= currentPosition) {
            firstCategoryLView.setSelection(firstCategoryLView.getFirstVisiblePosition() + 2);
        } else if (firstCategoryLView.getFirstVisiblePosition() < currentPosition) {
        } else {
            firstCategoryLView.setSelection(currentPosition);
        }
    }

    /**
     * Resets responseCode, shows the progress layout and asks CategoryManager for the list;
     * onEvent(CategoryInfoListEntity) hides the progress layout again. The search hint is reloaded
     * from the stored "searchDefaultWord" value, falling back to the default string resource.
     */
    @Override
    public void getData() {

        responseCode = 0;
        mProgressLayout.setVisibility(View.VISIBLE);
        mCategoryManager.getData();
        searchBar.setHint(SharedPerformanceManager.getInstance(getActivity()).getEncryptString("searchDefaultWord",
            getActivity().getResources().getString(R.string.search_product)));

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Left list rows carry their index as the view tag.
        if (id == R.id.left_item_text) {
            if (BaseUtils.isRepeatClickDefault(17)) {
                return;
            }
            if (CommonUtils2.isEmpty(firstCateList)) {
                return;
            }
            int position = (int)view.getTag();
            for (int i = 0; i < firstCateList.size(); i++) {
                if (i == position) {
                    firstCateList.get(i).setFocused(true);
                } else {
                    firstCateList.get(i).setFocused(false);
                }
            }
            // Reapplied when the index changed, or after an orientation change even if unchanged;
            // the analytics event reports the position 1-based.
            if (changeOrientation || currentPosition != position) {
                if (cateList == null) {
                    return;
                }
                currentPosition = position;
                CategoryInfoEntity category = firstCateList.get(currentPosition);
                categoryPager.setCurrentItem(currentPosition);
                nameFirstLevel = category.obtainName();
                HiAnalyticsControl.sendHiAnalyticsEvent(getActivity(), "100109701",
                    new HiAnalytcsCategory(nameFirstLevel, (position + 1) + "", "1"),
                    mAnalytcsCommon);

                changeOrientation = false;
                if (leftCateAdpter != null) {
                    leftCateAdpter.notifyDataSetChanged();
                }
            }
        } else if (id == R.id.refresh_layout) {
            netErrorRefreshLayout();
        }
    }

    /**
     * Re-reads the orientation from the activity and applies it to the list width and both
     * adapters; unlike refreshLandscape it keeps the current adapters and does not repost the
     * position.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        isLandscape = UIUtils.isLandscape((Context) getActivity());
        setLeftListSize(isLandscape);

        // 横竖屏切换重新设置一级页adapter LandscapeMode
        if (categoryPagerAdapter != null) {
            categoryPagerAdapter.setLandscapeMode(isLandscape);
            categoryPagerAdapter.notifyDataSetChanged();
        }

        if (leftCateAdpter != null) {
            leftCateAdpter.setLandscapeMode(isLandscape);
            leftCateAdpter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    /**
     * Binds the views, creates the CategoryManager and the ScrollTaskAssist shared with every
     * pager adapter, and registers for EventBus once; onDestroyView unregisters. No data is
     * requested here; getData does that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.instance.d(TAG, "onCreateView");

        mAnalytcsCommon = new ReportParams(this.getClass().getName());
        View view = inflater.inflate(R.layout.jallevio_category_change, container, false);
        searchBar = (SearchBar)view.findViewById(R.id.search_bar);
        categoryPager = (VerticalViewPager)view.findViewById(R.id.category_pager);
        mLinearLayout = (LinearLayout)view.findViewById(R.id.category_layout);
        firstCategoryLView = (ListView)view.findViewById(R.id.leftContent);
        mProgressLayout = (LinearLayout)view.findViewById(R.id.progress_layout);
        mNetworkErrorAlert = view.findViewById(R.id.honor_channel_network_error);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnClickListener(this);
        mServerErrorAlert = view.findViewById(R.id.honor_channel_server_error);
        mRefreshNet = view.findViewById(R.id.refresh_net);
        mRefreshSeerver = view.findViewById(R.id.refresh_server);
        hwOverScrollLayout = view.findViewById(R.id.hwOverScrollLayout);
        mCategoryManager = new CategoryManager(getContext());
        categoryScrollTaskAssist = new ScrollTaskAssist();

        searchBar.setChannelType(3);
        searchBar.setAlpha(1.0f);
        firstCategoryLView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isLandscape = UIUtils.isLandscape((Context) getActivity());
        setLeftListSize(isLandscape);

        // The pager becomes the body of the over-scroll layout whose intercepting the listeners
        // switch on and off.
        hwOverScrollLayout.setBodyChild(categoryPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Parses the event's JSON content into SearchAdInfos and shows its picture and product link on
     * the search bar; empty content or a missing searchAds entry leave the bar unchanged, and
     * malformed JSON is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdvertisementInfo advertisementInfo) {
        if (advertisementInfo != null) {
            Gson gson = new Gson();
            String bean = advertisementInfo.getContent();
            if (CommonUtils2.isEmpty(bean)) {
                return;
            }
            try {
                SearchAdInfos searchAdInfos = gson.fromJson(bean, SearchAdInfos.class);
                if (searchAdInfos != null) {
                    SearchAdInfo searchAdInfo = searchAdInfos.searchAds;
                    if (searchAdInfo != null) {
                        String adPicUrl = searchAdInfo.getAdPicUrl();
                        String adPrdUrl = searchAdInfo.getAdPrdUrl();
                        searchBar.setAdImage(adPicUrl, adPrdUrl);
                    }
                }
            } catch (JsonSyntaxException exception) {
                Logger2.instance.e("CategoryFragment", "JsonSyntaxException = " + exception.toString());
            }
        }
    }

    /**
     * Handles the category list. A null or empty result shows the error layout, choosing the
     * server or network message by current connectivity and recording it in responseCode; a
     * non-empty one rebuilds the UI and then requests recommendations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryInfoListEntity event) {
        mProgressLayout.setVisibility(View.GONE);
        // The progress layout is hidden even when isCanLoadData refuses the result.
        if (!isCanLoadData()) {
            return;
        }
        if (event == null || CommonUtils2.isEmpty(event.getCategoryInfoList())) {
            if (CommonUtils2.isNetworkAvailable(getContext())) {
                mServerErrorAlert.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mRefreshNet.setVisibility(View.GONE);
                mRefreshSeerver.setVisibility(View.VISIBLE);
                responseCode = 1;
            } else {
                responseCode = 2;
                mRefreshNet.setVisibility(View.VISIBLE);
                mRefreshSeerver.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
            }
            mLinearLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            isFormDBData = false;
        } else {
            // Only a database result arriving while database data is shown is skipped; any other
            // result replaces the list and records where it came from.
            if (isFormDBData && event.isFromDBData()) {
                Logger2.instance.d("CategoryFragment", "isFormDBData and event.isFromDBData");
                return;
            }
            isFormDBData = event.isFromDBData();
            mLinearLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            this.cateList = event.getCategoryInfoList();
            initData();

            // Requested after each rebuild; onEvent(CategoryRecommendPrdInfoListEntity) merges the
            // answer.
            mCategoryManager.getCategoryRecommend();
        }
    }

    /**
     * Needs a pager adapter, so results arriving before the first list are dropped. The merge is
     * guarded by hasAddAssembleData, then the adapter receives the list and redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryRecommendPrdInfoListEntity categoryRecommendPrdInfoListEntity) {
        if (!isCanLoadData()) {
            return;
        }
        if (categoryRecommendPrdInfoListEntity == null || !categoryRecommendPrdInfoListEntity.isSuccess()
            || categoryPagerAdapter == null) {
            return;
        }
        if (!hasAddAssembleData()) {
            Logger2.instance.i(TAG, "add -> assembleData(entity)");
            assembleData(categoryRecommendPrdInfoListEntity);
        }
        categoryPagerAdapter.setCategories(firstCateList);
        categoryPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads only after a no-network failure (responseCode 2); other states are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent event) {
        if (responseCode == 2) {
            if (refreshLayout != null) {
                try {
                    refreshLayout.setVisibility(View.GONE);
                    getData();
                } catch (Exception e) {
                    Logger2.instance.e(TAG,
                        "refreshLayout Exception"
                            + " com.jallevio.client.category.fragment.CategoryChangeFragment."
                            + "onEvent(com.jallevio.client.framework.entity.UserCenterRefreshEvent)");
                }
            }
        }
    }

    /**
     * Receives the position posted by refreshLandscape. Proceeds when the index differs or
     * changeOrientation is set, moves the pager there and turns off its over-scroll effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer position) {
        if (!isCanLoadData()) {
            return;
        }
        if (changeOrientation || currentPosition != position) {
            if (cateList == null) {
                return;
            }
            currentPosition = position;
            CategoryInfoEntity category = firstCateList.get(currentPosition);

            categoryPager.setCurrentItem(currentPosition);
            categoryPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            nameFirstLevel = category.obtainName();
            changeOrientation = false;
        }
    }

    /**
     * While the gallery reports a non-zero state the outer layout is kept from intercepting; at
     * state 0 the flag saved by the rebound and pager listeners is restored.
     */
    @Override
    public void onGalleryScrollStateChanged(int newState) {
        Logger2.instance.d(TAG,
            "galleryScrollChangedListener newState=" + newState + "  " + disallowInterceptTouchEvent);
        if (newState == 0) {
            hwOverScrollLayout.setDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
        } else {
            hwOverScrollLayout.setDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != searchBar) {
            searchBar.stopHintRotation();
        }
    }

    /**
     * Hint rotation runs only while resumed; onPause stops it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != searchBar) {
            searchBar.startHintRotation();
        }
    }

    /**
     * Same rule as onGalleryScrollStateChanged, applied to scroll states reported through the
     * pager adapter's scroll listener.
     */
    @Override
    public void onScrollStateChanged(int newState) {
        Logger2.instance.d(TAG,
            "SmallAdsScrollChangedCallback newState=" + newState + "  " + disallowInterceptTouchEvent);
        if (newState == 0) {
            hwOverScrollLayout.setDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
        } else {
            hwOverScrollLayout.setDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Marks changeOrientation, creates the pager adapter if none exists, resizes the left list,
     * passes the mode to both adapters and reattaches the pager adapter, which resets the pager.
     * Posting currentPosition afterwards lets onEvent(Integer) reselect the page.
     */
    @Override
    public void refreshLandscape(boolean isLandscape) {
        super.refreshLandscape(isLandscape);
        this.isLandscape = isLandscape;
        changeOrientation = true;
        if (categoryPagerAdapter == null) {
            categoryPagerAdapter = new CategoryPagerAdapter(getActivity(), firstCateList, categoryScrollTaskAssist);
            categoryPagerAdapter.setScrollListener(this);
            categoryPagerAdapter.setGalleryListener(this);
        }
        setLeftListSize(isLandscape);

        if (leftCateAdpter != null) {
            leftCateAdpter.setLandscapeMode(isLandscape);
            leftCateAdpter.notifyDataSetChanged();
        }

        categoryPagerAdapter.setLandscapeMode(isLandscape);
        categoryPager.setAdapter(categoryPagerAdapter);
        EventBus.getDefault().post(Integer.valueOf(currentPosition));
    }

    /**
     * Stored until the next initData, which applies it if it is in range.
     */
    public void setCategoryIndex(int index) {
        this.mCategoryIndex = index;
    }

    @Override
    public void setUnreadShow(int unRead) {
        if (searchBar != null) {
            searchBar.setUnreadShow(unRead);
        }
    }

    /**
     * On becoming visible, refreshes the search hint and, when the shown list came from the
     * database and network is available, reloads; the inherited visibility flags are updated
     * either way.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 取出新的defaultword
        if (isVisibleToUser) {
            if (searchBar != null) {
                searchBar.setHint(SharedPerformanceManager.getInstance(getActivity()).getEncryptString("searchDefaultWord",
                    getActivity().getResources().getString(R.string.search_product)));
            }
        }
        // 判断加载数据的条件

        if (isVisibleToUser && isFormDBData && CommonUtils2.isNetworkAvailable(getContext())) {
            getData();
        }
        mFUserVisibleHintIsChanged = true;
        if (isVisibleToUser) {
            mFragmentUserVisibleHint = true;
        } else {
            mFragmentUserVisibleHint = false;
        }
    }

    /**
     * Starts hint rotation and the shared ScrollTaskAssist; stopScroll undoes both.
     */
    @Override
    public void startScroll() {
        super.startScroll();
        if (null != searchBar) {
            searchBar.startHintRotation();
        }
        if (null != categoryScrollTaskAssist) {
            categoryScrollTaskAssist.start();
        }
    }

    @Override
    public void stopScroll() {
        super.stopScroll();
        if (null != searchBar) {
            searchBar.stopHintRotation();
        }
        if (null != categoryScrollTaskAssist) {
            categoryScrollTaskAssist.stop();
        }
    }

    /**
     * Keeps the left list, the focus flags and the over-scroll rules in step with the pager.
     */
    private ViewPager.OnPageChangeListener pagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {


        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Logger2.instance.d(TAG,
                "categoryScrollTest  pagerChangeListener  onPageScrolled  positionOffset:" + positionOffset
                    + "; position:" + position);
            // The flags count only when the pager has settled exactly on a page, at offset 0.
            isLastPage = position == firstCateList.size() - 1 && positionOffset == 0;
            isFirstPage = position == 0 && positionOffset == 0;
            if (isLastPage) {
                Logger2.instance.d(TAG, "categoryScrollTest  pagerChangeListener  onPageScrolled  isLastPage");
                // On the last page the outer layout takes bottom over-scroll when the pager height
                // is not yet known or the last page's content fits within it; longer content keeps
                // touches inside the page.
                if (categoryPagerHeight <= 0
                    || categoryPagerAdapter.getLastScrollViewHeight() <= categoryPagerHeight) {
                    hwOverScrollLayout.setDisallowInterceptTouchEvent(false);
                    disallowInterceptTouchEvent = false;
                    hwOverScrollLayout.setTopOverScrollEnable(false);
                    hwOverScrollLayout.setTopOverFlingEnable(false);
                    hwOverScrollLayout.setBottomOverScrollEnable(true);
                    hwOverScrollLayout.setBottomOverFlingEnable(true);
                    return;
                }
            } else {
                // The first page hands touches to the outer layout only if the adapter reports its
                // scroll view at the top.
                if (isFirstPage && categoryPagerAdapter.isFirstPageToTop()) {
                    Logger2.instance.d(TAG,
                        "categoryScrollTest  pagerChangeListener   onPageScrolled  isFirstPage");
                    hwOverScrollLayout.setDisallowInterceptTouchEvent(false);
                    disallowInterceptTouchEvent = false;
                    hwOverScrollLayout.setTopOverScrollEnable(true);
                    hwOverScrollLayout.setTopOverFlingEnable(true);
                    hwOverScrollLayout.setBottomOverScrollEnable(false);
                    hwOverScrollLayout.setBottomOverFlingEnable(false);
                    hwOverScrollLayout.setLeftOverFlingEnable(false);
                    hwOverScrollLayout.setRightOverFlingEnable(false);
                    return;
                }
                Logger2.instance.d(TAG, "categoryScrollTest  pagerChangeListener  onPageScrolled  other");
            }

            // Any other case keeps touches in the page.
            hwOverScrollLayout.setDisallowInterceptTouchEvent(true);
            disallowInterceptTouchEvent = true;
        }

        @Override
        public void onPageSelected(int position) {
            Logger2.instance.d(TAG, "categoryScrollTest  pagerChangeListener  onPageSelected  " + position);

            isLastPage = position == firstCateList.size() - 1;
            isFirstPage = position == 0;
            for (int i = 0; i < firstCateList.size(); i++) {
                if (i == position) {
                    firstCateList.get(i).setFocused(true);
                } else {
                    firstCateList.get(i).setFocused(false);
                }
            }
            // Exactly one entry is focused, then the left list redraws.
            leftCateAdpter.notifyDataSetChanged();
            int nowPosition = position;
            currentPosition = nowPosition;

            int firstVisible = firstCategoryLView.getFirstVisiblePosition();
            int lastVisible = firstCategoryLView.getLastVisiblePosition();
            int intervalVisible = lastVisible - firstVisible;

            // Scrolls the left list when the selection is at or past the last fully visible row.
            // Example: rows 0 to 7 visible, row 7 cut off so visIndex is 6, select 6: 6 − 7 + 3 =
            // 2, so row 2 goes to the top and row 6 sits in view. The result is clamped to the
            // last index; a selection at or above the first visible row is jumped to directly.
            int visIndex = getLastVisiblePositiion(firstVisible, lastVisible, firstCategoryLView);
            if (visIndex != -1 && visIndex <= nowPosition) {
                int preCount = 3;
                position = position - intervalVisible + preCount;
                if (position > firstCateList.size() - 1) {
                    // 防止越界
                    position = firstCateList.size() - 1;
                }
                firstCategoryLView.setSelection(position);
            } else if (firstVisible >= nowPosition) {
                firstCategoryLView.setSelection(nowPosition);
            }

            // Selection alone decides here: the first page enables top over-scroll for the outer
            // layout, any other page keeps touches inside until the rebound listener or
            // onPageScrolled changes it.
            if (isFirstPage) {
                Logger2.instance.d(TAG, "categoryScrollTest  pagerChangeListener  onPageSelected  isFirstPage");
                hwOverScrollLayout.setDisallowInterceptTouchEvent(false);
                disallowInterceptTouchEvent = false;
                hwOverScrollLayout.setTopOverScrollEnable(true);
                hwOverScrollLayout.setTopOverFlingEnable(true);
                hwOverScrollLayout.setBottomOverScrollEnable(false);
                hwOverScrollLayout.setBottomOverFlingEnable(false);
            } else {
                Logger2.instance.d(TAG, "categoryScrollTest  pagerChangeListener  onPageSelected  other");
                hwOverScrollLayout.setDisallowInterceptTouchEvent(true);
                disallowInterceptTouchEvent = true;
            }

        }
    };
}
