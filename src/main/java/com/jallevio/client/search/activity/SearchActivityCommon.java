/*
 * Holds the shared views, search state and helpers behind the search result page. It turns
 * scrolled-into-view index ranges of products and recommendations into exposure events, builds
 * click and search events, filters touch events for press-to-talk voice input, and switches
 * between the result, ranking, no-result and input views. Scroll handlers call
 * doDataExposureReport and the recommend-grid scroll methods. These call reportExposure or
 * reportRecommendExposure, which gather SKU codes, one-based positions and ids through
 * setExposureRange and pass them to handleReportListExposure along with attributes from
 * handleReportAttribute. The fields preLastVisible and recommendExposureStart/End carry progress
 * between scroll callbacks. Most helpers use view fields without null checks, so those views must
 * be assigned first.
 */
package com.jallevio.client.search.activity;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.jallevio.data.bean.ActiveModel;
import com.huawei.jallevio.data.bean.LabelContent;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.bean.QueryPrdInventoryResp;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.vmall.data.bean.SearchRankingModel;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.bean.SearchWordData;
import com.huawei.jallevio.data.manager.SearchHttpManager;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.data.HotWord;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.home.view.FootView;
import com.jallevio.client.monitor.HiAnalytcsCategory;
import com.jallevio.client.monitor.HiAnalytcsSearch;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.search.R;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;
import com.jallevio.client.search.view.WaveLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

import unnamed.ActiveContentHolder;
import unnamed.AttributeCollector;
import unnamed.AttributeInfo;
import unnamed.CheckUtils;
import unnamed.DiscoverAdapter;
import unnamed.ExposureReporter;
import unnamed.FilterRecommendAdapter;
import unnamed.HistoryAdapter;
import unnamed.IntentUtils;
import unnamed.ListBoundsUtils;
import unnamed.Logger2;
import unnamed.NoResultRecommendGridAdapter;
import unnamed.NoResultRecommendListAdapter;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ProductListAdapter;
import unnamed.ProductSearchAdapter;
import unnamed.RangeUtils;
import unnamed.RankingAdapter;
import unnamed.RecommendAdapter;
import unnamed.RecommendGridAdapter;
import unnamed.RecommendListAdapter;
import unnamed.SearchAdapter;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.VoiceHelper;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * Shared base of the search pages: views, exposure reporting, voice input state and result list helpers.
 */
public class SearchActivityCommon extends BaseActivity
{
    public static Object lockObject = new Object();

    public View headerView;

    public RelativeLayout voiceBottomLayout;

    public NestedScrollView nestedScrollView;

    public LinearLayout voiceTipLayout;

    public GridViewForScrollView recommendGridView;

    public ActiveContentHolder activeContentHolder;

    public LinearLayout voiceResultLayout;

    public LinearLayout hotWordContainer;

    public SearchResultData searchResultData;

    public TextView voiceResultText;

    public RelativeLayout hotWordTitleLayout;

    public SearchDiscoverContentResponse discoverResponse;

    public long voiceStartTime;

    public RelativeLayout historyTitleLayout;

    public SearchDiscoverContentResponse moreDiscoverResponse;

    public boolean voicePermissionGranted;

    public LinearLayout historyContainer;

    public int voiceState;

    public LinearLayout associateContainer;

    public ProductRecommendEntity recommendEntity;

    public int voiceErrorCode;

    public TextView clearHistoryText;

    public TextView cancelText;

    public ActiveContentHolder bottomActiveHolder;

    /**
     * Copied from the latest SearchResultData by saveSidAndRuleId and attached to click events; a
     * null result leaves the previous value in place.
     */
    public String searchSid;

    public String searchRuleId;

    public String voiceKeyword;

    public String searchKeyword;

    public FootView listFootView;

    public boolean isVoiceSearch;

    public String defaultKeyword;

    public FootView gridFootView;

    public boolean isVoiceAvailable;

    public List<HotWord> hotWords;

    public FootView recommendFootView;

    public ProductRecommendEntity noResultRecommendEntity;

    public TextView loadingText;

    public List<SearchWordData> searchWords;

    /**
     * True selects the single-column resultListView and false the resultGridView; initPreference
     * loads it from the SEARCH_SHOW preference with true as the default, and every list-or-grid
     * branch in this class reads it through isListMode.
     */
    public boolean showListMode;

    public List<SearchWordData> associateWords;

    public SharedPerformanceManager preferenceHelper;

    public ProductSearchAdapter productSearchAdapter;

    public ImageView clearImage;

    public boolean isLoading;

    public List<SearchRankingModel> rankingList;

    public boolean isFilterChanged;

    public LinearLayout rightLayout;

    public ListView rankingListView;

    public ExposureReporter exposureReporter;

    public String searchHint;

    public RankingAdapter rankingAdapter;

    public NestedListView resultListView;

    public ImageButton backTopButton;

    public NestedListView resultGridView;

    public View topView;

    public View noResultView;

    /**
     * The value 11 switches click and exposure events to the variant whose last field is "2"; any
     * other value sends "1".
     */
    public int searchFrom;

    public View emptyView;

    public LinearLayout rankingLayout;

    public ViewStub noResultStub;

    public View rankingHeaderView;

    public ViewStub emptyStub;

    public StringBuilder keywordBuilder;

    public View rankingTitleView;

    public RelativeLayout resultLayout;

    /**
     * When set, its id and name go into attribute reports first; if either is null, the
     * collector's single selected id or name is used in its place.
     */
    public AttributeInfo attributeInfo;

    public View rankingDivider;

    public LinearLayout sortLayout;

    public DiscoverAdapter discoverAdapter;

    public Intent speechIntent;

    public LinearLayout filterLayout;

    public CoordinatorLayout coordinatorLayout;

    public HistoryAdapter historyAdapter;

    public RelativeLayout activeContentLayout;

    public TextView sortText;

    /**
     * Collects label contents chosen in the filter; its selected id and name lists are appended to
     * every attribute report after the attributeInfo values.
     */
    public AttributeCollector attributeCollector;

    public RelativeLayout voiceRootLayout;

    public boolean isDrawerInit;

    public TextView filterText;

    public List<ProductLabel> productLabels;

    public RelativeLayout voiceInputtingLayout;

    public DrawerLayout drawerLayout;

    public JallevioProgressBar progressBar;

    public RelativeLayout attributeLayout;

    public RelativeLayout voiceErrorLayout;

    public ValueAnimator showAnimator;

    public FilterRecommendAdapter filterRecommendAdapter;

    public LinearLayout voiceButtonLayout;

    public RelativeLayout searchBarLayout;

    public ValueAnimator hideAnimator;

    public AppBarLayout appBarLayout;

    public AutoWrapLinearLayout voiceWordLayout;

    public AutoWrapLinearLayout hotWordLayout;

    public RelativeLayout noResultLayout;

    public Context activityContext;

    public MLAsrRecognizer asrRecognizer;

    public JallevioActionBar actionBar;

    public RelativeLayout noResultActiveLayout;

    public TextView voiceHintText;

    public LinearLayout searchHeadLayout;

    public RecommendListAdapter recommendListAdapter;

    /**
     * Width class recorded by restoreSelection after a width change; restoreSelection compares it
     * with the current one to decide whether a saved position must be rescaled.
     */
    public boolean lastWideScreen;

    public String voiceText;

    public LinearLayout searchContentLayout;

    public RecommendGridAdapter recommendGridAdapter;

    public SearchHttpManager searchHttpManager;

    public String voiceResult;

    public SearchAdapter searchAdapter;

    public ProductListAdapter productListAdapter;

    public boolean isVoiceStarted;

    public CloumNavigator navigatorView;

    public NoResultRecommendListAdapter noResultListAdapter;

    public boolean isVoiceEnd;

    public TextView filterLine;

    public NoResultRecommendGridAdapter noResultGridAdapter;

    public boolean isVoiceError;

    /**
     * Inclusive lower bound of the range last given to setExposureRange; the obtain methods start
     * their loops here.
     */
    public int exposureStart;

    public boolean isVoicePaused;

    /**
     * Exclusive upper bound of that range; setExposureRange keeps it at or above exposureStart.
     */
    public int exposureEnd;

    public boolean isVoiceReady;

    public RelativeLayout navigatorLayout;

