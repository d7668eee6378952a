/*
 * Shows a paged product list for one category, taken from the cid and cidLevel extras of the
 * launching Intent, sorted by a four-tab navigator and filtered by attribute choices made in a
 * sliding drawer. Requests go out through CategorySecondHttpManager, and the answers come back as
 * EventBus events handled on the main thread. CategoryEventEntity carries a product page,
 * CategoryAttrEventEntity carries the filter attributes, and QueryNewTagPhotoResp carries tag
 * images for loaded products. A sort change, a filter confirm or a filter reset goes through
 * resetDrawble, which sets pageNumber to 1 and isFirstRequest to true before calling
 * getCategory2ndData, while scrolling to the bottom asks for the next page with isFirstRequest
 * false. category2DataList is the one list behind the adapter used by both the list and the grid,
 * and viewSwitch picks which panel is visible.
 */
package com.jallevio.client.category.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallevio.client.common.entities.AttrChildValueBeen;
import com.jallevio.client.category.entities.AttrParentValueBeen;
import com.huawei.jallevio.data.bean.CategoryAttrEventEntity;
import com.huawei.jallevio.data.bean.CategoryEventEntity;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.common.entities.SearchResultEntity;
import com.huawei.jallevio.data.manager.CategorySecondHttpManager;
import com.jallevio.client.category.R;
import com.jallevio.client.monitor.HiAnalytcsCategory;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.CommonItemBean1;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.view.BaseNavigator;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.LoadFootView;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import common.AttrExpandAdapter;
import common.SortConstants;
import common.AttrCacheHelper;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.PageUtils;
import unnamed.ArrayUtils;
import unnamed.CategoryProductAdapter;
import unnamed.JallevioDialogHelper;
import unnamed.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through this router path; the activity itself listens to both the sort navigator's tab
 * clicks and the action bar's button clicks.
 */
@Route(path = "/category/more")
public class CategorySecondActivity extends BaseActivity implements CloumNavigator.OnItemClickListener, JallevioActionBar.OnItemClickListener {
    private static final String TAG = "CategorySecondActivity";

    private SlidingDrawer slidingDrawer;

    private ExpandableListView expandableListView;

    private BaseAdapter mAdapter;

    private GridView productGridView;

    private ListView productListView;

    private RelativeLayout btLayout;

    private Button cancelBt;

    private Button sureBt;

    private CloumNavigator mNavigator;

    private LinearLayout mProgressLayout;

    private LinearLayout refreshLayout;

    /**
     * The first request sends this field and direction unchanged; onItemClick replaces both when a
     * tab is tapped.
     */
    private String sortField = "time";

    private String sortType = "desc";

    private SearchResultEntity mCategory2Data;

    /**
     * The next page to request. dealWithData sets it to the server's current page plus one, and
     * resetDrawble puts it back to 1.
     */
    private int pageNumber = 1;

    private String categoryName = "";

    private Long cid;

    private TextView mRefresh;

    private TextView mNetworkErrorAlert;

    private RelativeLayout mServerErrorAlert;

    /**
     * Only becomes sortType inside resetDrawble, and only while sortField is the price field;
     * onItemClick toggles it on price taps and sets it back to true on any other tab.
     */
    private boolean priceDownDefault = true;// 是否降序。默认true降序

    private int cidLevel = 0;

    private List<CommonItemBean1> category2DataList = new ArrayList<CommonItemBean1>();

    /**
     * True means the next response starts a fresh list: getCategory2ndData clears the rows and
     * shows the loading view, and onEvent clears any leftovers again.
     */
    private boolean isFirstRequest = true;

    /**
     * Stays false until at least 12 rows or the last page have been gathered; while it is false,
     * dealWithData keeps requesting pages on its own.
     */
    private boolean isShownFirstScreen = false;

    private List<AttrParentValueBeen> attrData = new ArrayList<AttrParentValueBeen>();

    /**
     * prdAttrList holds the JSON filter built by dealWithAttr, and it is added to the request only
     * while this flag is true.
     */
    private boolean needPrdAttrList = false;

    private String prdAttrList;

    private View view;

    private boolean filterViewIsShow = false;

    private AttrExpandAdapter expandAdapter;

    /**
     * Shared by init and onSlidingDrawerClosed, which both push the drawer 80dp past the right
     * edge.
     */
    private RelativeLayout.LayoutParams lp = null;

    private CategorySecondHttpManager mCategorySecondManger = null;

    private RelativeLayout noSearchResult;

    private boolean isDefaultShow;

    private ImageButton mToTop;

    private Handler msgHandler = new Handler();

    /**
     * Set true once a page request is dispatched and false on every CategoryEventEntity, so the
     * scroll listener cannot stack a second request on a pending one.
     */
    private boolean isLoadingMore = false;

    private LoadFootView footerView;

    private Context context;

    private boolean isFromMainPage;

    private boolean isSapp;

    private String sappManagerPath;

    private int subChannel;

