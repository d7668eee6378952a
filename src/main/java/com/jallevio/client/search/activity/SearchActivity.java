package com.jallevio.client.search.activity;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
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
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.jallevio.data.bean.ActiveModel;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.vmall.data.bean.SearchRankingModel;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.bean.SearchWordData;
import com.huawei.jallevio.data.manager.SearchHttpManager;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.data.HotWord;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;
import com.jallevio.client.search.view.WaveLineView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.RequestCallback;
import unnamed.ActivityDialogListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import unnamed.ArrayUtils;
import unnamed.AnalyticsReporter;
import unnamed.SuggestHelper;
import unnamed.SearchTagData;
import unnamed.SearchBarHelper;
import unnamed.ResultListHelper;
import unnamed.SearchUiCallback;
import unnamed.HotWordCallbacks;
import unnamed.RecommendHelper;
import unnamed.ProductPageHelper;
import unnamed.LabelAdapter;
import unnamed.SearchResultAdapter;
import unnamed.VoiceHelper;
import unnamed.KeyWordHelper;
import unnamed.PresenterC;
import unnamed.SearchRequestHelper;
import unnamed.TabResultAdapterAlt;
import unnamed.SearchResultAdapter2;
import unnamed.SearchResultHeaderAdapter;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * Search screen: search box, history and hot words, result lists, filter drawer and voice input.
 */
