/*
 * Shows a paged product list for one category (or sub-channel), with sort tabs, an attribute
 * filter drawer and a list/grid toggle. onCreate asks CategorySecondManager for the attribute list
 * (task 4) and the first product page (task 3, or 8 for a sub-channel); answers arrive as EventBus
 * events on the main thread. A product page answer triggers a remark request (task 7) for that
 * page's ids, and the remark handler appends the products to resultList, which both adapters
 * share. The remark handler keeps requesting pages until 12 items fill the first screen. Sort or
 * filter changes go through resetAndLoad, while scrolling to the bottom loads the next page.
 */
package com.jallevio.client.activity;

import com.jallevio.client.JallevioApplication;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.service.CategorySecondManager;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.service.parses.SearchParser;
import com.jallevio.client.storage.entities.AttrChildValueBeen;
import com.jallevio.client.storage.entities.AttrParentValueBeen;
import com.jallevio.client.storage.entities.CategoryAttrEventEntity;
import com.jallevio.client.storage.entities.CategoryEventEntity;
import com.jallevio.client.storage.entities.RemarkEventEntity;
import com.jallevio.client.storage.entities.SearchResultEntity;
import com.jallevio.client.storage.entities.SearchlistItem;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.ActionBarButton;
import com.jallevio.client.view.CloumNavigator;
import com.jallevio.client.view.NavTabItem;
import com.jallevio.client.view.OnActionBarClickListener;
import com.jallevio.client.view.OnSortChangedListener;
import com.jallevio.client.view.adapter.AttrFilterAdapter;
import com.jallevio.client.view.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 分类二级页面
 * 
 */
@ContentView(R.layout.category_2nd)
public class CategorySecondActivity extends BaseActivity implements OnActionBarClickListener, OnSortChangedListener {

    private static final String TAG = "CategorySecondActivity";
    /**
     * Indexed directly by navigator tab position in onSortChanged, so its order must match the
     * four tabs added in initNavigator; index 2 (price) is the only field whose direction toggles.
     */
    private final static String[] sortFields = { "time", "sale", "price", "remark" };

    /**
     * Both adapters wrap the same resultList; the one for the mode never shown stays null, and
     * notifyAdapters skips it.
     */
    private com.jallevio.client.view.adapter.ProductListAdapter listAdapter;
    private com.jallevio.client.view.adapter.ProductListAdapter gridAdapter;

    @ViewInject(R.id.navigator)
    private CloumNavigator navigator;
    @ViewInject(R.id.loading_bar)
    private ProgressBar loadingBar;
    @ViewInject(R.id.refresh_layout)
    private LinearLayout refreshLayout;
    @ViewInject(R.id.error_text)
    private TextView errorText;
    @ViewInject(R.id.hint_text)
    private TextView hintText;
    @ViewInject(R.id.retry_layout)
    private RelativeLayout retryLayout;
    @ViewInject(R.id.empty_layout)
    private LinearLayout emptyLayout;

    @ViewInject(R.id.drawer)
    private SlidingDrawer drawer;
    @ViewInject(R.id.attr_list)
    private ExpandableListView attrListView;

    @ViewInject(R.id.listview)
    ListView listView;

    @ViewInject(R.id.gridview)
    private GridView gridView;
    @ViewInject(R.id.backtop)
    ImageButton backTopButton;

    /**
     * Inflated in onCreate, added to listView when a next page is requested and removed again in
     * the remark handler once it is visible.
     */
    View footerView;
    ProgressBar footerProgress;

    private Context context;
    /**
     * Comes from the intent and is used both as the action bar title and as the analytics event
     * label.
     */
    private String categoryName;

    // 当前排序方式，默认为时间排序
    private String sortField = sortFields[0];
    // 排序升降方式
    private String sortType = "desc";
    // 当前页码，初始是第1页
    private int pageNumber = 1;
    // 价格升降方式标识
    private boolean sortDesc = true;

    /**
     * Read from the intent with default 0 and sent as "cid" in both the attribute request and
     * every product request.
     */
    private Long cid;
    private int cidLevel = 0;
    /**
     * Nonzero switches loadData to the sub-channel endpoint and message code 8.
     */
    private int subChannel;