    /**
     * mFirstItemIndex and recordSp hold the first visible position and the measured rows, which
     * getScrollYr uses to estimate the scroll distance.
     */
    private int mFirstItemIndex;

    private SparseArray recordSp = new SparseArray(0);

    /**
     * The last measured height and top offset of the view shown at one adapter position, filled in
     * by onScroll.
     */
    class ScrollRecord {
        int height = 0;

        int top = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category2);
        view = findViewById(R.id.top_view);
        ViewUtils.setViewHeightToStatusBar(this, view);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setStatusBarColor(this, R.color.white);
        ViewUtils.setActivityLightStatusBar(this, true);
        // Must run before the manager is chosen, because isSapp and sappManagerPath come from the
        // Intent extras.
        getIntentData();
        if (isSapp) {
            // With the is_sapp extra, the manager is looked up by the router path passed in the
            // Intent instead of using the shared instance.
            mCategorySecondManger = (CategorySecondHttpManager) VMRouter.navigation(sappManagerPath);
        } else {
            mCategorySecondManger = CategorySecondHttpManager.getInstance(this);
        }
        context = CategorySecondActivity.this;
        // The stored list/grid choice: true shows the list, false the grid. clickShowStyle writes
        // the same key.
        isDefaultShow = SharedPerformanceManager.getInstance(this).getBoolean2("SEARCH_SHOW", true);
        init();

        // Launches from the main page never fetch attributes, so dealWithAttrData never runs and
        // filterViewIsShow stays false.
        if (!isFromMainPage) {
            getAttrData();
        }

        // Creates mAdapter over category2DataList before the first request, so the page response
        // has an adapter to notify.
        changeShowStyle();
        getCategory2ndData();
        mNavigator.refresh();// 导航条初始化
        EventBus.getDefault().register(this);

