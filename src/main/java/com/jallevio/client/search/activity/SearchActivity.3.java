package com.jallevio.client.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.ActiveModel;
import com.huawei.jallevio.data.bean.PriceInterval;
import com.huawei.jallevio.data.bean.ProductLabel;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.bean.QueryActiveContentResp;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.vmall.data.bean.SearchHistoryEntity;
import com.huawei.jallevio.data.bean.SearchLabel;
import com.huawei.vmall.data.bean.SearchLinkEntity;
import com.huawei.jallevio.data.bean.SearchRankingEntity;
import com.huawei.vmall.data.bean.SearchRankingModel;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.bean.SearchVoiceGuideWordEntity;
import com.huawei.jallevio.data.bean.SearchWordData;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.data.HotWord;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.monitor.HiAnalytcsCategory;
import com.jallevio.client.search.R;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ActiveContentHolder;
import unnamed.AnalyticsReporter;
import unnamed.ColorUtils;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.HotWordCallbacks;
import unnamed.KeyWordHelper;
import unnamed.LogUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ProductJumper;
import unnamed.RecommendHelper;
import unnamed.RequestCallback;
import unnamed.SearchDataHelper;
import unnamed.SearchRecordManager;
import unnamed.SearchResultAdapter;
import unnamed.SearchUiCallback;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.VoiceHelper;