    /**
     * One list instance for the activity's lifetime; it is cleared and appended in place, never
     * replaced, because both adapters hold a reference to it.
     */
    private List<SearchlistItem> resultList = new ArrayList<SearchlistItem>();

    private Handler handler = new Handler();
    /**
     * Persisted under "SEARCH_SHOW" and restored in onCreate with default true (list mode).
     */
    private boolean isListMode;
    // 是否刷新页面
    boolean isRefresh = true;

    // 首屏是否已填满
    private boolean listFull = false;

    private List<AttrParentValueBeen> attrParents = new ArrayList<AttrParentValueBeen>();
    private AttrFilterAdapter attrAdapter;
    /**
     * When true, loadData sends attrValueJson as "prdAttrList".
     */
    private boolean hasAttrFilter = false;
    private String attrValueJson;
    /**
     * Set from the attribute answer; updateActionBar uses it to decide whether the filter button
     * may be shown.
     */
    private boolean hasAttrs = false;

    /**
     * Holds the last product page; set by the category event, replaced after remarks are bound,
     * then read by the remark handler to append products and advance pageNumber.
     */
    SearchResultEntity searchResult;
    
    /**
     * A single params object reused by the drawer callbacks, which switch its right margin between
     * -80dp and 0.
     */
    private RelativeLayout.LayoutParams drawerParams = null;
    private CategorySecondManager categoryManager = null;

    /**
     * Set on both the list and the grid by bindAdapter, so each branch below has to work out which
     * view is active.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Logger.e(TAG, "AbsListView.OnScrollListener onScrollStateChanged");
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // The first branch measures the view that fired the event and runs in list mode,
                // or in grid mode while isRefresh is true; otherwise the grid is measured
                // directly.
                if (isRefresh || isListMode) {
                    if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                        // Paging on scroll only starts once listFull is true, so it does not
                        // compete with the automatic fill loop in the remark handler.
                        if (listFull) {
                            if (listView.getFooterViewsCount() == 0) {
                                listView.addFooterView(footerView);
                                footerView.setVisibility(View.VISIBLE);
                                listView.setFooterDividersEnabled(false);
                            }

                            // isRefresh false makes loadData keep resultList; pageNumber was
                            // already advanced to the next page by the remark handler.
                            isRefresh = false;
                            loadData();
                        }
                    }
                } else {
                    if (gridView.getLastVisiblePosition() >= gridView.getCount() - 1) {
                        if (listFull) {
                            if (listView.getFooterViewsCount() == 0) {
                                listView.addFooterView(footerView);
                                footerView.setVisibility(View.VISIBLE);
                                listView.setFooterDividersEnabled(false);
                            }
                            isRefresh = false;
                            loadData();
                        }
                    }

                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The back-to-top button shows once the first visible position reaches 2 in list mode
            // or 4 in grid mode; the visibility checks skip redundant setVisibility calls while
            // scrolling.
            if (isListMode) {
                // 判断显示置顶按钮
                if (listView.getFirstVisiblePosition() >= 2) {
                    if (View.VISIBLE != backTopButton.getVisibility()) {
                        backTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (View.GONE != backTopButton.getVisibility()) {
                        backTopButton.setVisibility(View.GONE);
                    }
                }
            } else {
                // 判断显示置顶按钮
                if (gridView.getFirstVisiblePosition() >= 4) {
                    if (View.VISIBLE != backTopButton.getVisibility()) {
                        backTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (View.GONE != backTopButton.getVisibility()) {
                        backTopButton.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * Joins product ids with commas and no trailing separator, e.g. ids 11, 12, 13 give
     * "11,12,13"; an empty list gives an empty string.
     */
    private static String joinPrdIds(List<SearchlistItem> products) {
        StringBuilder prdIds = new StringBuilder();
        for (int i = 0; i < products.size(); i++) {
            prdIds.append(products.get(i).getPrdId());
            if (i != products.size() - 1) {
                prdIds.append(',');
            }
        }
        return prdIds.toString();
    }