    /**
     * Set by destroyRecognizer. When the voice overlay is visible and the inputting panel is gone,
     * shouldIgnoreVoiceUp uses it to drop a finger lift.
     */
    public boolean recognizerHasDestroy;

    public EditText searchEditText;

    public boolean isRequesting;

    /**
     * While true, handleVoiceMove and shouldIgnoreVoiceUp ignore finger moves and lifts on the
     * voice overlay.
     */
    public boolean isRecognizing;

    public LinearLayout loadingLayout;

    /**
     * When true, shouldIgnoreVoiceUp treats the next finger lift as already handled.
     */
    public boolean isActionDownCancel;

    public ListView associateListView;

    public boolean isVoiceTimeout;

    public AutoWrapLinearLayout historyLayout;

    /**
     * Offset of the recommend area at the last direction check; handleRecommendScroll moves it
     * only when the offset has changed by more than 20.
     */
    public int lastScrollY;

    public LinearLayout voiceWaveLayout;

    /**
     * Bottom limit used when the recommend-grid exposure methods test whether a child's top lies
     * on screen.
     */
    public int screenHeight;

    /**
     * Index of the item whose top getScrollYr subtracts; the recorded heights of all items before
     * it are summed.
     */
    public int currentItemIndex;

    public ActiveContentHolder noResultActiveHolder;

    public WaveLineView waveLineView;

    public boolean isFromCategory;

    public TextView voiceTipText;

    public TextView searchButton;

    public List<String> voiceWords;

    public View searchBarView;

    public View searchDivider;

    public TextView voiceTitleText;

    /**
     * Search results behind both result views; exposure, click, tag and inventory code all index
     * into it.
     */
    public List<ProductModelInfo> productList = new ArrayList<>();

    public Boolean isHistoryCollapsed = Boolean.TRUE;

    public boolean isFilterShow = false;

    public int totalCount = 0;

    public int pageIndex = 1;

    public boolean hasMore = true;

    /**
     * Set when fresh results arrive; the next doDataExposureReport clears it and reports downward
     * from a fixed or remembered start row instead of comparing with preLastVisible.
     */
    public boolean isNewSearch = false;

    /**
     * Cleared by the first handleRecommendScroll after new recommendations, which restarts grid
     * exposure at index 5.
     */
    public boolean isNewRecommend = false;

    /**
     * First recommend-grid cell not yet reported going down. A downward report leaves it at
     * recommendExposureEnd plus 6, and an upward one at recommendExposureEnd plus 1.
     */
    public int recommendExposureStart = 0;

    /**
     * Last recommend-grid cell already reported; both scroll methods step it in blocks of five.
     */
    public int recommendExposureEnd = 0;

    /**
     * Last visible list row when the latest product exposure was reported, or -1 when nothing has
     * been recorded since the list was last at its top; doDataExposureReport derives the newly
     * shown range and the scroll direction from it.
     */
    public int preLastVisible = -1;

    /**
     * Recommended products behind the recommend grid; recommend exposure and inventory updates
     * index into it.
     */
    public List<ProductModelInfo> recommendProducts = new ArrayList<>();

    public boolean isFirstLoad = true;

    public int scrollState = 0;

    public String sortOrder = "desc";

    public boolean showHotWords = true;

    public boolean showHistory = true;

    public boolean showDiscover = true;

    /**
     * Current sort key, starting as "relevance". It is sent with every click and exposure event,
     * pushed into the product adapter by updateSortType, and returned by getSortTypeByIndex for
     * indexes 0, 1 and 3.
     */
    public String sortType = "relevance";

    public String priceRange = "";

    /**
     * Time in milliseconds of the last click that isFastClick accepted.
     */
    public long lastClickTime = 0L;

    public long lastRequestTime = 0L;

    /**
     * Keyword-to-link pairs that matchKeywordLink searches, comparing keywords case-insensitively.
     */
    public Map<String, String> keywordLinkMap = new HashMap<>();

    /**
     * Link of the last keyword matched by matchKeywordLink; a failed match leaves it unchanged.
     */
    public String linkUrl = "";

    /**
     * When true, the right layout margin gets 8 dp more, and the hot word and history content
     * widths each lose 16 dp more.
     */
    public boolean hasExtraMargin = false;

    /**
     * Maps an item index to a SearchActivity.ItemRecord holding height and top; getScrollYr skips
     * entries of any other type.
     */
    public SparseArray itemRecords = new SparseArray<>(0);

    /**
     * Activity data passed to the no-result active holder each time the no-result view is shown.
     */
    public List<ActiveModel> activeModels = new ArrayList<>();

    /**
     * When false, setAttributeLayoutVisibility hides the attribute layout whatever visibility is
     * requested.
     */
    public boolean showAttributeLayout = true;

    public List<PrdRecommendDetailEntity> recommendDetails = new ArrayList<>();

    public boolean isRecommendLoading = false;

    public int recommendPage = 1;

    public int discoverPage = 1;

    public int pageSize = 20;

    public boolean isVoiceShowing = false;

    public String voiceLanguage = "";

    public boolean isSearchDone = false;

    public boolean canLoadMore = true;

    public boolean isSlideCancel = false;

    public int gridColumns = 1;

    /**
     * Finishes this activity on the FINISH_ACTIVITY action and ignores a null intent or any other
     * action; it only receives while registered through registerFinishReceiver.
     */
    public BroadcastReceiver finishReceiver = new SafeBroadcastReceiver()
    {
        @Override
        public void onReceiveMsg(Context context, Intent intent)
        {
            if (intent != null && "com.jallevio.client.broadcast.FINISH_ACTIVITY".equals(intent.getAction()))
            {
                Logger2.INSTANCE.info("BaseActivity", "onReceive ACTION_FINISH_SELF");
                SearchActivityCommon.this.finish();
            }
        }
    };

