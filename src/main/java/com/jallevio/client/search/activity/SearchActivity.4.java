package com.jallevio.client.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.jallevio.data.bean.PriceInterval;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.jallevio.data.bean.SearchLabel;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.data.HotWord;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;
import com.jallevio.client.search.view.WaveLineView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.AnalyticsReporter;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.HotWordCallbacks;
import unnamed.KeyWordHelper;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ProductJumper;
import unnamed.RequestCallback;
import unnamed.ResultListHelper;
import unnamed.SearchRecordManager;
import unnamed.SearchRequestHelper;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultAdapter2;
import unnamed.SearchResultHeaderAdapter;
import unnamed.SearchTagData;
import unnamed.SearchUiCallback;
import unnamed.StatusBarUtils;
import unnamed.TabResultAdapterAlt;
import unnamed.VoiceHelper;

@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity implements RequestCallback, SearchUiCallback, HotWordCallbacks.HotWordListener, VoiceHelper.VoiceListener, CloumNavigator.OnColumnSelectListener {
    protected List<ProductModelInfo> mData = new ArrayList<>();
    protected RelativeLayout rootLayout;
    protected boolean isSearchDone;
    protected DrawerLayout drawerLayout;
    private TextView hintView;

    private NestedListView resultListView;
    private NestedListView recommendListView;

    private GridViewForScrollView goodsGrid;
    private List<HotWord> hotWords;
    private RelativeLayout hotLayout;
    private String sortOrder = "desc";
    private String sortField = "relevance";
    private FootView footView;
    private SearchResultData searchResult;
    private SearchDiscoverContentResponse discoverResponse;
    private SearchDiscoverContentResponse discoverCache;
    private String keyword;
    private FootView discoverFootView;
    private FootView footView2;
    private boolean isLoadingData;
    private SharedPerformanceManager preferenceHelper;
    private boolean asrEnabled;
    private ImageButton backToTopButton;
    private int searchType;
    private SearchResultAdapter2 filterPresenter;
    private SearchResultHeaderAdapter labelPresenter;
    private SearchRequestHelper cardAdapter;
    private TabResultAdapterAlt gridAdapter;
    private int gridTopBound;
    private SearchResultAdapter adapterRanking;
    private LinearLayout bottomLayout;
    private Intent voiceIntent;
    private RelativeLayout voiceRootLayout;
    private RelativeLayout linkLayout;
    private RelativeLayout voiceBgLayout;
    private LinearLayout voiceButtonLayout;
    private MLAsrRecognizer asrRecognizer;
    private TextView asrResultView;
    private String asrPartialText;
    private String asrPartial;
    private boolean asrActive;
    private boolean asrEndFlag;
    private StringBuilder inputBuffer;
    private ResultListHelper categoryAdapter;
    private SearchTagData filterPanel;
    private List<ProductLabel> productLabels;
    private AppBarLayout appBarLayout;
    private Context appContext;
    private RelativeLayout backUrlLayout;
    private TextView backTextView;
    private String backUrl;
    private String backUrlTitle;
    private String channelTag;
    private HotWordCallbacks categorySelector;
    private boolean asrStopFlag;
    private boolean asrCancelFlag;
    private boolean isVoiceShort;
    private boolean asrTimeoutFlag;
    private boolean isRecognizing;
    private boolean asrInitFlag;
    private LinearLayout priceLayout;
    private WaveLineView waveView;
    private TextView voiceActionTip;
    private RelativeLayout noResultLayout;
    private LinearLayout brandLayout;
    private LinearLayout categoryLayout;
    private TextView animatedText;
    private boolean asrCompleteFlag;
    private String pendingLabelKey;
    private ActivityHandler mHandler;
    private AutoWrapLinearLayout historyTagLayout;
    private JallevioActionBar actionBar;
    private KeyWordHelper categoryAdapter2;
    private CloumNavigator navigator;
    private TextView titleText;
    private int tabIndex;
    private EditText searchInput;


    private ListView suggestListView;
    private AutoWrapLinearLayout hotTagLayout;
    private Boolean autoWrapFlag = true;
    private boolean fromHome;
    private int pageIndex = 0;
    private int pageNumber = 1;
    private boolean isFirstLoad = true;
    private int gridPosFirst = 0;
    private int clickCount = 0;
    private boolean isSubmitSearch = true;
    private int currentPage = 0;
    private boolean hasMoreResults = true;
    private boolean hasMoreNarrow = true;
    private boolean firstLoad = true;
    private String defaultQuery = "";
    private boolean hasError = false;
    private boolean hasMore3 = false;
    private String style2 = "";
    private boolean isDiscoverVisible = true;
    private boolean isAsrStarted = false;
    private boolean isDialogShowing = false;
    private boolean isLongPressActive = false;
    private int discoverPage = 1;

    static class ExposureRange {
        int start = 0;
        int end = 0;
    }

    /**
     * Holds the activity weakly so pending delayed messages do not keep a finished activity alive.
     * Once it is collected, messages are dropped.
     */
    static class ActivityHandler extends Handler {
        WeakReference<SearchActivity> mTarget;

        public ActivityHandler(SearchActivity searchActivity) {
            mTarget = new WeakReference<>(searchActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = mTarget.get();
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }
    }

    /**
     * An empty or null list makes no request at all. Inventory goes out in one call for the whole
     * list. Tag photos are queried per batch, so 120 ids give three calls of 50, 50 and 20.
     */
    private void requestInventoryAndTags(List<ProductModelInfo> list, String fromTab) {
        LogManager.Companion.info("SearchActivity", "requestTagAndPrdInventory:");
        if (!CommonUtils.isEmpty(list)) {
            List<String> productIds = new ArrayList<>();
            for (ProductModelInfo item : list) {
                productIds.add(item.getProductId());
            }
            getSearchHttpManager().querySkuInventory(list, fromTab);

            // query tag photos in batches of 50 product ids
            List<List<String>> idBatches = CommonUtils2.splitList(productIds, 50);
            if (!CommonUtils.isEmpty(idBatches)) {
                for (List<String> batch : idBatches) {
                    if (!CommonUtils.isEmpty(batch)) {
                        getSearchHttpManager().queryNewTagPhoto(batch, 0, true);
                    }
                }
            }
        }
    }

    /**
     * Appends to the caller's lists and never clears them. The category adapter's path wins over
     * the filter panel's single attribute. The panel's lists are added even when there is no
     * category adapter.
     */
    private void collectReportAttributes(List<String> valueAttrPathList, List<String> nameAttrPathList) {
        LogManager.Companion.info("SearchActivity", "handleReportAttribute:");
        if (categoryAdapter != null) {
            if (categoryAdapter.getNameAttrPath() != null) {
                nameAttrPathList.add(categoryAdapter.getNameAttrPath());
            } else if (filterPanel != null && filterPanel.getNameAttr() != null) {
                nameAttrPathList.add(filterPanel.getNameAttr());
            }
            if (categoryAdapter.getValueAttrPath() != null) {
                valueAttrPathList.add(categoryAdapter.getValueAttrPath());
            } else if (filterPanel != null && filterPanel.getValueAttr() != null) {
                valueAttrPathList.add(filterPanel.getValueAttr());
            }
        }

        if (filterPanel != null) {
            if (!CommonUtils2.isEmpty(filterPanel.getValueAttrList())) {
                valueAttrPathList.addAll(filterPanel.getValueAttrList());
            }
            if (!CommonUtils2.isEmpty(filterPanel.getNameAttrList())) {
                nameAttrPathList.addAll(filterPanel.getNameAttrList());
            }
        }
    }

    /**
     * Empty lists are sent as null, not as empty arrays.
     */
    private void reportListExposure(List<String> exposureProductList, List<String> skuCodeList, List<String> indexList) {
        LogManager.Companion.debug("SearchActivity", "handleReportListExposure");
        List<String> valueAttrPathList = new ArrayList<>();
        List<String> nameAttrPathList = new ArrayList<>();
        collectReportAttributes(valueAttrPathList, nameAttrPathList);

        HiAnalytcsSearch messageAnalytics;
        // Search type 11 differs only in the last field, "2" instead of "1".
        if (searchType == 11) {
            messageAnalytics  = new HiAnalytcsSearch(keyword, sortField, (CommonUtils2.isEmpty(exposureProductList) ? null : exposureProductList),
                    (CommonUtils2.isEmpty(skuCodeList) ? null : skuCodeList.toArray(new String[skuCodeList.size()])),
                    (CommonUtils2.isEmpty(indexList) ? null : indexList),
                    (CommonUtils2.isEmpty(valueAttrPathList) ? null : valueAttrPathList.toArray(new String[valueAttrPathList.size()])),
                    CommonUtils2.isEmpty(nameAttrPathList) ? null : nameAttrPathList.toArray(new String[nameAttrPathList.size()]),
                    "1", channelTag, "2");
        } else{
            messageAnalytics  = new HiAnalytcsSearch(keyword, sortField, (CommonUtils2.isEmpty(exposureProductList) ? null : exposureProductList),
                    (CommonUtils2.isEmpty(skuCodeList) ? null : skuCodeList.toArray(new String[skuCodeList.size()])),
                    (CommonUtils2.isEmpty(indexList) ? null : indexList),
                    (CommonUtils2.isEmpty(valueAttrPathList) ? null : valueAttrPathList.toArray(new String[valueAttrPathList.size()])),
                    CommonUtils2.isEmpty(nameAttrPathList) ? null : nameAttrPathList.toArray(new String[nameAttrPathList.size()]),
                    "1", channelTag, "1");
        }
        AnalyticsReporter.report(this, "100090401", messageAnalytics);
    }

    private void loadMoreOnScroll(boolean isDiscover, AbsListView listView, int totalCount) {
        if (listView.getVisibility() == View.VISIBLE) {
            float listHeight = listView.getHeight();
            int lastVisible = listView.getLastVisiblePosition();
            // Loading more starts only when the last row is the last item and its bottom sits
            // exactly on the list's bottom edge, that is, when the list is scrolled fully down.
            if (totalCount > 0 && lastVisible == totalCount - 1 && CommonUtils2.isEqual(listHeight, listView.getChildAt(listView.getChildCount() - 1).getBottom()) && isDiscoverVisible) {
                if (discoverResponse != null && !CommonUtils2.isEmpty(discoverResponse.getDiscoveryContentList())) {
                    // Cleared before any request so that further scroll events cannot start the
                    // same load again.
                    isDiscoverVisible = false;
                    // Discover paging stops at page 10. Once discoverPage reaches 10, or the
                    // load-more check passes, only footer state 1 is shown and no request is made.
                    if (discoverPage >= 10 || isLoadMoreIdle(isDiscover)) {
                        setFootState(isDiscover, 1);
                    } else {
                        setFootState(isDiscover, 0);
                        refreshAdapters((List) null);
                        requestContent(discoverPage);
                    }
                }
            }
        }
    }

    /**
     * Runs only for page 1 of a first load. The first remote label's category is matched against
     * the local labels, and only the first match takes its content.
     */
    private void updateLabelForCategory(boolean isFirstLoad, SearchResultData result) {
        if (isFirstLoad && result.getPageNum() == 1) {
            List<ProductLabel> labels = result.getLabelList();
            if (!CommonUtils2.isEmpty(labels)) {
                ProductLabel remote = labels.get(0);
                String category;
                // A first label without a category ends the update, even if later labels have one.
                if (remote != null && remote.getCategory() != null) {
                    category = remote.getCategory();
                } else {
                    return;
                }

                if (!CommonUtils2.isEmpty(productLabels) && !CommonUtils2.isBlank(category)) {
                    for (int j = 0; j < productLabels.size(); j++) {
                        ProductLabel local = productLabels.get(j);
                        if (local != null && category.equals(local.getCategory())) {
                            local.setLabelContentList(remote.getLabelContentList());
                            applyProductLabel(local);

                            String label = local.getCategoryName();
                            if (categorySelector != null) {
                                categorySelector.showLabel(label, local, this);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    private void startSearch(boolean isSearch, String keyword, boolean isLabelSearch, SearchLabel label, boolean isFirstLoad) {
        startSearchRequest(isSearch, keyword, isLabelSearch, label, false, isFirstLoad);
    }

    private void startSearchRequest(boolean isSearch, String keyword, boolean isLabelSearch, SearchLabel label, boolean isLoadMore, boolean isFirstLoad) {
        try {
            toggleKeyboard(0);
            firstLoad = false;
            // The first page starts a fresh search, so results, discover paging, both footers and
            // the back-to-top button are reset before the request goes out.
            if (pageNumber == 1) {
                mData.clear();
                discoverPage = 1;
                discoverResponse = null;
                discoverCache = null;
                footView2.clearContentList();
                footView2.resetState(104);
                refreshAdapters((List) null);
                backToTopButton.setVisibility(View.GONE);
                if (!fromHome) {
                    HiAnalytcsSearch.setSearchType(null);
                    AnalyticsReporter.report(this, "100090002", new HiAnalytcsSearch(keyword, "1"));
                }
            }

            LogManager.Companion.info("SearchActivity", "lastPage : " + pageIndex + " mPage : " + pageNumber);
            // Guard against asking for the same page twice. pageIndex is set to pageNumber in
            // requestSearchPage, so a repeat call with an unchanged pageNumber returns here.
            if (pageIndex == pageNumber) {
                LogManager.Companion.info("SearchActivity", "return");
                return;
            }

            PriceInterval priceInterval = SearchRecordManager.getInstance().getPriceInterval();

            requestSearchPage(isSearch, keyword, isLabelSearch, label, isLoadMore, isFirstLoad, priceInterval);
        } catch (Exception e) {
            LogManager.Companion.error("SearchActivity", "com.jallevio.client.search.activity.SearchActivity#getSearchResultData ");
        }
    }

    /**
     * The second parameter carries the keyword text, not a price interval: it seeds inputBuffer
     * and is stored into keyword. It is stored only after requestSearch runs, so requestSearch
     * still sees the previous keyword field.
     */
    private void requestSearchPage(boolean isSearch, String currentPriceInterval, boolean isLabelSearch, SearchLabel label, boolean fromClick, boolean isFirstLoad, PriceInterval priceInterval) {
        // Recording the page before the request is sent lets startSearchRequest drop a second call
        // for the same page while this one is in flight.
        pageIndex = pageNumber;
        String payload = "";
        String format;

        // A submitted search always restarts at page "0", in descending order, with the column
        // navigator reset. Other requests reuse currentPage and sortOrder.
        if (isSearch) {
            payload = String.valueOf(0);
            format = "desc";
            navigator.reset();
            setPriceSortIcon("asc", true);
            // Labels from an earlier keyword are dropped on the first page of a plain search. A
            // label search keeps them, because it refines them.
            if (!CommonUtils2.isEmpty(productLabels) && !isLabelSearch && pageNumber == 1) {
                productLabels.clear();
                categoryAdapter.refresh(isResultListShown());
            }
        } else {
            LogManager.Companion.info("SearchActivity", "this is not defaut request");
            payload = String.valueOf(currentPage);
            format = sortOrder;
        }

        // Built as keyword, then page, then order. For example "phone" on a submitted search gives
        // "phone" + "0" + "desc" = "phone0desc".
        inputBuffer = new StringBuilder(currentPriceInterval);
        inputBuffer.append(payload).append(format);
        asrEnabled = true;
        // style2 is set only once. After that it keeps the value from the first request, even if
        // fromHome changes.
        if (CommonUtils2.isBlank(style2)) {
            style2 = fromHome ? "1" : "0";
        }

        // A plain request that is not a click forgets the pending label key. Label searches and
        // click requests keep it.
        if (!isLabelSearch && !fromClick) {
            pendingLabelKey = null;
        }

        requestSearch(currentPriceInterval, isLabelSearch, label, fromClick, isFirstLoad, priceInterval, payload, format);
        keyword = currentPriceInterval;
        isSubmitSearch = isSearch;
    }

    /**
     * Reuses the last keyword and the last submit flag. Nothing is requested unless isSearch is
     * true.
     */
    private void retrySearch(boolean isSearch, boolean isLabelSearch, SearchLabel selectedLabels) {
        isFirstLoad = true;
        if (isSearch) {
            startSearch(isSubmitSearch, keyword, isLabelSearch, selectedLabels, false);
        }
    }

    /**
     * Returning true stops handling of the move. Nothing changes while the voice panel is hidden
     * or recognition is already running.
     */
    private boolean handleVoiceMove(MotionEvent event) {
        if (voiceRootLayout.getVisibility() == View.GONE) {
            LogManager.Companion.debug("SearchActivity", "ASR: ACTION_MOVE  voiceRootLayout(gone)  -> break");
            return true;
        }

        if (isRecognizing) {
            LogManager.Companion.debug("SearchActivity", "ASR: ACTION_MOVE  isRecognizing  -> break");
            return true;
        }

        int[] arr = new int[]{0, 0};
        voiceButtonLayout.getLocationInWindow(arr);
        int y = arr[1];
        // A finger at or above the top of the voice button switches to cancel mode. Moving back
        // below it turns cancel mode off again.
        if (event.getRawY() <= y) {
            voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
            voiceActionTip.setText(com.jallevio.client.R.string.cancel_search_tip);
            isLongPressActive = true;
        } else {
            voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background_enable);
            voiceActionTip.setText(com.jallevio.client.R.string.slide_cancel_search_tip);
            isLongPressActive = false;
        }

        return false;
    }

    /**
     * The bounds are exclusive, so a touch exactly on an edge counts as outside. Only an EditText
     * can yield true.
     */
    private boolean isTouchOutsideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // With the end drawer open only the vertical band is tested, so any touch at the
            // input's height counts as inside.
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                return !(event.getY() > top) || !(event.getY() < bottom);
            }
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Matches the exact class, so subclasses do not count. A ListView with headers or footers
     * wraps its adapter in HeaderViewListAdapter, so the wrapped adapter is checked too.
     */
    private <T> boolean isAdapterOfClass(T targetAdapter, Class<?> expectedClass) {
        LogManager.Companion.info("SearchActivity", "current index mPage " + pageNumber);
        if (targetAdapter == null) {
            return false;
        }
        boolean isAdapterClassMatch = targetAdapter.getClass() == expectedClass;
        if (isAdapterClassMatch) {
            return true;
        } else if (targetAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerListAdapter = (HeaderViewListAdapter) targetAdapter;
            ListAdapter listAdapter = headerListAdapter.getWrappedAdapter();
            if (listAdapter != null && listAdapter.getClass() == expectedClass) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removing before sending keeps at most one message 3 pending, so repeated calls restart the 1
     * second delay rather than stacking ticks.
     */
    private void scheduleVoiceTick() {
        if (mHandler != null) {
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }
    }

    /**
     * Same pattern for message 9, with a 40 second delay: each call pushes the timeout back.
     */
    private void scheduleVoiceTimeout() {
        if (mHandler != null) {
            mHandler.removeMessages(9);
            mHandler.sendEmptyMessageDelayed(9, 40000L);
        }
    }

    /**
     * Returns true when it closed the drawer, so the caller can treat the event as handled.
     */
    private boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.END) || drawerLayout.isDrawerVisible(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }

    private void refreshLayoutForScreen() {
        if (goodsGrid != null) {
            // Four columns with 16dp side padding in one branch. Otherwise two columns, with 14dp
            // padding when hasError is set and 16dp when it is not.
            if (isNetworkAvailable(appContext)) {
                goodsGrid.setNumColumns(4);
                goodsGrid.setPadding(CommonUtils2.dpToPx(appContext, 16.0f), 0, CommonUtils2.dpToPx(appContext, 16.0f), 0);
            } else {
                goodsGrid.setNumColumns(2);
                if (hasError) {
                    goodsGrid.setPadding(CommonUtils2.dpToPx(appContext, 14.0f), 0, CommonUtils2.dpToPx(appContext, 14.0f), 0);
                } else {
                    goodsGrid.setPadding(CommonUtils2.dpToPx(appContext, 16.0f), 0, CommonUtils2.dpToPx(appContext, 16.0f), 0);
                }
            }
        }

        // The hot tag row is rebuilt from scratch and limited to two lines again.
        if (hotTagLayout != null && hotTagLayout.getVisibility() == View.VISIBLE) {
            autoWrapFlag = true;
            hotTagLayout.reset();
            hotTagLayout.setMaxLines(2);
            showSearchWords(0);
        }

        if (!CommonUtils.isEmpty(hotWords)) {
            buildHotWordViews();
        } else {
            hotLayout.setVisibility(View.GONE);
            adapterRanking.notifyDataSetChanged();
        }

        if (categorySelector != null) {
            categorySelector.refresh();
        }

        // Drawer padding follows the same three branches as the grid above.
        if (isNetworkAvailable(appContext)) {
            StatusBarUtils.setDrawerPadding(this, drawerLayout, 93);
        } else if (hasError) {
            StatusBarUtils.setDrawerPadding(this, drawerLayout, 48);
        } else {
            StatusBarUtils.setDrawerPadding(this, drawerLayout, 40);
        }

        if (filterPanel != null) {
            filterPanel.reset();
        }
    }

    private void navigateToHome() {
        new TabShowEventEntity(18).sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        // 67108864 is 0x04000000, the value of Intent.FLAG_ACTIVITY_CLEAR_TOP.
        postcard.flags = 67108864;
        VMRouter.navigation(this, postcard);
        // This screen finishes after routing, so back from home does not return here.
        finish();
    }

    /**
     * setAdapter resets the scroll position, so the first visible position is saved first and
     * restored afterwards. With no data it restores to 0.
     */
    private void refreshListAdapters() {
        int firstVisible = 0;
        if (mData != null && mData.size() > 0) {
            // 根据当前页面状态，设置相应列表的 Adapter
            if (isResultListShown()) {
                firstVisible = resultListView.getFirstVisiblePosition();
                if (isNetworkAvailable(appContext)) {
                    resultListView.setAdapter(labelPresenter);
                } else {
                    resultListView.setAdapter(filterPresenter);
                }
            } else {
                firstVisible = recommendListView.getFirstVisiblePosition();
                if (isNetworkAvailable(appContext)) {
                    recommendListView.setAdapter(gridAdapter);
                } else {
                    recommendListView.setAdapter(cardAdapter);
                }
            }
        } else {
            firstVisible = 0;
        }

        changeShowStyle(isResultListShown());
        restoreScroll(firstVisible);
    }

    private void scrollListToTop() {
        // Does nothing until ASR has started, while a dialog is showing, or without an app bar.
        if (isAsrStarted && !isDialogShowing && appBarLayout != null) {
            resetAppBarOffset();
            if (isResultListShown()) {
                if (resultListView != null) {
                    resultListView.setSelection(0);
                }
            } else {
                if (recommendListView != null) {
                    recommendListView.setSelection(0);
                }
            }

            if (backToTopButton != null && backToTopButton.getVisibility() == View.VISIBLE) {
                backToTopButton.setVisibility(View.GONE);
            }
            if (filterPanel != null) {
                filterPanel.reset();
            }
        }
    }

    private void adjustGridScrollUp() {
        if (gridPosFirst == clickCount + 6) {
            int[] location = new int[2];
            View clickChild = goodsGrid.getChildAt(clickCount + 1);
            if (clickChild != null) {
                clickChild.getLocationInWindow(location);
                if (location[1] > gridTopBound) {
                    gridPosFirst -= 5;
                }
            }
        }

        // When clickCount is -1 the index stays -1. getChildAt then returns null and no range is
        // reported.
        View clickedView = goodsGrid.getChildAt(clickCount != -1 ? (clickCount + 1) : clickCount);
        if (clickedView != null) {
            int[] location = new int[2];
            clickedView.getLocationInWindow(location);
            int top = location[1];
            if (gridTopBound > top && top > 0) {
                // Mirror of adjustGridScrollDown, moving up one row of five. For example
                // clickCount 10 reports 11..6 and leaves clickCount 5 and gridPosFirst 6.
                reportRangeItems(clickCount + 1, clickCount - 4);
                clickCount -= 5;
                gridPosFirst = clickCount + 1;
            }
        }
    }

    private void adjustGridScrollDown() {
        // When the tracked first item has scrolled above the window top, skip ahead by five so the
        // next visible row is measured instead.
        if (gridPosFirst == clickCount + 1) {
            int[] location = new int[2];
            View topChild = goodsGrid.getChildAt(gridPosFirst);
            if (topChild != null) {
                topChild.getLocationInWindow(location);
                if (location[1] < 0) {
                    gridPosFirst += 5;
                }
            }
        }

        View nextView = goodsGrid.getChildAt(gridPosFirst);
        if (nextView != null) {
            int[] location = new int[2];
            nextView.getLocationInWindow(location);
            int top = location[1];
            if (gridTopBound > top && top > 0) {
                // Reports one row of five items below the top bound, then moves the window down.
                // For example gridPosFirst 6 reports 6..11 and leaves clickCount 5 and
                // gridPosFirst 11.
                reportRangeItems(gridPosFirst, gridPosFirst + 5);
                clickCount = gridPosFirst - 1;
                gridPosFirst += 5;
            }
        }
    }

    private void initBackUrlBar() {
        LogManager.Companion.info("SearchActivity", "toOtherApp");
        String[] result = JallevioFrameworkApplication.getInstance().getBackInfo();
        // Only a two-element result overwrites the fields. Any other length keeps the previous
        // backUrl and backUrlTitle.
        if (result.length == 2) {
            backUrl = result[1];
            backUrlTitle = result[0];
            LogManager.Companion.info("SearchActivity", "backurl " + backUrl);
        }

        if (TextUtils.isEmpty(backUrlTitle) || TextUtils.isEmpty(backUrl)) {
            backUrlLayout.setVisibility(View.GONE);
        } else {
            backUrlLayout.setVisibility(View.VISIBLE);
            backUrlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductJumper.openUrl(backUrl, SearchActivity.this);
                    backUrlLayout.setVisibility(View.GONE);
                    // Clearing the stored back info after use keeps the bar from showing again
                    // later.
                    JallevioFrameworkApplication.getInstance().clearBackInfo();
                }
            });
            backTextView.setText(backUrlTitle);
        }

    }

    private void checkSearchInput() {
        String inputText = getEditText(searchInput);
        int type = searchType;
        // Types 2, 3 and 11 count as keyword types. Any other type switches to view 9 even with
        // text present, unless asrEnabled is set.
        boolean isOtherType = type != 2 && type != 3 && type != 11;
        if ((TextUtils.isEmpty(inputText) || isOtherType) && !asrEnabled) {
            switchView(9);
        }
    }

    private void showFootView() {
        if (hasMore3) {
            footView2.resetState(103);
            footView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Release runs before the listener is cleared.
     */
    private void releaseVoiceAgent() {
        if (SearchRecordManager.getInstance() != null) {
            SearchRecordManager.getInstance().release();
            SearchRecordManager.getInstance().setListener(null);
        }
    }

    /**
     * Only messages 6, 7, 9 and 10 are cleared. A pending tick (message 3) still fires.
     */
    private void removeVoiceMessages() {
        if (mHandler != null) {
            LogManager.Companion.debug("SearchActivity", "ASR:removeDelayVoiceMessages");
            mHandler.removeMessages(6);
            mHandler.removeMessages(7);
            mHandler.removeMessages(9);
            mHandler.removeMessages(10);
        }
    }

    private void resetVoiceFlags() {
        asrInitFlag = false;
        asrActive = false;
        asrEndFlag = false;
        asrCancelFlag = false;
        asrCompleteFlag = false;
        isVoiceShort = false;
        asrTimeoutFlag = false;
        isRecognizing = false;
        asrStopFlag = false;
    }

    /**
     * Every voice flag is cleared before a new recognition starts, so state from the previous
     * session does not carry over. The input and keyword are emptied too.
     */
    private void startVoiceRecognition() {
        resetVoiceFlags();
        linkLayout.setVisibility(View.VISIBLE);
        asrPartialText = "";
        asrPartial = "";
        animatedText.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.VISIBLE);
        asrResultView.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);
        voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background_enable);
        voiceBgLayout.setBackgroundResource(com.jallevio.client.R.color.white);
        refreshHotWordViews();

        LogManager.Companion.debug("SearchActivity", "ASR:startRecognizing");
        asrRecognizer.startRecognizing(voiceIntent);
        bottomLayout.setVisibility(View.GONE);
        suggestListView.setVisibility(View.GONE);
        searchInput.setText("");
        searchInput.setCursorVisible(false);
        keyword = "";
        waveView.setVisibility(View.VISIBLE);
        waveView.resetParameter();
        waveView.startAnim();
    }
}