    // 显示价格排序指示
    private void updateSortIndicator(String order, boolean select) {
        SpannableString swtStr;
        String before = getString(R.string.price);
        if (select) {
            swtStr = Utils.getStrWithDrawable(context, before, R.drawable.filter_drawer);
        } else {
            int drawable =  "desc".equals(order) ? R.drawable.search_desc_icon : R.drawable.search_asc_icon;
            swtStr = Utils.getStrWithDrawable(context, before, drawable);
        }
        navigator.setTabTitle(swtStr,2);
    }

    private void updateFilterIcon(boolean bList) {
        // List mode shows the toggle_grid icon and grid mode shows toggle_list.
        int drawable = bList ? R.drawable.toggle_grid : R.drawable.toggle_list;
        jallevioActionBar.setRightBtn1Icon(drawable);
    }

    /**
     * Quits the product list (3), sub-channel (8) and remark (7) tasks; the attribute task (4) is
     * only quit in onDestroy.
     */
    private void cancelTasks() {
		if(this.categoryManager != null){
			categoryManager.quitTask(3);
			categoryManager.quitTask(8);
			categoryManager.quitTask(7);
		}
    }

    /**
     * Builds four tabs whose indexes 0..3 line up with sortFields; the price tab starts with the
     * neutral select icon.
     */
    private void initNavigator() {
        Resources mResource = getResources();
        String nav[] = { mResource.getString(R.string.comprehensive), mResource.getString(R.string.sales_upper),
                mResource.getString(R.string.price), mResource.getString(R.string.filter_users_comments), };

        for (int i = 0; i < 4; i++) {
            NavTabItem avatarNavTabItem = new NavTabItem();
            avatarNavTabItem.setIndex(i);
            avatarNavTabItem.setTitle(nav[i]);
            navigator.addTab(avatarNavTabItem);
        }
        updateSortIndicator("asc", true);
        navigator.setOnSortChangedListener(this);
    }

    // 显示筛选图标
    private void updateActionBar(int flag) {
        Logger.e(TAG, "showFilterActionBar flag = " + flag);
        // Arguments are View visibility values, 0 visible and 8 gone: flag 1 shows both buttons,
        // flag 3 hides both, and flags 2 and 4 make the second or first argument respectively
        // depend on hasAttrs. Any other flag changes nothing but still refreshes the icon.
        switch (flag) {
            case 1:
                jallevioActionBar.setRightBtnsVisibility(0, 0);
                break;
            case 2:
                jallevioActionBar.setRightBtnsVisibility(0, hasAttrs ? 0 : 8);
                break;
            case 3:// 无按钮
                jallevioActionBar.setRightBtnsVisibility(8, 8);
                break;
            case 4:
                jallevioActionBar.setRightBtnsVisibility(hasAttrs ? 0 : 8, 0);
                break;
        }

        this.updateFilterIcon(isListMode);
    }

    /**
     * The answer arrives as a CategoryEventEntity. A refresh clears the list and shows the spinner
     * first, so the old page disappears while the new one loads.
     */
    final void loadData() {
        int msgWhat = 3;
        if (isRefresh) {
            Logger.e(TAG, "showLoadingDialog");
            Utils.showProgressBar(loadingBar, handler);
            resultList.clear();
            notifyAdapters();
            backTopButton.setVisibility(View.GONE);
        }

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("cid", "" + cid);
        parameters.put("cidLevel", "" + cidLevel);
        parameters.put("sortField", sortField);
        parameters.put("sortType", sortType);
        parameters.put("pageNumber", "" + pageNumber);
        // The page size of 12 matches the preSize >= 12 first-screen threshold in the remark
        // handler.
        parameters.put("pagesize", "12");
        if (hasAttrFilter) {
            parameters.put("prdAttrList", attrValueJson);
            Logger.i(TAG, "needPrdAttrList = " + hasAttrFilter);
        }

        String dataRequestUrl = "https://mw.shop.example/category/secondLevelPrdList.json";
        // A sub-channel request uses another endpoint, answers under message code 8 instead of 3
        // and adds version and subChannel parameters.
        if (0 != subChannel) {
            dataRequestUrl = "https://mw.shop.example/category/appSubChannelVCPrdList.json";
            msgWhat = 8;
            parameters.put("version", "121");
            parameters.put("subChannel", String.valueOf(subChannel));
        }

        String url = Utils.makeUrl(dataRequestUrl, parameters);
        Logger.i(TAG, "getCategory2ndData url = " + url);

        categoryManager.getData(url, msgWhat);
    }

