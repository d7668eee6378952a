package com.jallevio.client.search.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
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
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.ActiveModel;
import com.huawei.jallevio.data.bean.LabelContent;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.bean.SearchWordData;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.data.HotWord;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.monitor.HiAnalytcsCategory;
import com.jallevio.client.search.manager.SearchManager;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.RequestCallback;
import unnamed.CommonUtils;
import unnamed.AppUtils;
import unnamed.AnalyticsReporter;
import unnamed.ActiveContentHolder;
import unnamed.FilterPopup;
import unnamed.SearchBarHelper;
import unnamed.LabelBarHelper;
import unnamed.SearchUiCallback;
import unnamed.HotWordCallbacks;
import unnamed.SearchRecordManager;
import unnamed.HotSearchAdapter;
import unnamed.VoiceHelper;
import unnamed.KeyWordHelper;
import unnamed.SearchResultAdapter;
import unnamed.Logger2;

/**
 * Search screen reached through the "/search/index" route. It drives the hot-word and history home
 * view, the result list with its label and filter bars, the no-result and discover areas, and
 * voice input.
 */
@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity implements
        RequestCallback,
        SearchUiCallback,
        HotWordCallbacks.HotWordListener,
        VoiceHelper.VoiceListener,
        CloumNavigator.OnColumnClickListener {

    private static Object lock = new Object();

    private GridViewForScrollView goodsGrid;

    private LinearLayout historyLayout;

    private RelativeLayout hotLayout;

    private LinearLayout clearHistoryLayout;

    private LinearLayout refreshLayout;

    private TextView refreshView;

    private View networkErrorView;

    private View serverErrorView;

    private TextView searchLogo;

    private String keyword;

    private String defaultHint;

    private List<HotWord> hotWords;

    private List<SearchWordData> historyWords;

    private ImageView clearButton;

    private LinearLayout contentLayout;

    private String hotWordHint;

    private NestedListView nestedListView;

    private View noResultView;

    private View recommendView;

    private ViewStub noResultStub;

    private ViewStub recommendStub;

    private RelativeLayout resultLayout;

    protected RelativeLayout rootLayout;

    // 搜索结果数据
    private SearchResultData searchResult;

    private SearchDiscoverContentResponse discoverResponse;

    private SearchDiscoverContentResponse discoverCache;

    private FootView footView;

    private boolean refreshPending;

    private boolean asrEnabled;

    private ImageButton backToTopButton;

    private int searchType;

    private ActivityHandler handler;

    private LinearLayout filterLayout;

    private LinearLayout filterOkButton;

    private TextView filterResetView;

    private TextView filterCountView;

    private JallevioProgressBar progressBar;

    private RelativeLayout activeContentLayout;

    private boolean hasFilter;

    private int lastScrollPos;

    protected boolean expandedMode;

    private ListView rankingListView;

    private HotSearchAdapter adapterRanking;

    private LinearLayout noSearchLayout;

    private RelativeLayout voiceRootLayout;

    private RelativeLayout voicePanelLayout;

    private RelativeLayout voiceBgLayout;

    private LinearLayout voiceButtonLayout;

    private StringBuilder inputBuffer;

    private LabelBarHelper categoryAdapter;

    private SearchBarHelper resultPresenter;

    private CoordinatorLayout coordinatorLayout;

    private FilterPopup filterPanel;

    private List<ProductLabel> productLabels;

    private RelativeLayout labelContainer;

    private ActiveContentHolder activeHolder;

    protected DrawerLayout drawerLayout;

    private TextView loadingText;

    private boolean hasFilterChanged;

    private int resultTypeCode;

    private String tipInfo;

    private RelativeLayout leftLayout;

    private AutoWrapLinearLayout hotTagLayout;

    private JallevioActionBar actionBar;

    private JallevioActionBar noResultActionBar;

    private KeyWordHelper keyWordHelper;

    private TextView titleText;

    private int currentTab;

    private EditText searchInput;

    private LinearLayout progressLayout;

    private ListView suggestListView;

    private AutoWrapLinearLayout historyTagLayout;

    private boolean fromHome;

    private TextView hintView;

    private View searchInputView;

    private View navigationBar;

    private View searchInputViewSecond;

    private NestedScrollView scrollView;

    protected List<ProductModelInfo> productList = new ArrayList<ProductModelInfo>();

    private Boolean autoWrapFlag = true;

    /**
     * Paging starts at index 0 and page number 1. reloadSearch puts both back to these values.
     */
    private int pageIndex = 0;

    private int pageNumber = 1; // 页码

    private boolean isLoadingMore = false;

    private boolean resetScroll = false;

    private int scrollMode = 0;

    private boolean isFirstPage = true;

    private boolean hasMoreNarrow = true;

    private boolean firstLoad = true;

    private Map<String, String> activityWords = new HashMap<>();

    private String activityWordLink = "";

    private boolean isPadLayout = false;

    private List<ActiveModel> activeModels = new ArrayList<>();

    private boolean labelBarEnabled = true;

    private List<PrdRecommendDetailEntity> recommendDetails = new ArrayList<>();

    private boolean isDiscoverVisible = true;

    /**
     * After a restart has shown the first discover page, applyDiscoverContent sets this to 2.
     */
    private int discoverPage = 1;

    /**
     * 处理滚动事件
     */
    private void handleScroll(int scrollY) {
        if (null == goodsGrid) {
            return;
        }

        // One-shot flag. The first scroll event after it is set forces the downward adjustment and
        // scrollMode 5, and skips the lastScrollPos update.
        if (resetScroll) {
            resetScroll = false;
            scrollMode = 5;
            adjustGridScrollDown();
        } else {

            // 上滑
            if (lastScrollPos > scrollY) {

                adjustGridScrollUp();

                // 下滑
            } else {

                adjustGridScrollDown();

            }

            // The reference position moves only after more than 20 px of travel, so small jitter
            // cannot flip the direction. For example, with last 100, scrollY 115 keeps 100 and
            // still counts as downward; scrollY 125 moves it to 125.
            if (Math.abs(scrollY - lastScrollPos) > 20) {
                lastScrollPos = scrollY;
            }

        }
    }

    /**
     * 输入为空或非分类、品牌搜索时切换视图状态
     */
    private void updateHintVisibility() {
        String keyword = getEditText(searchInput);
        // Java binds && before ||. So this returns early when voice input is on, or when there is
        // text and searchType is 2, 3 or 11. Every other case switches the view.
        boolean categoryFilter = searchType != 2 && searchType != 3 && searchType != 11;

        if (!TextUtils.isEmpty(keyword) && !categoryFilter || asrEnabled) {
            return;
        } else {
            switchView(8);
        }
    }

    /**
     * 设置筛选面板的显示状态
     */
    private void setLabelVisibility(int visibility) {
        // When the label bar is disabled, the container is always hidden, whatever visibility is
        // asked for.
        if (labelBarEnabled) {
            labelContainer.setVisibility(visibility);
        } else {
            labelContainer.setVisibility(View.GONE);
        }
    }

    private void triggerSearch() {
        String query = getEditText(searchInput);
        if (!AppUtils.isEmpty(query)) {
            // The link request is made only while firstLoad is set. Message 2 is sent for any
            // non-empty query, and an empty query sends message 1 instead.
            if (firstLoad) {
                requestSearchLink(query);
            }
            handler.sendEmptyMessage(2);
        } else {
            Message msg = Message.obtain();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * 刷新热词区域视图
     */
    private void refreshHotWordViews() {
        if (AppUtils.isEmpty(hotWords)) {
            requestHotSearchData(false);
        } else {
            switchView(0);
            resultLayout.setBackgroundResource(com.jallevio.client.search.R.color.jallevio_white);
        }

        // History is loaded in both branches. When both lists are non-empty, switchView(8) here
        // runs after switchView(0) above, so its state is the one left showing.
        if (AppUtils.isEmpty(historyWords)) {
            loadSearchHistory();
        } else {
            loadSearchHistory();
            switchView(8);
            resultLayout.setBackgroundResource(com.jallevio.client.search.R.color.jallevio_white);
        }

        clearButton.setVisibility(View.GONE);
        navigationBar.setVisibility(View.VISIBLE);
    }

    /**
     * 构建热词标签视图
     */
    private void buildHotWordViews() {
        configureHotWordLayout();

        int maxWidth;
        if (isPadLayout) {
            // Each tag leaves two side margins plus 8dp. At 1080 px wide and density 3, a phone
            // gets 1080 - 2*96 - 24 = 864 px, and a pad uses 48dp per side instead of 32dp.
            maxWidth = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 48.0F) * 2 - AppUtils.dpToPx(this, 8.0F);
        } else {
            maxWidth = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 32.0F) * 2 - AppUtils.dpToPx(this, 8.0F);
        }

        for (int i = 0; i < hotWords.size(); i++) {
            // Null entries are skipped. The word goes on both views' tags, and the word type is
            // stored under its own key for the click listener to read.
            if (null == hotWords.get(i)) {
                continue;
            }
            View view = LayoutInflater.from(this).inflate(com.jallevio.client.R.layout.hot_word, null);
            TextView wordView = (TextView) view.findViewById(com.jallevio.client.R.id.tv_hot_word);
            String word = hotWords.get(i).getWord();
            wordView.setMaxWidth(maxWidth);
            view.setTag(word);
            wordView.setTag(word);
            wordView.setText(word);
            view.setTag(com.jallevio.client.R.id.hot_grid_view_word_type, hotWords.get(i).getWordType());
            view.setOnClickListener(hotWordClickListener);
            hotTagLayout.addView(view);
        }
    }

    /**
     * 配置热词标签容器
     */
    private void configureHotWordLayout() {
        if (isPadLayout) {
            // The container limit takes off one side margin, while buildHotWordViews takes off two
            // per tag.
            hotTagLayout.setMaxLayoutWidth(AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 48.0F));
        } else {
            hotTagLayout.setMaxLayoutWidth(AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 32.0F));
        }

        int margin = AppUtils.dpToPx(this, 4.0F);
        hotTagLayout.setHorizontalGap(margin);
        hotTagLayout.setVerticalGap(margin);
        hotTagLayout.setItemTopMargin(AppUtils.dpToPx(this, 0.0F));
        hotTagLayout.setItemBottomMargin(AppUtils.dpToPx(this, 8.0F));
        hotTagLayout.setMaxLines(2);
        // Must run before tags are added, so a rebuild replaces the old tags rather than appending
        // to them.
        hotTagLayout.removeAllViews();
    }

    /**
     * 输入为空或非分类、品牌搜索时显示热词区域
     */
    private void showHintIfEmpty() {
        String query = getEditText(searchInput);
        boolean categoryFilter = searchType != 2 && searchType != 3 && searchType != 11;

        if (!TextUtils.isEmpty(query) && !categoryFilter || asrEnabled) {
            return;
        } else {
            switchView(0);
        }
    }

    @Override
    public void refreshLabels() {
        // The label bar is refreshed before the empty check, so it is updated even when there are
        // no labels.
        if (isResultListShown()) {
            categoryAdapter.refreshForResult(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        } else {
            categoryAdapter.refreshForHome(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        }

        if (CommonUtils.isEmptyList(productLabels)) {
            return;
        }

        for (ProductLabel label : productLabels) {
            if (label.isSelect()) {
                // A selected label with no content hides the container and stops the loop. Every
                // selected label with content shows the panel in turn.
                if (CommonUtils.isEmptyList(label.getLabelContentList())) {
                    setLabelVisibility(View.GONE);
                    return;
                }

                setLabelVisibility(View.VISIBLE);
                for (LabelContent content : label.getLabelContentList()) {
                    if (label.isSelect()) {
                        filterPanel.prepareContent(content);
                    }
                }
                filterPanel.show(coordinatorLayout, label.getLabelContentList(), this, label, labelContainer);
            }
        }
    }

    @Override
    public void onColumnClick(int position) {
        // Column clicks are ignored while the filter panel is open. Otherwise the sort changes
        // first, a report is sent only for a non-empty sort key, and then the panel is dismissed.
        if (filterPanel != null && filterPanel.isShowing()) {
            return;
        }

        onSortChanged(position);
        HiAnalytcsCategory category = new HiAnalytcsCategory();
        String sortKey = getSortKey(position);
        if (!TextUtils.isEmpty(sortKey)) {
            category.categoryListCategoryClick(sortKey, "1");
            AnalyticsReporter.report(this, "100120201", category);
        }

        if (filterPanel != null) {
            filterPanel.dismiss();
        }
    }

    public <T> void onSearchResult(int action, T page, boolean right, boolean count) {
        // Stored for every action, but only action 2 is handled. A payload that is not a
        // SearchResultData still closes the loading dialog.
        hasFilter = right;
        if (2 == action) {
            closeLoadingDialog();
            if (!(page instanceof SearchResultData)) {
                return;
            }

            this.searchResult = (SearchResultData) page;
            // The tip and result type are taken from the first response whose tip is non-empty.
            // Later pages do not overwrite them.
            if (AppUtils.isEmpty(tipInfo)) {
                tipInfo = searchResult.getTipInfo();
                resultTypeCode = searchResult.getResultType();
            }

            handleSearchData(right);
            if (null != resultPresenter) {
                resultPresenter.setKeyword(keyword);
                resultPresenter.setEditing(false);
            }

            // Labels are rebuilt only for page 1 of an unfiltered search. Filtered searches and
            // later pages only update the count.
            if ((!right) && (1 == searchResult.getPageNum())) {
                updateLabels();
            } else {
                showSearchResultCount(count);
            }
        }
    }

    public void onHotWordsLoaded(QueryHotWordResp response) {
        if (response != null) {
            // Activity words are replaced before the hot words, so isActivityWord sees the new set
            // as soon as the views are built.
            activityWords = SearchManager.obtainActivityWords(response);
            hotWords = response.getHotWordList();

            if (!AppUtils.isEmpty(hotWords)) {
                adapterRanking.notifyDataSetChanged();
                List<String> words = new ArrayList<>();

                for (HotWord hotWord : hotWords) {
                    // Each report entry has the form "word,type".
                    words.add(hotWord.getWord() + "," + hotWord.getWordType());
                }

                reportSearchClick(words);
                buildHotWordViews();
                showHintIfEmpty();
            } else {
                hotLayout.setVisibility(View.GONE);
                adapterRanking.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reloadSearch(boolean reset) {
        // Paging and the filter-change flag are reset even when there is no keyword to search
        // with.
        pageNumber = 1;
        pageIndex = 0;
        hasFilterChanged = false;
        if (AppUtils.isEmpty(keyword)) {
            return;
        }

        startSearchRequest(false, keyword, true, SearchRecordManager.getInstance().getCurrentLabel(), reset, false);
        scheduleVoiceTick();
    }

    @Override
    public void onKeyboardChanged(boolean visible, int height) {
        // While the keyboard is up and the end drawer is closed, the voice area is sized to the
        // keyboard height. Its params are changed only when they are RelativeLayout params.
        if (visible && drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.END)) {
            if (voiceRootLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams voiceParams = (RelativeLayout.LayoutParams) voiceRootLayout.getLayoutParams();
                voiceParams.height = height;
                voiceRootLayout.setLayoutParams(voiceParams);
                voiceRootLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
        voiceBgLayout.setBackgroundResource(com.jallevio.client.R.drawable.search_voice_background);

        // The cancel is decided by the panel's visibility, so it must run before the panel is
        // hidden below.
        if (voicePanelLayout.getVisibility() == View.VISIBLE) {
            cancelVoiceSearch();
        }

        voiceRootLayout.setVisibility(View.GONE);
        voicePanelLayout.setVisibility(View.GONE);
        Logger2.INSTANCE.info("SearchActivity", "ASR:onKeyboardChange  -> removeDelayVoiceMessages");
        destroyRecognizer();
        resetVoiceFlags();
        removeVoiceMessages();
    }

    /**
     * 刷新发现内容和底部加载状态
     */
    protected void loadSearchContent(boolean restartDiscover, boolean reshowDiscover) {
        applyDiscoverContent(true, restartDiscover, reshowDiscover);
    }

    protected void applyDiscoverContent(boolean applyDiscover, boolean restartDiscover, boolean reshowDiscover) {

        if (applyDiscover) {
            if (reshowDiscover) {
                // If both flags are true, the response is shown twice. Only a restart moves the
                // discover page to 2, clears the cache and marks discover visible, and only when
                // the response succeeded with content.
                if (discoverResponse != null && discoverResponse.isSuccess()
                        && !CommonUtils.isEmptyList(discoverResponse.getDiscoveryContentList())) {
                    showDiscover(discoverResponse, true);
                }
            }

            if (restartDiscover) {
                if (discoverResponse != null && discoverResponse.isSuccess()
                        && !CommonUtils.isEmptyList(discoverResponse.getDiscoveryContentList())) {
                    showDiscover(discoverResponse, true);
                    discoverPage = 2;
                    discoverCache = null;
                    isDiscoverVisible = true;
                }
            }

            // With neither flag set, the cached content is shown; the cache may be null after a
            // restart.
            if (!reshowDiscover && !restartDiscover) {
                showDiscover(discoverCache, false);
            }
        }
        // The footer is always visible. A missing result or one with no next page puts it in state
        // 103.
        if (searchResult != null && searchResult.isHasNextPage()) {
            footView.setVisibility(View.VISIBLE);
            footView.resetMoreState();

        } else {
            footView.setVisibility(View.VISIBLE);
            footView.resetState(103);
        }

        List<PrdRecommendDetailEntity> emptyList = null;
        refreshAdapters(emptyList);
    }

    protected boolean isPadDevice(Context context) {
        return AppUtils.isPadDevice(context);
    }

    /**
     * 判断是否为活动词，是则记录其对应的值
     */
    protected boolean isActivityWord(String word) {
        // Matching ignores case and takes the first entry with a non-empty key and value. As a
        // side effect it stores that value in activityWordLink. Keys that differ only in case
        // match in HashMap iteration order, which is unspecified.
        if (CommonUtils.isEmpty(word)) {
            return false;
        }

        Map<String, String> words = this.activityWords;
        if (words != null) {
            for (Map.Entry<String, String> entry : words.entrySet()) {
                String key = entry.getKey();
                if (!CommonUtils.isEmpty(entry.getKey()) && key.equalsIgnoreCase(word)
                        && !CommonUtils.isEmpty(entry.getValue())) {
                    activityWordLink = entry.getValue();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLabelsUpdated() {
        if (isResultListShown()) {
            categoryAdapter.refreshForResult(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        } else {
            categoryAdapter.refreshForHome(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        }
    }

    /**
     * 构建搜索历史标签视图
     */
    protected void showSearchWords(int visibility) {
        // Only VISIBLE builds tags, so a call with GONE does nothing.
        if (visibility != View.VISIBLE) {
            return;
        }

        if (AppUtils.isEmpty(historyWords)) {
            return;
        }

        configureTagLayout();
        LayoutInflater inflater = LayoutInflater.from(this);
        int maxWidth;
        if (isPadLayout) {
            // For a phone 1080 px wide at density 3: 1080 - 2*168 - 24 = 720 px per tag. A pad
            // uses 72dp per side instead.
            maxWidth = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 72.0F) * 2 - AppUtils.dpToPx(this, 8.0F);
        } else {
            maxWidth = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(this, 56.0F) * 2 - AppUtils.dpToPx(this, 8.0F);
        }

        // The listener is replaced on every call, so repeated builds do not stack handlers.
        clearHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearchHistory();
            }
        });

        int size = historyWords.size();
        for (int i = 0; i < size; i++) {
            if (null == historyWords.get(i)) {
                continue;
            }
            View view = inflater.inflate(com.jallevio.client.R.layout.search_word, null);
            TextView wordView = (TextView) view.findViewById(com.jallevio.client.R.id.search_word_tv);
            String keyWord = historyWords.get(i).getKeyWord();
            wordView.setMaxWidth(maxWidth);
            view.setTag(keyWord);
            wordView.setTag(keyWord);
            wordView.setText(keyWord);
            view.setOnClickListener(historyWordClickListener);
            historyTagLayout.addView(view);
        }
        historyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置搜索框提示语
     */
    public void onHotWordHintLoaded(QueryHotWordResp response) {
        // While voice input is active, the loading dialog and refresh row are left as they are.
        if (!asrEnabled) {
            closeLoadingDialog();
            refreshLayout.setVisibility(View.GONE);
        }

        if (response != null) {
            List<HotWord> hotWordList = response.getHotWordList();
            // An empty list falls back to the search_product string. A non-empty defaultHint still
            // wins over the hot word for the visible hint.
            hotWordHint = AppUtils.isEmpty(hotWordList)
                    ? getResources().getString(com.jallevio.client.search.R.string.search_product)
                    : hotWordList.get(0).getWord();
            if (!TextUtils.isEmpty(defaultHint)) {
                searchInput.setHint(defaultHint);
            } else {
                searchInput.setHint(hotWordHint);
            }
        }
    }

    @Override
    public void onFilterChanged() {
        // Unlike onLabelsUpdated, an empty label list returns without refreshing the bar.
        if (CommonUtils.isEmptyList(productLabels)) {
            return;
        }

        if (isResultListShown()) {
            categoryAdapter.refreshForResult(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        } else {
            categoryAdapter.refreshForHome(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        }

        boolean selected = hasMatchingLabel(SearchRecordManager.getInstance().getCurrentLabel().getCategory());
        if (!selected) {
            setLabelVisibility(View.GONE);
        }
    }

    protected void onResultTypeChanged(int resultType) {
        closeLoadingDialog();
        // Type 0 allows further narrowing, while 2 and 7 do not. Any other type only closes the
        // loading dialog and leaves the view and hasMoreNarrow unchanged.
        if (resultType == 0) {
            switchView(4);
            hasMoreNarrow = true;
        }

        if (2 == resultType) {
            switchView(4);
            hasMoreNarrow = false;
        }

        if (7 == resultType) {
            // Type 7 reuses the cached result when there is one.
            if (null != searchResult) {
                handleSearchResult(searchResult);
            } else {
                switchView(4);
            }
            hasMoreNarrow = false;
        }
    }

    @Override
    public void enterSearchMode() {
        // No-op while the filter panel is open or when opened from home.
        if ((filterPanel != null && filterPanel.isShowing()) || fromHome) {
            return;
        }

        setSearchText(keyword);
        searchInput.requestFocus();
        searchInput.setCursorVisible(true);
        setRightMargin(0);

        searchLogo.setVisibility(View.VISIBLE);

        if (!fromHome) {
            noResultActionBar.setVisibility(View.GONE);
            searchInputView.setVisibility(View.VISIBLE);
        } else {
            noResultActionBar.setVisibility(View.VISIBLE);
            searchInputView.setVisibility(View.GONE);
        }

        navigationBar.setVisibility(View.VISIBLE);

        resultLayout.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);

        // Seeds the input buffer with the current keyword so edits continue from it.
        if (null != keyword) {
            inputBuffer = new StringBuilder(keyword);
        } else {
            inputBuffer = new StringBuilder();
        }

        showSearchWords(View.GONE);
        toggleKeyboard(1);
        loadVoiceSearchConfig();
    }

    protected void showResultState(int resultType) {
        closeLoadingDialog();
        if (resultType == 0) {
            // Same rules as onResultTypeChanged, but with view state 5.
            switchView(5);
            hasMoreNarrow = true;
        }

        if (2 == resultType) {
            switchView(5);
            hasMoreNarrow = false;
        }

        if (7 == resultType) {
            if (null != searchResult) {
                handleSearchResult(searchResult);
            } else {
                switchView(5);
            }
            hasMoreNarrow = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN. A press outside the focused input that is not on the voice
        // button calls toggleKeyboard(0). The event is always passed on to super.
        if (event.getAction() == 0 && isTouchOutsideInput(getCurrentFocus(), event)) {
            if (!isTouchInVoiceButton(event)) {
                toggleKeyboard(0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    protected void showNoResult(int state) {
        // A ViewStub inflates only once. The layout is chosen by fromHome at the first call, and
        // later calls only change visibility.
        if (null == noResultView) {
            if (fromHome) {
                noResultStub.setLayoutResource(com.jallevio.client.R.layout.search_no_result);
                noResultView = noResultStub.inflate();
                TextView noResultTextView = (TextView) noResultView.findViewById(com.jallevio.client.R.id.no_result_tv);
                ImageView noresultIcon = (ImageView) noResultView.findViewById(com.jallevio.client.R.id.no_result_icon);
                TextView noSuggestTextView = (TextView) noResultView.findViewById(com.jallevio.client.R.id.search_advice_tv);
                noResultTextView.setText(com.jallevio.client.search.R.string.empty_list_tip_text);
                noresultIcon.setImageResource(com.jallevio.client.search.R.drawable.empty_list_2);
                noSuggestTextView.setVisibility(View.INVISIBLE);
            } else {
                noResultStub.setLayoutResource(com.jallevio.client.R.layout.search_no_result_new);
                noResultView = noResultStub.inflate();
                activeContentLayout = (RelativeLayout) noResultView.findViewById(com.jallevio.client.R.id.rel_active_content);

                // 创建活动内容区域并初始化
                activeHolder = new ActiveContentHolder(activeContentLayout);
                activeHolder.init();
            }
        }
        // Only the non-home layout creates the holder. Data is pushed only when the view is being
        // shown.
        if (activeHolder != null) {
            if (state == View.VISIBLE) {
                activeHolder.setData(activeModels);
            }
        }
        noResultView.setVisibility(state);

    }

    @Override
    public boolean isDrawerShowing() {
        // Also true while the drawer is partly open, such as mid-slide.
        return drawerLayout.isDrawerOpen(Gravity.END) || drawerLayout.isDrawerVisible(Gravity.END);
    }

    protected int getLayoutId() {
        return com.jallevio.client.R.layout.search_view;
    }

    @SuppressLint("WrongViewCast")
    protected void bindViews() {
        actionBar = (JallevioActionBar) findViewById(com.jallevio.client.search.R.id.actionbar);
        noResultActionBar = (JallevioActionBar) findViewById(com.jallevio.client.R.id.noResultActionBar);
        searchInput = (EditText) findViewById(com.jallevio.client.R.id.search_input_Et);
        progressLayout = (LinearLayout) findViewById(com.jallevio.client.search.R.id.progress_layout);
        // Looked up inside progressLayout, so it must come after that binding.
        loadingText = (TextView) progressLayout.findViewById(com.jallevio.client.search.R.id.tv_loading);
        suggestListView = (ListView) findViewById(com.jallevio.client.R.id.link_listView);
        searchInputView = findViewById(com.jallevio.client.R.id.search_input_view);
        navigationBar = findViewById(com.jallevio.client.R.id.navibar);
        searchInputViewSecond = findViewById(com.jallevio.client.R.id.search_input_view_ii);
        noSearchLayout = (LinearLayout) findViewById(com.jallevio.client.R.id.no_search_layout_i);
        refreshLayout = (LinearLayout) findViewById(com.jallevio.client.search.R.id.refresh_layout);
        refreshView = (TextView) findViewById(com.jallevio.client.search.R.id.refresh);
        networkErrorView = findViewById(com.jallevio.client.search.R.id.honor_channel_network_error);
        serverErrorView = findViewById(com.jallevio.client.search.R.id.honor_channel_server_error);
        searchLogo = (TextView) findViewById(com.jallevio.client.R.id.search_logo);
        clearButton = (ImageView) findViewById(com.jallevio.client.R.id.delete_view);
        noResultStub = (ViewStub) findViewById(com.jallevio.client.R.id.search_no_result_vs);
        recommendStub = (ViewStub) findViewById(com.jallevio.client.R.id.search_recomend_vs);
        resultLayout = (RelativeLayout) findViewById(com.jallevio.client.R.id.search_result_layout);
        drawerLayout = (DrawerLayout) findViewById(com.jallevio.client.R.id.leftDrawerLayout);
        leftLayout = (RelativeLayout) findViewById(com.jallevio.client.R.id.search_left_layout);
        filterLayout = (LinearLayout) findViewById(com.jallevio.client.R.id.left_select_layout);
        filterOkButton = (LinearLayout) findViewById(com.jallevio.client.R.id.left_ok_button);
        filterResetView = (TextView) findViewById(com.jallevio.client.R.id.left_reset);
        filterCountView = (TextView) findViewById(com.jallevio.client.R.id.tv_left_count);
        progressBar = (JallevioProgressBar) findViewById(com.jallevio.client.R.id.left_progress_bar);
        backToTopButton = (ImageButton) findViewById(com.jallevio.client.R.id.s_backtop);
        rankingListView = (ListView) findViewById(com.jallevio.client.R.id.hot_search_results_listView);

        inflateHistoryViews();
    }

    @Override
    public Intent getIntent() {
        Intent source = super.getIntent();
        // Every caller, including the framework, gets the intent wrapped in SafeIntent. A new
        // wrapper is made on each call.
        return new SafeIntent(source);
    }

    static class ExposureRange {
        int start = 0;
        int end = 0;
    }

    /**
     * 创建适配器
     */
    protected SearchResultAdapter createAdapter() {
        return new SearchResultAdapter(SearchActivity.this, productList, recommendDetails, categoryClickListener);
    }

    /**
     * Handler消息处理
     */
    static class ActivityHandler extends Handler {
        WeakReference<SearchActivity> activityRef;

        public ActivityHandler(SearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference stops pending messages from keeping the activity alive. Messages
            // that arrive after it is collected are dropped.
            SearchActivity activity = activityRef.get();
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }
    }
}
