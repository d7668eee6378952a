package com.jallevio.client.search.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.vmall.data.bean.SearchRankingModel;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.NestedListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.RequestCallback;
import unnamed.CommonUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.DisplayUtils;
import unnamed.AnalyticsReporter;
import unnamed.SearchTagData;
import unnamed.SearchBarHelper;
import unnamed.ResultListHelper;
import unnamed.SearchUiCallback;
import unnamed.HotWordCallbacks;
import unnamed.CardResultAdapter;
import unnamed.SearchResultAdapter;
import unnamed.VoiceHelper;
import unnamed.KeyWordHelper;
import unnamed.ResultAdapter;
import unnamed.ListResultAdapter;
import unnamed.LargeListResultAdapter;
import unnamed.GridResultAdapter;
import unnamed.LargeGridResultAdapter;
import unnamed.LogUtils;

@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity implements RequestCallback, SearchUiCallback, HotWordCallbacks.HotWordListener, VoiceHelper.VoiceListener, CloumNavigator.OnNavigationClickListener {

    private static Object lock = new Object();

    private LinearLayout hotWordsLayout;
    private RelativeLayout hotLayout;
    private LinearLayout recommendLayout;
    private TextView searchTipView;
    private String keyword;
    private ImageView clearButton;
    private String defaultKeyword;
    private NestedListView resultGridView;
    private NestedListView resultListView;
    private View dividerView;
    private ViewStub emptyStub;
    private RelativeLayout emptyPanel;
    protected RelativeLayout rootLayout;
    private FootView footView;
    private FootView listFootView;
    private FootView extraFootView;
    private boolean cardStyle;
    private SharedPerformanceManager preferenceHelper;
    private boolean pageLoaded;
    private ImageButton backToTopButton;
    private String searchSource;
    private View topView;
    private int currentState;
    private Timer timer;
    private ActivityHandler handler;
    private LinearLayout sortLayout;
    private LinearLayout filterLayout;
    private TextView sortTextView;
    private TextView filterTextView;
    private JallevioProgressBar progressBar;
    private ValueAnimator translateAnimator;
    private ValueAnimator alphaAnimator;
    private RelativeLayout topBarLayout;
    private RelativeLayout searchBarLayout;
    private GridResultAdapter gridAdapter;
    private LargeGridResultAdapter largeGridAdapter;
    private ResultAdapter resultAdapter;
    private ListResultAdapter listAdapter;
    private LargeListResultAdapter largeListAdapter;
    private boolean isSearched;
    private int lastScrollPos;
    private int gridTopBound;
    protected boolean loadFinished;
    private List<SearchRankingModel> rankingList;
    private ListView rankingListView;
    private SearchResultAdapter adapterRanking;
    private LinearLayout bottomLayout;
    private View rankingTopDivider;
    private View rankingBottomDivider;
    private RelativeLayout voiceRootLayout;
    private RelativeLayout voiceContentLayout;
    private RelativeLayout voiceBgLayout;
    private LinearLayout voiceButtonLayout;
    private AutoWrapLinearLayout voiceWordLayout;
    private String asrPartial; // 语音最新识别结果
    private StringBuilder inputBuffer;
    private ResultListHelper resultListHelper;
    private SearchBarHelper resultPresenter;
    private CoordinatorLayout coordinatorLayout;
    private SearchTagData searchTagData;
    private List<ProductLabel> productLabels;
    private CardResultAdapter recommendAdapter;
    private Context appContext;
    private String brandFilter;
    private String channelTag;
    protected DrawerLayout drawerLayout;
    private boolean clearedByUser;
    private HotWordCallbacks hotWordCallbacks;
    private boolean hasFilterChanged;
    private boolean isRecognizing;
    private LinearLayout keywordWrapLayout;
    private TextView animatedText;
    private boolean asrCompleteFlag; // 语音识别完成标志位
    private int availableHeight;
    private AutoWrapLinearLayout hotTagLayout;
    private JallevioActionBar actionBar;
    private JallevioActionBar searchActionBar;
    private KeyWordHelper keyWordHelper;
    private TextView titleText;
    private int exposureStart;
    private int exposureEnd;
    private RelativeLayout resultLayout;
    private EditText searchInput;
    private ListView suggestListView;
    private AutoWrapLinearLayout tagLayout;
    private boolean fromHome;
    private View bottomBar;
    private View footerView;
    private View contentView;
    protected List<ProductModelInfo> productList = new ArrayList<>();
    private Boolean autoWrapFlag = true;
    private int pageIndex = 0;
    private int pageNumber = 1;
    private boolean canLoadMore = true;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int scrollOffset = 0;
    private int scrollPosition = 0;
    private int selectedIndex = -1;
    private List<ProductModelInfo> displayProducts = new ArrayList<>();
    private boolean isFirstPage = true;
    private boolean hasMoreNarrow = true;
    private boolean firstLoad = true;
    private String sortField = "relevance";
    private long lastClickTime = 0L;
    private long lastRequestTime = 0L;
    private Map<String, String> categoryFilter = new HashMap<>();
    private String lastQuery = "";
    private boolean wideLayout = false;
    private boolean showAllLabels = true;
    private List<PrdRecommendDetailEntity> recommendDetails = new ArrayList<>();
    private int detailPageIndex = 1;
    private int detailPageNum = 1;
    private int detailPageSize = 20;
    private boolean isDialogShowing = false;

    /**
     * The handler holds the activity only weakly, so queued messages do not keep a finished
     * activity alive. Messages arriving after it is collected are dropped.
     */
    static class ActivityHandler extends Handler {
        WeakReference<SearchActivity> activityRef;

        public ActivityHandler(SearchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = activityRef.get();
            if (activity == null) return;
            activity.dispatchMessage(msg);
        }
    }

    static class ExposureRange {
        int start = 0;
        int end = 0;
    }

    private void animateHintIn() {
        // This is posted so it runs after layout, when the content bounds and the text's measured
        // height are known. Read here directly, they could still be zero.
        animatedText.post(new Runnable() {
            @Override
            public void run() {
                int parentHeight = (voiceContentLayout.getBottom() - voiceContentLayout.getTop()) / 2;
                int childHeight = animatedText.getMeasuredHeight() / 2;
                // The hint rises from 150 px below the content's vertical middle to where its own
                // centre sits on that middle. With a content height of 800 and a measured text
                // height of 60, it animates from 550 to 370 over 500 ms.
                translateAnimator = ValueAnimator.ofFloat(parentHeight + 150, parentHeight - childHeight);
                translateAnimator.setDuration(500);
                translateAnimator.setInterpolator(new LinearInterpolator());
                translateAnimator.addUpdateListener(topMarginUpdateListener);
                translateAnimator.start();
            }
        });

        // 淡入动画
        alphaAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        alphaAnimator.setDuration(500);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (animatedText != null) {
                    animatedText.setAlpha(value);
                }
            }
        });
        alphaAnimator.start();
    }

    private void cancelAnimations() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        if (translateAnimator != null) {
            translateAnimator.cancel();
        }
    }

    // 按可用高度限制语音热词的行数
    private void limitVoiceWordLines() {
        // The listener stays registered until the word layout has a non-zero top. Passes before it
        // is placed still run the body.
        voiceWordLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (voiceWordLayout.getTop() != 0) {
                    voiceWordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Zero means not yet measured. The first non-zero span between the two layouts is
                // cached, and later passes reuse it.
                if (availableHeight == 0) {
                    availableHeight = keywordWrapLayout.getTop() - voiceWordLayout.getTop();
                }
                int lineHeight = DisplayUtils.dpToPx(SearchActivity.this, 27.0F);
                // One line is 27 dp. At density 3 that is 81 px, so an available height of 200 px
                // gives 2 lines. One extra line is allowed whenever at least one fits, so this
                // case becomes 3. A height below one line leaves maxLines at 0.
                int lines = availableHeight / lineHeight;
                voiceWordLayout.setMaxLines(lines >= 1 ? lines + 1 : lines);
            }
        });
    }

    private void trackVoiceStart() {
        HiAnalytcsSearch search = new HiAnalytcsSearch("1", 1);
        AnalyticsReporter.report(SearchActivity.this, "100090005", search);
    }

    private void trackVoiceSearch() {
        HiAnalytcsSearch search = new HiAnalytcsSearch("1", "1", 1);
        AnalyticsReporter.report(SearchActivity.this, "100090006", search);
    }

    private void trackVoiceCancel() {
        HiAnalytcsSearch search = new HiAnalytcsSearch("0", "1", 1);
        AnalyticsReporter.report(SearchActivity.this, "100090006", search);
    }

    private String getVoiceFlag() {
        // "1" means the page was entered from home and "0" means any other entry.
        return fromHome ? "1" : "0";
    }

    /**
     * The completion flag is raised and the recognizer destroyed before the check. This way a
     * limit hit mid-recognition still stops listening, but does not start a search.
     */
    private void handleVoiceLimit() {
        asrCompleteFlag = true;
        LogUtils.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT");
        destroyRecognizer();
        if (isRecognizing) {
            LogUtils.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT  isRecognizing -> break");
            return;
        }
        LogUtils.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT  -> recognizeAndSearch");
        handleVoiceRecognition(false, false, false);
    }

    private void handleVoiceResult() {
        voiceRootLayout.setVisibility(View.GONE);
        voiceContentLayout.setVisibility(View.GONE);
        cancelAnimations();

        // An empty partial result cancels instead of searching. The widgets are still reset below
        // either way.
        if (!CommonUtils2.isEmpty(asrPartial) && searchInput != null) {
            searchInput.setText(asrPartial);
            showSearchResult(asrPartial);
        } else {
            LogUtils.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_GOTOSEARCH  -> voiceResultsLast is empty");
            cancelVoiceSearch();
        }
        voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
        voiceBgLayout.setBackgroundResource(com.jallevio.client.R.drawable.search_voice_background);
        // The recognizing flag is cleared and pending voice messages are removed last. This keeps
        // a queued limit or result message from acting on the closed overlay.
        isRecognizing = false;
        removeVoiceMessages();
    }

    private void showProgressBar() {
        // The bar is not shown while a filter change is pending. isDialogShowing is set only when
        // the bar exists.
        if (!hasFilterChanged) {
            if (null != progressBar) {
                progressBar.setVisibility(View.VISIBLE);
                isDialogShowing = true;
            }
        }
    }

    private void showHomeLayout() {
        searchTipView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
        emptyPanel.setVisibility(View.GONE);
        // 8388613 is Gravity.END, so the end-side filter drawer is closed before the layout is
        // hidden.
        drawerLayout.closeDrawer(8388613);
        drawerLayout.setVisibility(View.GONE);
        updateLayout();
        setLoadingVisibility(View.GONE);
        setRecommendVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        suggestListView.setVisibility(View.GONE);
    }

    private void showResultLayout() {
        emptyPanel.setVisibility(View.VISIBLE);
        emptyPanel.setBackgroundResource(com.jallevio.client.search.R.color.transparent);
        footerView.setVisibility(View.GONE);
        if (fromHome) {
            actionBar.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
        coordinatorLayout.setVisibility(View.VISIBLE);
        hotWordsLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);
        showSearchWords(View.GONE);
        searchTipView.setVisibility(View.GONE);
        resultPresenter.selectTab(0);
        resultPresenter.setListStyle(isResultListShown());
        drawerLayout.setVisibility(View.VISIBLE);
        updateLayout();
        hotLayout.setBackgroundResource(com.jallevio.client.search.R.color.transparent);
        // When isResultListShown() is true, resultGridView is the visible one and the list is
        // hidden. The same mapping is used in bindProductAdapter, scrollToTop and toggleListStyle.
        if (isResultListShown()) {
            resultGridView.setVisibility(View.VISIBLE);
            showListView(View.GONE);
        } else {
            showListView(View.VISIBLE);
            resultGridView.setVisibility(View.GONE);
        }
        resultLayout.setVisibility(View.VISIBLE);
        setLoadingVisibility(View.GONE);
        setRecommendVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        suggestListView.setVisibility(View.GONE);
    }

    private void showSuggestLayout() {
        searchTipView.setVisibility(View.VISIBLE);
        suggestListView.setVisibility(View.VISIBLE);
        if (!fromHome) {
            searchActionBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            searchActionBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
        }
        footerView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
    }

    private void showNoResultLayout() {
        hotWordsLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);
        searchTipView.setVisibility(View.GONE);
        showSearchWords(View.GONE);
        emptyPanel.setVisibility(View.VISIBLE);
        if (!fromHome) {
            searchActionBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            searchActionBar.setVisibility(View.VISIBLE);
            searchActionBar.setButtonVisibility(new int[]{-1, -1, -1, -1});
            bottomBar.setVisibility(View.GONE);
        }
        footerView.setVisibility(View.VISIBLE);
        updateLayout();
        setLoadingVisibility(View.GONE);
        setRecommendVisibility(View.VISIBLE);
        resultGridView.setVisibility(View.GONE);
        showListView(View.GONE);
        resultLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        suggestListView.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.GONE);
        setRightMargin(16);
    }

    private void showLoadingLayout() {
        drawerLayout.setVisibility(View.VISIBLE);
        hotWordsLayout.setVisibility(View.GONE);
        hotLayout.setVisibility(View.GONE);
        showSearchWords(View.GONE);
        emptyPanel.setVisibility(View.VISIBLE);
        updateLayout();
        setLoadingVisibility(View.VISIBLE);
        setRecommendVisibility(View.GONE);
        resultGridView.setVisibility(View.GONE);
        showListView(View.GONE);
        resultLayout.setVisibility(View.GONE);
        recommendLayout.setVisibility(View.GONE);
        suggestListView.setVisibility(View.GONE);
        searchTipView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
    }

    private void showHistoryLayout() {
        // Search words are shown before showHomeLayout. That method does not touch them, so they
        // stay visible.
        showSearchWords(View.VISIBLE);
        showHomeLayout();
        setRightMargin(0);
    }

    private void showRankingLayout() {
        // These are set visible before showHomeLayout, which does not hide them.
        hotWordsLayout.setVisibility(View.VISIBLE);
        hotLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showHomeLayout();
        setRightMargin(0);
    }

    private void bindProductAdapter() {
        // The adapter is created once and afterwards only fed new data. Filtering is turned off
        // while recommendations fill the result views.
        if (recommendAdapter == null) {
            recommendAdapter = new CardResultAdapter(this, fromHome, recommendDetails, categoryClickListener);
        } else {
            recommendAdapter.setData(recommendDetails);
            recommendAdapter.notifyDataSetChanged();
        }
        if (isResultListShown()) {
            resultGridView.setVisibility(View.VISIBLE);
            resultGridView.setAdapter(recommendAdapter);
        } else {
            resultListView.setVisibility(View.VISIBLE);
            resultListView.setAdapter(recommendAdapter);
        }
        showFootView();
        if (resultPresenter != null) {
            resultPresenter.setFilterEnabled(false);
        }
    }

    private void scrollToTop() {
        resetScrollState();
        (isResultListShown() ? resultGridView : resultListView).setSelection(0);
        backToTopButton.setVisibility(View.GONE);
    }

    private void onSearchInputFocus() {
        searchInput.setCursorVisible(true);
        // Because of short-circuit evaluation, isDoubleClick() runs only when the box has text and
        // suggestions are hidden. Only then can it refresh the click timestamp.
        boolean needRequest = !"".equals(getEditText(searchInput)) && suggestListView.getVisibility() != View.VISIBLE && !isDoubleClick();
        if (needRequest) {
            requestSearchLink(getEditText(searchInput));
        }
        switchView(7);
        firstLoad = true;
    }

    private void performSearch() {
        pageIndex = 0;
        recommendLayout.setVisibility(View.GONE);
        showLoadingDialog();
        // With hasMoreNarrow set, hot words, history and results are all requested. Otherwise the
        // current keyword is searched again from page 1.
        if (hasMoreNarrow) {
            requestHotSearchData(true);
            loadSearchHistory();
            requestSearchResults();
        } else {
            pageNumber = 1;
            startSearch(isFirstPage, keyword, false, null, false);
        }
    }

    private void clearSearchInput() {
        this.searchInput.setText("");
        this.searchInput.requestFocus();
        this.searchInput.setCursorVisible(true);
        toggleKeyboard(1);
        closeLoadingDialog();
        keyword = "";
        suggestListView.setVisibility(View.GONE);
        hotWordsLayout.setVisibility(View.VISIBLE);
        hideBackLoading();
        rankingListView.setVisibility(View.VISIBLE);
    }

    private void handleBackAction() {
        updateRankingVisibility();
        // There are three outcomes. Outside the home entry, a visible clear button means back
        // first empties the query and stays on the page.
        if (!fromHome && clearButton.getVisibility() == View.VISIBLE) {
            clearButton.setVisibility(View.GONE);
            this.clearedByUser = true;
            this.searchInput.setText("");
            keyword = "";
            searchTipView.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            enterSearchMode();
        } else if (isTaskRoot()) {
            VMPostcard postcard = new VMPostcard("/home/main");
            postcard.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            VMRouter.navigation(this, postcard);
            finish();
        } else {
            onBackPressed();
        }
        // The ranking adapter is refreshed in every branch, including after finish() or
        // onBackPressed().
        adapterRanking.notifyDataSetChanged();
    }

    private void updateRankingVisibility() {
        if (CommonUtils2.isListEmpty(rankingList)) {
            rankingTopDivider.setVisibility(View.GONE);
            rankingBottomDivider.setVisibility(View.GONE);
        } else {
            rankingTopDivider.setVisibility(View.VISIBLE);
            rankingBottomDivider.setVisibility(View.VISIBLE);
        }
        suggestListView.setVisibility(View.GONE);
    }

    private void searchWithCurrentInput() {
        bottomLayout.setVisibility(View.GONE);
        rankingListView.setVisibility(View.GONE);
        releaseVoiceAgent();
        String query = "";
        if (!TextUtils.isEmpty(searchInput.getText())) {
            // 响应用户主动输入的搜索请求
            query = getEditText(searchInput);
        } else if (!TextUtils.isEmpty(searchInput.getHint())) {
            // 没有输入时使用提示词搜索
            query = searchInput.getHint().toString();
        }
        pageIndex = 0;

        setLoadingVisibility(View.GONE);
        setRecommendVisibility(View.GONE);
        updateLayout();

        trackSearchEvent("1", query, "1");

        // The request uses the edit text as it stands, even when empty. The hint fallback in query
        // reaches only the tracking event above.
        resetAndSearch(getEditText(searchInput), true, null);
        queryActiveContent(getEditText(searchInput));
    }

    private void toggleListStyle() {
        // 防止快速双击
        if (CommonUtils2.isFastClick(5)) {
            return;
        }

        // 更新显示样式
        int iconRes;
        // The style is flipped from its current value, then persisted under SEARCH_SHOW so the
        // choice survives restarts.
        if (isResultListShown()) {
            cardStyle = false;
            iconRes = com.jallevio.client.search.R.drawable.search_icon_list_pressed;
            resultPresenter.getStyleButton().setBackgroundResource(iconRes);
        } else {
            cardStyle = true;
            iconRes = com.jallevio.client.search.R.drawable.search_icon_card_pressed;
            resultPresenter.getStyleButton().setBackgroundResource(iconRes);
        }
        preferenceHelper.putBoolean("SEARCH_SHOW", cardStyle);
        changeShowStyle(isResultListShown());
        // 埋点
        HiAnalytcsSearch search = new HiAnalytcsSearch();
        // The second value is "1" for one style and "2" for the other, taken after the flip.
        search.setChangeStyleHiAnalytcs(keyword, isResultListShown() ? "1" : "2", "1");
        AnalyticsReporter.report(SearchActivity.this, "100090501", search);
    }

    private void searchWithHint() {
        CharSequence hint = searchInput.getHint();
        if (!TextUtils.isEmpty(hint)) {
            showLoadingDialog();
            // 直接填入搜索框并立即搜索
            searchInput.removeTextChangedListener(searchTextWatcher);
            setSearchText(hint.toString());
            clearButton.setVisibility(View.VISIBLE);
            startSearch(isFirstPage, hint.toString(), false, null, true);
        } else {
            ToastUtils.getInstance().showToast(this, com.jallevio.client.search.R.string.input_search_word);
            emptyPanel.setVisibility(View.GONE);
            drawerLayout.closeDrawer(8388613);
            drawerLayout.setVisibility(View.GONE);
            closeLoadingDialog();
        }
    }

    private void requestSearchResults() {
        // An intent marked FROM_UCG never requests results here. It only hides the bottom ranking
        // divider.
        boolean fromUcg = getIntent().getBooleanExtra("FROM_UCG", false);
        if (!fromUcg) {
            getSearchHttpManager().getSearchResultsRequest(this.detailPageIndex, this.detailPageSize, this.detailPageNum, this);
        } else {
            rankingBottomDivider.setVisibility(View.GONE);
        }
    }

    private void initTagLayout() {
        // The tag width is the screen minus 72 dp on wide layouts or 56 dp otherwise. A 1080 px
        // screen at density 3 gives 1080 − 168 = 912 px.
        float margin = wideLayout ? 72.0F : 56.0F;
        tagLayout.setLayoutWidth(CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, margin));
        int spacing = CommonUtils2.dpToPx(this, 4.0F);
        tagLayout.setHorizontalSpacing(spacing);
        tagLayout.setVerticalSpacing(spacing);
        tagLayout.setTopPadding(CommonUtils2.dpToPx(this, 0.0F));
        tagLayout.setBottomPadding(CommonUtils2.dpToPx(this, 8.0F));
        // autoWrapFlag is a Boolean that is unboxed here, so it must never be null.
        if (autoWrapFlag) {
            tagLayout.setMaxLines(2);
        } else {
            tagLayout.setCommentLine(false);
        }
        // Old tags are cleared after the geometry is set, so new ones are measured against the
        // current width.
        tagLayout.removeAllViews();
    }

    private void showListResult() {
        resultGridView.setVisibility(View.GONE);
        ListView listView = showListView(View.VISIBLE);
        if (productList != null && productList.size() > 0) {
            refreshResultView(true, false);
        }
        if (isLargeScreen(appContext)) {
            // Adapters are built once per screen size and reused, and notify refreshes the shared
            // productList.
            if (largeListAdapter != null) {
                listView.setAdapter(largeListAdapter);
                largeListAdapter.notifyDataSetChanged();
            } else {
                // The footer and header are added only when none exist, so repeated calls do not
                // stack them. The header is added only when there are product labels.
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(listFootView);
                }
                if (listView.getHeaderViewsCount() == 0 && !CommonUtils.isEmpty(productLabels)) {
                    resultListHelper.addHeader(resultListView);
                }
                largeListAdapter = new LargeListResultAdapter(this, productList, categoryClickListener, recommendDetails);
                listView.setAdapter(largeListAdapter);
            }
        } else {
            if (listAdapter != null) {
                listView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            } else {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(listFootView);
                }
                if (listView.getHeaderViewsCount() == 0 && !CommonUtils.isEmpty(productLabels)) {
                    resultListHelper.addHeader(resultListView);
                }
                listAdapter = new ListResultAdapter(this, productList, categoryClickListener, recommendDetails);
                listView.setAdapter(listAdapter);
            }
        }
        resultListHelper.updateListHeader(productLabels, showAllLabels, getSelectedLabelIndex(), getSelectedLabelName());
        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        listView.setOnScrollListener(scrollListener);
    }

    private void showGridResult() {
        resultGridView.setVisibility(View.VISIBLE);
        showListView(View.GONE);
        if (productList != null && productList.size() > 0) {
            refreshResultView(true, false);
        }
        if (isLargeScreen(appContext)) {
            // Row clicks are cleared on the grid, which leaves item handling to the adapters.
            resultGridView.setOnItemClickListener(null);
            if (largeGridAdapter != null) {
                resultGridView.setAdapter(largeGridAdapter);
                largeGridAdapter.notifyDataSetChanged();
            } else {
                largeGridAdapter = new LargeGridResultAdapter(this, productList, categoryClickListener, recommendDetails);
                resultGridView.setAdapter(largeGridAdapter);
            }
        } else {
            resultGridView.setOnItemClickListener(null);
            if (gridAdapter != null) {
                resultGridView.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();
            } else {
                gridAdapter = createGridAdapter();
                resultGridView.setAdapter(gridAdapter);
            }
        }
        resultGridView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        resultListHelper.updateGridHeader(productLabels, showAllLabels, getSelectedLabelIndex(), getSelectedLabelName());
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        // This must stay paired with unregisterFinishReceiver, or the local broadcast manager
        // keeps a reference to finishReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    private void unregisterFinishReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    private void updateSortType() {
        if (hotWordCallbacks != null) {
            hotWordCallbacks.setSortType(sortField);
        }
    }

    private void updateLayout() {
    }

    // 500毫秒内的重复点击视为双击
    private boolean isDoubleClick() {
        // The timestamp moves only on an accepted click. Rejected clicks do not extend the window,
        // so a click 600 ms after the last accepted one passes even if others came in between.
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    // 收集曝光范围内商品的skuCode
    private List<String> collectSkuCodes(int firstPosition, int lastPosition) {
        // The result stays null when there are no display products. Callers must tell null apart
        // from an empty list, which means products existed but none in range had a sku code.
        List<String> skuCodes = null;
        if (!CommonUtils2.isListEmpty(displayProducts)) {
            skuCodes = new ArrayList<>();
        }
        // This sets exposureStart and exposureEnd for the loop below, and the end index is
        // exclusive.
        computeExposureRange(firstPosition, lastPosition);

        for (int j = exposureStart; j < exposureEnd; j++) {
            // Out-of-range indexes, null products and blank sku codes are skipped rather than
            // failing.
            if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(displayProducts, j)) {
                if (displayProducts.get(j) != null) {
                    if (!CommonUtils2.isEmpty(displayProducts.get(j).getSkuCode())) {
                        skuCodes.add(displayProducts.get(j).getSkuCode());
                    }
                }
            }
        }

        return skuCodes;
    }

    private void animateTextIn(int position, TextView hint) {
        // 从左侧平移进入并渐显
        int screenWidth = CommonUtils2.getScreenWidth(this);
        // The text starts hidden and becomes visible only when the delayed animation begins.
        // Otherwise it would show at full opacity during the delay.
        hint.setVisibility(View.GONE);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(hint, "alpha", 0.0f, 1.0f);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                hint.setVisibility(View.VISIBLE);
            }
        });
        // The slide starts one sixth of the screen to the left, which is −180 px on a 1080 px
        // screen.
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(hint, "translationX", -(screenWidth / 6F), 0.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        // Each position waits 80 ms more than the previous one, so position 3 starts after 240 ms.
        animSet.setStartDelay(position * 80L);
        animSet.play(alphaAnim).with(translateAnim);
        animSet.start();
    }

    private void trackProductClick(int position, ProductModelInfo info, List<String> extra2, List<String> extra) {
        // The position is reported 1-based, and empty extra lists are sent as null rather than as
        // empty arrays.
        HiAnalytcsSearch search = new HiAnalytcsSearch(keyword, sortField, String.valueOf(info.getProductId()), info.getName(), info.getSkuCode(), "" + (position + 1), CommonUtils2.isListEmpty(extra2) ? null : extra2.toArray(new String[extra2.size()]), CommonUtils2.isListEmpty(extra) ? null : extra.toArray(new String[extra.size()]), "1", brandFilter, channelTag, "1");
        AnalyticsReporter.report(this, "100090102", search);
    }

}