    /**
     * Builds the speech recognition intent only once, with language "zh", a fixed feature value
     * and the shopping scene; later calls keep the first intent and its extras.
     */
    public void initSpeechIntent()
    {
        if (speechIntent == null)
        {
            (speechIntent = new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH")).putExtra("LANGUAGE", "zh")
                    .putExtra("FEATURE", 11).putExtra("scenes", "shopping");
        }
    }

    /**
     * When more than 500 ms have passed since the last accepted click, it records the time and
     * returns false; otherwise it returns true. A rejected tap does not move lastClickTime, so
     * taps at 0, 300 and 600 ms give false, true, false.
     */
    public boolean isFastClick()
    {
        if (System.currentTimeMillis() - lastClickTime > 500L)
        {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    public boolean isWideScreen(Context context)
    {
        return ViewUtils.isLargeLayout(context);
    }

    /**
     * Shows the ranking header and divider only when ranking data exists; 0 and 8 are View.VISIBLE
     * and View.GONE. The associate word list is hidden in both cases.
     */
    public void showRankingView()
    {
        if (!BaseUtils.isListEmpty(rankingList))
        {
            rankingHeaderView.setVisibility(0);
            rankingDivider.setVisibility(0);
        }
        else
        {
            rankingHeaderView.setVisibility(8);
            rankingDivider.setVisibility(8);
        }
        associateListView.setVisibility(8);
    }

    public boolean isListMode()
    {
        return showListMode;
    }

    /**
     * Returns false for an empty keyword. Otherwise it scans the map in iteration order, and the
     * first entry with a non-empty key equal to the keyword ignoring case and a non-empty value is
     * stored in linkUrl and returns true; "Phone" matches a "phone" key.
     */
    public boolean matchKeywordLink(String keyword)
    {
        if (CheckUtils.isEmpty(keyword))
        {
            return false;
        }
        Map<String, String> map = keywordLinkMap;
        if (map != null)
        {
            for (Map.Entry<String, String> entry : map.entrySet())
            {
                String key = entry.getKey();
                if (!CheckUtils.isEmpty(entry.getKey()) && key.equalsIgnoreCase(keyword) && !CheckUtils.isEmpty(entry.getValue()))
                {
                    linkUrl = entry.getValue();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares the event's getX and getY directly with the button's window rectangle, using strict
     * bounds so a touch on an edge pixel counts as outside. A null or non-visible button gives
     * false.
     */
    public boolean isTouchInVoiceButton(MotionEvent event)
    {
        LinearLayout buttonLayout = this.voiceButtonLayout;
        if (buttonLayout != null && buttonLayout.getVisibility() == 0)
        {
            int[] location = {0, 0};
            this.voiceButtonLayout.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = this.voiceButtonLayout.getHeight() + top;
            int right = this.voiceButtonLayout.getWidth() + left;
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a TabShowEventEntity, routes to the home page with clear-top so activities above home
     * are removed, then finishes this page.
     */
    public void backToHome()
    {
        new TabShowEventEntity(18).sendToTarget();
        VMPostcard postcard = new VMPostcard("/home/main");
        // Intent.FLAG_ACTIVITY_CLEAR_TOP
        postcard.flags = 67108864;
        VMRouter.navigation(this, postcard);
        finish();
    }

    /**
     * Mode 0 hides the keyboard using the search box's window token; any other mode asks to show
     * it for the search box.
     */
    public void toggleSoftInput(int mode)
    {
        InputMethodManager systemService = (InputMethodManager) getSystemService("input_method");
        if (mode == 0)
        {
            systemService.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        else
        {
            systemService.showSoftInput(searchEditText, 0);
        }
    }

    /**
     * True only when the chosen foot view reports load-more state 1: the grid foot view when
     * isGrid is true, the list foot view otherwise.
     */
    public boolean isFootViewLoading(boolean isGrid)
    {
        boolean loading = false;
        if (isGrid)
        {
            return 1 == gridFootView.getSearchDiscoverListLoadMoreViewState() ? true : loading;
        }
        return 1 == listFootView.getSearchDiscoverListLoadMoreViewState() ? true : loading;
    }

    /**
     * Only the left button is handled, by finishing the page; every other click type does nothing.
     */
    public void onActionBarClick(JallevioActionBar.ClickType type)
    {
        switch (type)
        {
            case LEFT_BTN:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Also checking isDrawerVisible catches a drawer that is only partly dragged out. Returns true
     * after closing it, or false when there is nothing to close.
     */
    public boolean closeDrawerIfOpen()
    {
        // 8388613 is Gravity.END
        if (!drawerLayout.isDrawerOpen(8388613) && !drawerLayout.isDrawerVisible(8388613))
        {
            return false;
        }
        drawerLayout.closeDrawer(8388613);
        return true;
    }

    /**
     * Sets the same list on every recommendation adapter that exists and refreshes it. The filter
     * adapter is skipped when the list is null, so freshTag's null call reaches only the other
     * four.
     */
    public void refreshRecommendAdapters(List<PrdRecommendDetailEntity> list)
    {
        RecommendAdapter listAdapter = this.recommendListAdapter;
        if (listAdapter != null)
        {
            listAdapter.setData(list);
            this.recommendListAdapter.notifyDataSetChanged();
        }
        RecommendAdapter noResultList = this.noResultListAdapter;
        if (noResultList != null)
        {
            noResultList.setData(list);
            this.noResultListAdapter.notifyDataSetChanged();
        }
        RecommendAdapter noResultGrid = this.noResultGridAdapter;
        if (noResultGrid != null)
        {
            noResultGrid.setData(list);
            this.noResultGridAdapter.notifyDataSetChanged();
        }
        RecommendAdapter gridAdapter = this.recommendGridAdapter;
        if (gridAdapter != null)
        {
            gridAdapter.setData(list);
            this.recommendGridAdapter.notifyDataSetChanged();
        }
        RecommendAdapter filterAdapter = this.filterRecommendAdapter;
        if (filterAdapter != null && list != null)
        {
            filterAdapter.setData(list);
            this.filterRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Orders the bounds through setExposureRange, then returns one-based positions, as strings, of
     * the indexes in [start, end) that exist in productList. For example (3, 0) with five products
     * gives "1", "2", "3". An empty product list returns an empty list without touching the
     * exposure range.
     */
    public List<String> obtainSearchPositions(int start, int end)
    {
        if (BaseUtils.isListEmpty(productList))
        {
            return new ArrayList<>();
        }
        setExposureRange(start, end);
        List<String> positions = new ArrayList<>();
        for (int index = this.exposureStart; index < exposureEnd; index++)
        {
            if (ListBoundsUtils.isIndexValid(productList, index))
            {
                positions.add(String.valueOf(index + 1));
            }
        }
        return positions;
    }

    /**
     * Uses the same ordered, half-open range as obtainSearchPositions but collects product ids as
     * strings, skipping null products and null ids, so the result can be shorter than the position
     * list for the same range.
     */
    public List<String> obtainSearchProductIds(int start, int end)
    {
        if (BaseUtils.isListEmpty(productList))
        {
            return new ArrayList<>();
        }
        setExposureRange(start, end);
        List productIds = new ArrayList<>();
        for (int index = this.exposureStart; index < exposureEnd; index++)
        {
            if (ListBoundsUtils.isIndexValid(productList, index) && productList.get(index) != null
                    && productList.get(index).getProductId() != null)
            {
                productIds.add("" + productList.get(index).getProductId());
            }
        }
        return productIds;
    }

    /**
     * Recommendation counterpart of obtainSearchPositions: one-based positions of the existing
     * recommendProducts indexes in the ordered range [start, end).
     */
    public List<String> obtainRecommendPositions(int start, int end)
    {
        if (BaseUtils.isListEmpty(recommendProducts))
        {
            return new ArrayList<>();
        }
        setExposureRange(start, end);
        List<String> positions = new ArrayList<>();
        for (int index = this.exposureStart; index < exposureEnd; index++)
        {
            if (ListBoundsUtils.isIndexValid(recommendProducts, index))
            {
                positions.add(String.valueOf(index + 1));
            }
        }
        return positions;
    }

    /**
     * Orders the bounds with min and max instead of setExposureRange, so unlike the other obtain
     * methods it leaves exposureStart and exposureEnd unchanged; the range is still half-open.
     */
    public List<String> obtainRecommendProductIds(int start, int end)
    {
        if (BaseUtils.isListEmpty(recommendProducts))
        {
            return new ArrayList<>();
        }
        List productIds = new ArrayList<>();
        for (int index = Math.min(start, end); index < Math.max(start, end); index++)
        {
            if (ListBoundsUtils.isIndexValid(recommendProducts, index) && recommendProducts.get(index) != null
                    && recommendProducts.get(index).getProductId() != null)
            {
                productIds.add("" + recommendProducts.get(index).getProductId());
            }
        }
        return productIds;
    }

    /**
     * With no recommendations it still updates the exposure range, then returns null rather than
     * an empty list. Otherwise it returns the non-empty SKU codes of existing, non-null items in
     * the ordered range.
     */
    public List<String> obtainRecommendSkuCodes(int start, int end)
    {
        List<String> skuCodes;
        if (!BaseUtils.isListEmpty(recommendProducts))
        {
            skuCodes = new ArrayList<>();
        }
        else
        {
            skuCodes = null;
        }
        setExposureRange(start, end);
        if (skuCodes == null)
        {
            return null;
        }
        for (int index = this.exposureStart; index < exposureEnd; index++)
        {
            if (ListBoundsUtils.isIndexValid(recommendProducts, index) && recommendProducts.get(index) != null
                    && !BaseUtils.isEmpty(recommendProducts.get(index).getSkuCode()))
            {
                skuCodes.add(recommendProducts.get(index).getSkuCode());
            }
        }
        return skuCodes;
    }

    /**
     * Returns null for an empty product list before touching the exposure range. Otherwise it
     * orders the bounds and collects the non-empty SKU codes of existing items in [start, end),
     * logging each one added.
     */
    public List<String> obtainSkuCodes(int start, int end)
    {
        Logger2.INSTANCE.debug("BaseActivity", "obtainSkuCodes:start=" + start + "--end=" + end);
        List skuCodes;
        if (!BaseUtils.isListEmpty(productList))
        {
            skuCodes = new ArrayList<>();
        }
        else
        {
            skuCodes = null;
        }
        if (skuCodes == null)
        {
            return null;
        }
        setExposureRange(start, end);
        for (int index = this.exposureStart; index < exposureEnd; index++)
        {
            if (ListBoundsUtils.isIndexValid(productList, index) && productList.get(index) != null
                    && !BaseUtils.isEmpty(productList.get(index).getSkuCode()))
            {
                skuCodes.add(productList.get(index).getSkuCode());
                Logger2.INSTANCE.debug("BaseActivity", "obtainSkuCodes:i=" + index + "--skuCodes.size=" + skuCodes.size());
            }
        }
        return skuCodes;
    }

    /**
     * Expands the app bar back to offset 0 before jumping the active result view to its first row,
     * then hides the back-to-top button.
     */
    public void scrollToTop()
    {
        resetAppBarOffset();
        if (isListMode())
        {
            resultListView.setSelection(0);
        }
        else
        {
            resultGridView.setSelection(0);
        }
        backTopButton.setVisibility(8);
    }

    /**
     * Shows the attribute layout, subject to showAttributeLayout, whether or not the label is
     * selected. Its contents are added to the collector only when the label is selected; the label
     * must have a non-null content list.
     */
    public void selectLabelContents(ProductLabel label)
    {
        setAttributeLayoutVisibility(0);
        for (LabelContent content : label.getLabelContentList())
        {
            if (label.isSelect())
            {
                attributeCollector.addLabelContent(content);
            }
        }
    }

    /**
     * A category entry reports the category id (0 when the extra is missing) and its name; any
     * other entry clears the search type and reports a plain search page view.
     */
    public void reportPageView()
    {
        if (isFromCategory)
        {
            HiAnalytcsCategory category = new HiAnalytcsCategory();
            category.setHiAnalytcs(String.valueOf(getIntent().getLongExtra("categoryId", 0L)),
                    getIntent().getStringExtra("category_name"), "1");
            HiAnalyticsControl.reportEvent(this, "100120001", category);
        }
        else
        {
            HiAnalytcsSearch.setSearchType(null);
            HiAnalyticsControl.reportEvent(this, "100090001", new HiAnalytcsSearch("1"));
        }
    }

    /**
     * Pushes sortType into the product search adapter; before the adapter exists the value is only
     * kept in the field.
     */
    public void updateSortType()
    {
        ProductSearchAdapter adapter = productSearchAdapter;
        if (adapter != null)
        {
            adapter.setSortType(sortType);
        }
    }

    /**
     * Destroys the recognizer if one exists and sets recognizerHasDestroy. The reference is kept,
     * so callers should test the flag rather than null.
     */
    public void destroyRecognizer()
    {
        if (asrRecognizer != null)
        {
            Logger2.INSTANCE.debug("BaseActivity", "ASR:destoryRecognizer");
            asrRecognizer.destroy();
            recognizerHasDestroy = true;
        }
    }

    /**
     * Returns true, meaning the move is ignored, while the voice overlay is gone or recognition is
     * running. Otherwise it compares the finger's raw Y with the voice button's top edge to set
     * isSlideCancel and the button background, and returns false.
     */
    public boolean handleVoiceMove(MotionEvent event)
    {
        if (voiceRootLayout.getVisibility() == 8)
        {
            Logger2.INSTANCE.debug("BaseActivity", "ASR: ACTION_MOVE  voiceRootLayout(gone)  -> break");
            return true;
        }
        if (isRecognizing)
        {
            Logger2.INSTANCE.debug("BaseActivity", "ASR: ACTION_MOVE  isRecognizing  -> break");
            return true;
        }
        int[] location = {0, 0};
        voiceButtonLayout.getLocationInWindow(location);
        int top = location[1];
        // Sliding above the voice button cancels the search
        if (event.getRawY() <= top)
        {
            voiceButtonLayout.setBackgroundResource(R.drawable.voice_button_background);
            voiceTipText.setText(R.string.slide_cancel_search_tip);
            isSlideCancel = true;
        }
        else
        {
            voiceButtonLayout.setBackgroundResource(R.drawable.voice_button_background_enable);
            voiceTipText.setText(R.string.slide_cancel_search_tip);
            isSlideCancel = false;
        }
        return false;
    }

    /**
     * Registers on the process-local broadcast manager, so only broadcasts sent through
     * LocalBroadcastManager reach finishReceiver; pair it with unregisterFinishReceiver.
     */
    public void registerFinishReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }

    /**
     * Tests in order the cases where a finger lift must not end voice input: the overlay is gone;
     * the recognizer was destroyed while the overlay is shown and the inputting panel hidden; the
     * press was already cancelled on finger down; or recognition is running. Returns false only
     * when none applies.
     */
    public boolean shouldIgnoreVoiceUp()
    {
        if (voiceRootLayout.getVisibility() == 8)
        {
            Logger2.INSTANCE.debug("BaseActivity", "ASR: ACTION_UP  voiceRootLayout(gone)  -> break");
            return true;
        }
        if (voiceRootLayout.getVisibility() == 0 && voiceInputtingLayout.getVisibility() == 8 && recognizerHasDestroy)
        {
            Logger2.INSTANCE.debug("BaseActivity",
                    "ASR: ACTION_UP  voiceRootLayout(visible) && voiceInputtingRL(gone) && recognizerHasDestroy  -> break");
            return true;
        }
        if (isActionDownCancel)
        {
            Logger2.INSTANCE.debug("BaseActivity", "ASR: ACTION_UP  isActionDownCancel  -> break");
            return true;
        }
        if (isRecognizing)
        {
            Logger2.INSTANCE.debug("BaseActivity", "ASR: ACTION_UP  isRecognizing  -> break");
            return true;
        }
        return false;
    }

    /**
     * Skips a start at or past the end of productList. Otherwise it builds SKU codes, positions
     * and ids for one range and sends them as a single event; the bounds may come in either order,
     * as with reportUpExposure's (end, end - 5).
     */
    public void reportExposure(int start, int end)
    {
        Logger2.INSTANCE.info("BaseActivity", "reportExposure:start= " + start + "--end=" + end);
        if (start >= productList.size())
        {
            return;
        }
        handleReportListExposure(obtainSkuCodes(start, end), obtainSearchPositions(start, end), obtainSearchProductIds(start, end));
    }

    /**
     * Works out which rows appeared since the last report and in which direction, then reports
     * them in blocks of five.
     */
    public void doDataExposureReport(AbsListView view)
    {
        Logger2.INSTANCE.info("BaseActivity",
                "doDataExposureReport:isNewSearch=" + this.isNewSearch + "--preLastVisible=" + this.preLastVisible);
        if (view == null)
        {
            return;
        }
        boolean newSearch = this.isNewSearch;
        int downward = 1;
        int startPosition;
        int lastVisiblePosition;
        if (newSearch)
        {
            this.isNewSearch = false;
            int preLast = this.preLastVisible;
            // With nothing reported yet after a new search, reporting starts at row 4; otherwise
            // it starts one row before the previously recorded last visible row.
            if (preLast < 0)
            {
                startPosition = 4;
            }
            else
            {
                startPosition = preLast - 1;
            }
            lastVisiblePosition = view.getLastVisiblePosition();
        }
        else if (this.preLastVisible > view.getLastVisiblePosition())
        {
            startPosition = view.getFirstVisiblePosition();
            lastVisiblePosition = this.preLastVisible;
            downward = 0;
        }
        else
        {
            startPosition = this.preLastVisible;
            lastVisiblePosition = view.getLastVisiblePosition();
        }
        // The report loops below only report indexes found in this list.
        List<Integer> positions = RangeUtils.getRange(startPosition, lastVisiblePosition);
        if (downward != 0)
        {
            reportDownExposure(view, startPosition, lastVisiblePosition, positions);
        }
        else
        {
            reportUpExposure(view, startPosition, lastVisiblePosition, positions);
        }
        // Back at the top, the recorded row is cleared so the next report behaves like a first
        // screen.
        if (view.getFirstVisiblePosition() == 0)
        {
            this.preLastVisible = -1;
        }
    }

    /**
     * Same click event as reportProductClick but ending with "2"; onProductItemClick chooses it
     * when searchFrom is 11. The position is sent one-based, and empty attribute lists are sent as
     * null.
     */
    public void reportSpecialProductClick(int position, ProductModelInfo info, List<String> attributeIds,
            List<String> attributeNames)
    {
        HiAnalytcsSearch search;
        search = new HiAnalytcsSearch(searchKeyword, sortType, String.valueOf(info.getProductId()), info.getName(),
                info.getSkuCode(), "" + (position + 1),
                BaseUtils.isListEmpty(attributeIds) ? null : attributeIds.toArray(new String[attributeIds.size()]),
                BaseUtils.isListEmpty(attributeNames) ? null : attributeNames.toArray(new String[attributeNames.size()]),
                "1", searchSid, searchRuleId, "2");
        HiAnalyticsControl.reportEvent(this, "100090102", search);
    }

    /**
     * Does nothing without the recommend grid. The first scroll after new recommendations restarts
     * at index 5 and reports downward; later scrolls pick the direction by comparing with
     * lastScrollY.
     */
    public void handleRecommendScroll(int scrollY)
    {
        if (recommendGridView == null)
        {
            return;
        }
        if (isNewRecommend)
        {
            isNewRecommend = false;
            recommendExposureStart = 5;
            scrollDownRecommendExposure();
        }
        else
        {
            if (this.lastScrollY > scrollY)
            {
                scrollUpRecommendExposure();
            }
            else
            {
                scrollDownRecommendExposure();
            }
            // The stored offset moves only after a change of more than 20, so small scrolls are
            // judged against an older offset; from 100, a scroll to 115 counts as downward but
            // leaves 100 stored.
            if (Math.abs(scrollY - this.lastScrollY) > 20)
            {
                this.lastScrollY = scrollY;
            }
        }
    }

    /**
     * Skips a start at or past the end of recommendProducts; otherwise it sends one event built
     * from the three recommend obtain methods for the same range.
     */
    public void reportRecommendExposure(int start, int end)
    {
        if (start >= recommendProducts.size())
        {
            return;
        }
        handleReportListExposure(obtainRecommendSkuCodes(start, end), obtainRecommendPositions(start, end),
                obtainRecommendProductIds(start, end));
    }

    /**
     * Creates the reporter on first use and reuses it after that. The keyword is always set, but
     * the product list, sid and rule id are set and a report sent only for a non-null entity.
     */
    public void reportRecommendEntity(ProductRecommendEntity entity)
    {
        if (exposureReporter == null)
        {
            exposureReporter = new ExposureReporter(this);
        }
        exposureReporter.setKeyword(searchKeyword);
        if (entity != null)
        {
            exposureReporter.setProductList(entity.getProductList());
            exposureReporter.setSid(entity.getSid());
            exposureReporter.setRuleId(entity.getRuleId());
            exposureReporter.report();
        }
    }

    /**
     * Click event for a plain search result, ending with "1"; the position is sent one-based, and
     * empty attribute lists are sent as null.
     */
    public void reportProductClick(int position, ProductModelInfo info, List<String> attributeIds,
            List<String> attributeNames)
    {
        HiAnalytcsSearch search;
        search = new HiAnalytcsSearch(searchKeyword, sortType, String.valueOf(info.getProductId()), info.getName(),
                info.getSkuCode(), "" + (position + 1),
                BaseUtils.isListEmpty(attributeIds) ? null : attributeIds.toArray(new String[attributeIds.size()]),
                BaseUtils.isListEmpty(attributeNames) ? null : attributeNames.toArray(new String[attributeNames.size()]),
                "1", searchSid, searchRuleId, "1");
        HiAnalyticsControl.reportEvent(this, "100090102", search);
    }

    /**
     * Puts the cursor after the last character; this is skipped for empty text, where there is
     * nothing to place it after.
     */
    public void setSearchText(String text)
    {
        this.searchEditText.setText(text);
        if (!TextUtils.isEmpty(this.searchEditText.getText()))
        {
            EditText editText = this.searchEditText;
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * Category click event with a one-based position plus the current sort type, sid and rule id.
     */
    public void reportCategoryProductClick(int position, ProductModelInfo info)
    {
        HiAnalyticsControl.reportEvent(this, "100120101",
                new HiAnalytcsCategory(sortType, String.valueOf(info.getProductId()), info.getName(), info.getSkuCode(),
                "" + (position + 1), "1", searchSid, searchRuleId));
    }

    /**
     * Reports the five cells just above the last reported one once cell end + 1 has its top on
     * screen. For end 14 the call (15, 10) covers cells 10 to 14, after which end becomes 9 and
     * start 10.
     */
    public void scrollUpRecommendExposure()
    {
        int start = this.recommendExposureStart;
        int end = this.recommendExposureEnd;
        // A start six past end means the last step was downward; if cell end + 1 is already below
        // the screen, start steps back five before checking.
        if (start == end + 6)
        {
            int[] location = new int[2];
            View childAt = recommendGridView.getChildAt(end + 1);
            if (childAt != null)
            {
                childAt.getLocationInWindow(location);
                if (location[1] > screenHeight)
                {
                    this.recommendExposureStart -= 5;
                }
            }
        }
        GridView view = recommendGridView;
        int lastEnd = this.recommendExposureEnd;
        View childAt = view.getChildAt(lastEnd != -1 ? lastEnd + 1 : lastEnd);
        if (childAt != null)
        {
            int[] location = new int[2];
            childAt.getLocationInWindow(location);
            int top = location[1];
            if (screenHeight > top && top > 0)
            {
                int currentEnd = this.recommendExposureEnd;
                reportRecommendExposure(currentEnd + 1, currentEnd - 4);
                this.recommendExposureStart = (this.recommendExposureEnd -= 5) + 1;
            }
        }
    }

    /**
     * Asks for inventory of the whole list in one call, tagged with from so updateInventory can
     * route the answer. It then requests tag photos for the product ids in groups made by
     * Utils.splitList with size 50, skipping empty groups. An empty list sends nothing.
     */
    public void requestTagAndPrdInventory(List<ProductModelInfo> list, String from)
    {
        Logger2.INSTANCE.info("BaseActivity", "requestTagAndPrdInventory:");
        if (CheckUtils.isEmptyList(list))
        {
            return;
        }
        List productIds = new ArrayList<>();
        for (ProductModelInfo info : list)
        {
            productIds.add(info.getProductId());
        }
        getSearchHttpManager().querySkuInventory(list, from);
        List groups = Utils.splitList(productIds, 50);
        if (!CheckUtils.isEmptyList(groups))
        {
            for (List group : (List<List>) groups)
            {
                if (!CheckUtils.isEmptyList(group))
                {
                    getSearchHttpManager().queryNewTagPhoto(group, 0, true);
                }
            }
        }
    }

    /**
     * Reports the next five cells once cell recommendExposureStart has its top between 0 and
     * screenHeight. For start 5 the report covers cells 5 to 9, after which end becomes 4 and
     * start 10.
     */
    public void scrollDownRecommendExposure()
    {
        int start = this.recommendExposureStart;
        // A start equal to end + 1 means the last step was upward; if that cell has already
        // scrolled above the screen, start jumps ahead by five first.
        if (start == recommendExposureEnd + 1)
        {
            int[] location = new int[2];
            View childAt = recommendGridView.getChildAt(start);
            if (childAt != null)
            {
                childAt.getLocationInWindow(location);
                if (location[1] < 0)
                {
                    this.recommendExposureStart += 5;
                }
            }
        }
        View childAt = recommendGridView.getChildAt(this.recommendExposureStart);
        if (childAt != null)
        {
            int[] location = new int[2];
            childAt.getLocationInWindow(location);
            int top = location[1];
            if (screenHeight > top && top > 0)
            {
                int currentStart = this.recommendExposureStart;
                reportRecommendExposure(currentStart, currentStart + 5);
                int nextStart = this.recommendExposureStart;
                recommendExposureEnd = nextStart - 1;
                this.recommendExposureStart = nextStart + 5;
            }
        }
    }

    /**
     * Stops the shared voice helper and clears its listener so it no longer calls back into this
     * page.
     */
    public void releaseVoiceHelper()
    {
        if (VoiceHelper.getInstance() != null)
        {
            VoiceHelper.getInstance().stop();
            VoiceHelper.getInstance().setListener(null);
        }
    }

    /**
     * The margin is given in dp and converted to pixels; hasExtraMargin adds 8 dp, so 16 becomes
     * 24 dp. Layout params of any other type leave the layout unchanged.
     */
    public void setRightLayoutMargin(int margin)
    {
        if (rightLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams)
        {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
            if (hasExtraMargin)
            {
                layoutParams.rightMargin = BaseUtils.dpToPx(activityContext, margin + 8);
            }
            else
            {
                layoutParams.rightMargin = BaseUtils.dpToPx(activityContext, margin);
            }
            rightLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * A null result keeps the previous sid and rule id.
     */
    public void saveSidAndRuleId(SearchResultData data)
    {
        if (data != null)
        {
            searchSid = data.getSid();
            searchRuleId = data.getRuleId();
        }
    }

    /**
     * Attaches each tag photo to every product in productList with the same id, comparing every
     * photo with every product. Each photo must have a non-null id because equals is called on it.
     * Afterwards it refreshes the recommendation adapters and the product list adapter.
     */
    public void freshTag(List<TagPhoto> list)
    {
        Logger2.INSTANCE.info("BaseActivity", "freshTag");
        for (TagPhoto photo : list)
        {
            Long photoId = photo.getId();
            for (ProductModelInfo info : productList)
            {
                if (photoId.equals(info.getProductId()))
                {
                    info.setNewTagPhoto(photo);
                }
            }
        }
        refreshRecommendAdapters(null);
        BaseAdapter adapter = this.productListAdapter;
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the visible row across a change between wide and narrow layouts. If the width class is
     * unchanged, only a wide screen reselects a non-zero position as it is.
     */
    public void restoreSelection(int position)
    {
        boolean wide = isWideScreen(activityContext);
        boolean lastWide = this.lastWideScreen;
        if (lastWide == wide)
        {
            if (lastWide && position != 0)
            {
                if (isListMode())
                {
                    resultListView.setSelection(position);
                }
                else
                {
                    resultGridView.setSelection(position);
                }
            }
            return;
        }
        // The position is halved when switching to wide and doubled when switching to narrow, with
        // integer division: 7 becomes 3 on wide or 14 on narrow. Position 0 is not reselected.
        if (position != 0)
        {
            int target;
            if (isWideScreen(activityContext))
            {
                target = position / 2;
            }
            else
            {
                target = position * 2;
            }
            if (isListMode())
            {
                resultListView.setSelection(target);
            }
            else
            {
                resultGridView.setSelection(target);
            }
        }
        // Recorded only on this branch, so the next call compares against the width class just
        // applied.
        this.lastWideScreen = isWideScreen(activityContext);
    }

    /**
     * Indexes 0, 1 and 3 return the current sortType, 2 returns "review", and any other index
     * returns an empty string.
     */
    public String getSortTypeByIndex(int index)
    {
        if (index != 0 && index != 1)
        {
            if (index == 2)
            {
                return "review";
            }
            if (index != 3)
            {
                return "";
            }
        }
        return sortType;
    }

    /**
     * Setting the behaviour's offset to 0 expands a collapsed app bar; nothing happens when the
     * bar has no AppBarLayout.Behavior.
     */
    public void resetAppBarOffset()
    {
        if (appBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams)
        {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior)
            {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            }
        }
    }

    /**
     * Adds the recorded heights of items 0 to currentItemIndex - 1, then subtracts the current
     * item's top. Heights 100 and 120 with a current top of -30 give 250. Missing records add
     * nothing.
     */
    public int getScrollYr()
    {
        int index = 0;
        int totalHeight = 0;
        int current;
        while (true)
        {
            current = this.currentItemIndex;
            if (index >= current)
            {
                break;
            }
            if (itemRecords.get(index) instanceof SearchActivity.ItemRecord)
            {
                totalHeight += ((SearchActivity.ItemRecord) itemRecords.get(index)).height;
            }
            index++;
        }
        SearchActivity.ItemRecord record = null;
        if (itemRecords.get(current) instanceof SearchActivity.ItemRecord)
        {
            record = (SearchActivity.ItemRecord) itemRecords.get(this.currentItemIndex);
        }
        // Without a record for the current item, the top of a new ItemRecord is used instead.
        return totalHeight - (record == null ? new SearchActivity.ItemRecord() : record).top;
    }

    /**
     * Creates the HTTP manager on first use and returns the same instance after that.
     */
    public SearchHttpManager getSearchHttpManager()
    {
        if (searchHttpManager == null)
        {
            searchHttpManager = new SearchHttpManager(this);
        }
        return searchHttpManager;
    }

    /**
     * showAttributeLayout overrides the request: while it is false the layout is always GONE.
     */
    public void setAttributeLayoutVisibility(int visibility)
    {
        if (showAttributeLayout)
        {
            attributeLayout.setVisibility(visibility);
        }
        else
        {
            attributeLayout.setVisibility(8);
        }
    }

    /**
     * Does nothing for an invalid index or before recommendEntity is loaded. Otherwise it opens
     * the product page and reports the click with the entity's rule id and sid.
     */
    public void onRecommendItemClick(int position, List<PrdRecommendDetailEntity> list)
    {
        if (ListBoundsUtils.isIndexValid(list, position) && recommendEntity != null)
        {
            PrdRecommendDetailEntity entity = list.get(position);
            IntentUtils.startProductDetail(this, String.valueOf(entity.getProductId()), entity.getSkuCode(),
                    entity.getProductPageType());
            HiAnalyticsControl.reportEvent(this, "100090702",
                    new HiAnalytcsSearch(searchKeyword, entity.getSkuCode(), entity.getProductId(),
                    recommendEntity.getRuleId(), recommendEntity.getSid(), "1", null));
        }
    }

    /**
     * Sends discover content and the current keyword to the foot view of whichever result view is
     * active.
     */
    public void refreshDiscoverFootView(SearchDiscoverContentResponse response, boolean more)
    {
        if (isListMode())
        {
            listFootView.refreshDiscoverContent(response, more, searchKeyword);
        }
        else
        {
            gridFootView.refreshDiscoverContent(response, more, searchKeyword);
        }
    }

    /**
     * Reads dark mode from the current configuration. It asks for light status and navigation bars
     * only outside dark mode, and colours both bars with color_c32.
     */
    public void initDarkMode()
    {
        boolean dark = ViewUtils.isNightConfig(getResources().getConfiguration());
        ViewUtils.setStatusBarColor(this, com.jallevio.client.framework.R.color.color_c32);
        ViewUtils.setActivityStatusBarTranslucent(this, true);
        ViewUtils.setLightStatusBar(getWindow(), !dark);
        StatusBarUtils.setNavigationBarLightMode(this, !dark);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_c32));
    }

    /**
     * Creates a fresh ranking list and its adapter, then adds the title and header as
     * non-selectable headers; showRankingView toggles that header.
     */
    public void initData()
    {
        rankingList = new ArrayList<>();
        RankingAdapter adapter = rankingAdapter = new RankingAdapter(rankingList, this);
        rankingListView.setAdapter(adapter);
        rankingListView.addHeaderView(rankingTitleView, null, false);
        rankingListView.addHeaderView(rankingHeaderView, null, false);
    }

    /**
     * Decides whether a touch falls outside the edit text, so the keyboard can be hidden. With the
     * end drawer open, only the vertical band is tested; otherwise the full rectangle is. Touches
     * exactly on an edge count as outside, and a non-EditText view gives false.
     */
    public boolean isShouldHideInput(View view, MotionEvent event)
    {
        if (view != null && view instanceof EditText)
        {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            if (drawerLayout.isDrawerOpen(8388613))
            {
                return !(event.getY() > top) || !(event.getY() < bottom);
            }
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * Skips positions at or past the end of the list. It opens the detail page, collects attribute
     * ids and names, then sends the category, searchFrom 11 or plain search click event.
     */
    public void onProductItemClick(List<ProductModelInfo> list, int position)
    {
        if (position < list.size())
        {
            ProductModelInfo info = list.get(position);
            IntentUtils.startProductDetail(this, String.valueOf(info.getProductId()), info.getSkuCode(),
                    info.getProductPageType());
            ArrayList<String> attributeIds = new ArrayList<>();
            ArrayList<String> attributeNames = new ArrayList<>();
            handleReportAttribute(attributeIds, attributeNames);
            if (isFromCategory)
            {
                reportCategoryProductClick(position, info);
            }
            else if (searchFrom == 11)
            {
                reportSpecialProductClick(position, info, attributeIds, attributeNames);
            }
            else
            {
                reportProductClick(position, info, attributeIds, attributeNames);
            }
        }
    }

    /**
     * Sets visibility on the grid view and returns it for chaining.
     */
    public ListView setGridListVisibility(int visibility)
    {
        resultGridView.setVisibility(visibility);
        return resultGridView;
    }

    /**
     * Runs only while nothing has been reported yet (preLastVisible below 0). Fewer than six
     * products, or a last visible row inside the list, report rows 0 to 4; a last visible position
     * at or past the list size reports every row from 0 through it.
     */
    public void reportFirstScreenExposure(NestedListView view)
    {
        if (preLastVisible >= 0)
        {
            return;
        }
        if (productList.size() < 6)
        {
            reportExposure(0, 5);
        }
        else if (view.getLastVisiblePosition() >= productList.size())
        {
            int lastVisiblePosition = view.getLastVisiblePosition();
            reportDownExposure(view, 0, lastVisiblePosition, RangeUtils.getRange(0, lastVisiblePosition));
        }
        else
        {
            reportExposure(0, 5);
        }
    }

    /**
     * Routes by the response's origin: "search" updates productList, "recommend" updates
     * recommendProducts, and any other origin updates nothing. Quantities are matched by SKU code;
     * products without a code or an entry keep their old quantity.
     */
    public void updateInventory(QueryPrdInventoryResp resp)
    {
        Map<String, Integer> prdInventoryMap = resp.getPrdInventoryMap();
        List<ProductModelInfo> products = new ArrayList<>();
        if (resp.getIsFrom().equals("search"))
        {
            products = productList;
        }
        else if (resp.getIsFrom().equals("recommend"))
        {
            products = recommendProducts;
        }
        for (ProductModelInfo info : products)
        {
            if (info != null && !CheckUtils.isEmpty(info.getSkuCode()) && prdInventoryMap.get(info.getSkuCode()) != null)
            {
                info.setInventoryQty(prdInventoryMap.get(info.getSkuCode()));
            }
        }
    }

    /**
     * Input mode: shows the cancel text, suggestions and divider and hides the results. It shows
     * the search bar, or the action bar for a category entry.
     */
    public void showSearchInputView()
    {
        cancelText.setVisibility(0);
        associateListView.setVisibility(0);
        if (!isFromCategory)
        {
            actionBar.setVisibility(8);
            searchBarView.setVisibility(0);
        }
        else
        {
            actionBar.setVisibility(0);
            searchBarView.setVisibility(8);
        }
        searchDivider.setVisibility(0);
        coordinatorLayout.setVisibility(8);
    }

    /**
     * Inflates the no-result stub only on the first call. A ViewStub can be inflated just once, so
     * later calls reuse noResultView.
     */
    public void setNoResultVisibility(int visibility)
    {
        if (noResultView == null)
        {
            if (isFromCategory)
            {
                noResultStub.setLayoutResource(R.layout.search_no_result);
                TextView tipView = (TextView) (noResultView = noResultStub.inflate()).findViewById(R.id.no_result_tv);
                ImageView iconView = (ImageView) noResultView.findViewById(R.id.no_result_icon);
                TextView adviceView = (TextView) noResultView.findViewById(R.id.search_advice_tv);
                tipView.setText(R.string.empty_list_tip_text);
                iconView.setImageResource(R.drawable.empty_list_2);
                // View.INVISIBLE hides the advice line but keeps its space in the layout.
                adviceView.setVisibility(4);
            }
            else
            {
                // A search entry uses the layout with an active content area; its holder is what
                // shows activeModels.
                noResultStub.setLayoutResource(R.layout.search_no_result_new);
                RelativeLayout activeLayout = noResultActiveLayout =
                        (RelativeLayout) (noResultView = noResultStub.inflate()).findViewById(R.id.rel_active_content);
                (this.noResultActiveHolder = new ActiveContentHolder(activeLayout)).initView();
            }
        }
        // Active data is refreshed only when showing; hiding leaves the holder as it is.
        ActiveContentHolder holder = this.noResultActiveHolder;
        if (holder != null && visibility == 0)
        {
            holder.setActiveData(activeModels);
        }
        noResultView.setVisibility(visibility);
    }

    /**
     * Recommendation counterpart of reportFirstScreenExposure, without the preLastVisible guard; a
     * null grid does nothing.
     */
    public void reportRecommendFirstScreen(GridViewForScrollView view)
    {
        if (view == null)
        {
            return;
        }
        if (recommendProducts.size() < 6)
        {
            reportRecommendExposure(0, 5);
        }
        else if (view.getLastVisiblePosition() >= recommendProducts.size())
        {
            int lastVisiblePosition = view.getLastVisiblePosition();
            reportRecommendRange(0, lastVisiblePosition, RangeUtils.getRange(0, lastVisiblePosition));
        }
        else
        {
            reportRecommendExposure(0, 5);
        }
    }

    /**
     * Rebuilds navigator item 3 as the price label with an icon: neutral when normal, otherwise
     * down for "desc" and up for any other order.
     */
    public void updatePriceSortIcon(String order, boolean normal)
    {
        String priceText = getString(R.string.price);
        SpannableString spannable = normal ? CheckUtils.createImageSpan(this, priceText, R.drawable.sequence_normal)
                : CheckUtils.createImageSpan(this, priceText,
                "desc".equals(order) ? R.drawable.sequence_down : R.drawable.sequence_up);
        navigatorView.setItemText(spannable, 3);
    }

    /**
     * For each index from start up to end - 1 that appears in positions, reports the five
     * recommendations starting there.
     */
    public void reportRecommendRange(int start, int end, List<Integer> positions)
    {
        if (!BaseUtils.isListEmpty(recommendProducts))
        {
            for (; start < end; start++)
            {
                if (!BaseUtils.isListEmpty(positions) && positions.contains(start))
                {
                    reportRecommendExposure(start, start + 5);
                }
            }
        }
    }

    /**
     * Sets the load-more state on the grid foot view when isGrid is true, or on the list foot view
     * otherwise.
     */
    public void updateFootViewState(boolean isGrid, int state)
    {
        if (isGrid)
        {
            gridFootView.setLoadMoreState(state);
        }
        else
        {
            listFootView.setLoadMoreState(state);
        }
    }

    /**
     * Appends to the caller's lists. attributeInfo's id and name come first, or the collector's
     * single selection for whichever of them is null, followed by all of the collector's selected
     * ids and names.
     */
    public void handleReportAttribute(List<String> attributeIds, List<String> attributeNames)
    {
        Logger2.INSTANCE.info("BaseActivity", "handleReportAttribute:");
        AttributeInfo info = attributeInfo;
        if (info != null)
        {
            if (info.getName() != null)
            {
                attributeNames.add(attributeInfo.getName());
            }
            else
            {
                AttributeCollector collector = this.attributeCollector;
                if (collector != null && collector.getSelectedName() != null)
                {
                    attributeNames.add(this.attributeCollector.getSelectedName());
                }
            }
            if (attributeInfo.getId() != null)
            {
                attributeIds.add(attributeInfo.getId());
            }
            else
            {
                AttributeCollector collector = this.attributeCollector;
                if (collector != null && collector.getSelectedId() != null)
                {
                    attributeIds.add(this.attributeCollector.getSelectedId());
                }
            }
        }
        AttributeCollector collector = this.attributeCollector;
        if (collector != null)
        {
            if (!BaseUtils.isListEmpty(collector.getSelectedIds()))
            {
                attributeIds.addAll(this.attributeCollector.getSelectedIds());
            }
            if (!BaseUtils.isListEmpty(this.attributeCollector.getSelectedNames()))
            {
                attributeNames.addAll(this.attributeCollector.getSelectedNames());
            }
        }
    }

    /**
     * Stores the pair in ascending order so the loops can run from exposureStart up to
     * exposureEnd; (9, 4) stores 4 and 9.
     */
    public void setExposureRange(int first, int second)
    {
        if (first > second)
        {
            this.exposureStart = second;
            this.exposureEnd = first;
        }
        else
        {
            this.exposureStart = first;
            this.exposureEnd = second;
        }
    }

    /**
     * Builds one exposure event from three parallel lists plus attributes. Empty inputs become
     * null; SKU codes and ids are passed as lists, positions and attributes as arrays. searchFrom
     * 11 ends the event with "2", any other value with "1".
     */
    public void handleReportListExposure(List<String> skuCodes, List<String> positions, List<String> productIds)
    {
        Logger2.INSTANCE.debug("BaseActivity", "handleReportListExposure");
        List attributeIds = new ArrayList<>();
        List attributeNames = new ArrayList<>();
        handleReportAttribute(attributeIds, attributeNames);
        int from = searchFrom;
        Object[] emptyArray = null;
        if (from == 11)
        {
            HiAnalytcsSearch search;
            search = new HiAnalytcsSearch(searchKeyword, sortType, BaseUtils.isListEmpty(skuCodes) ? null : skuCodes,
                    BaseUtils.isListEmpty(positions) ? null : positions.toArray(new String[positions.size()]),
                    BaseUtils.isListEmpty(productIds) ? null : productIds,
                    BaseUtils.isListEmpty(attributeIds) ? null : attributeIds.toArray(new String[attributeIds.size()]),
                    !BaseUtils.isListEmpty(attributeNames) ? attributeNames.toArray(new String[attributeNames.size()])
                    : emptyArray, "1", searchRuleId, "2");
            HiAnalyticsControl.reportEvent(this, "100090401", search);
        }
        else
        {
            HiAnalytcsSearch search;
            search = new HiAnalytcsSearch(searchKeyword, sortType, BaseUtils.isListEmpty(skuCodes) ? null : skuCodes,
                    BaseUtils.isListEmpty(positions) ? null : positions.toArray(new String[positions.size()]),
                    BaseUtils.isListEmpty(productIds) ? null : productIds,
                    BaseUtils.isListEmpty(attributeIds) ? null : attributeIds.toArray(new String[attributeIds.size()]),
                    !BaseUtils.isListEmpty(attributeNames) ? attributeNames.toArray(new String[attributeNames.size()])
                    : emptyArray, "1", searchRuleId, "1");
            HiAnalyticsControl.reportEvent(this, "100090401", search);
        }
    }

    /**
     * Sends the clicked sort id together with the current sortType as a map event.
     */
    public void reportSortClick(String id)
    {
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("name", sortType);
        map.put("click", "1");
        HiAnalyticsControl.reportEvent(activityContext, "100090206", map);
    }

    /**
     * For each index from start through end inclusive that appears in positions, reports the five
     * rows starting there and records the current last visible row.
     */
    public void reportDownExposure(AbsListView view, int start, int end, List<Integer> positions)
    {
        if (!BaseUtils.isListEmpty(productList))
        {
            for (; start < end + 1; start++)
            {
                if (!BaseUtils.isListEmpty(positions) && positions.contains(start))
                {
                    reportExposure(start, start + 5);
                    preLastVisible = view.getLastVisiblePosition();
                }
            }
        }
    }

    public void unregisterFinishReceiver()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
    }

    /**
     * Walks from end down to start + 1, leaving start out. For each listed index it reports the
     * five rows before it; (end, end - 5) covers rows end - 5 to end - 1 once ordered.
     */
    public void reportUpExposure(AbsListView view, int start, int end, List<Integer> positions)
    {
        if (!BaseUtils.isListEmpty(productList))
        {
            for (; end > start; end--)
            {
                if (!BaseUtils.isListEmpty(positions) && positions.contains(end))
                {
                    reportExposure(end, end - 5);
                    preLastVisible = view.getLastVisiblePosition();
                }
            }
        }
    }

    /**
     * Search event with the keyword, type and source.
     */
    public void reportSearchEvent(String type, String keyword, String source)
    {
        HiAnalyticsControl.reportEvent(this, "100090101", new HiAnalytcsSearch(keyword, type, source, "1"));
    }

    /**
     * Does nothing until loadingLayout exists. It shows the loading text when present, then the
     * layout, and sets the inherited mActivityDialogIsShow flag.
     */
    public void showLoadingDialog()
    {
        Logger2.INSTANCE.info("BaseActivity", "showLoadingDialog");
        if (loadingLayout != null)
        {
            TextView view = loadingText;
            if (view != null)
            {
                view.setVisibility(0);
            }
            loadingLayout.setVisibility(0);
            mActivityDialogIsShow = true;
        }
    }

    /**
     * Search event that also carries the clicked position, passed as given.
     */
    public void reportSearchWithPosition(String keyword, String type, String source, int position)
    {
        HiAnalyticsControl.reportEvent(this, "100090101", new HiAnalytcsSearch(keyword, type, "1", source, "5", position));
    }

    /**
     * Search event that carries one extra value after the fixed "1" field.
     */
    public void reportSearchWithExtra(String type, String keyword, String source, String extra)
    {
        HiAnalyticsControl.reportEvent(this, "100090101", new HiAnalytcsSearch(keyword, type, source, "1", extra));
    }

    /**
     * One event listing every hot word shown.
     */
    public void reportHotWordsExposure(List<String> words)
    {
        HiAnalyticsControl.reportEvent(this, "100090003", new HiAnalytcsSearch(words, "1"));
    }

    /**
     * Content width is the screen width minus 32 dp, or 48 dp with hasExtraMargin; words keep 4 dp
     * spacing, wrap to at most two lines, and old word views are cleared before refilling.
     */
    public void initHotWordLayout()
    {
        if (hasExtraMargin)
        {
            hotWordLayout.setContentWidth(UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 48.0F));
        }
        else
        {
            hotWordLayout.setContentWidth(UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 32.0F));
        }
        int spacing = BaseUtils.dpToPx(this, 4.0F);
        hotWordLayout.setHorizontalSpacing(spacing);
        hotWordLayout.setVerticalSpacing(spacing);
        hotWordLayout.setTopMargin(BaseUtils.dpToPx(this, 0.0F));
        hotWordLayout.setLineSpacing(BaseUtils.dpToPx(this, 8.0F));
        hotWordLayout.setMaxLines(2);
        hotWordLayout.removeAllViews();
    }

    /**
     * Content width is the screen width minus 56 dp, or 72 dp with hasExtraMargin.
     * isHistoryCollapsed must be non-null because it is unboxed here.
     */
    public void initHistoryLayout()
    {
        if (hasExtraMargin)
        {
            historyLayout.setContentWidth(UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 72.0F));
        }
        else
        {
            historyLayout.setContentWidth(UIUtils.getScreenWidth(this) - BaseUtils.dpToPx(this, 56.0F));
        }
        int spacing = BaseUtils.dpToPx(this, 4.0F);
        historyLayout.setHorizontalSpacing(spacing);
        historyLayout.setVerticalSpacing(spacing);
        historyLayout.setTopMargin(BaseUtils.dpToPx(this, 0.0F));
        historyLayout.setLineSpacing(BaseUtils.dpToPx(this, 8.0F));
        // Collapsed history is capped at two lines; expanded history calls setCommentLine(false)
        // instead of changing the line limit.
        if (isHistoryCollapsed)
        {
            historyLayout.setMaxLines(2);
        }
        else
        {
            historyLayout.setCommentLine(false);
        }
        historyLayout.removeAllViews();
    }

    /**
     * Stores the preference helper, loads list mode with true as the default, then calls the
     * inherited getNegativeScreenParams.
     */
    public void initPreference()
    {
        showListMode = (preferenceHelper = SharedPerformanceManager.getInstance(this)).getBoolean2("SEARCH_SHOW", true);
        getNegativeScreenParams();
    }

    /**
     * Runs xUtils view injection first, then looks up the result views, app bar, navigator and
     * attribute views by id.
     */
    public void bindViews()
    {
        x.view().inject(this);
        topView = findViewById(R.id.top_view);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        resultListView = (NestedListView) findViewById(R.id.search_result_list);
        resultGridView = (NestedListView) findViewById(R.id.search_result_grid);
        attributeLayout = (RelativeLayout) findViewById(R.id.attribute_layout);
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        activeContentLayout = (RelativeLayout) findViewById(R.id.rel_active_content);
        navigatorView = (CloumNavigator) findViewById(R.id.navigator_view);
        filterLine = (TextView) findViewById(R.id.fitter_line);
        navigatorLayout = (RelativeLayout) findViewById(R.id.navigator_layout);
        // Accessibility text for the clear button
        ((ImageView) findViewById(R.id.delete_view)).setAccessibilityDelegate(new View.AccessibilityDelegate()
        {
            @Override
            public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info)
            {
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setText("\u6e05\u7a7a");
            }
        });
    }

    /**
     * Empty in this class; being public and non-final, it can be overridden.
     */
    public void refreshExtraViews()
    {
    }
}