        HiAnalyticsControl.onEvent(context, "loadpage events", categoryName);
        Logger2.logger.d(TAG, "onCreate");
    }

    @Override
    public void onPause() {
        super.onPause();
        HiAnalyticsControl.pauseAnalytics(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HiAnalyticsControl.resumeAnalytics(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops page, attribute and tag responses from reaching views after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
        mProgressLayout = null;
        msgHandler.removeCallbacksAndMessages(null);
        if (msgHandler != null) {
            msgHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryEventEntity object) {
        // Cleared whatever the outcome, so after an error a later scroll can ask for a page again.
        isLoadingMore = false;

        if (null != object) {
            Logger2.logger.d(TAG, "onEvent CategoryEventEntity = " + object);
            if (object.judgeResponseCode(0)) {// 成功
                mCategory2Data = object.obtainSearchResult();
                if (null != mCategory2Data) {
                    closeLoadingDialog();
                    // Picks the empty panel when no adapter exists yet, otherwise the result
                    // panel; dealWithData may switch again once it has counted the rows.
                    if (null == mAdapter) {
                        Logger2.logger.d(TAG, "onEvent:null == adapter ");
                        viewSwitch(3);
                    } else {
                        viewSwitch(2);
                    }
                    // On a fresh query, any rows still in the list are dropped, so the new page
                    // replaces the old results instead of extending them.
                    if (isFirstRequest && !category2DataList.isEmpty()) {
                        category2DataList.clear();
                        notifyAdapters();
                    }
                    // The footer is reset and hidden before the no-more state is applied for a
                    // final page.
                    disapperFooterView();

                    if (!mCategory2Data.isHasNextPage()) {// 没有下一页时 显示无更多数据
                        footerView.setState(103);
                        productListView.setFooterDividersEnabled(true);
                    }

                    dealWithData(mCategory2Data);
                }
            } else if (object.judgeResponseCode(2)) {// 网络错误
                closeLoadingDialog();
                viewSwitch(4);
            } else if (object.judgeResponseCode(1)) {// 服务器错误
                closeLoadingDialog();
                viewSwitch(5);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryAttrEventEntity object) {
        if (null != object) {
            Logger2.logger.d(TAG, "onEvent CategoryAttrEventEntity = " + object);
            // The field is replaced with the new list, and the drawer adapter is then built over
            // that same list object.
            attrData = object.obtainAttrParent();
            // The list is also cached through AttrCacheHelper before it is shown.
            AttrCacheHelper.save(context, attrData);
            dealWithAttrData(attrData);
        }
    }

    private void getIntentData() {
        Intent ii = getIntent();
        // Missing extras fall back to 0 or false. categoryName is null when absent, and that null
        // then reaches the action bar title and analytics.
        subChannel = ii.getIntExtra("sub_channel", 0);
        categoryName = ii.getStringExtra("category_name");
        cid = ii.getLongExtra("cid", 0);
        cidLevel = ii.getIntExtra("cidLevel", 0);
        isFromMainPage = ii.getBooleanExtra("fromMain", false);
        isSapp = ii.getBooleanExtra("is_sapp", false);
        sappManagerPath = ii.getStringExtra("sapp_category_manager");

        HiAnalytcsCategory hiAnalytcsCategory = new HiAnalytcsCategory();
        // cid is concatenated into a string for the category-view analytics event.
        hiAnalytcsCategory.setHiAnalytcs("" + cid, categoryName, "1");
        HiAnalyticsControl.onEvent(this, "100120001", hiAnalytcsCategory);
    }

    private void init() {
        productListView = findViewById(R.id.category2list);
        slidingDrawer = findViewById(R.id.sliding_drawer);
        mNavigator = findViewById(R.id.category_tab_layout);
        mProgressLayout = findViewById(R.id.progress_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        mRefresh = findViewById(R.id.refresh);
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        noSearchResult = findViewById(R.id.no_result_layout);
        sureBt = findViewById(R.id.rightBt);
        cancelBt = findViewById(R.id.leftBt);
        btLayout = findViewById(R.id.bt_layout);
        expandableListView = findViewById(R.id.expandable_ListView);
        productGridView = findViewById(R.id.category2grid);
        mToTop = findViewById(R.id.c_backtop);

        setOnClickLinstener();// 设置监听
        Logger2.logger.d(TAG, "init");
        initActionBar();
        // context is assigned in onCreate before init runs, so the footer is built with a non-null
        // Context.
        footerView = new LoadFootView(context);
        // The loading footer goes on the list view only; the grid has none, which is why
        // onAdapterItemClick checks position against the row count.
        productListView.addFooterView(footerView);
        disapperFooterView();
        // A negative right margin of 80dp shifts the closed drawer partly off screen;
        // onSlidingDrawerClosed applies the same margin again.
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, 0, -CommonUtils2.dip2px(context, 80.0F), 0);
        slidingDrawer.setLayoutParams(lp);

        initNavigator();
    }

    /**
     * Sends the widget callbacks to private handlers. The list and the grid share
     * onAdapterItemClick, so position indexes category2DataList in both.
     */
    private void setOnClickLinstener() {
        slidingDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
            @Override
            public void onDrawerClosed() {
                onSlidingDrawerClosed();
            }
        });
        slidingDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                onSlidingDrawerOpened();
            }
        });
        cancelBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onLeftClick(v);
            }
        });
        sureBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick(v);
            }
        });
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefreshClick(v);
            }
        });
        mToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBacktopClick(v);
            }
        });

        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAdapterItemClick(parent, view, position, id);
            }
        });
        productGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAdapterItemClick(parent, view, position, id);
            }
        });
    }

    private void initNavigator() {
        // Tab index i matches SortConstants.SORT_FIELDS[i] in onItemClick and the names in
        // getHiAnalyticsSort, so the order of these titles matters.
        String[] itemTitles =
            new String[]{getResources().getString(R.string.newes), getResources().getString(R.string.popularity), getResources().getString(
                R.string.price), getResources().getString(R.string.product_evaluations)};// 导航条名称
        for (int i = 0; i < itemTitles.length; i++) {// 生成导航条
            BaseNavigator.NavItem item = new BaseNavigator.NavItem();
            item.setIndex(i);
            item.setTitle(itemTitles[i]);
            mNavigator.addItem(item, itemTitles.length);
        }
        // showNormal true draws the neutral price icon, so the "asc" argument has no effect here.
        setPriceStatus("asc", true);
        mNavigator.setOnItemClickListener(this);

    }

    private void initActionBar() {
        // mJallevioActionBar is not declared in this class, so it is inherited from BaseActivity;
        // showFilterActionBar and changeViewBackGround skip their work while it is null.
        mJallevioActionBar = findViewById(R.id.actionbar);
        int[] buttons = new int[]{-1, R.drawable.search_showstyle_grid, R.drawable.filter, -1};
        mJallevioActionBar.setImageResource(buttons);
        mJallevioActionBar.setTitle(categoryName);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(this);
    }

    /**
     * 关闭时action bar预处理
     */
    private void onSlidingDrawerClosed() {
        // Restores the off-screen offset, then flag 4 shows the filter button again if attributes
        // exist.
        lp.setMargins(0, 0, -CommonUtils2.dip2px(this, 80.0F), 0);
        slidingDrawer.setLayoutParams(lp);
        int permisteFilterLayoutHidden = 4;
        showFilterActionBar(permisteFilterLayoutHidden);
    }

    /**
     * 开启时action bar预处理
     */
    private void onSlidingDrawerOpened() {
        // Action bar buttons are hidden (flag 3) only when there are attributes to show in the
        // open drawer.
        if (null != attrData && !attrData.isEmpty()) {
            int permisteFilterLayoutShow = 3;
            showFilterActionBar(permisteFilterLayoutShow);
        }
    }

    /**
     * Builds the query from the current sort, page and filter state and sends it; the answer
     * arrives later as a CategoryEventEntity.
     */
    private void getCategory2ndData() {
        // When offline, the network-error panel is shown and no request is sent, so isLoadingMore
        // keeps its old value.
        if (!CommonUtils2.isNetworkAvailable(this)) {
            viewSwitch(4);
            return;
        }

        // Only a fresh query shows the loading view and empties the list; load-more and the
        // automatic follow-up pages keep the rows already shown.
        if (isFirstRequest) {
            showLoadingDialog();
            category2DataList.clear();
            notifyAdapters();
            mToTop.setVisibility(View.GONE);
        }

        // Every value is sent as a string. For example, cid 1234 at level 2 on page 1 sends cid
        // "1234", cidLevel "2", pageNumber "1" and pagesize "12".
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("cid", "" + cid);
        map.put("cidLevel", "" + cidLevel);
        map.put("sortField", sortField);
        map.put("sortType", sortType);
        map.put("pageNumber", "" + pageNumber);
        // The fixed page size of 12 matches the first-screen threshold in dealWithData.
        map.put("pagesize", "12");

        if (needPrdAttrList) {
            map.put("prdAttrList", prdAttrList);
            Logger2.logger.d(TAG, "needPrdAttrList = " + needPrdAttrList);
        }

        // A nonzero sub_channel extra switches to the sub-channel endpoint and adds the version
        // code; every other parameter stays the same.
        if (0 != subChannel) {//请求频道页sub_channel
            map.put("version", URLConstants.VERSION_CODE);
            map.put("subChannel", String.valueOf(subChannel));
            mCategorySecondManger.getSubChannelVCPrd(map);
            Logger2.logger.d(TAG, "subChannel=" + subChannel);
        } else {
            mCategorySecondManger.getSecondLevelPrd(map);
        }
        // Set after dispatch, so the scroll listener waits for this response before it asks for
        // more.
        isLoadingMore = true;
    }

    /**
     * Asks for the category's filter attributes; the answer arrives as CategoryAttrEventEntity.
     */
    private void getAttrData() {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        map.put("cid", String.valueOf(cid));
        map.put("cidLevel", String.valueOf(cidLevel));
        mCategorySecondManger.getAllRelAttr(map);
    }

    @SuppressWarnings("unchecked")
    private void dealWithAttrData(List<AttrParentValueBeen> listData) {
        if ((null != listData) && !listData.isEmpty()) {
            filterViewIsShow = true;
            int permisteFilterLayoutHidden = 4;
            showFilterActionBar(permisteFilterLayoutHidden);
            expandAdapter = new AttrExpandAdapter(this, attrData, expandableListView);
            expandableListView.setAdapter(expandAdapter);
        } else {
            filterViewIsShow = false;
        }
    }

    /**
     * 重置按钮响应方法
     * @param v view
     */
    private void onLeftClick(View v) {
        // Sets every attribute group back to "all": the first child becomes selected and gives the
        // group its name, and every other child is deselected.
        disapperFooterView();
        if ((null != attrData) && (attrData.size() > 0)) {
            for (int i = 0; i < attrData.size(); i++) {
                attrData.get(i).resetSelectedAttrName("");
                for (int j = 0; j < attrData.get(i).obtainChildList().size(); j++) {
                    if (0 == j) {
                        attrData.get(i).obtainChildList().get(j).resetIsSelected(true);
                        attrData.get(i).resetSelectedAttrName(context.getResources().getString(R.string.all));
                    } else {
                        attrData.get(i).obtainChildList().get(j).resetIsSelected(false);
                    }
                }
            }
            // attrData only becomes non-empty in the attribute event handler, which also builds
            // expandAdapter, so the adapter exists whenever this block runs.
            expandAdapter.resetAll();
            expandAdapter.notifyDataSetChanged();
        }
        slidingDrawer.close();
        // Drops the filter before resetDrawble reloads from page 1, so the next request carries no
        // prdAttrList.
        needPrdAttrList = false;
        prdAttrList = "";
        resetDrawble();
    }

    /**
     * 确认按钮响应方法
     * @param v view
     */
    private void onRightClick(View v) {
        disapperFooterView();
        // dealWithAttr closes the drawer, builds the filter JSON and reloads from page 1.
        dealWithAttr();
    }

    /**
     * 刷新按钮响应方法
     * @param v view
     */
    private void onRefreshClick(View v) {
        // A retry refetches the attributes as well as the products, following the same main-page
        // rule as onCreate.
        if (!isFromMainPage) {
            getAttrData();
        }

        refreshLayout.setVisibility(View.GONE);
        getCategory2ndData();
    }

    /**
     * 回到顶部按钮响应方法
     * @param v view
     */
    private void onBacktopClick(View v) {
        // Scrolls whichever view the current style shows; the other view is hidden.
        if (isDefaultShow) {
            productListView.setSelection(0);
        } else {
            productGridView.setSelection(0);
        }
        mToTop.setVisibility(View.GONE);
    }

    /**
     * Turns the adapter's selected attributes into the request filter. Two selections give
     * {"attrValueList":[{"value":..,"attributeId":..},{..}]}, stored as prdAttrList.
     */
    private void dealWithAttr() {
        slidingDrawer.close();
        if (expandAdapter != null) {
            Map<String, AttrChildValueBeen> attrMap = expandAdapter.getSelectedAttrMap();

            // An empty or null selection turns filtering off instead of sending an empty array.
            if ((null != attrMap) && (attrMap.size() > 0)) {
                needPrdAttrList = true;
                JSONObject getList = new JSONObject();
                JSONArray lists = new JSONArray();
                try {
                    for (Map.Entry<String, AttrChildValueBeen> entry : attrMap.entrySet()) {
                        AttrChildValueBeen vales = entry.getValue();
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("value", vales.obtainValue());
                        jsonObj.put("attributeId", vales.obtainAttributeId());
                        lists.put(jsonObj);
                    }
                    getList.put("attrValueList", lists);
                    prdAttrList = getList.toString();
                    Logger2.logger.i(TAG, getList.toString());
                } catch (JSONException e) {
                    Logger2.logger.e(TAG, e.toString());
                }
            } else {
                Logger2.logger.i(TAG, "attrMap is null");
                needPrdAttrList = false;
            }
        } else {
            Logger2.logger.i(TAG, "attrMap is null");
            needPrdAttrList = false;
        }
        // The query reloads from page 1 whether or not a filter was built.
        resetDrawble();
    }

    /**
     * The flag picks a visibility set for the action bar buttons: 1 shows all, 2 follows the
     * result state, 3 hides all, and 4 shows the filter button only when attributes exist.
     */
    private void showFilterActionBar(int isAttrNull) {
        Logger2.logger.e(TAG, "showFilterActionBar flag = " + isAttrNull);
        if (null == mJallevioActionBar) {
            return;
        }
        switch (isAttrNull) {
            case 1:// 全部显示
                mJallevioActionBar.setButtonVisibility(new int[]{-1, View.VISIBLE, View.VISIBLE, View.GONE});
                break;
            case 2:// 有结果时按是否有筛选项显示筛选按钮
                mJallevioActionBar.setButtonVisibility(new int[]{-1, View.VISIBLE, filterViewIsShow ? View.VISIBLE : View.GONE, View.GONE});
                break;
            case 3:// 全部隐藏
                mJallevioActionBar.setButtonVisibility(new int[]{-1, View.GONE, View.GONE, View.GONE});
                break;
            case 4:
                mJallevioActionBar.setButtonVisibility(new int[]{-1, filterViewIsShow ? View.VISIBLE : View.GONE, View.VISIBLE});
                break;
            default:
                break;
        }
        // The style icon is set again after each visibility change, so it keeps matching
        // isDefaultShow.
        changeViewBackGround(isDefaultShow);
    }

    private void dealWithData(SearchResultEntity category2Data) {

        // the search entity's rows carry the same fields as the list's beans
        Gson gson = new Gson();
        // Gson serializes the product rows to a tree and reads that tree back as the list's bean
        // type.
        List<CommonItemBean1> categoryItems = gson.fromJson(gson.toJsonTree(category2Data.obtainPrdList()), new TypeToken<List<CommonItemBean1>>() { }.getType());
        if (null != categoryItems) {
            // Tag images are requested for every page received, before the rows are added to the
            // list.
            getNewTagPhoto(categoryItems);

            // The next request uses the server's page plus one: if the server reports page 3, the
            // following request asks for page 4.
            pageNumber = category2Data.obtainCurrentPage() + 1;
            // While the first screen is filling, short pages are chained. Example: page 1 returns
            // 5 rows with a next page, so page 2 is requested at once; if it brings 8 more, the
            // total of 13 reaches 12 and the list is shown.
            if (!isShownFirstScreen) {
                category2DataList.addAll(categoryItems);
                // 第一次展示加载到的数据,并记录item数量
                int nowAdded = category2DataList.size();
                notifyAdapters();// 刷新界面

                if (nowAdded >= 12) {
                    viewSwitch(2);
                    isShownFirstScreen = true;
                } else if (category2Data.isHasNextPage()) {
                    isFirstRequest = false;
                    getCategory2ndData();
                } else {
                    // The last page has arrived: any rows show the list, and zero rows show the
                    // no-result panel.
                    if (nowAdded > 0) {
                        viewSwitch(2);
                        isShownFirstScreen = true;
                    } else {
                        Logger2.logger.d(TAG, "dealWithData:size=" + nowAdded);
                        viewSwitch(3);
                    }
                }
            } else {
                // 加载更多数据
                viewSwitch(2);
                // An empty page that still has a next page triggers the next request at once, so
                // the user is not left waiting at the bottom of the list.
                if (category2Data.isHasNextPage()) {
                    if (categoryItems.size() > 0) {
                        category2DataList.addAll(categoryItems);
                    } else {
                        isFirstRequest = false;
                        getCategory2ndData();
                    }
                } else {
                    if (categoryItems.size() > 0) {
                        category2DataList.addAll(categoryItems);
                    }
                }
                notifyAdapters();// 刷新界面
            }
        } else {
            // A page whose rows cannot be read shows the no-result panel only for a fresh query;
            // during load-more the current rows stay.
            if (isFirstRequest) {
                Logger2.logger.d(TAG, "dealWithData:isFirstRequest=" + isFirstRequest);
                viewSwitch(3);
            }
        }
    }

    /**
     * 根据状态切换界面元素
     */
    private void viewSwitch(int tag) {
        switch (tag) {
            case 2:// 有结果状态
                mNavigator.setVisibility(View.VISIBLE);
                noSearchResult.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                mRefresh.setVisibility(View.GONE);
                // The result state shows the list or the grid according to the saved style.
                if (isDefaultShow) {
                    productListView.setVisibility(View.VISIBLE);
                    productGridView.setVisibility(View.GONE);
                } else {
                    productListView.setVisibility(View.GONE);
                    productGridView.setVisibility(View.VISIBLE);
                }
                showFilterActionBar(2);
                break;
            case 3:// 没有搜索结果状态
                Logger2.logger.d(TAG, "viewSwitch:tag=" + tag);
                mNavigator.setVisibility(View.GONE);
                productListView.setVisibility(View.GONE);
                productGridView.setVisibility(View.GONE);
                noSearchResult.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                mRefresh.setVisibility(View.GONE);
                showFilterActionBar(filterViewIsShow ? 4 : 3);
                break;
            case 4:// 网络错误状态
                mNavigator.setVisibility(View.GONE);
                productListView.setVisibility(View.GONE);
                productGridView.setVisibility(View.GONE);
                noSearchResult.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
                mServerErrorAlert.setVisibility(View.GONE);
                mRefresh.setVisibility(View.VISIBLE);
                showFilterActionBar(filterViewIsShow ? 4 : 3);
                break;
            case 5:// 服务器错误状态
                mNavigator.setVisibility(View.GONE);
                productListView.setVisibility(View.GONE);
                productGridView.setVisibility(View.GONE);
                noSearchResult.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.VISIBLE);
                mRefresh.setVisibility(View.VISIBLE);
                showFilterActionBar(filterViewIsShow ? 4 : 3);
                break;
            default:
                break;
        }
    }

    /**
     * 重置默认状态 并请求接口
     */
    private void resetDrawble() {
        // When price is the sort field, this overrides the "desc" set by onItemClick: with
        // priceDownDefault false the request goes out with "asc".
        if (SortConstants.SORT_FIELDS[2].equals(sortField)) {
            sortType = priceDownDefault ? "desc" : "asc";
        }
        // These three resets make the next response start a new list and restart the first-screen
        // fill.
        pageNumber = 1;
        isFirstRequest = true;
        isShownFirstScreen = false;
        getCategory2ndData();
    }

    private void showLoadingDialog() {
        Logger2.logger.e(TAG, "showLoadingDialog");
        ViewUtils.showLoadingDialog(mProgressLayout);
        // The base class's dismiss listener hears true while loading is shown; closeLoadingDialog
        // sends it false.
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
        }
    }

    private void closeLoadingDialog() {
        Logger2.logger.e(TAG, "closeLoadingDialog");
        ViewUtils.closeLoadingDialog(mProgressLayout);
        if (mActivityDialogOnDismissListener != null) {
            mActivityDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
        }
    }

    /**
     *
     * @param show 是否是列表依次显示
     */
    private void changeViewBackGround(boolean show) {
        if (null == mJallevioActionBar) {
            return;
        }
        // A list display offers the grid icon and a grid display offers the list icon, so the icon
        // shows the style a tap will switch to.
        int[] buttons = new int[]{-1, show ? R.drawable.search_showstyle_grid : R.drawable.search_showstyle_list, -1,
            -1};
        mJallevioActionBar.setImageResource(buttons);
    }

    /**
     * Each toggle builds a new adapter over the same category2DataList, so the loaded rows carry
     * over between list and grid. Only the active view gets the scroll listener.
     */
    private void changeShowStyle() {
        // the list and the grid show the same product rows (no grid adapter for these products stands in the tree)
        mAdapter = new CategoryProductAdapter(context, category2DataList);
        if (isDefaultShow) {
            // Visibility is changed only while the no-result panel is hidden, so an empty state
            // stays visible after a style switch.
            if (noSearchResult.getVisibility() == View.GONE) {
                productListView.setVisibility(View.VISIBLE);
                productGridView.setVisibility(View.GONE);
            }
            productListView.setAdapter(mAdapter);
            productListView.setOnScrollListener(searchOnScrollListener);
            productListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            if (noSearchResult.getVisibility() == View.GONE) {
                productListView.setVisibility(View.GONE);
                productGridView.setVisibility(View.VISIBLE);
            }
            productGridView.setAdapter(mAdapter);
            productGridView.setOnScrollListener(searchOnScrollListener);
            productGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mToTop.setVisibility(View.GONE);
    }

    /**
     * Sets the price tab title at index 2: neutral icon when showNormal is true, otherwise a down
     * icon for "desc" and an up icon for any other value.
     */
    private void setPriceStatus(String sortType, boolean showNormal) {
        String price = getString(R.string.price);
        SpannableString priceText;
        if (showNormal) {
            priceText = CommonUtils.getImageSpan(context, price, R.drawable.sequence_normal);
        } else {
            priceText = CommonUtils.getImageSpan(context, price, "desc".equals(sortType) ? R.drawable.sequence_down : R.drawable.sequence_up);
        }
        mNavigator.setTitleAt(priceText, 2);
    }

    private void clickShowStyle() {
        isDefaultShow = !isDefaultShow;
        // Saved under the key onCreate reads, so the next launch opens in the same style.
        SharedPerformanceManager.getInstance(CategorySecondActivity.this).putBoolean("SEARCH_SHOW", isDefaultShow);
        changeViewBackGround(isDefaultShow);
        changeShowStyle();
    }

    private AbsListView.OnScrollListener searchOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 当不滚动时
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // A page is requested only when scrolling stops, no request is pending, the last
                // position is on screen and the last response reported another page.
                if (!isLoadingMore) {
                    // 判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // 加载更多功能的代码
                        isFirstRequest = false;
                        //加载更多数据前添加判断是否有更多page
                        if (mCategory2Data != null) {
                            if (mCategory2Data.isHasNextPage()) {
                                footerView.setState(102);
                                getCategory2ndData();
                            }
                        }
                    }
                }
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Records the first visible child's height and top under its adapter position,
            // building the table getScrollYr adds up.
            mFirstItemIndex = firstVisibleItem;
            View child = view.getChildAt(0);
            if (child != null) {
                ScrollRecord sr = (ScrollRecord) recordSp.get(firstVisibleItem);
                if (sr == null) {
                    sr = new ScrollRecord();
                }
                sr.height = child.getHeight();
                sr.top = child.getTop();
                recordSp.append(firstVisibleItem, sr);

                // Back-to-top appears once the estimated scroll exceeds two screen heights; on a
                // 1920px screen, that is beyond 3840px.
                if (getScrollYr() > CommonUtils2.getScreenHeight(CategorySecondActivity.this) * 2) {
                    mToTop.setVisibility(View.VISIBLE);
                } else {
                    mToTop.setVisibility(View.GONE);
                }
            }

        }

    };

    private void onAdapterItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check stops a tap on the list's footer, whose position equals the row count,
        // from reading past the list.
        if (null != mAdapter && position < category2DataList.size()) {
            CommonItemBean1 tmp = category2DataList.get(position);
            PageUtils.startProductDetailDefault(this, tmp.obtainPrdId(), tmp.obtainSkuId(), tmp.getSkuCode());
            // The analytics position is 1-based, so the first row reports "1".
            HiAnalyticsControl.onEvent(this, "100120101", new HiAnalytcsCategory(sortType, tmp.obtainPrdId(), tmp.getName(), tmp.getSkuCode(), "" + (position + 1), "1", null, null));

        }

    }

    /**
     * Estimates the scroll offset by adding the recorded heights of the positions above the first
     * visible one and subtracting its top. Rows 0 and 1 at 300px each, with row 2 at top -50, give
     * 600 + 50 = 650. Positions never recorded count as 0.
     */
    private int getScrollYr() {
        int height = 0;
        for (int i = 0; i < mFirstItemIndex; i++) {
            ScrollRecord sr = (ScrollRecord) recordSp.get(i);
            if (sr != null) {
                height += sr.height;
            }
        }
        ScrollRecord sr = (ScrollRecord) recordSp.get(mFirstItemIndex);
        if (sr == null) {
            sr = new ScrollRecord();
        }
        return height - sr.top;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (ArrayUtils.isEmpty(grantResults)) {
            return;
        }
        // Only the first result is checked; a denial shows the dialog chosen by requestCode.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            JallevioDialogHelper.showPermissionDenyById(context, requestCode, mActivityDialogOnDismissListener);
        }
    }

    @Override
    public void onItemClick(int index) {// 点击导航条响应接口
        // An index beyond SORT_FIELDS keeps the previous field but still resets the direction and
        // reloads.
        if (index < SortConstants.SORT_FIELDS.length) {
            sortField = SortConstants.SORT_FIELDS[index];
        }
        sortType = "desc";
        // 价格按钮特殊处理
        priceDownDefault = !(2 == index && priceDownDefault);
        setPriceStatus(priceDownDefault ? "desc" : "asc", 2 != index);
        // resetDrawble turns priceDownDefault into sortType when price is the field, then reloads
        // from page 1.
        resetDrawble();
        disapperFooterView();
        HiAnalytcsCategory hiAnalytcsCategory = new HiAnalytcsCategory();
        // Runs after priceDownDefault is updated, so the price event reports the new direction.
        hiAnalytcsCategory.categoryListCategoryClick(getHiAnalyticsSort(index), "1");
        HiAnalyticsControl.onEvent(this, "100120201", hiAnalytcsCategory);
    }

    /**
     * Returns the analytics name for a tab; an unknown index gives an empty string.
     */
    private String getHiAnalyticsSort(int index) {
        String sortName = "";
        switch (index) {
            case 0:// 最新
                sortName = "newes";
                break;
            case 1:
                sortName = "popularity";// 人气
                break;
            case 2:
                if (priceDownDefault) {
                    sortName = "pricedown";// 降序
                } else {
                    sortName = "priceup";
                }
                break;
            case 3:
                sortName = "review";
                break;
            default:
                break;
        }
        return sortName;
    }

    /**
     * Acts only while the footer is visible: it resets the footer, hides it and turns off the
     * footer divider the final-page branch enabled.
     */
    private void disapperFooterView() {
        if (footerView != null) {
            if (footerView.getVisibility() == View.VISIBLE) {
                footerView.reset();
                footerView.setVisibility(View.GONE);
                productListView.setFooterDividersEnabled(false);
            }
        }
    }

    @Override
    public void onClick(JallevioActionBar.ClickType clickType) {
        switch (clickType) {
            case LEFT_BTN:
                // The left button closes the activity, the first right button toggles list and
                // grid, and the second opens or closes the filter drawer.
                finish();
                break;
            case RIGHT_BTN1:// 切换显示方式
                clickShowStyle();
                break;
            case RIGHT_BTN2:
                slidingDrawer.animateToggle();
                break;
            default:
                break;
        }

    }

    /**
     * The one adapter is shared by the list and the grid, so a single notify refreshes whichever
     * view is shown.
     */
    private void notifyAdapters() {
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Parses each row's product id as a long, skipping empty or non-numeric ids, and queries tag
     * images in batches of 50: 120 ids would give batches of 50, 50 and 20.
     */
    private void getNewTagPhoto(List<CommonItemBean1> categoryItems) {
        if (CommonUtils2.isEmpty(categoryItems)) {
            return;
        }
        List<Long> prdIds = new ArrayList<Long>();
        for (CommonItemBean1 t : categoryItems) {
            if (t != null && !CommonUtils2.isEmpty(t.obtainPrdId())) {
                try {
                    prdIds.add(Long.parseLong(t.obtainPrdId()));
                } catch (NumberFormatException e) {
                    Logger2.logger.e(TAG, "getNewTagPhoto.NumberFormatException" + e.toString());
                }
            }
        }
        int limit = 50;
        List<List<Long>> tmpList = Lists.partition(prdIds, limit);
        if (!CommonUtils2.isEmpty(tmpList)) {
            for (List<Long> ids : tmpList) {
                if (!CommonUtils2.isEmpty(ids)) {
                    mCategorySecondManger.queryNewTagPhoto(ids, 0, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryNewTagPhotoResp resp) {
        // 查询新tag
        if (resp != null && resp.isFromCategory()) {
            Logger2.logger.i(TAG, "QueryTagPhotoResp=" + resp);
            if (resp.isSuccess() && !CommonUtils2.isEmpty(resp.getPhotoList())) {
                handleTagPhoto(resp.getPhotoList());
            }
        }
    }

    /**
     * Gives each received tag photo to every loaded row with the same numeric product id, checking
     * every row for every photo, then refreshes the adapter once.
     */
    private void handleTagPhoto(List<TagPhoto> photoList) {
        Logger2.logger.d(TAG, "freshTag");
        for (TagPhoto newTagPhoto : photoList) {
            Long newProductId = newTagPhoto.getId();
            for (CommonItemBean1 searchProductEntity : category2DataList) {
                if (searchProductEntity != null) {
                    try {
                        // A row whose id is not numeric logs an error for each photo checked
                        // against it and is skipped.
                        if (!CommonUtils2.isEmpty(searchProductEntity.obtainPrdId()) && newProductId.equals(Long.parseLong(searchProductEntity.obtainPrdId()))) {
                            searchProductEntity.setNewTagPhoto(newTagPhoto);
                        }
                    } catch (NumberFormatException e) {
                        Logger2.logger.e(TAG, "handleTagPhoto.NumberFormatException" + e.toString());
                    }
                }
            }
        }
        notifyAdapters();
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Does nothing while the base class reports a dialog shown; otherwise it scrolls the
        // active view to the top and hides the back-to-top button.
        if (!mActivityDialogIsShow) {
            if (isDefaultShow) {
                if (productListView != null) {
                    productListView.setSelection(0);
                }
            } else {
                if (productGridView != null) {
                    productGridView.setSelection(0);
                }
            }

            if (mToTop != null && mToTop.getVisibility() == View.VISIBLE) {
                mToTop.setVisibility(View.GONE);
            }
        }
    }
}