@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity implements RequestCallback, SearchUiCallback,
    HotWordCallbacks.HotWordListener, VoiceHelper.VoiceListener, CloumNavigator.NavigatorListener {

    /**
     * Preference key for the search id sent with every result request.
     */
    private static final String SEARCH_ID = "searchId";

    // Handler消息类型
    private static final int HANDLER_UPDATE_VIEW = 1;
    private static final int HANDLER_SHOW_CLEAR = 2;
    private static final int HANDLER_SHOW_PROGRESS = 3;
    private static final int HANDLER_TOP = 4;
    private static final int SEARCH_RECOMMEND_TOP = 5;
    private static final int SEARCH_VOICE_RECOGNIZE = 6;
    private static final int SEARCH_VOICE_MANTLE_CANCEL = 7;

    private static final String MARK_ONE = "1";
    private static final String MARK_TWO = "2";
    private static final String MARK_FOUR = "4";
    /**
     * Margins in dp used by setMarginsByMode: 24 when hasError is set, 16 otherwise.
     */
    private static final float BOOST_SCORE = 24.0f;
    private static final float GAP_BASIC = 16.0f;
    /**
     * Page size for result requests.
     */
    private static final int LIMIT = 20;

    private static Object lock = new Object();

    private LinearLayout hotWordsLayout;
    private RelativeLayout hotLayout;
    private RelativeLayout rlSearchHistory;
    private LinearLayout searchPanelLayout;
    private TextView emptyTipView;
    private String keyword;
    private List<HotWord> hotWords;
    private List<SearchWordData> historyWords;
    private List<SearchWordData> isVoiceUpSkipped;
    private ImageView clearButton;
    private LinearLayout voiceLayout;
    private String hintKeyword;
    private NestedListView rvSearchResult;
    private View noResultView;
    private View noRecommendView;
    private ViewStub emptyStub;
    private RelativeLayout loadingLayout;
    protected RelativeLayout rootLayout;
    private SearchResultData searchResult;
    private FootView footView;
    private FootView footViewPopularRecommend;
    private FootView footViewEmpty;
    private ImageButton backToTopButton;
    private int activityType;
    private ActivityHandler handler;
    private LinearLayout linearFilter;
    private TextView filterTextView;
    private JallevioProgressBar progressBar;
    private boolean voiceFlag;
    protected boolean needRefresh;
    private ProductRecommendEntity recommendEntity;
    private List<SearchRankingModel> searchRankingModels;
    private ListView rankingListView;
    private SearchResultAdapter searchResultAdapter;
    private LinearLayout bottomLayout;
    private View bottomDividerC;
    private RelativeLayout searchEntryLayout;
    private TextView tvRightHint;
    private StringBuilder inputBuffer;
    private CoordinatorLayout coordinatorLayout;
    private SearchDataHelper searchDataHelper;
    private Context context;
    private ActiveContentHolder activeHolderOne;
    private ActiveContentHolder activeHolderTwo;
    private ActiveContentHolder activeHolderThree;
    private String brandFilter;
    private String channelTag;
    protected DrawerLayout drawerLayout;
    private TextView loadingView2;
    private HotWordCallbacks categorySelector;
    private RecommendHelper recommendHelper;
    private boolean isVoiceShort;
    private boolean asrTimeoutFlag;
    private boolean isRecognizing;
    private LinearLayout priceLayout;
    private List<String> pendingKeywords;
    private RelativeLayout resultLayout;
    private LinearLayout brandLayout;
    private LinearLayout categoryLayout;
    private TextView animatedText;
    private ProductRecommendEntity productRecommend;
    private RelativeLayout topLayout;
    private AutoWrapLinearLayout tagLayout;
    private JallevioActionBar actionBar;
    private KeyWordHelper categoryAdapter2;
    private CloumNavigator navigator;
    private TextView tvRightText;
    private int scrollViewHeight;
    private EditText searchInput;
    private LinearLayout loadingLayout2;
    private ListView suggestListView;
    private boolean fromHome;
    private View hallRotatePager;
    private View contentView;
    protected List<ProductModelInfo> productList = new ArrayList<>();
    private int pageIndex = 0;
    /**
     * One-based page number. New searches reset it to 1.
     */
    private int pageNumber = 1;
    private boolean isFirst = true;
    /**
     * -1 means no visible-range exposure has been reported yet.
     */
    private int selectedPosition = -1;
    private List<ProductModelInfo> displayProducts = new ArrayList<>();
    private boolean hasMoreResults = true;
    private boolean isShowRenderer = true;
    private String sortField = "relevance";
    private String filterParam = "";
    private Map<String, String> activityWords = new HashMap<>();
    private String lastQuery = "";
    private boolean hasError = false;
    private List<ActiveModel> activeModels = new ArrayList<>();
    private List<PrdRecommendDetailEntity> recommendDetails = new ArrayList<>();
    private boolean hasMore3 = false;
    private String currentStyle = "";

    /**
     * Swaps the second loading layout for its text view. The progress bar and isDialogShowing are
     * left unchanged.
     */
    private Runnable hideLoadingTask = new Runnable() {
        @Override
        public void run() {
            if (loadingLayout2 != null) {
                loadingLayout2.setVisibility(View.GONE);
                if (loadingView2 != null) {
                    loadingView2.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private boolean isDiscoverVisible = true;
    private boolean isDialogShowing = false;

    /**
     * Holds the activity only through a weak reference, so a queued message does not keep a
     * finished activity alive. Messages that arrive after the activity has been collected are
     * dropped.
     */
    static class ActivityHandler extends Handler {
        WeakReference<SearchActivity> mActivity;

        public ActivityHandler(SearchActivity activity) {
            mActivity = new WeakReference<SearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = mActivity.get();
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }
    }

    static class ExposureRange {
        int start = 0;
        int end = 0;
    }

    /**
     * 关闭加载进度框
     */
    private void closeLoadingDialog() {
        // Mirrors hideLoadingTask, and also hides the progress bar and clears the dialog flag. The
        // pending hide task is removed because its work is already done.
        LogUtils.logger.info("SearchActivity", "closeLoadingDialog");
        if (loadingLayout2 != null) {
            if (loadingView2 != null) {
                loadingView2.setVisibility(View.VISIBLE);
            }
            loadingLayout2.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        isDialogShowing = false;
        if (handler != null) {
            handler.removeCallbacks(hideLoadingTask);
        }
    }

    /**
     * 获得输入框中的数据
     *
     * @param editText 输入框
     * @return 输入内容，异常时为空串
     */
    private String getEditText(EditText editText) {
        // Returns an empty string if reading the text throws, for example when editText is null.
        String ret = "";
        try {
            ret = editText.getText().toString();
        } catch (java.lang.Exception e) {
            LogUtils.logger.error("SearchActivity", e.getMessage());
        }
        return ret;
    }

    /**
     * 获取start到end之间5的倍数
     *
     * @param start 初始值
     * @param end   终值
     * @return 5的倍数集合
     */
    private List<Integer> getMultiplesOfFive(int start, int end) {
        // Collects the multiples of five in the half-open range [start, end). For example, start 0
        // and end 12 gives [0, 5, 10]. Equal bounds give an empty list.
        if (start == end) {
            return new ArrayList<>();
        }
        List<Integer> mignore = new ArrayList<Integer>();
        for (int i = start; i < end; i++) {
            if (i % 5 == 0) {
                if (!mignore.contains(i)) {
                    mignore.add(i);
                }
            }
        }
        return mignore;
    }

    /**
     * 上报基于5的倍数的数据
     *
     * @param startNum 开始坐标
     * @param endNum   结束坐标
     * @param include  5的倍数值集合
     */
    private void loadProductsAt(int startNum, int endNum, List<Integer> include) {
        // Each multiple of five i in [startNum, endNum) triggers a report of the block i to i + 5.
        // With endNum 12 and include [0, 5, 10], the blocks 0-5, 5-10 and 10-15 are reported.
        // Nothing is reported while displayProducts is empty.
        if (!CommonUtils2.isEmpty(displayProducts)) {
            for (int i = startNum; i < endNum; i++) {
                if (CommonUtils2.isEmpty(include)) {
                    continue;
                }
                if (include.contains(i)) {
                    reportRangeItems(i, i + 5);
                }
            }
        }
    }

    /**
     * 按排名设置热搜文字颜色
     *
     * @param type 排名
     * @param tv   待设置的控件
     */
    private void setTextAlphaByLevel(int type, TextView tv) {
        // Lower ranks get stronger black. Alpha cc, b3, 99, 80 and 66 are about 80%, 70%, 60%, 50%
        // and 40% opacity. Any rank outside 0 to 3, including negative ones, gets the lightest
        // shade.
        switch (type) {
            case 0:
                tv.setTextColor(ColorUtils.parseColor("#cc000000"));
                break;
            case 1:
                tv.setTextColor(ColorUtils.parseColor("#b3000000"));
                break;
            case 2:
                tv.setTextColor(ColorUtils.parseColor("#99000000"));
                break;
            case 3:
                tv.setTextColor(ColorUtils.parseColor("#80000000"));
                break;
            default:
                tv.setTextColor(ColorUtils.parseColor("#66000000"));
                break;
        }
    }

    /**
     * 商品点击上报新分析
     *
     * @param position     商品坐标
     * @param searchResult 商品数据
     */
    private void trackProductClick(int position, ProductModelInfo searchResult) {
        // Positions are reported one-based, so item 0 is sent as "1".
        HiAnalytcsCategory anly = new HiAnalytcsCategory(sortField, String.valueOf(searchResult.getProductId()),
            searchResult.getName(), searchResult.getSkuCode(), String.valueOf(position + 1), "1", brandFilter,
            channelTag);
        AnalyticsReporter.report(this, "100120101", anly);

    }

    /**
     * 商品点击上报新分析
     *
     * @param position     商品坐标
     * @param searchResult 商品数据
     * @param tags         标签集合
     * @param tagPosition  标签位置集合
     */
    private void trackProductSearchClick(int position, ProductModelInfo searchResult, List<String> tags,
                                         List<String> tagPosition) {
        HiAnalytcsSearch mysearch;
        // Null or empty tag lists are reported as null arrays, not empty ones.
        mysearch = new HiAnalytcsSearch(keyword, sortField, String.valueOf(searchResult.getProductId()),
            searchResult.getName(), searchResult.getSkuCode(), String.valueOf(position + 1),
            CommonUtils2.isEmpty(tags) ? null : tags.toArray(new String[tags.size()]),
            CommonUtils2.isEmpty(tagPosition) ? null : tagPosition.toArray(new String[tagPosition.size()]), "1",
            brandFilter, channelTag, "2");
        AnalyticsReporter.report(this, "100090102", mysearch);
    }

    /**
     * 联想词点击
     *
     * @param key        联想词位置
     * @param searchWord 当前输入词
     */
    private void onSuggestionClick(int key, String searchWord) {
        // A suggestion that matches an activity word opens lastQuery as a link instead of
        // searching. Paging state is left untouched.
        if (!CommonUtils2.isEmpty(searchWord) && matchActivityWord(searchWord)) {
            LogUtils.logger.info("SearchActivity", "onItemClick:key=");
            ProductJumper.openLink(this, lastQuery);
            trackSearchEvent(MARK_FOUR, getEditText(searchInput), MARK_TWO);
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        placeholder();
        pageIndex = 0;
        // Keys at or beyond the current suggestion count are ignored.
        if (key < isVoiceUpSkipped.size()) {
            SearchWordData item = isVoiceUpSkipped.get(key);
            if (item != null && !CommonUtils2.isEmpty(item.getKeyWord())) {
                String keyWord = item.getKeyWord();
                // Only these exact highlight tags are stripped, so the plain word is what gets
                // reported and searched.
                keyWord = keyWord.replace("<font color='#CA141D'>", "");
                keyWord = keyWord.replace("</font>", "");
                trackSearchEvent(MARK_FOUR, keyWord, MARK_ONE);
                resetAndSearch(keyWord, false, null);
                queryActiveContent(keyWord);
            }
        }
    }

    /**
     * 推荐商品点击跳转并上报
     *
     * @param recomKey            点击位置
     * @param recommendDetailList 推荐商品集合
     */
    private void trackRecommendClick(int recomKey, List<PrdRecommendDetailEntity> recommendDetailList) {
        // Requires a valid index and a non-null productRecommend, because the report reads ruleId
        // and sid from productRecommend.
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(recommendDetailList, recomKey) && productRecommend != null) {
            PrdRecommendDetailEntity productDetail = recommendDetailList.get(recomKey);
            ProductJumper.openProductDetail(this, String.valueOf(productDetail.getProductId()), null, null);
            AnalyticsReporter.report(this, "100090702",
                new HiAnalytcsSearch(keyword, productDetail.getSkuCode(), productDetail.getProductId(),
                    productRecommend.getRuleId(), productRecommend.getSid(), "1", null));
        }
    }

    /**
     * 延时关闭语音蒙层
     *
     * @param timeout 延时时长
     */
    private void scheduleVoiceTimeout(long timeout) {
        // Removing the pending message first keeps at most one cancel queued. Each call restarts
        // the countdown from timeout.
        if (handler != null) {
            handler.removeMessages(SEARCH_VOICE_MANTLE_CANCEL);
            handler.sendEmptyMessageDelayed(SEARCH_VOICE_MANTLE_CANCEL, timeout);
        }
    }

    /**
     * 处理外部传入的搜索词
     *
     * @param intent 跳转意图
     */
    private void handleIntent(Intent intent) {
        // A missing "keyWord" extra leaves keyword null. The category-page path resets paging to
        // page 1 the same way resetAndSearch does.
        SafeIntent safeIntent = new SafeIntent(intent);
        keyword = safeIntent.getStringExtra("keyWord");
        fromHome = safeIntent.getBooleanExtra("CATEGORY_SECOND_PAGE", false);
        // From the category page, the state is reset and the category extras are applied. The text
        // search and keyboard steps in the other branch are skipped.
        if (fromHome) {
            navigator.reset();
            searchInput.removeTextChangedListener(textWatcher);
            suggestListView.setVisibility(View.GONE);
            if (null != handler) {
                handler.removeCallbacks(hideLoadingTask);
            }
            searchPanelLayout.setVisibility(View.GONE);
            isShowRenderer = true;
            isFirst = true;
            sortField = "relevance";
            pageNumber = 1;
            pageIndex = 0;
            hasMoreResults = true;
            applyCategoryIntent(safeIntent);
        } else {
            actionBar.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            hallRotatePager.setVisibility(View.VISIBLE);
            searchInput.setFocusable(true);
            hallRotatePager.setFocusable(true);
            if (!CommonUtils2.isEmpty(keyword)) {
                resetAndSearch(keyword, false, null);
                queryActiveContent(keyword);
                toggleKeyboard(0);
            } else {
                clearButton.setVisibility(View.GONE);
                searchInput.setText("");
                keyword = "";
                emptyTipView.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
                searchInput.removeTextChangedListener(textWatcher);
                enterSearchMode();
                refreshHotWordViews2();
                searchInput.addTextChangedListener(textWatcher);
            }
        }
    }

    /**
     * 处理Handler消息
     *
     * @param what 消息
     */
    private void dispatchMessage(Message what) {
        // Any what value not handled here goes to dispatchMessage2.
        switch (what.what) {
            case HANDLER_UPDATE_VIEW:
                refreshHotWordViews2();
                break;
            case HANDLER_SHOW_CLEAR:
                clearButton.setVisibility(View.VISIBLE);
                break;
            case HANDLER_SHOW_PROGRESS:
                showProgressBar();
                break;
            case HANDLER_TOP:// 回到顶部
                backToTopButton.setVisibility(View.VISIBLE);
                break;
            case SEARCH_RECOMMEND_TOP:
                isDiscoverVisible = true;
                break;
            case SEARCH_VOICE_RECOGNIZE:// 开启语音搜索
                LogUtils.logger.debug("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE");
                // Any existing recognizer is torn down before a new recognition starts.
                destroyRecognizer();
                startVoiceRecognize();
                break;
            case SEARCH_VOICE_MANTLE_CANCEL:// 关闭语音
                LogUtils.logger.debug("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_MANTLE_CANCEL");
                destroyRecognizer();
                removeVoiceMessages();
                cancelVoiceSearch();
                break;
            default:
                dispatchMessage2(what);
                break;
        }
    }

    /**
     * 按模式设置左右边距
     *
     * @param view   控件
     * @param isLeft 是否设置左边距
     */
    private void setMarginsByMode(View view, boolean isLeft) {
        // Only LinearLayout parameters are changed; views in other layouts keep their margins.
        // hasError selects 24 dp, otherwise 16 dp, on the chosen side.
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (hasError) {
                if (!isLeft) {
                    param.rightMargin = CommonUtils2
                        .dpToPx(context, BOOST_SCORE);
                } else {
                    param.leftMargin = CommonUtils2
                        .dpToPx(context, BOOST_SCORE);
                }
            } else {
                if (!isLeft) {
                    param.rightMargin = CommonUtils2
                        .dpToPx(context, GAP_BASIC);
                } else {
                    param.leftMargin = CommonUtils2
                        .dpToPx(context, GAP_BASIC);
                }
            }
            view.setLayoutParams(param);
        }
    }

    /**
     * 刷新返回顶部
     *
     * @param absListView 刷新视图
     */
    private void updateBackToTop(AbsListView absListView) {
        // Exposure is reported only for the result list, and only while the last visible position
        // is below productList.size(). Rows past that index are not entries of productList.
        if (absListView.equals(rvSearchResult) && rvSearchResult.getLastVisiblePosition() < productList.size()) {
            reportExposureOnScroll(absListView);
        }
        int scrollY = StatusBarUtils.getScrollY(absListView);
        LogUtils.logger.info("SearchActivity", "scrollY = " + scrollY);
        // The back-to-top button appears once the list has scrolled more than two screen heights.
        // On a 2340 px screen that is beyond 4680 px. It never appears when activityType is 11.
        if (scrollY > CommonUtils2.getScreenHeight(this) * 2 && activityType != 11) {
            backToTopButton.setVisibility(View.VISIBLE);
        } else {
            backToTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * 上报可见区域的数据
     *
     * @param absListView 刷新列表
     * @param start       起始位置
     * @param end         终点位置
     * @param include     5的倍数集合
     */
    private void loadVisibleProducts(AbsListView absListView, int start, int end, List<Integer> include) {
        if (!CommonUtils2.isEmpty(productList)) {
            // Unlike loadProductsAt, the loop runs up to and including end. Each reported block
            // also records the current last visible position in selectedPosition.
            for (int i = start; i < end + 1; i++) {
                if (CommonUtils2.isEmpty(include)) {
                    continue;
                }
                if (include.contains(i)) {
                    reportExposure(i, i + 5);
                    selectedPosition = absListView.getLastVisiblePosition();
                }
            }
        }
    }

    /**
     * 显示标签列表
     *
     * @param data 标签列表
     */
    private void applyProductLabel(ProductLabel data) {
        showLabelContent(data);
    }

    /**
     * 展示推荐商品
     *
     * @param result 推荐数据
     */
    private void showRecommend(ProductRecommendEntity result) {
        if (recommendHelper == null) {
            recommendHelper = new RecommendHelper(this);
        }
        recommendHelper.setKeyword(keyword);
        if (result != null) {
            recommendHelper.setProductList(result.getProductList());
            recommendHelper.setSid(result.getSid());
            recommendHelper.setRuleId(result.getRuleId());
            recommendHelper.show();
        }
    }

    /**
     * 展示活动内容
     *
     * @param responese 请求结果数据
     */
    private void onActiveContent(QueryActiveContentResp responese) {
        // responese must not be null. The second holder is filled only while the no-recommendation
        // view is showing, and the third only while the no-result view is showing. Otherwise each
        // is hidden.
        activeModels = responese.getResultList();
        if (activeHolderOne != null) {
            activeHolderOne.setData(responese.getResultList());
        }
        if (activeHolderTwo != null && noRecommendView.isShown()) {
            activeHolderTwo.setData(responese.getResultList());
            LogUtils.logger.log("SearchActivity", "onSuccess: no Recomend", true);
        } else {
            if (activeHolderTwo != null) {
                activeHolderTwo.setVisibility(View.GONE);
            }
        }
        if (activeHolderThree != null && noResultView.isShown()) {
            activeHolderThree.setData(responese.getResultList());
            LogUtils.logger.log("SearchActivity", "onSuccess: no search", true);
        } else {
            if (activeHolderThree != null) {
                activeHolderThree.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示发现内容
     */
    private void showDiscover(SearchDiscoverContentResponse responese, boolean fromCategory) {
        // Discover content goes to the result list footer while results are shown, and to the
        // popular-recommendation footer otherwise.
        if (isResultListShown()) {
            footView.setData(responese, fromCategory, keyword);
        } else {
            footViewPopularRecommend.setData(responese, fromCategory, keyword);
        }
    }

    /**
     * 展示搜索历史
     *
     * @param list 搜索历史数据
     */
    private void showHistory(SearchHistoryEntity list) {
        // A null entity only hides the word area, while an empty word list also hides the history
        // block. The loading dialog is closed only when history is present.
        if (list != null) {
            if (!CommonUtils2.isEmpty(list.getWordList())) {
                historyWords = list.getWordList();
                rlSearchHistory.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                showSearchWords(View.VISIBLE);
                closeLoadingDialog();
                updateHintVisibility();
            } else {
                showSearchWords(View.GONE);
                rlSearchHistory.setVisibility(View.GONE);
            }
        } else {
            showSearchWords(View.GONE);
        }
    }

    /**
     * 显示联想词
     *
     * @param messageEvent 词数据bean
     */
    private void showLinkWords(SearchLinkEntity messageEvent) {

        // The loading dialog closes even when the event is null.
        closeLoadingDialog();
        if (messageEvent == null) {
            return;
        }

        // The suggestion list is stored before the stale-keyword check. onSuggestionClick
        // therefore indexes the newest list, even when that list was not shown because the input
        // text has changed since.
        isVoiceUpSkipped = messageEvent.getWordList();
        // A response for a keyword that no longer matches the input box is not displayed. This
        // keeps a slow reply from overwriting suggestions for newer text.
        if (!isSameAsSearchText(messageEvent.getKeyWord())) {
            return;
        }

        if (!CommonUtils2.isEmpty(isVoiceUpSkipped)) {
            if (categoryAdapter2 == null) {
                categoryAdapter2 = new KeyWordHelper(isVoiceUpSkipped, this, hasError);
                suggestListView.setAdapter(categoryAdapter2);
            } else {
                categoryAdapter2.setData(isVoiceUpSkipped);
                categoryAdapter2.notifyDataSetChanged();
            }
            switchView(1);
            loadingLayout.setVisibility(View.GONE);
            hotWordsLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            hotLayout.setVisibility(View.GONE);
            rankingListView.setVisibility(View.GONE);
            showSearchWords(View.GONE);
            searchEntryLayout.setVisibility(View.GONE);
        } else {
            suggestListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            drawerLayout.closeDrawer(Gravity.END);
            drawerLayout.setVisibility(View.GONE);
            if (!CommonUtils2.isEmpty(hotWords)) {
                hotLayout.setVisibility(View.VISIBLE);
            } else {
                hotLayout.setVisibility(View.GONE);
            }
            bottomLayout.setVisibility(View.VISIBLE);
            hideBackLoading();
            rankingListView.setVisibility(View.VISIBLE);
            hotWordsLayout.setVisibility(View.VISIBLE);
            loadingLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * 显示排行榜数据
     *
     * @param responese 结果数据
     */
    private void showRanking(SearchRankingEntity responese) {
        if (responese == null) {
            return;
        }

        // Ranking entries are appended, not replaced, so repeated responses accumulate in
        // searchRankingModels.
        if (!CommonUtils2.isEmpty(responese.getResultList()) && responese.getResultList().size() > 0) {
            List<SearchRankingModel> list = responese.getResultList();
            searchRankingModels.addAll(list);
            if (!CommonUtils2.isEmpty(searchRankingModels)) {
                String sid = responese.getSid();
                LogUtils.logger.info("SearchActivity",
                    "onEvent SearchRankingEntity hotSearchResultsList=" + searchRankingModels);
                List<String> rankingList = new ArrayList<>();
                for (SearchRankingModel model : searchRankingModels) {
                    rankingList.add(model.getTitle());
                }
                setRankingItemClick(sid);
                searchResultAdapter.notifyDataSetChanged();
                reportSearchExposure(rankingList, sid);
                checkSearchInput();
            }
        } else {
            bottomDividerC.setVisibility(View.GONE);
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存搜索结果的sid与ruleId
     */
    private void saveSearchInfo(SearchResultData searchResultData) {
        // The result's sid is kept in brandFilter and its ruleId in channelTag. Both are sent with
        // later click reports.
        if (null != searchResultData) {
            brandFilter = searchResultData.getSid();
            channelTag = searchResultData.getRuleId();
        }
    }

    /**
     * 保存语音引导词
     *
     * @param responese 数据
     */
    private void showVoiceGuide(SearchVoiceGuideWordEntity responese) {
        if (responese == null) {
            return;
        }

        // An empty guide list keeps the previously stored keywords.
        if (!CommonUtils2.isEmpty(responese.getResultList())) {
            pendingKeywords = responese.getResultList();
        }
    }

    /**
     * 上报当前GridView可见的元素
     *
     * @param gridview 列表
     */
    private void loadGridItems(GridViewForScrollView gridview) {
        if (gridview == null) {
            return;
        }

        // With fewer than six products, or while the last visible position is still inside the
        // list, only the first block (0 to 5) is reported. Otherwise every five-item block before
        // the last visible position is reported.
        if (displayProducts.size() < 6 || gridview.getLastVisiblePosition() < displayProducts.size()) {
            reportRangeItems(0, 5);
        } else {
            int endPosition = gridview.getLastVisiblePosition();
            List<Integer> mignore = getMultiplesOfFive(0, endPosition);
            loadProductsAt(0, endPosition, mignore);
        }
    }

    /**
     * 上报当前ListView可见的元素
     *
     * @param listview 列表
     */
    private void loadListItems(NestedListView listview) {
        // Visible-range exposure is reported only once while selectedPosition is zero or above.
        // The field starts at -1, and loadVisibleProducts sets it to the last visible position
        // after reporting.
        if (selectedPosition >= 0) {
            return;
        }

        // Same rule as loadGridItems, applied to productList and reportExposure.
        if (productList.size() < 6 || listview.getLastVisiblePosition() < productList.size()) {
            reportExposure(0, 5);
        } else {
            int endPosition = listview.getLastVisiblePosition();
            List<Integer> mignore = getMultiplesOfFive(0, endPosition);
            loadVisibleProducts(listview, 0, endPosition, mignore);
        }
    }

    /**
     * 显示无结果
     *
     */
    private void showNoResult(String resultInfo, int style) {
        priceLayout.setVisibility(View.GONE);
        animatedText.setVisibility(View.GONE);
        categoryLayout.setVisibility(View.GONE);
        brandLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        refreshHotWordViews();
        tvRightHint.setVisibility(View.VISIBLE);
        tvRightHint.setText(resultInfo);
        tvRightHint.setTextColor(getResources().getColor(style));
    }

    /**
     * 语音识别出错时提示，并延时关闭语音蒙层
     *
     */
    private void closeVoiceOnError(String defText, int style, long skipTime) {
        LogUtils.logger.debug("SearchActivity",
            "ASR:closeVoiceRecognizeWhenError isVoiceShort = " + isVoiceShort + " recognizerHasDestroy = "
                + asrTimeoutFlag + " isRecognizing = " + isRecognizing);
        // Any of these three states means recognition is still in progress or already ending, so
        // the overlay is left alone and no error text is shown.
        if (isVoiceShort || asrTimeoutFlag || isRecognizing) {
            LogUtils.logger.debug("SearchActivity", "ASR:closeVoiceRecognizeWhenError");
            return;
        }

        // The recognizer and its queued voice messages are cleared before the error text appears.
        // The overlay then closes after skipTime milliseconds.
        destroyRecognizer();
        removeVoiceMessages();
        showNoResult(defText, style);
        scheduleVoiceTimeout(skipTime);
    }

    /**
     * 上报搜索事件-新的分析上报
     *
     */
    private void trackSearchEvent(String actionKey, String word, String enterMode) {
        AnalyticsReporter.report(this, "100090101", new HiAnalytcsSearch(word, actionKey, enterMode, "1"));
    }

    /**
     * 上报搜索事件-新的分析上报
     *
     */
    private void trackSearchEventWithCount(String actionKey, String word, String enterMode, int resultCount) {
        // Arguments follow this HiAnalytcsSearch constructor's order: actionKey, word, "1",
        // enterMode, "5", resultCount.
        AnalyticsReporter.report(this, "100090101",
            new HiAnalytcsSearch(actionKey, word, "1", enterMode, "5", resultCount));
    }

    /**
     * 上报搜索事件-新的分析上报
     *
     */
    private void trackSearchEventWithTag(String actionKey, String word, String enterMode, String tag) {
        AnalyticsReporter.report(this, "100090101", new HiAnalytcsSearch(word, actionKey, enterMode, "1", tag));
    }

    /**
     * 开始搜索，输入为空时使用提示词
     *
     */
    private void startSearch(String keyword, boolean isSearchNow) {
        // Empty input searches the hint word when one exists, or else reloads hot words, history
        // and results. Whitespace-only input only shows a toast.
        if (CommonUtils.isEmpty(keyword)) {
            if (!CommonUtils.isEmpty(hintKeyword)) {
                showLoadingDialog();
                // The watcher is detached before the box is filled, so the programmatic text does
                // not request suggestions. This method does not reattach it.
                searchInput.removeTextChangedListener(textWatcher);
                setSearchText(hintKeyword);
                startSearch(true, hintKeyword, false, null, isSearchNow);
            } else {
                requestHotSearchData(true);
                loadSearchHistory();
                requestSearchResults();
            }
        } else {
            if ("".equals(keyword.trim())) {
                ToastUtils.getInstance().showToast(this, R.string.input_search_word);
            } else {
                showLoadingDialog();
                searchInput.removeTextChangedListener(textWatcher);
                setSearchText(keyword);
                // The box shows the keyword as typed, but the search uses the trimmed form.
                startSearch(true, keyword.trim(), false, null, isSearchNow);
            }
        }
    }

    /**
     * 请求搜索结果
     *
     */
    private void requestSearch(final String keyword, final boolean isShowSortLayout, SearchLabel searchLabel,
                               final boolean isLoadMore, final boolean isLoadSearch, PriceInterval priceInterval,
                               String sort, String brand) {
        // Requests one page of LIMIT (20) items for pageNumber. The stored search id is sent, or
        // an empty string when none is saved.
        getSearchHttpManager().requestSearchResult(keyword, sort, brand, String.valueOf(LIMIT),
            String.valueOf(pageNumber), SharedPerformanceManager.getInstance(this).getEncryptString(SEARCH_ID, ""), MARK_ONE,
            inputBuffer.toString(), isShowSortLayout, searchLabel, isLoadMore, currentStyle,
            brandFilter, isLoadSearch, priceInterval, this);

        // Only a new search (isLoadSearch) clears the previous recommendation state. Loading
        // further pages keeps it.
        if (isLoadSearch) {
            hasMore3 = false;
            recommendEntity = null;
            productRecommend = null;
            if (recommendDetails != null) {
                recommendDetails.clear();
            }
            refreshAdapters(recommendDetails);
        }
    }

    /**
     * 重置搜索页面数据，搜索并请求活动词数据
     *
     * @param keyword     关键词
     * @param isSearchNow 是否立即搜索
     * @param style       搜索方式，为空时重新获取
     */
    private void resetAndSearch(String keyword, boolean isSearchNow, String style) {
        // currentStyle is recomputed from getVoiceFlag only when style is empty. Otherwise it
        // keeps its previous value.
        if (CommonUtils2.isEmpty(style)) {
            currentStyle = getVoiceFlag();
        }
        // A new search drops the previous brand filter and restarts paging at page 1, with
        // relevance sorting.
        brandFilter = "";
        navigator.reset();
        // The text watcher is detached while the search is set up and reattached at the end. Text
        // written into the box during this work therefore does not fire the watcher.
        searchInput.removeTextChangedListener(textWatcher);
        suggestListView.setVisibility(View.GONE);
        if (null != handler) {
            handler.removeCallbacks(hideLoadingTask);
        }
        searchPanelLayout.setVisibility(View.GONE);
        showLoadingDialog();
        isShowRenderer = true;
        isFirst = true;
        sortField = "relevance";
        pageNumber = 1;
        pageIndex = 0;
        hasMoreResults = true;
        this.keyword = keyword;
        loadSearchContent(false, false, null);
        SearchRecordManager.getInstance().setSelectedLabel(null);
        // An empty keyword falls back to searching with the hint word.
        if (!CommonUtils.isEmpty(this.keyword)) {
            submitSearch(isSearchNow);
        } else {
            searchWithHint();
        }
        searchInput.addTextChangedListener(textWatcher);
    }

    /**
     * 显示筛选分类抽屉
     *
     * @param labels 筛选内容
     */
    private void showFilterDrawer(List<ProductLabel> labels) {
        drawerLayout.setVisibility(View.VISIBLE);
        // The drawer's top offset is 93, 48 or 40, depending on the checks below.
        if (isAdapterOfClass(context)) {
            StatusBarUtils.adjustDrawerTop(this, drawerLayout, 93);
        } else if (this.hasError) {
            StatusBarUtils.adjustDrawerTop(this, drawerLayout, 48);
        } else {
            StatusBarUtils.adjustDrawerTop(this, drawerLayout, 40);
        }
        // Alpha 0x40 is 64/255, roughly a 25% grey scrim.
        drawerLayout.setScrimColor(0x40aaaaaa);
        if (categorySelector == null) {
            categorySelector = new HotWordCallbacks(this);
        }
        categorySelector.bind(linearFilter, labels, this, this);
        // The total count both selects the plural form and fills in the number. It is 0 when there
        // is no result yet.
        filterTextView.setText(searchResult != null ? getResources()
            .getQuantityString(R.plurals.search_count, searchResult.getTotalCount(), searchResult.getTotalCount())
            : getResources().getQuantityString(R.plurals.search_count, 0, 0));
    }

    /**
     * 商品点击，并上报
     *
     * @param list     数据样本
     * @param position 位置
     */
    private void onProductClick(List<ProductModelInfo> list, int position) {
        // Positions at or past the list size are ignored. The report type depends on the entry:
        // category page, activityType 11, or ordinary search.
        if (position < list.size()) {
            ProductModelInfo mySearch = list.get(position);
            ProductJumper.openProductDetail(SearchActivity.this, String.valueOf(mySearch.getProductId()), null,
                mySearch.getSkuCode());
            ArrayList<String> tags = new ArrayList<>();
            ArrayList<String> tagPositions = new ArrayList<>();
            // Both lists are filled here before any of the reports below read them.
            collectReportAttributes(tags, tagPositions);
            if (fromHome) {
                trackProductClick(position, mySearch);
            } else if (activityType == 11) {
                trackProductSearchClick(position, mySearch, tags, tagPositions);
            } else {
                trackResultClick(position, mySearch, tags, tagPositions);
            }
        }
    }
}
