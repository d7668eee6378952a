package com.jallevio.client.search.activity;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.ActiveModel;
import com.huawei.jallevio.data.bean.LabelContent;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.QueryActiveContentResp;
import com.huawei.vmall.data.bean.SearchRankingModel;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.bean.SearchWordData;
import com.huawei.jallevio.data.manager.SearchHttpManager;
import com.jallevio.client.R;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.xutils.view.annotation.Event;
import unnamed.RequestCallback;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.ProductJumper;
import unnamed.AnalyticsReporter;
import unnamed.SuggestHelper;
import unnamed.SearchTagData;
import unnamed.ResultListHelper;
import unnamed.SearchUiCallback;
import unnamed.HotWordCallbacks;
import unnamed.SearchRecordManager;
import unnamed.VoiceHelper;
import unnamed.KeyWordHelper;
import unnamed.ResultGridAdapter;
import unnamed.TabResultAdapterAlt;
import unnamed.SearchResultAdapter2;
import unnamed.SearchResultHeaderAdapter;
import unnamed.Logger2;

/**
 * 搜索界面
 * 展示搜索结果
 */
@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity implements RequestCallback, SearchUiCallback,
        HotWordCallbacks.HotWordListener, VoiceHelper.VoiceListener, CloumNavigator.OnTabClickListener {
    private static final String TAG = "SearchActivity";
    private static Object lock = new Object();
    protected RelativeLayout rootLayout;
    private JallevioActionBar actionBar;
    private JallevioActionBar actionBar2;
    private RelativeLayout topLayout;
    private RelativeLayout labelContainer;
    /**
     * 搜索框输入框
     */
    private EditText searchInput;
    private List<SearchWordData> isVoiceUpSkipped;
    private AutoWrapLinearLayout hotTagLayout;
    private ListView suggestListView;
    private TextView emptyTipView;
    private TextView filterTextView;
    private TextView cancelTextView;
    private LinearLayout hotWordsLayout;
    private RelativeLayout loadingLayout;
    private JallevioProgressBar progressBar;
    private FootView discoverFootView;
    private RelativeLayout hotLayout;
    private SearchTagData filterPanel;
    private ResultListHelper categoryAdapter;
    private KeyWordHelper keyWordHelper;
    private SearchResultAdapter2 filterPresenter;
    private SearchResultHeaderAdapter labelPresenter;
    private ResultGridAdapter presenterC;
    private TabResultAdapterAlt gridAdapter;
    private NestedListView initResultHelper;
    private NestedListView destroyRecognizer;
    private FootView footView2;
    private CoordinatorLayout coordinatorLayout;
    private NestedScrollView scrollView;

    private LinearLayout recommendLayout;
    private LinearLayout rightLayout;
    private View recommendView;
    private ViewStub recommendStub;
    private CloumNavigator navigator;
    private TextView titleText;

    private Boolean autoWrapFlag = true;
    private List<ProductLabel> productLabels;
    private String keyword;
    private int currentPage = 0;
    private int pageNumber = 1;
    private boolean hasMore = false;
    private GridViewForScrollView goodsGrid;
    private int clickCount = 0;
    private int selectedPosition = -1;
    private RelativeLayout emptyPanel;
    private TextView emptyText;
    private View dividerTop;
    private TextView hintView;
    private ImageView clearButton;
    private View bindViews;
    private int currentPage2;
    private int currentTab;

    private List<ProductModelInfo> displayProducts = new ArrayList<>();
    private boolean isDefaultSort = true;
    protected List<ProductModelInfo> productList = new ArrayList<>();
    protected boolean expandedMode;
    protected DrawerLayout drawerLayout;

    private String currentStyle = "";
    private int sortType = 0;
    private String sortOrder = "desc";
    private boolean priceDesc = true;
    /**
     * key : 条目下标
     */
    private SparseArray itemHeights = new SparseArray(0);
    private String sortField = "relevance";

    private SearchResultData searchResult;
    private VoiceHelper filterDrawerHelper;
    private FootView footView;
    private View bottomDividerA;
    private View bottomDividerC;
    private HotWordCallbacks categorySelector;
    private LinearLayout bottomLayout;
    private int searchType;
    private AutoWrapLinearLayout hotTagLayout1;
    private Timer scheduleTimer;
    private long lastRequestTime = 0L;
    private Map<String, String> activityWords = new HashMap<>();
    private String lastQuery = "";
    private ListView rankingListView;
    private List<SearchRankingModel> rankingList;
    private LinearLayout sortLayout;
    private LinearLayout historyLayout;
    private boolean dataLoading;
    private StringBuilder inputBuffer;
    private boolean hasError = false;
    private Context appContext;
    private int activeCount;
    private List<ActiveModel> activeModels = new ArrayList<>();
    private SuggestHelper activeHolderOne;
    private SuggestHelper activeHolderTwo;
    private SuggestHelper activeHolderThree;
    private RelativeLayout activeContentLayout;
    private RelativeLayout activeContentLayout2;
    private SearchHttpManager httpManager;
    private ImageButton backToTopButton;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private boolean isFilterSearch;
    private int savedPosition;
    private boolean isSearching;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions index displayProducts, the list shown in the recommend grid.
            onProductClick(displayProducts, position);
        }
    };
    private String brandFilter;
    private boolean hasMore2 = true;
    private boolean isCompleted = false;

    @Event({2131299294, 2131299041, 2131298906, 2131299376, 2131299644, 2131299645, 2131297110, 2131299368, 2131296551,
            2131296554, 2131296552, 2131298155, 2131298164, 2131297129})
    private void onClick(View v) {
        // While the filter panel is showing, every click routed here is ignored.
        if (filterPanel != null && filterPanel.isShowing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.delete_view:
                clearSearchInput();
                break;
            case R.id.back_button:
            case R.id.back_button_i:
            case R.id.back_button_layout:
            case R.id.back_button_i_layout:
                // When isCompleted is set, the filter drawer helper is released before leaving the
                // screen.
                if (isCompleted) {
                    filterDrawerHelper.release();
                }
                handleBack();
                break;
            case R.id.search_input_Et:
                onSearchInputFocus();
                break;
            case R.id.s_backtop:
                scrollToTop();
                break;
            case com.jallevio.client.search.R.id.refresh_layout:
                performSearch();
                break;
            default:
                onViewClick(v.getId());
                break;
        }
    }

    @Event(type = TextView.OnEditorActionListener.class, value = 2131299368)
    private boolean onEditorAction(TextView searchInput, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            releaseVoiceAgent();
            // The instanceof check also rejects a null service before the cast.
            if (getSystemService(INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()) {
                    toggleKeyboard(0);
                }
            }
            String keyword = "";
            // An empty input falls back to the hint text. That text is what the activity-word
            // match and the analytics event receive.
            if (!TextUtils.isEmpty(this.searchInput.getText())) {
                keyword = getEditText(this.searchInput);
            } else if (!TextUtils.isEmpty(this.searchInput.getHint())) {
                keyword = this.searchInput.getHint().toString();
            }
            if (matchActivityWord(keyword)) {
                ProductJumper.openUrl(this, lastQuery);
                trackSearchEvent("1", keyword, "2");
            } else {
                showNoResult(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                rankingListView.setVisibility(View.GONE);
                setRecommendVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                emptyTipView.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
                resetResultViews();
                trackSearchEvent("1", keyword, "1");
                resetAndSearch(getEditText(this.searchInput), false, null);
                queryActiveContent(getEditText(this.searchInput));
            }
            // Returning true consumes the search action. Other IME actions return false, so
            // default handling still applies.
            return true;
        }
        return false;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = 2131298194)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.link_listView:
                if (null != isVoiceUpSkipped) {
                    // A non-String item becomes an empty string. The highlight font tags are
                    // stripped so the plain suggestion text is used.
                    String s = parent.getAdapter().getItem(position) instanceof String
                            ? (String) parent.getAdapter().getItem(position) : "";
                    s = s.replace("<font color='#CA141D'>", "");
                    s = s.replace("</font>", "");
                    onSuggestionClick(position, s);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a queued message does not keep a finished activity in memory.
     * Messages that arrive after it is collected are dropped.
     */
    static class ActivityHandler extends Handler {
        WeakReference<SearchActivity> activityRef;

        public ActivityHandler(SearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            SearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.dispatchMessage(message);
            }
        }
    }

    /**
     * Per-item values stored in itemHeights and read by getScrollOffset. Both default to 0.
     */
    static class ExposureRange {
        int start = 0;
        int end = 0;
    }


    /**
     * Each label's selections are cleared before it is tested. Labels after the first match are
     * left untouched. With an empty category only the first label can match, and if it has no
     * contents the method returns false.
     */
    private boolean hasMatchingLabel(String category) {
        for (int i = 0; i < productLabels.size(); i++) {
            ProductLabel label = productLabels.get(i);
            if (!CommonUtils.isEmpty(label.getLabelContentList())) {
                for (LabelContent content : label.getLabelContentList()) {
                    if (content != null) {
                        content.setSelectSb(null);
                    }
                }
            }
            if (CommonUtils2.isEmpty(category)) {
                if (i == 0 && !CommonUtils.isEmpty(label.getLabelContentList())) {
                    filterPanel.show(coordinatorLayout, label.getLabelContentList(), this, label, labelContainer);
                    return true;
                }
            } else if (category.equals(label.getCategory()) && !CommonUtils.isEmpty(label.getLabelContentList())) {
                filterPanel.show(coordinatorLayout, label.getLabelContentList(), this, label, labelContainer);
                return true;
            }
        }

        return false;
    }

    /**
     * 得到 range 范围内的商品ID
     *
     * @param startPos
     * @param endPos
     * @return 返回商品id列表
     */
    private List<String> getProductIds(int startPos, int endPos) {
        // An empty list returns early, before setRange, so the shared range fields keep their
        // previous values. Indexes past the list and items with a null product or id are skipped,
        // so the result can be shorter than the range.
        if (CommonUtils2.isEmptyList(productList)) {
            return new ArrayList<String>();
        }
        setRange(startPos, endPos);
        List<String> productIds = new ArrayList<>();
        for (int i = currentPage2; i < currentTab; i++) {
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(productList, i) && productList.get(i) != null
                    && productList.get(i).getProductId() != null) {
                productIds.add("" + productList.get(i).getProductId());
            }
        }
        return productIds;
    }

    /**
     * Flags 0, 8, 1 and 2 are handled here; any other value goes to handleViewState. searchType
     * records the last flag received.
     */
    private void switchView(int pageFlag) {
        Logger2.Logger.info(TAG, "view switch " + pageFlag);
        searchType = pageFlag;
        if (pageFlag == 0) {
            showRecommendLayout();
        } else if (pageFlag == 8) {
            showHistoryLayout();
        } else if (pageFlag == 1) {
            showSuggestLayout();
        } else if (pageFlag == 2) {
            showResultLayout();
        } else {
            handleViewState(pageFlag);
        }
    }

    /**
     * 请求活动response
     *
     * @param query query
     */
    private void queryActiveContent(final String query) {
        // An empty query or no network skips the request entirely, leaving the active-content
        // views as they were.
        if (CommonUtils2.isEmpty(query)) {
            return;
        }
        if (!CommonUtils2.isNetworkConnected(this)) {
            return;
        }
        getSearchHttpManager().queryActiveContentRequest(appContext, query, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                onActiveContent((QueryActiveContentResp) data);
            }

            public void onActiveContent(QueryActiveContentResp data) {
                Logger2.Logger.debug(TAG, "queryActiveContent:onSuccess", true);
                if (data != null) {
                    SearchActivity.this.showActiveContent(data);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                Logger2.Logger.debug(TAG, "onFail:error msg=" + errorMessage, true);
                // Each holder may still be null: activeHolderTwo, for one, is created only when
                // the recommend stub is first inflated.
                if (activeHolderOne != null) {
                    activeHolderOne.setVisibility(View.GONE);
                }
                if (activeHolderTwo != null) {
                    activeHolderTwo.setVisibility(View.GONE);
                }
                if (activeHolderThree != null) {
                    activeHolderThree.setVisibility(View.GONE);
                }
            }

        });
    }

    private void changeShowStyle(boolean isTableStyle) {
        Logger2.Logger.info(TAG, "changeShowStyle:showStyle=" + isTableStyle + "--isDefaultShow=" + isResultListShown());
        // 切换布局，尾布局也有所变化
        NestedListView listView;
        // Whichever footer is cleared, footView2 is pointed at the other one. loadNextPage updates
        // footView2, so paging feedback follows this switch.
        if (isResultListShown()) {
            discoverFootView.clearContentList();
            discoverFootView.resetState(104);
            footView2 = footView;
            listView = destroyRecognizer;
        } else {
            footView.clearContentList();
            footView.resetState(104);
            footView2 = discoverFootView;
            listView = initResultHelper;
        }
        listView.setSelection(0);
        resetAppBarOffset();
        if (isTableStyle) {
            showTableList();
        } else {
            // 卡片显示
            showCardList();
        }
        backToTopButton.setVisibility(View.GONE);
    }


    /**
     * 得到 range 范围内推荐商品的位置序号
     */
    private List<String> getRankingIndexes(int start, int end) {
        if (CommonUtils2.isEmptyList(displayProducts)) {
            return new ArrayList<String>();
        }
        // Same rule as getProductIndexes, but bounded by displayProducts instead of productList.
        // Calling it also overwrites the shared range fields.
        setRange(start, end);
        List<String> indexes = new ArrayList<>();
        for (int i = currentPage2; i < currentTab; i++) {
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(displayProducts, i)) {
                indexes.add(String.valueOf(i + 1));
            }
        }
        return indexes;
    }


    private void handleViewState(int pageFlag) {
        if (pageFlag == 3) {
            showLoadingLayout();
        } else if (pageFlag == 11) {
            showNoResultLayout();
        } else if (pageFlag == 12) {
            bindProductAdapter();
        } else if (pageFlag == 6) {
            destroyRecognizer.setVisibility(View.GONE);
            showListView(View.GONE);
        } else if (pageFlag == 7) {
            emptyTipView.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            setRightMargin(0);
        } else {
            // Flag 9 also restores the bottom views and closes the drawer. hideViews then returns
            // at once, because it acts only on 4 and 5.
            if (pageFlag == 9) {
                bottomLayout.setVisibility(View.VISIBLE);
                bottomDividerA.setVisibility(View.VISIBLE);
                bottomDividerC.setVisibility(View.VISIBLE);
                hideBackLoading();
                rankingListView.setVisibility(View.VISIBLE);

                drawerLayout.closeDrawer(Gravity.END);
                drawerLayout.setVisibility(View.GONE);
            }
            hideViews(pageFlag);
        }

    }

    private void setRankingItemClick(final String listType) {
        rankingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by two before indexing rankingList. Positions 0 and 1
                // become negative and fail the index check, so adapter position 2 opens
                // rankingList entry 0.
                position -= 2;
                if (CommonUtils2.isEmptyList(rankingList) || !com.jallevio.client.framework.utils.CommonUtils.isValidIndex(rankingList, position)) {
                    return;
                }
                String name = rankingList.get(position).getTitle();
                String url = rankingList.get(position).getOpenURL();

                // The map is replaced rather than added to, so it holds only this title and its
                // URL when matchActivityWord runs.
                activityWords = new HashMap<>();
                activityWords.put(name, url);

                // An entry with no URL, or one whose title does not match, falls through to an
                // ordinary keyword search for the title.
                if (!CommonUtils2.isEmpty(url)) {
                    releaseVoiceAgent();
                    if (matchActivityWord(name)) {
                        ProductJumper.openUrl(SearchActivity.this, url);
                        trackSearchEventWithCount(name, listType, "2", 1);
                        return;
                    }
                }
                clearButton.setVisibility(View.VISIBLE);
                trackSearchEventWithCount(name, listType, "1", 1);
                resetAndSearch(name, false, null);
                queryActiveContent(name);
                rankingListView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Flags 5 and 4 differ only in dividerTop and bindViews, whose visibilities are swapped. Any
     * other flag returns before the shared tail.
     */
    private void hideViews(int pageFlag) {
        if (pageFlag == 5) {
            hotWordsLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            showSearchWords(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            drawerLayout.closeDrawer(Gravity.END);
            resetResultViews();
            showNoResult(View.GONE);

            setRecommendVisibility(View.GONE);

            recommendLayout.setVisibility(View.VISIBLE);
            suggestListView.setVisibility(View.GONE);

            dividerTop.setVisibility(View.GONE);
            bindViews.setVisibility(View.VISIBLE);
        } else if (pageFlag == 4) {
            hotWordsLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            drawerLayout.closeDrawer(Gravity.END);
            hotLayout.setVisibility(View.GONE);
            showSearchWords(View.GONE);
            resetResultViews();
            showNoResult(View.GONE);

            setRecommendVisibility(View.GONE);

            recommendLayout.setVisibility(View.VISIBLE);
            suggestListView.setVisibility(View.GONE);
            dividerTop.setVisibility(View.VISIBLE);
            bindViews.setVisibility(View.GONE);
        } else {
            return;
        }

        emptyText.setVisibility(View.VISIBLE);
        emptyTipView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
    }

    /**
     * Orders the bounds so that currentPage2 <= currentTab. Callers treat the range as half-open:
     * setRange(7, 3) leads to indexes 3 to 6 being visited.
     */
    private void setRange(int startPos, int endPos) {
        if (startPos > endPos) {
            currentPage2 = endPos;
            currentTab = startPos;
        } else {
            currentPage2 = startPos;
            currentTab = endPos;
        }
    }

    /**
     * 按关键字进行搜索
     *
     * @param keyword
     */
    private void showSearchResult(final String keyword) {
        rankingListView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        hotWordsLayout.setVisibility(View.GONE);
        loadingLayout.setBackgroundResource(com.jallevio.client.search.R.color.transparent);
        clearButton.setVisibility(View.VISIBLE);
        currentStyle = "3";
        resetResultViews();
        trackSearch(keyword);
        resetAndSearch(keyword, false, currentStyle);
        queryActiveContent(getEditText(searchInput));
    }

    /**
     * 得到 range 范围内的   下标
     *
     * @param startPos
     * @param endPos
     * @return 返回 下标的 集合
     */
    private List<String> getProductIndexes(int startPos, int endPos) {
        if (CommonUtils2.isEmptyList(productList)) {
            return new ArrayList<String>();
        }
        // Indexes are reported 1-based. On a two-item list, the range (0, 3) yields "1" and "2".
        setRange(startPos, endPos);
        List<String> indexes = new ArrayList<>();
        for (int i = currentPage2; i < currentTab; i++) {
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(productList, i)) {
                indexes.add(String.valueOf(i + 1));
            }
        }
        return indexes;
    }

    /**
     * 设置右侧布局的 rightMargin
     *
     * @param marginLeft margin 的 dp 值
     */
    private void setRightMargin(int marginLeft) {
        if (rightLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            // hasError adds 8 dp to the requested value: 0 becomes 8 dp.
            if (hasError) {
                params.rightMargin = CommonUtils2.dp2px(appContext, 8 + marginLeft);
            } else {
                params.rightMargin = CommonUtils2.dp2px(appContext, marginLeft);
            }
            rightLayout.setLayoutParams(params);
        }
    }

    private void trackSearch(String keyword) {
        AnalyticsReporter.report(SearchActivity.this, "100090101",
                new HiAnalytcsSearch(keyword, "1", "6", 1));
    }

    /**
     * Unparsable input, including null, returns 0. For example, "12" gives 12 and "abc" gives 0.
     */
    private int parseIntSafe(String pageNum) {
        int pageNum1 = 0;
        try {
            pageNum1 = Integer.parseInt(pageNum);
        } catch (NumberFormatException e) {
            Logger2.Logger.error(TAG, "NumberFormatException = " + e.toString());
        }
        return pageNum1;
    }

    private void requestContent(int contentType) {
        getSearchHttpManager().getContentSearchRequest(getEditText(searchInput), contentType, this);
    }

    private void toggleKeyboard(int visibility) {
        InputMethodManager imm =
                (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // 0 hides the keyboard; any other value shows it.
        if (visibility == 0) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(),
                    0);
        } else {
            imm.showSoftInput(searchInput, 0);
        }
    }

    /**
     * view 的 click 事件集合
     *
     * @param viewId
     */
    private void onViewClick(int viewId) {
        switch (viewId) {
            case R.id.left_ok_button:
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.left_reset:
                if (categorySelector != null) {
                    categorySelector.reset();
                }
                break;
            case R.id.style_change_i:
            case R.id.style_change_i_layout:
                toggleListStyle();
                break;
            case R.id.detete_view_i:
                clearSuggestions();
                clearButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                // Clears both the field and the stored keyword before returning to the search
                // home.
                searchInput.setText("");
                keyword = "";
                emptyTipView.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
                showSearchHome();
                break;
            case R.id.search_logo:
                searchWithCurrentInput();
                break;
            default:
                break;
        }
    }

    private ListView showListView(int visibility) {
        initResultHelper.setVisibility(visibility);
        return initResultHelper;
    }

    /**
     * 启动搜索任务，并在 500ms 后执行
     */
    private void scheduleRefresh() {
        // 防抖动：限制最小搜索间隔为 500ms
        if (System.currentTimeMillis() - lastRequestTime > 500L) {
            lastRequestTime = System.currentTimeMillis();
            clearSearchTextIfEmpty();
            scheduleTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    triggerSearch();
                }
            }, 500L);
        }
    }

    private void setRecommendVisibility(int visibility) {
        // ViewStub.inflate may be called only once, so the views are looked up and the holder is
        // created on the first call only.
        if (recommendView == null) {
            recommendView = recommendStub.inflate();
            hintView = (TextView) recommendView.findViewById(R.id.recommend_tv);
            scrollView = (NestedScrollView) recommendView.findViewById(R.id.scroll_recomm_grid);
            goodsGrid = (GridViewForScrollView) recommendView.findViewById(R.id.search_recommend_grid);
            goodsGrid.setOnItemClickListener(itemClickListener);
            activeContentLayout = (RelativeLayout) recommendView.findViewById(R.id.rel_active_content);
            activeHolderTwo = new SuggestHelper(activeContentLayout);
            activeHolderTwo.init();
        }
        // With network the grid uses 4 columns and 16 dp padding. Without it, 2 columns are used,
        // with 14 dp padding only when hasError.
        if (isNetworkAvailable(appContext)) {
            goodsGrid.setPadding(CommonUtils2.dp2px(appContext, 16.0F), 0,
                    CommonUtils2.dp2px(appContext, 16.0F), 0);
            goodsGrid.setNumColumns(4);
        } else {
            goodsGrid.setNumColumns(2);
            if (hasError) {
                goodsGrid.setPadding(CommonUtils2.dp2px(appContext, 14.0F), 0,
                        CommonUtils2.dp2px(appContext, 14.0F), 0);
            } else {
                goodsGrid.setPadding(CommonUtils2.dp2px(appContext, 16.0F), 0,
                        CommonUtils2.dp2px(appContext, 16.0F), 0);
            }
        }
        if (activeHolderTwo != null) {
            if (visibility == View.VISIBLE) {
                activeHolderTwo.setActiveModels(activeModels);
            }
        }
        recommendView.setVisibility(visibility);
        // Hiding resets the scroll position, so the next time it is shown it starts at the top.
        if (visibility == View.GONE && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Event({})
    private void unusedPlaceholderGuard() {
    }

    /**
     * Restarts from the first page with no brand filter before requesting again.
     */
    private void refreshSearch() {
        rankingListView.setVisibility(View.GONE);
        releaseVoiceAgent();
        pageNumber = 1;
        currentPage = 0;
        brandFilter = "";
        currentStyle = getSearchSource();
        requestSearch(true, keyword, false, null, false);
    }

    private void applySort(int sortFlag) {
        showListView(View.INVISIBLE);
        destroyRecognizer.setVisibility(View.INVISIBLE);
        hotWordsLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);
        showSearchWords(View.GONE);
        clearResultList();
        pageNumber = 1;
        isDefaultSort = sortFlag == 0;
        // A price tap coming from any other sort always starts descending. Each repeated price tap
        // flips the direction, so pricedown becomes priceup.
        if (3 == sortFlag) {
            // 价格排序时在升序和降序之间切换
            if (!"pricedown".equals(sortField) && !"priceup".equals(sortField)) {
                priceDesc = true;
            } else {
                priceDesc ^= true;
            }
            sortField = priceDesc ? "pricedown" : "priceup";
        }
        currentPage = 0;
        // Only non-price sorts update the order here. The price path sets sortOrder itself in
        // selectSortTab once priceDesc is final.
        if (3 != sortFlag) {
            updateSortOrder(sortOrder, true);
        }
        if (3 == sortFlag) {
            // Price sort is reported as sortFlag + 1, which is "4".
            reportSort(String.valueOf(sortFlag + 1));
        }
    }

    private void loadNextPage() {
        SearchResultData searchResult = this.searchResult;
        // A next page is requested only when the last result says one exists. The footer state is
        // set before the request is sent.
        if (searchResult != null && searchResult.isHasNextPage()) {
            footView2.resetState(101);
            requestSearch(isDefaultSort, keyword, isFilterSearch,
                    SearchRecordManager.getInstance().getSelectedFilters(), false);
        }
    }

    private void selectSortTab(int tab) {
        switch (tab) {
            case 0:
                sortType = 0;
                sortOrder = "desc";
                sortField = "relevance";
                resetSortState();
                applySort(tab);
                break;
            case 1:
                sortField = "newes";
                resetSortState();
                applySort(tab);
                sortType = 2;
                sortOrder = "desc";
                break;
            case 2:
                sortField = "popularity";
                resetSortState();
                applySort(tab);
                sortType = 3;
                sortOrder = "desc";
                break;
            case 3:
                sortType = 1;
                applySort(tab);
                resetSortState();
                // Must run after applySort, because that is where priceDesc is toggled.
                sortOrder = priceDesc ? "desc" : "asc";
                updateSortOrder(sortOrder, false);
                break;
            case 4:
                // The drawer tab only opens the filter drawer and reports analytics. It returns
                // before reloadSearch, so no new search is sent.
                drawerLayout.openDrawer(Gravity.END);
                HiAnalytcsSearch.setSearchType(null);
                AnalyticsReporter.report(appContext, "100090201", new HiAnalytcsSearch(keyword, "1"));
                return;
            default:
                return;
        }
        reloadSearch(true, true, SearchRecordManager.getInstance().getSelectedFilters());
    }

    /**
     * Adds the start value of entries 0 to activeCount-1 and subtracts the end value of entry
     * activeCount. Missing entries count as zero. For example, starts 100 and 80 with activeCount
     * 2, and an end of 30 at entry 2, give 150.
     */
    private int getScrollOffset() {
        int activeTotalHeight = 0;
        for (int i = 0; i < activeCount; i++) {
            if (itemHeights.get(i) instanceof SearchActivity.ExposureRange) {
                activeTotalHeight += ((SearchActivity.ExposureRange) itemHeights.get(i)).start;
            }
        }
        SearchActivity.ExposureRange range = null;
        if (itemHeights.get(activeCount) instanceof SearchActivity.ExposureRange) {
            range = (SearchActivity.ExposureRange) itemHeights.get(activeCount);
        }
        if (range == null) {
            range = new ExposureRange();
        }
        return activeTotalHeight - range.end;
    }

    /**
     * Sort flags 0, 1 and 3 use the current sortField; 2 always sorts by "review". Any other flag
     * gives an empty key.
     */
    private String getSortKey(int sortFlag) {
        switch (sortFlag) {
            case 0:
            case 1:
            case 3:
                return sortField;
            case 2:
                return "review";
            default:
                return "";
        }
    }

    /**
     * Created on first use and reused for every later request.
     */
    private SearchHttpManager getSearchHttpManager() {
        if (httpManager == null) {
            httpManager = new SearchHttpManager(this);
        }
        return httpManager;
    }

    /**
     * 状态变化时换算并恢复列表位置
     *
     * @param index
     */
    private void restoreScroll(int index) {
        // If dataLoading equals the current network state, the index is restored unchanged; when
        // both are false nothing happens. Otherwise the index is rescaled and dataLoading is
        // updated, so the next call takes the unchanged path.
        boolean isNetworkAvailable = isNetworkAvailable(appContext);
        if (dataLoading == isNetworkAvailable) {
            if (!dataLoading) {
                return;
            }
            if (index != 0) {
                if (isResultListShown()) {
                    destroyRecognizer.setSelection(index);
                } else {
                    initResultHelper.setSelection(index);
                }
            }
        } else {
            // Integer division truncates: index 9 becomes 4 when the network is available, and 18
            // when it is not. Index 0 is never moved.
            int y = index;
            if (index != 0) {
                if (isNetworkAvailable(appContext)) {
                    y = (int) (y / 2);
                } else {
                    y = (int) (y * 2);
                }

                if (isResultListShown()) {
                    destroyRecognizer.setSelection(y);
                } else {
                    initResultHelper.setSelection(y);
                }
            }
            dataLoading = isNetworkAvailable(appContext);
        }
    }

    /**
     * 更新标签数据
     */
    private void updateLabels() {
        // searchResult must be non-null here. Without labels the drawer is locked closed and tab 4
        // is hidden; with labels the first one is applied and the drawer unlocked.
        productLabels = searchResult.getLabelList();
        if (isResultListShown()) {
            categoryAdapter.bindDefaultStyle(productLabels, hasMore2, getSearchMode(), getSearchKeyword());
        } else {
            categoryAdapter.bindOtherStyle(productLabels, hasMore2, getSearchMode(), getSearchKeyword());
        }
        if (!CommonUtils2.isEmptyList(productLabels)) {
            setLabelVisibility(View.VISIBLE);
            applyProductLabel(productLabels.get(0));
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            showFilterDrawer(productLabels);
            titleText.setVisibility(View.VISIBLE);
            navigator.showTab(4);
        } else {
            navigator.hideTab(4);
            titleText.setVisibility(View.GONE);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerLayout.setVisibility(View.VISIBLE);
            initListHelpers();
            setLabelVisibility(View.GONE);
        }
    }
}
