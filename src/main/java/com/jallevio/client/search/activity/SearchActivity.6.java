package com.jallevio.client.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.LabelContent;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.BaseNavigator;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;
import com.jallevio.client.search.view.WaveLineView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.RequestCallback;
import unnamed.CommonUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.AnalyticsReporter;
import unnamed.SearchTagData;
import unnamed.SearchBarHelper;
import unnamed.ResultListHelper;
import unnamed.SearchUiCallback;
import unnamed.HotWordCallbacks;
import unnamed.LabelAdapter;
import unnamed.VoiceHelper;
import unnamed.KeyWordHelper;
import unnamed.CardResultAdapter;
import unnamed.SearchRequestHelper;
import unnamed.TabResultAdapterAlt;
import unnamed.SearchResultAdapter2;
import unnamed.SearchResultHeaderAdapter;
import unnamed.Logger2;

@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity implements RequestCallback, SearchUiCallback, HotWordCallbacks.HotWordListener, VoiceHelper.VoiceListener,
        CloumNavigator.OnNavigatorClickListener {
    private static final String TAG = "SearchActivity";
    private static final String ENTER_TYPE = "1";
    private static final int PAGESIZE_NUM = 20;
    private static final String DESC = "desc";
    private static final String ASC = "asc";
    private static final int SHOW_SOFT = 6;
    private static final int SEARCH_ASR_LIMIT = 9;
    private static final int SEARCH_GOTOSEARCH = 10;
    private static final int VOICE_VOLUME = 12;
    private static final int INTERVAL_TIME_700 = 700;
    private static final int DEALY_TIME_TEN_SECONDS = 10000;

    private static Object lock = new Object();
    private NestedListView tableList;
    private RelativeLayout loadingLayout;
    private RelativeLayout noResultLayout;
    protected RelativeLayout rootLayout;
    private TextView loadingText;
    private ResultListHelper categoryAdapter;
    private GridViewForScrollView goodsGrid;
    private int pageNumber = 1;
    private boolean fromHome;
    private EditText searchInput;
    private LinearLayout loadingLayout2;
    private CoordinatorLayout coordinatorLayout;
    private boolean isFirstLoad = true;
    private boolean isLoadingMore = false;
    private String keyword;
    /**
     * 消息处理对象
     */
    private ActivityHandler handler;
    private AutoWrapLinearLayout tagLayout;
    private AutoWrapLinearLayout hotTagLayout;
    private JallevioActionBar actionContainer;
    private CloumNavigator navigator;
    private SearchTagData filterPanel;
    private NestedListView cardList;
    private int selectedPosition = -1;
    private TextView titleText;
    protected DrawerLayout drawerLayout;
    private TextView filterTextView;
    private RelativeLayout labelContainer;
    private RelativeLayout topLayout;
    private LinearLayout bottomLayout;
    private LinearLayout brandLayout;
    private LinearLayout priceLayout;
    private LinearLayout categoryLayout;
    private RelativeLayout linkLayout;
    private LinearLayout voiceButtonLayout;
    private WaveLineView waveView;
    private TextView animatedText;
    private ViewStub recommendStub;
    private RelativeLayout voiceBgLayout;
    private NestedScrollView scrollView;
    private boolean hasMore = false;
    private SearchResultData searchResult;
    private TextView hintView;
    private boolean hasMore3 = false;
    private View bottomBar;
    private TextView asrResultView;
    private KeyWordHelper categoryAdapter2;
    protected boolean expandedMode;
    private boolean isRecognizing;
    private FootView footView;
    private FootView discoverFootView;
    private FootView footView2;
    protected List<ProductModelInfo> productList = new ArrayList<>();
    private List<ProductModelInfo> displayProducts = new ArrayList<>();
    private String lastQuery = "";
    private boolean isFirstPage = true;
    private String sortField = "relevance";
    private boolean isFilterOpen;
    private String pendingLabelKey;
    private boolean clearedByUser;
    private Context appContext;
    private List<PrdRecommendDetailEntity> recommendDetails = new ArrayList<>();
    private int currentPage2;
    private int currentTab;
    private ProductRecommendEntity recommendEntity;
    private int resultTypeCode;
    private JallevioActionBar actionBar2;
    private ListView historyListView;
    private View searchContentView;
    private LinearLayout contentLayout;
    private Timer scheduleTimer;
    private StringBuilder resultBuilder;
    private SearchBarHelper searchBarHelper;
    private LabelAdapter labelAdapter;
    private CardResultAdapter presenterC;
    private SearchResultAdapter2 filterPresenter;
    private SearchResultHeaderAdapter labelPresenter;
    private SearchRequestHelper cardAdapter;
    private TabResultAdapterAlt gridAdapter;
    private int discoverPage = 1;

    /**
     * 消息处理类
     */
    static class ActivityHandler extends Handler {
        /**
         * Held weakly so that delayed messages, such as the 700 ms SHOW_SOFT post, do not keep a
         * finished activity alive. A message that arrives after the activity is collected is
         * dropped.
         */
        WeakReference<SearchActivity> activity;

        public ActivityHandler(SearchActivity iSearch) {
            activity = new WeakReference<>(iSearch);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity iSearch = activity.get();
            if (iSearch != null) {
                iSearch.dispatchMessage(msg);
            }
        }
    }

    static class ExposureRange {
        int start = 0;
        int end = 0;
    }

    /**
     * 含有分类的搜索
     *
     * @param intent intent
     */
    private void applyCategoryIntent(Intent intent) {
        // Only a non-empty keyword switches to the category result view. The keyboard is toggled
        // either way.
        if (keyword != null && keyword.length() > 0) {
            searchContentView.setVisibility(View.GONE);
            actionContainer.setImageResource(new int[]{-1,
                    isResultListShown() ? com.jallevio.client.search.R.drawable.search_showstyle_grid
                            : com.jallevio.client.search.R.drawable.search_showstyle_list, -1, -1});
            actionContainer.setButtonVisibility(new int[]{-1, View.VISIBLE, -1, -1});
            actionContainer.setTitle(keyword);
            bottomBar.setVisibility(View.GONE);
            bottomBar.setFocusable(false);
            searchInput.setFocusable(false);
            actionBar2.setVisibility(View.VISIBLE);
            actionBar2.setTitle(keyword);
            actionBar2.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
                @Override
                public void onClick(JallevioActionBar.ClickType item) {
                    switch (item) {
                        case LEFT_BTN:
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            });
            actionContainer.setOnJallevioActionBarItemClickListener(actionBarClickListener);
            // A missing categoryId is sent as "0".
            SearchActivity.this.startSearch(intent.getLongExtra("categoryId", 0L) + "", false);
        }
        toggleKeyboard(0);
    }

    private void dispatchMessage2(Message msg) {
        switch (msg.what) {
            case SEARCH_ASR_LIMIT:
                handleVoiceLimit();
                break;
            case SEARCH_GOTOSEARCH:
                Logger2.INSTANCE.info(TAG, "ASR:handleMsg  -> SEARCH_GOTOSEARCH    isRecognizing == false");
                handleVoiceResult();
                break;
            case VOICE_VOLUME:
                waveView.refreshWave();
                break;
            default:
                break;
        }
    }

    /**
     * 上报曝光
     */
    private void reportExposureOnScroll(AbsListView view) {
        Logger2.INSTANCE.debug(TAG, "doDataExposureReport:" + "isNewSearch=" + isLoadingMore + "--preLastVisible=" + selectedPosition);
        if (view == null) {
            return;
        }
        boolean isExposureNewSearch;
        int start;
        int end;
        // A fresh page was just appended, so report from one before the last recorded position up
        // to the last visible row. With no recorded position (-1), start at 4. The flag is
        // consumed here so only the first scroll after a load takes this path.
        if (isLoadingMore) {
            end = view.getLastVisiblePosition();
            start = selectedPosition < 0 ? 4 : selectedPosition - 1;
            isLoadingMore = false;
            isExposureNewSearch = true;
        } else {
            // The last recorded position is below the visible rows, so the user scrolled back up.
            // Report backward from that position to the first visible row.
            if (selectedPosition > view.getLastVisiblePosition()) {
                start = view.getFirstVisiblePosition();
                end = selectedPosition;
                isExposureNewSearch = false;
            } else {
                start = selectedPosition;
                end = view.getLastVisiblePosition();
                isExposureNewSearch = true;
            }
        }
        List<Integer> tagIndexArrays = getMultiplesOfFive(start, end);
        if (isExposureNewSearch) {
            loadVisibleProducts(view, start, end, tagIndexArrays);
        } else {
            reportExposureBackward(view, start, end, tagIndexArrays);
        }
        // Back at the top, clear the recorded position so the next pass starts fresh.
        if (view.getFirstVisiblePosition() == 0) {
            selectedPosition = -1;
        }
    }

    private void reportExposureBackward(AbsListView view, int start, int end, List<Integer> tagIndexArrays) {
        if (!CommonUtils2.isEmpty(productList)) {
            // Walks downward from end to start, with start itself excluded. Each index in
            // tagIndexArrays reports the block below it: PAGESIZE_NUM / 4 is 5, so i = 15 reports
            // (15, 10).
            for (int i = end; i > start; i--) {
                if (!CommonUtils2.isEmpty(tagIndexArrays) && tagIndexArrays.contains(i)) {
                    reportExposure(i, i - PAGESIZE_NUM / 4);
                    selectedPosition = view.getLastVisiblePosition();
                }
            }
        }
    }

    /**
     * 插入指定tag的标签
     *
     * @param rowEntity RowEntity
     */
    private void showLabelContent(ProductLabel rowEntity) {
        if (filterPanel == null) {
            filterPanel = new SearchTagData(this);
        }
        List<LabelContent> list = rowEntity.getLabelContentList();
        if (CommonUtils.isEmptyList(list)) {
            setLabelVisibility(View.GONE);
        } else {
            setLabelVisibility(View.VISIBLE);
            filterPanel.showLabels(coordinatorLayout, list, this, rowEntity, labelContainer);
        }
    }

    /**
     * 推荐页展示
     *
     * @param recommendEntity 推荐列表实体
     */
    private void handleRecommendPage(ProductRecommendEntity recommendEntity) {
        if (hasRecommendData(recommendEntity)) {
            // Page 1 replaces the list outright and later pages append to it. A partial page marks
            // hasMore3, e.g. 35 items with a page size of 20 leaves 15. An exact multiple such as
            // 40 leaves hasMore3 as it was.
            if (1 == parseIntSafe(recommendEntity.getPageNum())) {
                recommendDetails = recommendEntity.getProductList();
            } else {
                recommendDetails.addAll(recommendEntity.getProductList());
                hasMore3 = false;
            }
            if (recommendDetails.size() % PAGESIZE_NUM != 0) {
                hasMore3 = true;
            }
            showRecommend(recommendEntity);
            refreshAdapters(recommendDetails);
            showFootView();
        }
    }

    /**
     * 搜索结果逻辑处理
     */
    private void handleSearchResult(SearchResultData searchResultData) {
        List<ProductModelInfo> prdList = searchResultData.getResultList();
        if (!CommonUtils2.isEmpty(prdList)) {
            isFirstLoad = false;
            setFootState(2);
            // The first page clears the old list before the addAll below and scrolls whichever
            // list is showing back to the top. Discover content is requested only outside home and
            // expanded mode.
            if (1 == searchResultData.getPageNum()) {
                productList.clear();
                NestedListView container = isResultListShown() ? cardList : tableList;
                container.setSelection(0);
                onFirstPageLoaded();
                if (!fromHome && !expandedMode) {
                    requestContent(discoverPage);
                }
            }
            if (!searchResultData.isHasNextPage()) {
                footView2.showEnd(103);
                footView2.setVisibility(View.VISIBLE);
            } else {
                footView2.setVisibility(View.VISIBLE);
                footView2.showLoadMore();
            }
            productList.addAll(prdList);
            // Tells the next scroll exposure pass that new rows were appended.
            isLoadingMore = true;
            refreshResultList();
            // The next request asks for the page after the one returned, e.g. page 3 gives 4.
            pageNumber = searchResultData.getPageNum() + 1;
            searchInput.setCursorVisible(false);
            Logger2.INSTANCE.debug(TAG, " prdList.size()" + prdList.size() + "searchDataList.size() " + productList.size());
        } else {
            // An empty page shows the no-result state only before any page has loaded. A later
            // empty page leaves the existing list alone.
            if (isFirstLoad) {
                setFootState(3);
            }
        }
    }

    /**
     * 搜索联想请求
     *
     * @param searchKey 搜索的关键字
     */
    private void requestSearchLink(String searchKey) {
        getSearchHttpManager().querySearchLinkRequest(searchKey, SearchActivity.this);
    }

    private void setPriceSortIcon(String sortType, boolean select) {
        // When select is true, the neutral icon is shown whatever sortType is. Otherwise "desc"
        // shows the down arrow and any other value shows the up arrow.
        SpannableString spannableString = CommonUtils.getImageSpan(this,
                getString(com.jallevio.client.search.R.string.price),
                select ? com.jallevio.client.search.R.drawable.sequence_normal
                        : DESC.equals(sortType) ? com.jallevio.client.search.R.drawable.sequence_down
                        : com.jallevio.client.search.R.drawable.sequence_up);
        // Index 3 is the price tab, matching the title order in initSortNavigator.
        navigator.setTitleAt(spannableString, 3);
    }

    /**
     * 展示推荐页面
     *
     * @param hasLoadMore 推荐商品列表
     */
    private void showRecommendResult(List<ProductModelInfo> hasLoadMore) {
        if (!CommonUtils2.isEmpty(displayProducts) && !fromHome) {
            requestInventoryAndTags(hasLoadMore, "recommend");
            setFootState(11);
            String tip = getResources()
                    .getString(com.jallevio.client.search.R.string.search_recommend_result_181, "\"" + keyword + "\"");
            SpannableString spannableString = new SpannableString(tip);
            hintView.setText(spannableString);

            hintView.setFocusable(true);
            hintView.setFocusableInTouchMode(true);
            // Moving focus to the hint pulls it away from the search input.
            hintView.requestFocus();
            hintView.requestFocusFromTouch();

            presenterC = new CardResultAdapter(this, displayProducts);
            goodsGrid.setAdapter(presenterC);
            goodsGrid.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            goodsGrid.setOnScrollListener(secondScrollListener);
            loadGridItems(goodsGrid);
            hasMore = true;
            scrollView.setOnScrollChangeListener(nestedScrollListener);
        } else {
            setFootState(3);
        }
    }

    /**
     * ga上报数值
     *
     * @param skuCodes     list
     * @param productIndex index
     */
    private void reportSearchExposure(List<String> skuCodes, String productIndex) {
        AnalyticsReporter.report(this, "100090004",
                new HiAnalytcsSearch(skuCodes, productIndex, ENTER_TYPE, 1));
    }

    /**
     * 设置加载更多状态
     */
    private void setLoadMoreState(boolean isRecommend, int discoverStatus) {
        // Recommend state goes to the discover footer; anything else goes to the result footer.
        FootView footView3 = isRecommend ? discoverFootView : footView;
        footView3.setState(discoverStatus);
    }

    /**
     * recognizeAndSearch 设置波点正在识别以及三秒无结果时的状态
     */
    private void handleVoiceRecognition(boolean isLongClick, boolean isDlgShow, boolean isDlgReady) {
        voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
        waveView.stopAnim();
        waveView.setVisibility(View.GONE);
        handler.removeMessages(VOICE_VOLUME);
        // The wave and volume messages are already stopped above. When the dialog is showing and
        // either ready or still recognizing, nothing else changes.
        if ((isDlgShow && isDlgReady) || (isDlgShow && isRecognizing)) {
            Logger2.INSTANCE.info(TAG, "ASR: recognizeAndSearch  ->  return");
            return;
        }
        isRecognizing = true;
        noResultLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        animatedText.setVisibility(View.GONE);
        asrResultView.setVisibility(View.GONE);
        if (isLongClick) {
            isRecognizing = false;
            destroyRecognizer();
            bottomLayout.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
            linkLayout.setVisibility(View.VISIBLE);
            brandLayout.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
            voiceBgLayout.setBackgroundResource(com.jallevio.client.R.color.white);
            // Schedules the 3 s no-result timeout for the long-press path.
            scheduleVoiceTimeout(3000L);
        } else {
            categoryLayout.setVisibility(View.GONE);
            if (isDlgShow) {
                isRecognizing = false;
                destroyRecognizer();
                resetVoiceViews();
            } else {
                brandLayout.setVisibility(View.VISIBLE);
                // Removing any pending SHOW_SOFT first keeps at most one in the queue, 700 ms
                // after the latest call.
                handler.removeMessages(SHOW_SOFT);
                handler.sendEmptyMessageDelayed(SHOW_SOFT, INTERVAL_TIME_700);
            }
        }
    }

    /**
     * 判断是否在语音button上面
     */
    private boolean isTouchInVoiceButton(MotionEvent event) {
        if (voiceButtonLayout != null && voiceButtonLayout.getVisibility() == View.VISIBLE) {
            int localVoice[] = {0, 0};
            voiceButtonLayout.getLocationInWindow(localVoice);
            int voiceLeft = localVoice[0];
            int voiceTop = localVoice[1];
            int voiceBottom = voiceTop + voiceButtonLayout.getHeight();
            int voiceRight = voiceLeft + voiceButtonLayout.getWidth();
            // Bounds come from getLocationInWindow, so the check holds only when the event
            // coordinates are in the same window frame. Points exactly on an edge count as
            // outside.
            if (event.getX() > voiceLeft && event.getX() < voiceRight && event.getY() > voiceTop && event.getY() < voiceBottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * 搜索edittext
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        searchInput.requestFocus();
        // Returns false so the EditText still handles the touch itself after taking focus.
        return false;
    }

    private boolean isLoadMoreIdle(boolean isDiscoverPage) {
        if (isDiscoverPage) {
            // Only footer state 1 counts as idle.
            return 1 == discoverFootView.getSearchDiscoverListLoadMoreViewState();
        } else {
            return 1 == footView.getSearchDiscoverListLoadMoreViewState();
        }
    }

    private String getSearchKeyword() {
        return pendingLabelKey;
    }

    private int getSearchMode() {
        return resultTypeCode;
    }

    private void clearSearchTextIfEmpty() {
        // One-shot: the flag is reset before showing loading, so one user clear triggers it once.
        if (clearedByUser) {
            if (searchInput != null && TextUtils.isEmpty(searchInput.getText())) {
                clearedByUser = false;
                showBackLoading();
            }
        }
    }

    private void showBackLoading() {
        if (loadingLayout2 != null) {
            if (loadingText != null) {
                loadingText.setVisibility(View.GONE);
            }
            loadingLayout2.setVisibility(View.VISIBLE);
            isFilterOpen = true;
        }
        if (handler != null) {
            // The 10 s timeout hides the loading view even if no response arrives. hideBackLoading
            // removes it when it finishes first.
            handler.postDelayed(hideLoadingTask, DEALY_TIME_TEN_SECONDS);
        }
    }

    private boolean isBackLoadingShown() {
        boolean isVisi = loadingLayout2 != null && loadingLayout2.getVisibility() == View.VISIBLE;
        if (!isVisi) {
            isFilterOpen = false;
        }
        // Loading counts as shown only when the layout is visible and the flag is set.
        // hideLoadingTask hides the layout without touching the flag, so the flag is reset here
        // whenever the layout is hidden.
        if (isVisi && isFilterOpen) {
            Logger2.INSTANCE.info(TAG, "isBackLoadingShown true");
            return true;
        } else {
            Logger2.INSTANCE.info(TAG, "isBackLoadingShown false");
        }
        return false;
    }

    private void hideBackLoading() {
        Logger2.INSTANCE.info(TAG, "dealBackLoading >>>");
        if (isBackLoadingShown()) {
            if (loadingLayout2 != null) {
                if (loadingText != null) {
                    loadingText.setVisibility(View.VISIBLE);
                }
                loadingLayout2.setVisibility(View.GONE);
                isFilterOpen = false;
            }
            if (handler != null) {
                // Drops the pending timeout so it cannot fire after loading was already hidden.
                handler.removeCallbacks(hideLoadingTask);
            }
        }
    }

    private List<String> obtainSkuCodes(int start, int end) {
        Logger2.INSTANCE.info(TAG, "obtainSkuCodes:" + "start=" + start + "--end=" + end);
        // Stays null when productList is empty, so callers get null rather than an empty list.
        List<String> skuCodes = null;
        if (!CommonUtils2.isEmpty(productList)) {
            skuCodes = new ArrayList<>();
        }
        setRange(start, end);
        for (int i = currentPage2; i < currentTab; i++) {
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(productList, i) && productList.get(i) != null && !CommonUtils2.isEmpty(productList.get(i).getSkuCode())) {
                skuCodes.add(productList.get(i).getSkuCode());
                Logger2.INSTANCE.info(TAG, "obtainSkuCodes:" + "i=" + i + "--" + "skuCodes.size=" + skuCodes.size());
            }
        }
        return skuCodes;
    }

    private void setSearchText(String text) {
        searchInput.setText(text);
        if (!TextUtils.isEmpty(searchInput.getText())) {
            // The cursor moves to the end only when there is text to place it after.
            searchInput.setSelection(searchInput.getText().length());
        }
    }

    private void reportSearchClick(List<String> skuCodes) {
        AnalyticsReporter.report(this, "100090003", new HiAnalytcsSearch(skuCodes, ENTER_TYPE));
    }

    private void showSearchResultCount(boolean isCategorySearch) {
        if (searchResult != null) {
            updateLabelForCategory(isCategorySearch, searchResult);
            // A zero total and result type 2 both show a count of 0. The no-product toast appears
            // only while the end drawer is open.
            if (searchResult.getTotalCount() == 0 || searchResult.getResultType() == 2) {
                filterTextView.setText(getResources()
                        .getQuantityString(com.jallevio.client.search.R.plurals.search_count, 0, 0));
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    ToastUtils.getInstance().showToast(SearchActivity.this,
                            getResources().getString(com.jallevio.client.search.R.string.search_no_prd));
                }
            } else {
                filterTextView.setText(getResources()
                        .getQuantityString(com.jallevio.client.search.R.plurals.search_count, searchResult.getTotalCount(),
                                searchResult.getTotalCount()));
            }
        } else {
            filterTextView.setText(getResources()
                    .getQuantityString(com.jallevio.client.search.R.plurals.search_count, 0, 0));
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                ToastUtils.getInstance().showToast(SearchActivity.this,
                        getResources().getString(com.jallevio.client.search.R.string.search_no_prd));
            }
        }
        Map<String, String> skuCodes = new LinkedHashMap<>();
        // Reports "1" only when the current result has products; a null result or an empty list
        // reports "0".
        skuCodes.put("result",
                searchResult == null || CommonUtils2.isEmpty(searchResult.getResultList()) ? "0" : "1");
        skuCodes.put("load", "1");
        AnalyticsReporter.report(appContext, "100090207", skuCodes);
    }

    /**
     * 判断推荐列表是否可以展示
     */
    private boolean hasRecommendData(ProductRecommendEntity productRecommendEntityLt5) {
        if (searchResult == null || productRecommendEntityLt5 == null) {
            return false;
        }
        // No results: show recommendations only if a stored recommendEntity exists, which is the
        // field and not the argument. Fewer than 10 results: show them if the argument has
        // products. Ten or more: the stored entity is cleared and nothing is shown.
        List<ProductModelInfo> resultListLt5 = searchResult.getResultList();
        if (CommonUtils2.isEmpty(resultListLt5)) {
            return recommendEntity != null;
        } else if (resultListLt5.size() < 10) {
            return !CommonUtils2.isEmpty(productRecommendEntityLt5.getProductList());
        }
        recommendEntity = null;
        return false;
    }

    private void reportRangeItems(int start, int end) {
        // A start past the end of displayProducts has nothing to report.
        if (start >= displayProducts.size()) {
            return;
        }
        reportListExposure(collectSkuCodes(start, end), getRankingIndexes(start, end), collectProductIds(start, end));
    }

    private void reportSearchIdClick(String id) {
        Map<String, String> searchId = new LinkedHashMap<>();
        searchId.put("id", id);
        searchId.put("name", sortField);
        searchId.put("click", "1");
        AnalyticsReporter.report(appContext, "100090206", searchId);
    }

    private void refreshAdapters(List<PrdRecommendDetailEntity> recommendDetails) {
        if (filterPresenter != null) {
            filterPresenter.setData(recommendDetails);
            filterPresenter.notifyDataSetChanged();
        }
        if (cardAdapter != null) {
            cardAdapter.setData(recommendDetails);
            cardAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.setData(recommendDetails);
            gridAdapter.notifyDataSetChanged();
        }
        if (labelPresenter != null) {
            labelPresenter.setData(recommendDetails);
            labelPresenter.notifyDataSetChanged();
        }
        // labelAdapter alone is skipped for a null list. The other adapters receive whatever is
        // passed, including the null from refreshTagPhotos.
        if (labelAdapter != null && recommendDetails != null) {
            labelAdapter.setData(recommendDetails);
            labelAdapter.notifyDataSetChanged();
        }
    }

    private void handleSearchData(boolean isExposureReport) {
        if (searchResult == null) {
            return;
        }
        String searchId = searchResult.getSearchId();
        // Only the first searchId is kept; later ones never overwrite a stored value.
        if (!TextUtils.isEmpty(searchId)) {
            // 仅在本地尚未保存时记录searchId
            String oldSearchId = SharedPerformanceManager.getInstance(this).getEncryptString("searchId", "");
            if (TextUtils.isEmpty(oldSearchId)) {
                SharedPerformanceManager.getInstance(this).putEncryptedString("searchId", searchId);
            }
        }
        saveSearchInfo(searchResult);
        List<ProductModelInfo> hasLoadMore = searchResult.getResultList();
        // Only result type 1 with products takes the normal result path. Type 2 hands its list to
        // displayProducts. Any other type leaves displayProducts empty, so showRecommendResult
        // falls through to foot state 3.
        if (searchResult.getResultType() == 1 && !CommonUtils2.isEmpty(hasLoadMore)) {
            handleSearchResult(searchResult);
            requestInventoryAndTags(hasLoadMore, "search");
            handleRecommendPage(recommendEntity);
        } else {
            closeLoadingDialog();
            if (isExposureReport) {
                setFootState(12);
            } else {
                // Cleared before the type check so a stale recommend list never survives a
                // non-type-2 response.
                displayProducts.clear();
                if (searchResult.getResultType() == 2) {
                    displayProducts = hasLoadMore;
                }
                showRecommendResult(hasLoadMore);
            }
        }
    }

    private void reportExposure(int start, int end) {
        Logger2.INSTANCE.debug(TAG, "reportExposure:" + "start= " + start + "--" + "end=" + end);
        // A start past the end of productList has nothing to report.
        if (start >= productList.size()) {
            return;
        }
        reportListExposure(obtainSkuCodes(start, end), getProductIndexes(start, end), getProductIds(start, end));
    }

    private void refreshTagPhotos(List<TagPhoto> tagPhotoJsonList) {
        Logger2.INSTANCE.debug(TAG, "freshTag");
        for (TagPhoto tagPhoto : tagPhotoJsonList) {
            Long tagPhotoProductId = tagPhoto.getId();
            for (ProductModelInfo productModelInfo : productList) {
                Long productId = productModelInfo.getProductId();
                // Long.equals compares by value, so boxed ids beyond the small cached range still
                // match. A null product id never matches, but the tag photo id must be non-null.
                if (tagPhotoProductId.equals(productId)) {
                    productModelInfo.setNewTagPhoto(tagPhoto);
                }
            }
        }
        refreshAdapters((List<PrdRecommendDetailEntity>) null);
        if (presenterC != null) {
            presenterC.notifyDataSetChanged();
        }
    }

    private void requestHotSearchData(boolean isDlgShow) {
        if (!CommonUtils2.isNetworkConnected(SearchActivity.this)) {
            // Offline, no request is made and the result type is switched to 0.
            onResultTypeChanged(0);
        } else {
            if (isDlgShow) {
                showLoadingDialog();
            }
            // The hide-loading timeout is posted before the request so loading cannot stay up if
            // no response comes.
            handler.postDelayed(hideLoadingTask, DEALY_TIME_TEN_SECONDS);
            getSearchHttpManager().requestHotSearch(SearchActivity.this);
        }
    }

    private boolean isSameAsSearchText(String text) {
        return !CommonUtils.isEmpty(text) && text.equals(getEditText(searchInput));
    }

    private List<String> collectProductIds(int start, int end) {
        if (CommonUtils2.isEmpty(displayProducts)) {
            return new ArrayList<>();
        }
        List<String> productIds = new ArrayList<>();
        // Argument order does not matter, and the range is half-open. For example, (15, 10) covers
        // indexes 10 to 14.
        int minValue = Math.min(start, end);
        int maxValue = Math.max(start, end);
        for (int i = minValue; i < maxValue; i++) {
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(displayProducts, i) && displayProducts.get(i) != null && displayProducts.get(i).getProductId() != null) {
                productIds.add("" + displayProducts.get(i).getProductId());
            }
        }
        return productIds;
    }

    private void initSortNavigator(int navigatorCount) {
        String[] titles = {getResources().getString(com.jallevio.client.search.R.string.relevance),
                getResources().getString(com.jallevio.client.search.R.string.newes),
                getResources().getString(com.jallevio.client.R.string.number_of_comments),
                getResources().getString(com.jallevio.client.search.R.string.price),
                getResources().getString(com.jallevio.client.search.R.string.filter_search)};
        // navigatorCount must be 1 to 5: more overruns the five titles, and 0 divides by zero
        // below.
        for (int i = 0; i < navigatorCount; i++) {
            BaseNavigator.NavigatorItem item = new BaseNavigator.NavigatorItem();
            item.setIndex(i);
            item.setTitle(titles[i]);
            navigator.addItem(item, navigatorCount);
        }
        // Price starts with the neutral icon until a direction is chosen.
        setPriceSortIcon(ASC, true);
        navigator.setOnNavigatorClickListener(this);
        if (titleText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            // The right margin is one tab width less 10 dp. For example, 1080 px / 5 = 216 px,
            // less 30 px at 3x density, gives 186 px.
            params.setMargins(0, 0, CommonUtils2.getScreenWidth(appContext) / navigatorCount - CommonUtils2.dpToPx(appContext, 10F), 0);
            titleText.setLayoutParams(params);
        }
    }

    /**
     * 提交搜索
     */
    private void submitSearch(boolean fromInput) {
        // keyword must be non-null. A blank or whitespace-only keyword shows a prompt and closes
        // the drawer instead of searching.
        if ("".equals(keyword.trim())) {
            ToastUtils.getInstance().showToast(SearchActivity.this, com.jallevio.client.search.R.string.input_search_word);
            loadingLayout.setVisibility(View.GONE);
            drawerLayout.closeDrawer(Gravity.END);
            drawerLayout.setVisibility(View.GONE);
            closeLoadingDialog();
        } else {
            showLoadingDialog();
            // Detached first so setting the text programmatically does not reach
            // searchTextWatcher.
            searchInput.removeTextChangedListener(searchTextWatcher);
            if (!fromInput) {
                setSearchText(keyword);
            }
            // The trimmed keyword is searched, though the box shows it untrimmed.
            startSearch(isFirstPage, keyword.trim(), false, null, true);
        }
    }

    /**
     * 隐藏加载动画任务
     */
    private Runnable hideLoadingTask = new Runnable() {

        @Override
        public void run() {
            if (loadingLayout2 != null) {
                loadingLayout2.setVisibility(View.GONE);
                if (loadingText != null) {
                    loadingText.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * 监听滚动
     */
    private NestedScrollView.OnScrollChangeListener nestedScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The lock is static, so scroll handling is serialized across every instance of this
            // activity.
            synchronized (lock) {
                handleScroll(scrollY);
            }
        }
    };
}