    /**
     * States: 2 normal, 3 empty, 4 request error, 5 retry. State 2 returns after setting action
     * bar flag 2; states 3 to 5 fall through to flag 4 or 3 depending on hasAttrs; other values
     * change nothing.
     */
    private void showContentState(int type) {
        switch (type) {
            case 2:// 2：正常显示
                navigator.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                if (isListMode) {
                    listView.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
                this.updateActionBar(2);
                return;
            case 3:// 3：数据列表为空
                navigator.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                break;
            case 4:// 4：请求数据错误
                navigator.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                break;
            case 5:// 5：重试，刷新
                navigator.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        this.updateActionBar(hasAttrs ? 4 : 3);
    }

    // 排序/筛选发生变化，需要重新排序
    private void resetAndLoad() {
        // Only the price sort takes its direction from sortDesc; for other fields the caller's
        // sortType stays.
        if (sortFields[2].equals(sortField)) {
            sortType = sortDesc ? "desc" : "asc";
        }
        // Starting again from page 1 with isRefresh true clears resultList, and listFull false
        // restarts the first-screen fill loop.
        pageNumber = 1;
        isRefresh = true;
        listFull = false;
        loadData();
    }

    private void hideLoading() {
        Logger.e(TAG, "closeLoadingDialog");
        Utils.closeProgressBar(loadingBar);
    }

    /**
     * Creates a new adapter over the same resultList on each call and stores it in the field for
     * the current mode; the other field keeps its previous adapter, which notifyAdapters still
     * notifies.
     */
    private void bindAdapter() {
        com.jallevio.client.view.adapter.ProductListAdapter adapter = new ProductListAdapter(context, resultList, isListMode);
        if (isListMode) {
            listAdapter = adapter;
            listView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            listView.setAdapter(adapter);
            listView.setOnScrollListener(scrollListener);
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            gridAdapter = adapter;
            listView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(adapter);
            gridView.setOnScrollListener(scrollListener);
            gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        backTopButton.setVisibility(View.GONE);
    }

    private void notifyAdapters() {
        if (null != listAdapter) {
            listAdapter.notifyDataSetChanged();
        }

        if (null != gridAdapter) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The size check drops taps on the footer row, whose position equals the data size, and taps
     * that arrive before an adapter exists.
     */
    @Event(value = { R.id.listview, R.id.gridview }, type = AdapterView.OnItemClickListener.class)
    private void onAdapterItemClick(AdapterView<?> parent, View view, int position, long id) {
        com.jallevio.client.view.adapter.ProductListAdapter adapter = isListMode ? listAdapter : gridAdapter;
        if (null != adapter && position < adapter.getDataList().size()) {
            UIUtils.startActivityByPrdId(CategorySecondActivity.this, ((SearchlistItem) adapter.getDataList().get(position)).getPrdId(),
            		((SearchlistItem) adapter.getDataList().get(position)).getSkuId(), null);
        }
    }

    @Event(R.id.backtop)
    private void onBacktopClick(View v) {
        if (isListMode) {
            listView.setSelection(0);
        } else {
            gridView.setSelection(0);
        }
        backTopButton.setVisibility(View.GONE);
    }

    /**
     * Resets every attribute group so only its first child, labelled with the no_lim string, is
     * selected, then clears the filter and the sort and reloads from page 1.
     */
    @Event(R.id.cbtnClear)
    private void onLeftClick(View v) {
        if (null != attrParents && attrParents.size() > 0) {
            for (int i = 0; i < attrParents.size(); i++) {
                attrParents.get(i).setSelectedAttrName("");
                for (int j = 0; j < attrParents.get(i).getChildList().size(); j++) {
                    if (j == 0) {
                        ((AttrChildValueBeen) attrParents.get(i).getChildList().get(j)).setIsSelected(true);
                        attrParents.get(i).setSelectedAttrName(context.getResources().getString(R.string.no_lim));
                    } else {
                        ((AttrChildValueBeen) attrParents.get(i).getChildList().get(j)).setIsSelected(false);
                    }
                }
            }
        attrAdapter.refresh();
        }

        drawer.close();
        hasAttrFilter = false;
        sortDesc = true;
        sortField = sortFields[0];
        sortType = "desc";
        attrValueJson = "";
        resetAndLoad();
    }

    @Event(value = R.id.refresh_layout)
    private void onRefreshClick(View v) {
        loadData();
    }

    /**
     * Serialises the selected attributes as {"attrValueList":[{"value":..,"attributeId":..},...]}.
     * If serialising throws, hasAttrFilter stays true and attrValueJson keeps its earlier content.
     */
    @Event(R.id.cbtnFilter)
    private void onRightClick(View v) {
        drawer.close();
        Map<String, AttrChildValueBeen> attrMap = attrAdapter.getSelectedAttrs();
        if (null != attrMap && attrMap.size() > 0) {
            hasAttrFilter = true;
            JSONObject gObj = new JSONObject();// 创建母 JSONObject
            JSONArray jsonArray = new JSONArray();// 创建 JSONArray
            try {
                for (Map.Entry<String, AttrChildValueBeen> entry : attrMap.entrySet()) {
                    JSONObject o = new JSONObject();
                    o.put("value", entry.getValue().getValue());
                    o.put("attributeId", entry.getValue().getAttributeId());
                    jsonArray.put(o);
                }
                gObj.put("attrValueList", jsonArray);
                attrValueJson = gObj.toString();
                Logger.e(TAG, gObj.toString());
            } catch (JSONException e) {
                Logger.e(TAG, e.toString());
            }

        } else {
            Logger.i(TAG, "attrMap is null");
            hasAttrFilter = false;
        }

        // 筛选前重置为默认排序
        sortDesc = true;
        sortField = sortFields[0];
        sortType = "desc";
        resetAndLoad();
    }

    /**
     * Pushes the drawer back 80dp off the right edge and restores the buttons with flag 4.
     */
    @Event(type = SlidingDrawer.OnDrawerCloseListener.class, value = R.id.drawer)
    private void onSlidingDrawerClosed() {
        drawerParams.setMargins(0, 0, -UIUtils.dpToPx(context, 80.0F), 0);
        drawer.setLayoutParams(drawerParams);
        updateActionBar(4);
    }

    @Event(type = SlidingDrawer.OnDrawerOpenListener.class, value = R.id.drawer)
    private void onSlidingDrawerOpened() {
        // While the drawer is open, both action bar buttons are hidden, but only when attributes
        // exist.
        if (null != attrParents && !attrParents.isEmpty()) {
            updateActionBar(3);
        }
    }

    /**
     * Drops the right margin as soon as the drawer is dragged, so it is fully on screen during the
     * drag.
     */
    @Event(type = SlidingDrawer.OnDrawerScrollListener.class, value = R.id.drawer)
    private void onSlidingScrollStarted() {
        drawerParams.setMargins(0, 0, 0, 0);
        drawer.setLayoutParams(drawerParams);

    }

    /**
     * position indexes sortFields. Repeated taps on the price tab flip sortDesc: starting from
     * true, the first tap gives false (asc) and the second gives true (desc). Any other tab resets
     * sortDesc to true and puts the neutral icon back on the price tab. Pending list and remark
     * tasks are quit before the reload.
     */
    @Override
    public final void onSortChanged(int position) {
        sortField = sortFields[position];
        sortType = "desc";
        sortDesc = 2 == position ? !sortDesc : true;
        updateSortIndicator(sortDesc ? "desc" : "asc", 2 != position);
        cancelTasks();
        resetAndLoad();
    }

    @Override
    public void onClick(ActionBarButton btn) {
        switch (btn) {
            case LEFT_BTN:
                finish();
                break;
            case RIGHT_BTN1:
                // Switching mode is stored right away so the next launch opens in the same mode,
                // and bindAdapter then attaches a fresh adapter to the newly visible view.
                isListMode = !isListMode;
                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveBoolean("SEARCH_SHOW", isListMode);
                updateFilterIcon(isListMode);
                bindAdapter();
                break;
            case RIGHT_BTN2:
                // Toggles the attribute drawer; the open and close callbacks then adjust the
                // buttons and margins.
                drawer.animateToggle();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because every ViewInject field used below is null until it
        // runs.
        x.view().inject(this);
        // Created before any request, because loadData and the attribute request both go through
        // it.
        categoryManager = new CategorySecondManager(CategorySecondActivity.this);

        context = this;

        isListMode = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getBoolean("SEARCH_SHOW", true);

        Intent intent = getIntent();
        subChannel = intent.getIntExtra("sub_channel", 0);
        categoryName = intent.getStringExtra("category_name");
        cid = intent.getLongExtra("cid", 0L);
        cidLevel = intent.getIntExtra("cidLevel", 0);

        defaultActionBar.hide();

        jallevioActionBar.setRightBtnIcons(R.drawable.toggle_grid,R.drawable.back);

        jallevioActionBar.setTitle(categoryName);
        jallevioActionBar.setOnActionBarClickListener(this);

        footerView = View.inflate(context, R.layout.footer_progress, null);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress_bar);

        // 抽屉默认向右偏移 80dp
        drawerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        drawerParams.setMargins(0, 0, -UIUtils.dpToPx(context, 80.0F), 0);
        drawer.setLayoutParams(drawerParams);

        initNavigator();

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("cid", "" + cid);
        // The attribute answer arrives as a CategoryAttrEventEntity under message code 4.
        String url = Utils.makeUrl("https://mw.shop.example/category/getAllRelAttrList.json", parameters);
        Logger.i(TAG, "getAttrData url = " + url);
		categoryManager.getData(url, 4);

        // 数据加载
        bindAdapter();
        loadData();
        navigator.build();

        EventBus.getDefault().register(this);

        HiAnalyticsControl.onEvent(context, "loadpage events", categoryName);
        HiAnalyticsControl.onReport(context);
        Logger.i(TAG, "onCreate");
    }

    @Override
    protected void onDestroy() {
        // Quits the attribute task and all list and remark tasks, and unregisters from EventBus,
        // so no answer reaches this activity after it is destroyed.
        super.onDestroy();
        if(null != categoryManager){
        	categoryManager.quitTask(4);
        	cancelTasks();
        }
        EventBus.getDefault().unregister(this);
        Utils.fixInputMethodManagerLeak(this);
        loadingBar = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only response code 0 is handled. A non-empty attribute list enables the filter button and
     * attaches a new AttrFilterAdapter; an empty or null list leaves the button hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryAttrEventEntity entity) {
        Logger.i(TAG, "onEvent CategoryAttrEventEntity = " + entity);
        if (null != entity && 0 == entity.getResponseCode()) {
            // sift screen displayed
            attrParents = entity.getAttrParent();
            if (null != attrParents && !attrParents.isEmpty()) {
                hasAttrs = true;
                updateActionBar(4);
                attrAdapter = new com.jallevio.client.view.adapter.AttrFilterAdapter(context, attrParents, attrListView);
                attrListView.setAdapter(attrAdapter);
            } else {
                hasAttrs = false;
            }
        }
    }

    /**
     * Code 0 with products sends the joined ids to the remark service under task 7, and the
     * spinner stays until the remark event. Code 0 with an empty page shows state 2 if earlier
     * pages filled the adapter, else state 3. Code 2 shows state 4, code 1 shows state 5, and any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryEventEntity entity) {
        Logger.i(TAG, "onEvent CategoryEventEntity = " + entity);
        if (null != entity && 0 == entity.getResponseCode()) {
            searchResult = entity.getSearchResult();
            if (searchResult != null) {
                if (null != searchResult.getPrdList() && searchResult.getPrdList().size() > 0) {

                    SearchResultEntity searchResultEntity = searchResult;

                    Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("pid", joinPrdIds(searchResultEntity.getPrdList()));
                    parameters.put("callback", "jsonp");
                    String url = Utils.makeUrl("https://remark.shop.example/remark/queryPrdinfoEvaluateScoreList.json", parameters);
                    Logger.i(TAG, "getProductReMarkList url = " + url);
					categoryManager.getData(url, 7);

                } else {
                    hideLoading();
                    com.jallevio.client.view.adapter.ProductListAdapter adapter = isListMode ? listAdapter : gridAdapter;
                    if (null != adapter && adapter.getCount() != 0) {
                        showContentState(2);
                    } else {
                        showContentState(3);
                    }
                }
            }
        } else if (null != entity && 2 == entity.getResponseCode()) {
            hideLoading();
            showContentState(4);
        } else if (null != entity && 1 == entity.getResponseCode()) {
            hideLoading();
            showContentState(5);
        }
    }

    /**
     * Always hides the spinner and removes a visible footer. An error code shows state 4 or 5, but
     * the products of searchResult from the category event are still appended below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemarkEventEntity entity) {
        Logger.i(TAG, "onEvent RemarkEventEntity = " + entity);
        hideLoading();

        // Clears the list again on a refresh, so products of an earlier answer are not mixed into
        // the new first page.
        if (isRefresh && !resultList.isEmpty()) {
            resultList.clear();
            notifyAdapters();
        }

        if (null != footerView && View.VISIBLE == footerView.getVisibility()) {
            listView.removeFooterView(footerView);
            footerView.setVisibility(View.GONE);
        }

        if (null != entity && 0 == entity.getResponseCode()) {
            String remarks = entity.getRemarkData();
            if (!Utils.isEmpty(remarks)) {
                // Remarks are bound only when the payload is non-empty; otherwise the products are
                // appended without them.
                searchResult = SearchParser.productListBindRemarkList(remarks, this.searchResult);
            }

        } else if (null != entity && 2 == entity.getResponseCode()) {
            showContentState(4);
        } else if (null != entity && 1 == entity.getResponseCode()) {
            // 5:重试，刷新
            showContentState(5);
        }

        if (null != searchResult && null != searchResult.getPrdList()) {

            SearchResultEntity searchResultEntity = searchResult;
            // The next request targets the page after the one just received, e.g. current page 1
            // leads to page 2.
            pageNumber = searchResultEntity.getCurrentPage() + 1;

            // Fill loop, e.g. page 1 returns 5 items and has a next page, so page 2 is requested
            // without clearing; page 2 returns 8, preSize becomes 13 (at least 12), and listFull
            // turns true.
            if (!listFull) {
                // 未填满
                resultList.addAll(searchResultEntity.getPrdList());
                int preSize = resultList.size();

                notifyAdapters();

                if (preSize >= 12) {
                    // 正好满足首屏条数
                    showContentState(2);
                    listFull = true;
                } else {
                    // 要看看是否有下一页，没有就算了
                    if (searchResultEntity.isHasNextPage()) {
                        // 需要重新加载下一页数据
                        isRefresh = false;
                        loadData();
                    } else {
                        // With no next page, whatever arrived counts as a full screen; zero items
                        // means the category is empty.
                        if (preSize > 0) {
                            showContentState(2);
                            listFull = true;
                        } else {
                            // 一条数据都没有，说明当前页是空的
                            showContentState(3);
                        }
                    }
                }

            } else {
                // After the first screen, an empty page with a next page is skipped by requesting
                // the following one automatically.
                showContentState(2);
                // 已填满，需要看是否有下一页
                if (searchResultEntity.isHasNextPage()) {
                    if(searchResultEntity.getPrdList().size()>0){
                        resultList.addAll(searchResultEntity.getPrdList());
                    }
                    else{
                        // 需要重新加载下一页数据
                        isRefresh = false;
                        loadData();
                    }
                } else {
                    if(searchResultEntity.getPrdList().size()>0){
                        resultList.addAll(searchResultEntity.getPrdList());
                    }
                }

                notifyAdapters();
            }
        } else {
            // No product list on a refresh means nothing can be shown, so the empty state is used.
            if (null != searchResult && isRefresh) {
                showContentState(3);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        HiAnalyticsControl.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the permission request comes back with its first result not granted, the deny
        // dialog for that request code is shown.
        if (!PermissionUtils.isActivityPermissionResultEmpty(grantResults) && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            UIUtils.showPermissionDenyDialog(context, requestCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HiAnalyticsControl.onResume(this);
    }

}