@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity
        implements RequestCallback, SearchUiCallback, HotWordCallbacks.Listener, VoiceHelper.Listener,
        CloumNavigator.Callback {

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a finished
     * activity in memory.
     */
    static class ActivityHandler extends Handler {
        WeakReference<SearchActivity> mActivityReference;

        public ActivityHandler(SearchActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final SearchActivity activity = mActivityReference.get();
            // Once the activity has been collected, the message is dropped without being handled.
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }
    }

    /**
     * height and top of the first visible list item
     */
    static class ExposureRange {
        int start = 0;
        int end = 0;
    }

    private static Object lock = new Object();
    private GridViewForScrollView hotWordGrid;
    private LinearLayout hotWordsLayout;
    private RelativeLayout historyContainer;
    private RelativeLayout hotLayout;
    private LinearLayout suggestLayout;
    private LinearLayout clearHistoryLayout;
    private TextView emptyText;
    private View emptyLayout;
    private View divideLineView;
    private TextView emptyTipView;
    private String defaultQuery;
    private String keyword;
    private List<HotWord> hotWords;
    /**
     * search history words
     */
    private List<SearchWordData> historyWords;
    private List<SearchWordData> suggestWords;
    private ImageView clearButton;
    private LinearLayout filterLayout;
    private String brandFilter;
    private NestedListView destroyRecognizer;
    private NestedListView initResultHelper;
    private View recommendView;
    private View contentView;
    private ViewStub errorStub;
    private ViewStub recommendStub;
    private RelativeLayout loadingLayout;
    protected RelativeLayout rootLayout;
    /**
     * data of search result
     */
    private SearchResultData searchResult;
    private SearchDiscoverContentResponse discoverResponse;
    private SearchDiscoverContentResponse moreDiscoverResponse;
    private FootView footView;
    private FootView discoverFootView;
    private FootView mFootView;
    private boolean cardStyle;
    private SharedPerformanceManager preferenceHelper;
    private boolean isFilterOpen;
    /**
     * back to top
     */
    private ImageButton backToTop;
    private String backTips;
    private View listProduct;
    private int searchType;
    private Timer timer;
    private ActivityHandler handler;
    private LinearLayout sortLayout;
    private LinearLayout operatorLayout;
    private TextView sortTextView;
    private TextView filterTextView;
    private JallevioProgressBar progressBar;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private RelativeLayout activeContentLayout;
    private RelativeLayout activeContentLayout2;
    private SearchResultAdapter2 filterPresenter;
    private SearchResultHeaderAdapter headerAdapter;
    private PresenterC presenter;
    private SearchRequestHelper cardAdapter;
    private TabResultAdapterAlt gridAdapter;
    private boolean isLoadingMore;
    private int pageIndex;
    private int pageNumber;
    protected boolean isSearching;
    private ProductRecommendEntity recommendEntity;
    private List<SearchRankingModel> rankingList;
    private ListView rankingListView;
    private SearchResultAdapter adapterRanking;
    private LinearLayout bottomLayout;
    private View bottomDividerA;
    private View bottomDividerB;
    private View bottomDividerC;
    private Intent voiceIntent;
    private VoiceHelper voiceHelper;
    private RelativeLayout voiceRootLayout;
    private RelativeLayout voiceBgLayout;
    private RelativeLayout linkLayout;
    private LinearLayout voiceButtonLayout;
    private AutoWrapLinearLayout keywordWrapLayout;
    private MLAsrRecognizer asrRecognizer;
    /**
     * The voice input box displays text which corresponds to the content of input.
     */
    private TextView asrResultView;
    private String asrPartialText;
    private String asrPartial;
    private boolean asrActive;
    /**
     * voice input text cache
     */
    private StringBuilder inputBuffer;
    private ResultListHelper categoryAdapter;
    private SearchBarHelper resultPresenter;
    private CoordinatorLayout coordinatorLayout;
    private SearchTagData filterPanel;
    private List<ProductLabel> productLabels;
    private RelativeLayout labelContainer;
    private LabelAdapter labelAdapter;
    private AppBarLayout appBarLayout;
    private Context mContext;
    private boolean isActivityFlag;
    private SearchHttpManager httpManager;
    private int activeCount;
    private RelativeLayout backUrlLayout;
    private TextView backTextView;
    private String backUrl;
    private String backUrlTitle;
    private SuggestHelper activeHolderOne;
    private SuggestHelper activeHolderTwo;
    private SuggestHelper activeHolderThree;
    private String productPath;
    private String channel;
    protected DrawerLayout drawerLayout;
    private boolean isStartedByWidget;
    private boolean clearedByUser;
    private TextView loadingText;
    private HotWordCallbacks hotWordCallbacks;
    private boolean hasRequestAll;
    private RecommendHelper recommendHelper;
    private boolean isBackstage;
    private boolean dataLoading;
    private boolean showLocation;
    private boolean isFirstLoad;
    private boolean hasError;
    private boolean isRecognizing;
    private boolean isVoiceCanceled;
    private boolean asrInitFlag;
    private LinearLayout voiceWaveLayout;
    private WaveLineView waveLineView;
    private TextView voiceTipView;
    private List<String> mSearchedWord;
    private TextView loadingText1;
    private RelativeLayout noResultLayout;
    private LinearLayout topBarLayout;
    private LinearLayout bottomBarLayout;
    private TextView loadingText2;
    private long lastRequestTime;
    private boolean isClickLocked;
    private int clickCount;
    private ProductRecommendEntity productRecommend;
    private int gridPosFirst;
    private int lastScrollPos;
    private String detailSid;
    private RelativeLayout searchLayout;
    private AutoWrapLinearLayout historyWrapLayout;
    private JallevioActionBar manager;
    private JallevioActionBar resultActionBar;
    private KeyWordHelper keyWordHelper;
    private CloumNavigator cloumNavigator;
    private TextView cancelTextView;
    private int historyCount;
    private int selectedPosition;
    private RelativeLayout searchBoxLayout;
    private EditText searchEdit;
    private LinearLayout loadingLayout2;
    private ListView suggestListView;
    private AutoWrapLinearLayout hotWrapLayout;
    private boolean isFilterShow;
    private TextView searchTextView;
    private View dividerTop;
    private View dividerMiddle;
    private View dividerBottom;
    private NestedScrollView scrollView;
    protected List<ProductModelInfo> productList = new ArrayList<>();
    private Boolean isFirstSearch = true;
    private boolean isSuggestShown = false;
    private int currentPage = 0;
    private int pageNum = 1;
    private boolean hasNextPage = true;
    private boolean isRefreshing = false;
    private boolean isLoadingRecommend = false;
    private int lastFirstVisible = 0;
    private int lastVisibleCount = 0;
    private int lastExposurePosition = -1;
    private List<ProductModelInfo> discoverProducts = new ArrayList<>();
    private boolean isFirstPage = true;
    private int mDirection = 0;
    /**
     * default desc
     */
    private String sortOrder = "desc";
    private boolean showHotWords = true;
    private boolean canLoadMore = true;
    private boolean firstLoad = true;
    /**
     * relevance desc default
     */
    private String sortField = "relevance";
    private String lastQuery = "";
    /**
     * avoid unexpected click
     */
    private long lastClickTime = 0L;
    private long lastScrollTime = 0L;
    private Map<String, String> activityWords = new HashMap<>();
    private String searchFrom = "";
    private boolean showOnPull = false;
    /**
     * Keyed by the adapter position of the first visible item, with ExposureRange values. The
     * array is raw, so reads are checked with instanceof before the cast.
     */
    private SparseArray itemHeights = new SparseArray<>(0);
    private List<ActiveModel> activeModels = new ArrayList<>();
    private boolean isFirstRecommend = true;
    /**
     * recommended products
     */
    private List<PrdRecommendDetailEntity> recommendDetails = new ArrayList<>();
    /**
     * whether a recommend detail request is running
     */
    private boolean hasMore3 = false;
    private int detailPageIndex = 1;
    private int detailPageNum = 1;
    private int detailPageSize = 20;
    private boolean isVoiceShown = false;
    private String channelId = "";

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clicks in this list index into discoverProducts, not productList.
            onProductClick(discoverProducts, position);
        }
    };

    /**
     * Both views are null-checked because the task can run after the layout is gone. loadingText
     * is shown only when loadingLayout2 exists.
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

    private BroadcastReceiver finishReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            // Null intents are ignored. Only the FINISH_ACTIVITY action closes the screen.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.jallevio.client.broadcast.FINISH_ACTIVITY".equals(action)) {
                Logger2.Logger.debug("SearchActivity", "onReceive ACTION_FINISH_SELF");
                finish();
            }
        }
    };

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // firstLoad is set before scheduleRefresh so the refresh triggered by this edit sees
            // the new text as a first load.
            firstLoad = true;
            scheduleRefresh();
        }
    };

    private View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Logger2.Logger.info("SearchActivity", "click " + v.getId());
            switch (v.getId()) {
                case com.jallevio.client.R.id.search_logo_i:
                    resetSearch();
                    break;
                case com.jallevio.client.R.id.grid_left_view:
                case com.jallevio.client.R.id.grid_right_view:
                case com.jallevio.client.R.id.grid_left1_view:
                case com.jallevio.client.R.id.grid_right1_view:
                    // Views without an Integer tag are ignored, which avoids a ClassCastException
                    // or a null unboxing.
                    if (v.getTag() instanceof Integer) {
                        int position1 = (int) v.getTag();
                        onProductClick(productList, position1);
                    }
                    break;
                case com.jallevio.client.R.id.left_Layoutcat:
                case com.jallevio.client.R.id.right_Layoutcat:
                case com.jallevio.client.search.R.id.top_layout:
                    if (v.getTag(com.jallevio.client.R.id.prd_position) instanceof Integer) {
                        onProductClick(productList, (int) v.getTag(com.jallevio.client.R.id.prd_position));
                    }
                    break;
                case com.jallevio.client.search.R.id.tip_layout:
                    loadNextPage();
                    break;
                case com.jallevio.client.R.id.left_recommend:
                case com.jallevio.client.R.id.right_recommend:
                    // Recommend cards carry their position under prd_position, and that position
                    // indexes recommendDetails.
                    if (v.getTag(com.jallevio.client.R.id.prd_position) instanceof Integer) {
                        int pos1 = (int) v.getTag(com.jallevio.client.R.id.prd_position);
                        trackRecommendClick(pos1, recommendDetails);
                    }
                    break;
                case com.jallevio.client.R.id.first_category_cv:

                    // Without an Integer tag the first category at index 0 is selected.
                    int index = 0;
                    if (v.getTag(com.jallevio.client.search.R.id.first_category) instanceof Integer) {
                        index = (int) v.getTag(com.jallevio.client.search.R.id.first_category);
                    }

                    categoryAdapter.setSelection(index);
                    // The label is shown only when productLabels has an entry at this index, so a
                    // short or empty list selects the category without showing content.
                    if (!BaseUtils.isListEmpty(productLabels) && productLabels.size() > index) {
                        showLabelContent(productLabels.get(index));
                    }

                    // a new first category drops the selections made under the previous one
                    if (filterPanel != null) {
                        if (filterPanel.getSelectedLabels() != null) {
                            filterPanel.getSelectedLabels().clear();
                        }
                        if (filterPanel.getSelectedValues() != null) {
                            filterPanel.getSelectedValues().clear();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private AbsListView.OnScrollListener productScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Recommend details are only fetched once the last visible position in this list is
            // past the end of the product list, so the recommendations sit below the products.
            if (view.equals(destroyRecognizer) && hasRecommendData(recommendEntity)
                    && view.getLastVisiblePosition() > productList.size()) {
                if (ProductPageHelper.needLoadRecommend(destroyRecognizer.getLastVisiblePosition(), false, productList,
                        requestContent(productRecommend.getPageNum())) && !hasMore3) {
                    // hasMore3 is raised before the request because onScroll fires many times
                    // during one fling, and without it the same page would be requested over and
                    // over.
                    hasMore3 = true;
                    // Asks for the next recommend detail page, assuming 20 items per page: 40
                    // details loaded gives page 40 / 20 + 1 = 3, and 45 details also gives page 3
                    // because of integer division.
                    httpManager.getRecommendProduectDetail(recommendDetails.size() / 20 + 1, productRecommend.getSid(),
                            SearchActivity.this);
                }
            }

            loadMoreOnScroll(false, view, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With no results the button stays hidden. With results it shows only when scrolling
            // is idle and hides again while the list moves.
            if (searchResult == null || BaseUtils.isEmpty(searchResult.getResultList())) {
                backToTop.setVisibility(View.GONE);
            } else {
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    updateBackToTop(view);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
            }
        }
    };

    private AbsListView.OnScrollListener secondScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // activeCount always holds the first visible position of this list.
            activeCount = firstVisibleItem;
            View firstVisibleItemView = view.getChildAt(0);
            if (firstVisibleItemView != null) {
                ExposureRange range = null;
                // Reuses the existing entry for this position when there is one, so only the first
                // scroll past an item allocates.
                if (itemHeights.get(firstVisibleItem) instanceof ExposureRange) {
                    range = (ExposureRange) itemHeights.get(firstVisibleItem);
                }
                if (range == null) {
                    range = new ExposureRange();
                }
                range.start = firstVisibleItemView.getHeight();
                range.end = firstVisibleItemView.getTop();
                // Appending to an existing key replaces its value, so each position keeps only the
                // latest height and top.
                itemHeights.append(firstVisibleItem, range);

                // Back to top appears only after scrolling more than two screen heights. With a
                // 2000 px screen the offset must exceed 4000 px. It never appears when searchType
                // is 11.
                backToTop.setVisibility(getScrollOffset() > (CommonUtils2.getScreenHeight(SearchActivity.this) * 2)
                        && searchType != 11 ? View.VISIBLE : View.GONE);
            }

            // This list compares against ProductPageHelper.getProductRowCount rather than the raw
            // product count used by the other list, and passes true instead of false to
            // needLoadRecommend.
            if (view.equals(initResultHelper) && hasRecommendData(recommendEntity)
                    && view.getLastVisiblePosition() > ProductPageHelper.getProductRowCount(productList)) {
                if (ProductPageHelper.needLoadRecommend(initResultHelper.getLastVisiblePosition(), true, productList,
                        requestContent(productRecommend.getPageNum()))
                        && !hasMore3) {
                    // Same page formula as the other list: recommendDetails.size() / 20 + 1, so 20
                    // loaded details ask for page 2.
                    httpManager.getRecommendProduectDetail(recommendDetails.size() / 20 + 1, productRecommend.getSid(),
                            SearchActivity.this);
                    hasMore3 = true;
                }
            }
            loadMoreOnScroll(true, view, totalItemCount);

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                toggleKeyboard(0);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.equals(initResultHelper)
                    && initResultHelper.getLastVisiblePosition() < productList.size()) {
                reportExposureOnScroll(view);
            }
        }
    };

    private NestedScrollView.OnScrollChangeListener nestedScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The lock is static, so scroll handling is serialized across every instance of this
            // activity, not just this one.
            synchronized (lock) {
                handleScroll(scrollY);
            }
        }
    };

    private boolean isDiscoverVisible = true;

    private AbsListView.OnScrollListener historyScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                toggleKeyboard(0);
            }
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
        }
    };

    private View.OnClickListener hotWordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String clickWordTag = "";
            // Hot words without a String word-type tag are tracked with an empty tag.
            if (v.getTag(com.jallevio.client.R.id.hot_grid_view_word_type) instanceof String) {
                clickWordTag = (String) v.getTag(com.jallevio.client.R.id.hot_grid_view_word_type);
            }
            /* hide history, hot words and rankings */
            hotWordsLayout.setVisibility(View.VISIBLE);
            rankingListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            hotWordsLayout.setVisibility(View.GONE);
            loadingLayout.setBackgroundResource(com.jallevio.client.search.R.color.transparent);
            clearButton.setVisibility(View.VISIBLE);
            // prepareSearch runs before the event is tracked and before resetAndSearch starts the
            // query.
            prepareSearch();

            String searchKey = "";
            if (v.getTag() instanceof String) {
                searchKey = (String) v.getTag();
            }
            // Source code "2" marks a hot-word search, "3" a history search, so the two listeners
            // must keep their own codes.
            trackSearchEventWithTag("2", searchKey, "1", clickWordTag);
            // Searching happens even when the tag is missing, in which case the key is an empty
            // string.
            resetAndSearch(searchKey, false, null);
            // Active content is queried for the same key right after the search starts.
            queryActiveContent(searchKey);
        }
    };

    private boolean isPaused = false;

    private boolean isStopped = false;

    private boolean dialogDismissed = false;

    private ActivityDialogListener dialogDismissListener = new ActivityDialogListener() {
        @Override
        public void mActivityDialogOnDismissListener(boolean dismissed, DialogInterface dialog) {
            dialogDismissed = dismissed;
        }
    };

    private BroadcastReceiver statusBarReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action on this receiver is ignored.
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
                Logger2.Logger.info("SearchActivity", "onReceiveMsg: CLICK_STATUS_BAR_ACTION");
                scrollListToTop();
            }
        }
    };

    private JallevioActionBar.OnBarClickListener actionBarClickListener = new JallevioActionBar.OnBarClickListener() {
        @Override
        public void onClick(JallevioActionBar.ClickType clickType) {
            switch (clickType) {
                case LEFT_BTN:
                    handleBack();
                    break;
                case RIGHT_BTN1:
                    // Taps repeated inside the fast-click window are ignored so the style does not
                    // flip twice.
                    if (CommonUtils2.isFastClick(5)) {
                        break;
                    }
                    if (isResultListShown()) {
                        cardStyle = false;
                        resultPresenter.getStyleButton()
                                .setBackgroundResource(com.jallevio.client.search.R.drawable.search_icon_list_pressed);
                    } else {
                        cardStyle = true;
                        resultPresenter.getStyleButton()
                                .setBackgroundResource(com.jallevio.client.search.R.drawable.search_icon_card_pressed);
                    }

                    manager.setImageResource(new int[]{-1, (isResultListShown())
                            ? com.jallevio.client.search.R.drawable.search_showstyle_grid
                            : com.jallevio.client.search.R.drawable.search_showstyle_list, -1, -1});

                    // The chosen style is stored before the view switches, so it persists even if
                    // the rebuild below fails.
                    preferenceHelper.putBoolean("SEARCH_SHOW", cardStyle);
                    changeShowStyle(isResultListShown());
                    // Search type 12 needs its view switched again to follow the new style.
                    if (searchType == 12) {
                        switchView(searchType);
                    }

                    HiAnalytcsSearch hiAnalytcsSearch4 = new HiAnalytcsSearch();
                    // This is read after changeShowStyle, so the reported style is whatever
                    // isResultListShown returns after the switch.
                    hiAnalytcsSearch4.setChangeStyleHiAnalytcs(defaultQuery, (isResultListShown()) ? "1" : "2", "1");
                    AnalyticsReporter.report(SearchActivity.this, "100090501", hiAnalytcsSearch4);
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isLongPressActive = false;

    private View.OnLongClickListener voiceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Always returns true, so a long press is consumed even when recognition does not
            // start.
            Logger2.Logger.info("SearchActivity", "ASR: onLongClick");
            // Long press does nothing while the voice panel is hidden or a recognition is already
            // running.
            if (voiceRootLayout.getVisibility() == View.GONE) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  voiceRootLayout(gone)  -> return");
                return true;
            }
            if (isRecognizing) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  isRecognizing  -> return");
                return true;
            }
            // asrInitFlag suppresses exactly one long press. It is cleared here, so the next long
            // press goes through.
            if (asrInitFlag) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  isActionUp  -> return");
                asrInitFlag = false;
                return true;
            }
            // Recognition starts only when checkPermission reports the RECORD_AUDIO permission,
            // checked with request code 144.
            if (ArrayUtils.checkPermission(SearchActivity.this,
                    "android.permission.RECORD_AUDIO",
                    144)) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  -> showVoice");
                startVoiceRecognition();
            }

            Logger2.Logger.info("SearchActivity", "ASR: onLongClick   return true");
            return true;
        }
    };

    private View.OnTouchListener voiceTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only down, up and move are handled. ACTION_CANCEL and every other action return
            // false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    return handleVoiceDown();
                }
                case MotionEvent.ACTION_UP: {
                    return handleVoiceUp();
                }
                case MotionEvent.ACTION_MOVE: {
                    return handleVoiceMove(event);
                }
                default:
                    return false;
            }
        }
    };

    private int inputMode = 1;

    private View.OnClickListener historyWordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String searchKey = "";
            if (v.getTag() instanceof String) {
                searchKey = (String) v.getTag();
            }
            rankingListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            hotWordsLayout.setVisibility(View.GONE);
            loadingLayout.setBackgroundResource(com.jallevio.client.search.R.color.transparent);
            clearButton.setVisibility(View.VISIBLE);
            prepareSearch();
            // Tracks the search with source code "3", a history word, and no word-type tag, unlike
            // the hot-word listener.
            trackSearchEvent("3", searchKey, "1");
            resetAndSearch(searchKey, false, null);
            queryActiveContent(searchKey);
        }
    };

}
