/*
 * Runs the product search screen. A query comes from typed text, the hint, a hot word, a history
 * chip, a suggestion, a ranking row or speech; it goes through resetAndSearch and
 * startSearchRequest to SearchHttpManager, and replies come back through onSuccess and the
 * EventBus onEvent methods. switchView stores a page flag in searchType and shows the matching
 * group of views, while pageNumber, pageIndex, productList, recommendDetails and the discover
 * content are shared by the request, reply and scroll-exposure code. One ActivityHandler carries
 * every delayed step, decoded by dispatchMessage and dispatchVoiceMessage, and a Timer runs the
 * 500 ms debounced suggestion check. onCreate must load preferences, create the handler and bind
 * views before initSearchPage, because that method copies many view and handler fields into other
 * names that the rest of the code reads.
 */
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
import com.huawei.jallevio.data.bean.HotWord;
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
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.ActiveContentHolder;
import unnamed.RankingAdapter;
import unnamed.DeviceUtils;
import com.jallevio.client.framework.constant.AppIdsConstants;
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
import unnamed.SearchRequestHelper;
import unnamed.SearchResultAdapter2;
import unnamed.SearchResultHeaderAdapter;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.monitor.HiAnalytcsCategory;
import org.xutils.x;
import unnamed.RequestSender;
import unnamed.ConfigRequest;
import unnamed.SecureRandomProvider2;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.SearchRecordManager;
import unnamed.LogUtils;
import android.view.Gravity;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.PriceInterval;
import com.huawei.jallevio.data.bean.QueryActiveContentResp;
import com.huawei.vmall.data.bean.SearchHistoryEntity;
import com.huawei.jallevio.data.bean.SearchLabel;
import com.huawei.vmall.data.bean.SearchLinkEntity;
import com.huawei.jallevio.data.bean.SearchRankingEntity;
import com.huawei.jallevio.data.bean.SearchVoiceGuideWordEntity;
import unnamed.CommonUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import unnamed.LogManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.DisplayUtils;
import unnamed.CardResultAdapter;
import unnamed.ListResultAdapter;
import unnamed.LargeListResultAdapter;
import unnamed.LargeGridResultAdapter;
import android.text.SpannableString;
import com.huawei.jallevio.data.bean.LabelContent;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.view.BaseNavigator;
import java.util.LinkedHashMap;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import com.jallevio.client.R;
import java.util.TimerTask;
import org.xutils.view.annotation.Event;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.search.manager.SearchManager;
import com.android.logmaker.LogMaker;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import androidx.core.app.ActivityCompat;
import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.bean.QueryPrdInventoryResp;
import com.huawei.jallevio.data.bean.SearchDiscoverContent;
import com.huawei.vmall.data.bean.SearchResponseEntity;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.BundleReader;
import unnamed.JallevioDialogHelper;
import com.bumptech.glide.Glide;
import com.jallevio.client.framework.utils.DeliveryUtil;
import unnamed.ListUtils;
import unnamed.LocaleContextWrapper;
import unnamed.ApkUpdater;
import unnamed.DownloadHandler;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.WaterFallAdapter;
import static unnamed.CommonUtils2.isNetworkAvailable;

/**
 * Search screen: search box, history and hot words, result lists, filter drawer and voice input.
 */
@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity
        implements RequestCallback, SearchUiCallback, HotWordCallbacks.HotWordListener, VoiceHelper.VoiceListener,
        CloumNavigator.OnItemClickListener {

    /**
     * Delivers this screen's posted and delayed messages while holding the activity only through a
     * WeakReference, so a queued message does not keep a finished activity reachable. onCreate
     * creates one instance, onNewIntent creates another if the field was cleared, and
     * initSearchPage copies it into handler and mHandler.
     */
    static class ActivityHandler extends Handler {
        WeakReference<SearchActivity> mActivityReference;

        public ActivityHandler(SearchActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the activity has been collected; the message is then dropped
            // without touching any view.
            final SearchActivity activity = mActivityReference.get();
            if (activity != null) {
                // dispatchMessage handles codes 1 to 7 itself and passes every other code to
                // dispatchVoiceMessage, which knows 9, 10 and 12.
                activity.dispatchMessage(msg);
            }
        }
    }

    /**
     * height and top of the first visible list item
     */
    static class ExposureRange {
        /**
         * Both values start at 0, so a row that never became the first visible one adds nothing
         * when getScrollOffset sums heights. secondScrollListener overwrites both values each time
         * that row is first visible again.
         */
        int start = 0;
        int end = 0;
    }

/**
 * Inner, non-static listener handed to each new recognizer in initVoiceRecognizer. It reads and
 * writes the activity's voice flags directly, keeps the recognized text in asrResult, feeds the
 * sound level to the wave view, and ends a session through handleVoiceRecognition or
 * closeVoiceOnError.
 */
public class AsrResultListener implements MLAsrListener {

    protected AsrResultListener() {
    }

    @Override
    public void onStartingOfSpeech() {
    }

    @Override
    public void onVoiceDataReceived(byte[] bytes, float energy, Bundle bundle) {
        // A callback without audio bytes changes nothing: the wave level and the pending wave
        // reset stay as they were.
        if (null == bytes) {
            return;
        }
        // Convert the voice energy to decibels for the wave animation
        double dvalue = 0.0;
        // Only a positive energy is converted, because Math.log10 of 0 is negative infinity.
        // Energy 100 gives 10 * 2 = 20 and energy 1 gives 0, while 0 or a negative value leaves
        // dvalue at 0.
        if (Double.compare(energy, 0.0) > 0) {
            dvalue = 10 * Math.log10(energy);
        }
        waveLineView.updateParameter(dvalue);
        // Code 12 is VOICE_VOLUME, which dispatchVoiceMessage handles by resetting the wave.
        // Removing and re-sending it on every chunk means the reset only fires after 200 ms
        // without audio: chunks at 0, 150 and 300 ms leave one reset due at 500 ms.
        mActivityHandler.removeMessages(12);
        mActivityHandler.sendEmptyMessageDelayed(12, 200);
    }

    @Override
    public void onState(int state, Bundle params) {
        Logger2.Logger.i("SearchActivity", "ASR:onState:" + state);

        // State 1 clears the text at the start of a session, and states 3 and 6 set voiceOnError
        // and end the session. Every other state only reaches the removal of the pending wave
        // reset after the switch.
        switch (state) {
            case 1:
                asrResult = "";
                break;
            case 3:
            case 6:
                voiceOnError = true;
                asrResult = "";
                // With isDlgShow true and isDlgReady false, handleVoiceRecognition returns at once
                // only while isRecognizing is set. Otherwise it destroys the recognizer and calls
                // showVoiceResult with whatever text exists.
                handleVoiceRecognition(false, voiceOnError, false);
                break;

            default:
                break;
        }
        // Runs for every state, including those the switch ignores, so any state change cancels a
        // pending wave reset.
        mActivityHandler.removeMessages(12);
    }

    @Override
    public void onRecognizingResults(Bundle partialResults) {
        if (null == partialResults) {
            return;
        }
        voiceOnRecognizingResults = true;
        // Each partial result replaces the previous one rather than adding to it.
        // voiceOnRecognizingResults records that at least one arrived, which onResults requires
        // before it ends the session.
        asrResult = partialResults.getString("results_recognizing");
        Logger2.Logger.d("SearchActivity", "ASR:onRecognizingResults result = " + asrResult);
    }

    @Override
    public void onResults(Bundle results) {
        // BundleReader reads the final text, which may be null; a null skips the length check
        // below and asrResult becomes null.
        String res = new BundleReader(results).getString("results_recognized");
        // Caps the final text at 200 characters, the same limit showVoiceResult applies. A
        // 250-character result keeps characters 0 to 199, and a 200-character one is kept whole.
        if (res != null && !"".equals(res) && 200 < new StringBuffer(res).length()) {
            res = res.substring(0, 200);
        }
        asrResult = res;
        Logger2.Logger.d("SearchActivity", "ASR:onResults result = " + asrResult);

        // The final text is stored above in every case. The session only ends here when
        // mVoiceTimeout is clear, no result is already being handled (isRecognizing) and at least
        // one partial result came first.
        if (mVoiceTimeout || isRecognizing || !voiceOnRecognizingResults) {
            Logger2.Logger.d("SearchActivity", "ASR:onResults isRecognizing | recognizerHasDestroy | !voiceOnRecognizingResults -> return");
            return;
        }
        // recognizerHasDestroy is set and the recognizer destroyed before the UI step.
        // handleVoiceRecognition with isDlgReady true then returns early if an earlier error state
        // set voiceOnError; otherwise it shows the recognizing indicator.
        recognizerHasDestroy = true;
        destroyRecognizer();
        handleVoiceRecognition(false, voiceOnError, true);
    }

    @Override
    public void onError(int error, String errorMessage) {

        // Any error stops the wave at once and cancels its pending reset, whatever the code; only
        // the three codes below also show a message.
        asrHasError = true;
        Logger2.Logger.i("SearchActivity", "ASR:error:" + error + "Message:" + errorMessage);
        waveLineView.stopAnim();
        waveLineView.setVisibility(View.GONE);
        mActivityHandler.removeMessages(12);
        // 11202 shows the net_not_connect text, 11203 service_is_unavailable and 11204
        // no_voice_detecetd, each in red with the overlay closed after 3000 ms. Other codes show
        // nothing more.
        switch (error) {
            case 11202:
                closeVoiceOnError(mContext.getResources().getString(com.jallevio.client.R.string.net_not_connect), com.jallevio.client.search.R.color.huawei_red, 3000L);
                break;
            case 11203:
                closeVoiceOnError(mContext.getResources().getString(com.jallevio.client.R.string.service_is_unavailable), com.jallevio.client.search.R.color.huawei_red, 3000L);
                break;
            case 11204:
                closeVoiceOnError(mContext.getResources().getString(com.jallevio.client.R.string.no_voice_detecetd), com.jallevio.client.search.R.color.huawei_red, 3000L);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartListening() {
        Logger2.Logger.i("SearchActivity", "ASR:onStartListening");
        // Starts the 40 s listening limit through scheduleVoiceTimeout() (code 9,
        // SEARCH_ASR_LIMIT) unless mVoiceTimeout is set, and clears any text left from an earlier
        // session.
        if (!mVoiceTimeout) {
            scheduleVoiceTimeout();
        }
        asrResult = "";
    }
}

    /**
     * Static, so one monitor is shared by every instance of this activity; nestedScrollListener
     * holds it around each handleScroll call.
     */
    private static Object lock = new Object();
    private GridViewForScrollView hotWordGrid;
    private LinearLayout hotWordsLayout;
	private RelativeLayout historyContainer;// 历史容器
    private RelativeLayout hotLayout;
    private LinearLayout suggestLayout;
	private LinearLayout clearHistoryLayout;// 清除历史view
    private TextView emptyText;
    private View emptyLayout;
    private View divideLineView;
    private TextView emptyTipView;
	/**
	 * initSearchPage fills it from the encrypted "uid" preference, else the device id, else a
	 * random number below 1e8. It is sent as the query of the style-change analytics event.
	 */
	private String defaultQuery = "";

	/**
	 * 用于指示用户当前搜索内容
	 **/
	private String keyword;
	// 热门标签
	private List<HotWord> hotWords;
    /**
     * search history words
     */
    private List<SearchWordData> historyWords;
    private List<SearchWordData> suggestWords;
    private ImageView clearButton;
    private LinearLayout filterLayout;
    /**
     * Holds the sid of the latest search result, stored by saveSearchInfo. resetAndSearch and
     * refreshSearch clear it, and it travels with search requests and with product click events.
     */
    private String brandFilter;
    /**
     * A NestedListView, not the destroyRecognizer() method. initSearchPage points it at
     * resultList, and changeShowStyle, restoreScroll and productScrollListener use it as that
     * result view.
     */
    private NestedListView destroyRecognizer;
    /**
     * initSearchPage points it at resultGrid; showListView toggles its visibility and
     * secondScrollListener compares the scrolled view against it.
     */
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
	/**
	 * 看一看
	 */
	private SearchDiscoverContentResponse discoverResponse;
    private SearchDiscoverContentResponse moreDiscoverResponse;
    private FootView footView;
    private FootView discoverFootView;
    private FootView mFootView;
    /**
     * Loaded from the SEARCH_SHOW preference, default true, by loadPreferences, and written back
     * by both style buttons whenever they switch it.
     */
    private boolean cardStyle;
    private SharedPerformanceManager preferenceHelper;
    private boolean isFilterOpen;
    /**
     * back to top
     */
    private ImageButton backToTop;
    private String backTips;
    private View listProduct;
    /**
     * Last page flag passed to switchView. Other code compares it with 2, 3 and 11 to decide
     * whether the home lists may show, with 11 to hide back-to-top and choose the exposure event
     * variant, and with 12 to rebuild the recommendation-only view.
     */
    private int searchType;
    private Timer timer;
    /**
     * 消息处理对象
     */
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
    private SearchRequestHelper cardAdapter;
    private SearchResultAdapter gridAdapter;
    /**
     * Set by handleSearchResult when a page is appended, and cleared by reportExposureOnScroll,
     * which then reports from just before the exposure mark instead of comparing with it.
     */
    private boolean isLoadingMore = false;

    /**
     * Page most recently sent. startSearchRequest returns early when it equals pageNumber, so one
     * page is not requested twice while its reply is pending; setting it to 0 reopens page 1.
     */
    private int pageIndex = 0;
    /**
     * Next page to request: 1 for a fresh search, and the received page number plus 1 once
     * handleSearchResult appends a page.
     */
    private int pageNumber = 1;
    protected boolean isSearching;
    /**
     * Recommendation reply that hasRecommendData checks. requestSearch clears it for a new search,
     * and hasRecommendData clears it when the current result holds 10 or more products.
     */
    private ProductRecommendEntity recommendEntity;
	private List<SearchRankingModel> rankingList; // 展示卡片数据源
	private ListView rankingListView; // 卡片样式布局
	private RankingAdapter adapterRanking; // 卡片样式适配器
    private LinearLayout bottomLayout;
    private View bottomDividerA;
    private View bottomDividerB;
    private View bottomDividerC;
    /**
     * Built once by prepareVoiceIntent and passed to every startRecognizing call, so all sessions
     * share the same extras.
     */
    private Intent voiceIntent;
    private RelativeLayout voiceRootLayout;
    private RelativeLayout voiceBgLayout;
    private RelativeLayout linkLayout;
    private LinearLayout voiceButtonLayout;
    private AutoWrapLinearLayout keywordWrapLayout;

	/**
	 * 管理语音识别
	 */
	private MLAsrRecognizer asrRecognizer;
    /**
     * The voice input box displays text which corresponds to the content of input.
     */
    private TextView asrResultView;
    /**
     * Source text for showVoiceResult; startVoiceRecognition resets it to empty at the start of
     * each session.
     */
    private String asrPartialText;
    private String asrPartial; // 语音最新识别结果
    /**
     * One of the four flags handleVoiceUp checks. While any of them is set, a lift only clears all
     * four and ends without recognizing.
     */
    private boolean asrActive;
    /**
     * voice input text cache
     */
    private StringBuilder inputBuffer;
    /**
     * Created once by initListHelpers and bound to both result views. It supplies the label header
     * and the attribute paths that collectReportAttributes adds to click and exposure events.
     */
    private ResultListHelper categoryAdapter;
    private SearchBarHelper resultPresenter;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Created on first use by showLabelContent. While it is showing, onClick, onItemClick(int) and
     * enterSearchMode ignore input.
     */
    private SearchTagData filterPanel;
    private List<ProductLabel> productLabels;
    private RelativeLayout labelContainer;
    private LabelAdapter labelAdapter;
    private AppBarLayout appBarLayout;
    private Context mContext;
    private boolean isActivityFlag;
    /**
     * Created lazily by getSearchHttpManager; every request in this class goes through that
     * getter.
     */
    private SearchHttpManager httpManager;
    /**
     * Index of the first visible grid row, written by secondScrollListener; getScrollOffset sums
     * the recorded heights of the rows before it.
     */
    private int activeCount;

	private RelativeLayout backUrlLayout; // 返回播放应用信息布局
    private TextView backTextView;
    private String backUrl;
    private String backUrlTitle;
    private ActiveContentHolder activeHolderOne;
    private ActiveContentHolder activeHolderTwo;
    private ActiveContentHolder activeHolderThree;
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
    /**
     * Screen-size state that restoreScroll last adapted list positions to; it is false until the
     * first change to a large screen.
     */
    private boolean dataLoading;
    private boolean showLocation;
    /**
     * While true, an empty result page switches to view 3 in handleSearchResult. The first
     * non-empty page clears it, and retrySearch sets it again before a re-search.
     */
    private boolean isFirstLoad = true;

	/**
	 * Set by applyLayoutPadding when the screen mode is 2. setMarginsByMode, setRightMargin,
	 * showFilterDrawer, refreshLayoutForScreen, setRecommendVisibility and KeyWordHelper read it
	 * to pick the mode-2 sizes, such as 24 dp instead of 16 dp side margins.
	 */
	private boolean hasError = false;
	/**
	 * Set while a finished recognition is being shown or searched. Touch down, move and up on the
	 * voice button, the long click and closeVoiceOnError all do nothing while it is set.
	 */
	private boolean isRecognizing;             //是否正在识别
    private boolean isVoiceCanceled;
    /**
     * Set on every ACTION_UP and cleared on ACTION_DOWN. A long click arriving while it is set is
     * swallowed and clears it, so that gesture cannot start a session after the finger lifted.
     */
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
    /**
     * Time of the last text change scheduleRefresh accepted, used for its 500 ms debounce.
     */
    private long lastRequestTime = 0L;
private boolean isClickLocked = false;
    /**
     * Together with gridPosFirst, marks the exposure window of the recommendation grid. After a
     * downward report clickCount is one below the block just reported and gridPosFirst is five
     * past its start; adjustGridScrollUp and adjustGridScrollDown move both in steps of 5.
     */
    private int clickCount = 0;
    private ProductRecommendEntity productRecommend;
    private int gridPosFirst = 0;
    /**
     * NestedScrollView y that handleScroll last accepted. It only moves after a change of more
     * than 20 px, and comparing the new y with it decides the scroll direction.
     */
    private int lastScrollPos;
    private String detailSid;
    private RelativeLayout searchLayout;
    private AutoWrapLinearLayout historyWrapLayout;
    private JallevioActionBar manager;
    private JallevioActionBar resultActionBar;
    private CloumNavigator cloumNavigator;

	/**
	 * 搜索框右侧按钮
	 **/
	private TextView cancelTextView;
    private int historyCount;
    /**
     * Exposure mark: the last visible position when a block was last reported, or -1 when nothing
     * has been reported. loadListItems reports the first screen only while it is below 0, and
     * reaching the top of the list resets it.
     */
    private int selectedPosition = -1;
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
    /**
     * Products of the current search, with pages appended in order. It is passed to the list and
     * grid adapters, and the click, inventory, exposure and tag code all index into it.
     */
    protected List<ProductModelInfo> productList = new ArrayList<>();
    private Boolean isFirstSearch = true;
    private boolean isSuggestShown = false;
    /**
     * Sort value written into inputBuffer for non-default searches; applySort and refreshSearch
     * reset it to 0.
     */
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
    /**
     * Maps activity words to their links. onHotWordsLoaded rebuilds it from each hot-word reply, a
     * ranking tap replaces it with just that word, and isActivityWord searches it.
     */
    private Map<String, String> activityWords = new HashMap<>();
    private String searchFrom = "";
    private boolean showOnPull = false;
    /**
     * Row index to ExposureRange for the grid, filled as rows become first visible. It is a raw
     * SparseArray, so every read checks the type with instanceof before casting.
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
    /**
     * Opens the tapped product from displayProducts; setRecommendVisibility installs it on the
     * recommendation grid.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onProductClick(displayProducts, position);
        }
    };

    /**
     * Posted with a 10 s delay by showBackLoading and requestHotSearchData. If no reply hid the
     * loading layout first, it hides it and shows the loading text again.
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
     * Registered through LocalBroadcastManager in initSearchPage and removed in onDestroy. The
     * FINISH_ACTIVITY action closes this screen; any other action or a null intent is ignored.
     */
    private BroadcastReceiver finishReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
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

    /**
     * Attached while the user edits. Code that sets the text itself removes it first and adds it
     * back afterwards, so those changes do not schedule a suggestion request.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // firstLoad true makes triggerSearch request suggestions for the new text;
            // startSearchRequest clears it when a search is sent.
            firstLoad = true;
            scheduleRefresh();
        }
    };

    /**
     * Shared click handler passed to the result adapters, the FootViews and the search bar helper.
     * The view id chooses the action, and product positions travel in view tags.
     */
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Logger2.Logger.info("SearchActivity", "click " + v.getId());
            switch (v.getId()) {
                case com.jallevio.client.R.id.search_logo_i:
                    refreshSearch();
                    break;
                case com.jallevio.client.R.id.grid_left_view:
                case com.jallevio.client.R.id.grid_right_view:
                case com.jallevio.client.R.id.grid_left1_view:
                case com.jallevio.client.R.id.grid_right1_view:
                    // Grid cells carry the position as their plain tag, while the card layouts
                    // below use the prd_position keyed tag; a missing or non-Integer tag ignores
                    // the click.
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
                    // The footer tip asks for the next result page; loadNextPage does nothing once
                    // the last result reports no next page.
                    loadNextPage();
                    break;
                case com.jallevio.client.R.id.left_recommend:
                case com.jallevio.client.R.id.right_recommend:
                    if (v.getTag(com.jallevio.client.R.id.prd_position) instanceof Integer) {
                        int pos1 = (int) v.getTag(com.jallevio.client.R.id.prd_position);
                        trackRecommendClick(pos1, recommendDetails);
                    }
                    break;
                case com.jallevio.client.R.id.first_category_cv:

                    // A chip without an Integer index tag selects the first category.
                    int index = 0;
                    if (v.getTag(com.jallevio.client.search.R.id.first_category) instanceof Integer) {
                        index = (int) v.getTag(com.jallevio.client.search.R.id.first_category);
                    }

                    categoryAdapter.setSelection(index);
                    // The size check keeps an index taken from a stale chip from reading past the
                    // current label list.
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

    /**
     * Listener for resultList. While recommendation rows are on screen it loads the next
     * recommendation page, at the bottom it loads more discover content, and it only decides on
     * the back-to-top button when scrolling stops.
     */
    private AbsListView.OnScrollListener productScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Positions past productList.size() are recommendation rows. The page after
            // recommendDetails.size() / 20 is requested, so 40 loaded items ask for page 3, and
            // hasMore3 is set first so repeated scroll callbacks do not send it again.
            if (view.equals(destroyRecognizer) && hasRecommendData(recommendEntity)
                    && view.getLastVisiblePosition() > productList.size()) {
                if (ProductPageHelper.needLoadRecommend(destroyRecognizer.getLastVisiblePosition(), false, productList,
                        parseIntSafe(productRecommend.getPageNum())) && !hasMore3) {
                    hasMore3 = true;
                    httpManager.getRecommendProduectDetail(recommendDetails.size() / 20 + 1, productRecommend.getSid(),
                            SearchActivity.this);
                }
            }

            // isDiscover false makes the load-more helpers use footView.
            loadMoreOnScroll(false, view, totalItemCount);
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // With no products the button is always hidden. During a scroll it is hidden, and
            // updateBackToTop decides again once the list is idle.
            if (searchResult == null || BaseUtils.isListEmpty(searchResult.getResultList())) {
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

    /**
     * Listener for resultGrid and the recommendation grid. It records row heights for
     * getScrollOffset, shows back-to-top past two screen heights, and loads further recommendation
     * pages and more discover content.
     */
    private AbsListView.OnScrollListener secondScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            activeCount = firstVisibleItem;
            View firstVisibleItemView = view.getChildAt(0);
            if (firstVisibleItemView != null) {
                ExposureRange range = null;
                if (itemHeights.get(firstVisibleItem) instanceof ExposureRange) {
                    range = (ExposureRange) itemHeights.get(firstVisibleItem);
                }
                if (range == null) {
                    range = new ExposureRange();
                }
                // Stores the first visible row's height and top under its index, so
                // getScrollOffset can add up the rows already scrolled past.
                range.start = firstVisibleItemView.getHeight();
                range.end = firstVisibleItemView.getTop();
                itemHeights.append(firstVisibleItem, range);

                // Example: on a 2000 px tall screen the button appears once the offset passes 4000
                // px; in view 11 it stays hidden.
                backToTop.setVisibility(getScrollOffset() > (CommonUtils2.getScreenHeight(SearchActivity.this) * 2)
                        && searchType != 11 ? View.VISIBLE : View.GONE);
            }

            // Unlike the list listener, the threshold here is
            // ProductPageHelper.getProductRowCount(productList) rather than the product count.
            if (view.equals(initResultHelper) && hasRecommendData(recommendEntity)
                    && view.getLastVisiblePosition() > ProductPageHelper.getProductRowCount(productList)) {
                if (ProductPageHelper.needLoadRecommend(initResultHelper.getLastVisiblePosition(), true, productList,
                        parseIntSafe(productRecommend.getPageNum()))
                        && !hasMore3) {
                    httpManager.getRecommendProduectDetail(recommendDetails.size() / 20 + 1, productRecommend.getSid(),
                            SearchActivity.this);
                    hasMore3 = true;
                }
            }
            loadMoreOnScroll(true, view, totalItemCount);

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A touch scroll hides the keyboard. When resultGrid stops with its last visible row
            // still among the products, the newly visible products are reported.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                toggleKeyboard(0);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.equals(initResultHelper)
                    && initResultHelper.getLastVisiblePosition() < productList.size()) {
                reportExposureOnScroll(view);
            }
        }
    };

    /**
     * Installed on the recommendation scroll view by showRecommendResult; each new y goes to
     * handleScroll while lock is held.
     */
    private NestedScrollView.OnScrollChangeListener nestedScrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            synchronized (lock) {
                handleScroll(scrollY);
            }
        }
    };

    /**
     * Gate for discover load-more. loadMoreOnScroll closes it when it starts a load; it reopens
     * when code 5 arrives 300 ms after discover content, or when applyDiscoverContent restarts the
     * content.
     */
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

    /**
     * Searches the tapped hot-word chip. Its plain tag holds the word, and the
     * hot_grid_view_word_type tag holds the type sent with the analytics event.
     */
    private View.OnClickListener hotWordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String clickWordTag = "";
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
            // VoiceHelper is released and its listener detached before the search starts.
            releaseVoiceAgent();

            String searchKey = "";
            if (v.getTag() instanceof String) {
                searchKey = (String) v.getTag();
            }
            // Source "2" marks a hot-word search; trackSearchEvent lists the other source codes.
            trackSearchEventWithTag("2", searchKey, "1", clickWordTag);
            // isSearchNow false makes submitSearch write the word into the box before searching.
            resetAndSearch(searchKey, false, null);
            queryActiveContent(searchKey);
        }
    };

    private boolean isPaused = false;

    private boolean isStopped = false;

    private boolean dialogDismissed = false;

    /**
     * Passed to the update and permission-deny dialogs; it keeps the dismissed flag each dialog
     * reports.
     */
    private IActivityDialogShowChangeListener dialogDismissListener = new IActivityDialogShowChangeListener() {
        @Override
        public void mActivityDialogOnDismissListener(boolean dismissed, DialogInterface dialog) {
            dialogDismissed = dismissed;
        }
    };

    /**
     * Registered with the CLICK_STATUSBAR_BROADCAST permission in registerStatusBarClickReceiver;
     * a status bar tap scrolls the current results back to the top.
     */
    private BroadcastReceiver statusBarReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.huawei.intent.action.CLICK_STATUSBAR".equals(action)) {
                Logger2.Logger.info("SearchActivity", "onReceiveMsg: CLICK_STATUS_BAR_ACTION");
                scrollListToTop();
            }
        }
    };

    /**
     * Installed on the category action bar by applyCategoryIntent. The left button goes back
     * through handleBack, and the first right button switches between the two result styles.
     */
    private JallevioActionBar.OnItemClickListener actionBarClickListener = new JallevioActionBar.OnItemClickListener() {
        @Override
        public void onClick(JallevioActionBar.ClickType clickType) {
            switch (clickType) {
                case LEFT_BTN:
                    handleBack();
                    break;
                case RIGHT_BTN1:
                    // Taps inside CommonUtils2.isFastClick's window are ignored, so one double tap
                    // cannot switch the style twice.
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

                    // Stored so loadPreferences restores the choice on the next launch.
                    preferenceHelper.putBoolean("SEARCH_SHOW", cardStyle);
                    changeShowStyle(isResultListShown());
                    // In view 12 bindProductAdapter picks its target view by style, so it is run
                    // again for the new style.
                    if (searchType == 12) {
                        switchView(searchType);
                    }

                    HiAnalytcsSearch hiAnalytcsSearch4 = new HiAnalytcsSearch();
                    hiAnalytcsSearch4.setChangeStyleHiAnalytcs(defaultQuery, (isResultListShown()) ? "1" : "2", "1");
                    HiAnalyticsControl.onEvent(SearchActivity.this, "100090501", hiAnalytcsSearch4);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set by handleVoiceMove while the finger is at or above the voice button's top edge; a lift
     * in that state cancels the session instead of recognizing.
     */
    private boolean isLongPressActive = false;

    /**
     * Starts a session on a long press, but only while the voice panel is visible, nothing is
     * being recognized and no lift came first. Without permission the request goes out under code
     * 144.
     */
    private View.OnLongClickListener voiceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Logger2.Logger.info("SearchActivity", "ASR: onLongClick");
            if (voiceRootLayout.getVisibility() == View.GONE) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  voiceRootLayout(gone)  -> return");
                return true;
            }
            if (isRecognizing) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  isRecognizing  -> return");
                return true;
            }
            if (asrInitFlag) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  isActionUp  -> return");
                asrInitFlag = false;
                return true;
            }
            // Recognition starts only when requestSinglePermission returns true; otherwise the
            // answer arrives in onRequestPermissionsResult under 144.
            if (PermissionUtils.requestSinglePermission(SearchActivity.this,
                    "android.permission.RECORD_AUDIO",
                    144)) {
                Logger2.Logger.info("SearchActivity", "ASR: onLongClick  -> showVoice");
                startVoiceRecognition();
            }

            Logger2.Logger.info("SearchActivity", "ASR: onLongClick   return true");
            // The long click is always consumed, whether or not a session started.
            return true;
        }
    };

    /**
     * Splits the gesture into down, move and up handlers. A false return lets the view's own touch
     * handling continue, which the long-click listener relies on.
     */
    private View.OnTouchListener voiceTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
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

    /**
     * Same flow as the hot-word chips, reported with source "3" and without a word type.
     */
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
            releaseVoiceAgent();
            trackSearchEvent("3", searchKey, "1");
            resetAndSearch(searchKey, false, null);
            queryActiveContent(searchKey);
        }
    };

	/**
	 * 返回栏
	 **/
	private JallevioActionBar actionBar2;

	/**
	 * 搜索栏 - 搜索输入框
	 **/
	private EditText searchInput;

	/**
	 * 搜索框右侧图标
	 */
	private LinearLayout rightLayout;

	/**
	 * 导航栏
	 **/
	private CloumNavigator navigator;

	/**
	 * 主界面topview
	 **/
	private View placeholderView;

	private LinearLayout categoryLayout;

	private int scrollDeltaA;
	private List<SearchWordData> searchWords;

	private View bottomBar;

	private NestedListView resultList;
	private RelativeLayout emptyPanel;
	private String currentKeyWord;
	private RelativeLayout topLayout;

	private NestedListView resultGrid;

	private Context appContext;

	private AutoWrapLinearLayout tagLayout;
	private VoiceHelper filterDrawerHelper;

	private AutoWrapLinearLayout hotTagLayout;
	private KeyWordHelper categoryAdapter2;

	/**
	 * Code 10, which dispatchVoiceMessage handles as SEARCH_GOTOSEARCH; showVoiceResult sends it
	 * 1.5 s after showing the text to run the search.
	 */
	private static final int NO_RESULT_HISTORY_TIME = 10;
	/**
	 * Same code as VOICE_VOLUME, so removing it cancels a pending wave reset.
	 */
	private static final int MESSAGE_LONG_CLICK = 12;

	private boolean hasFilter;

	private LinearLayout brandLayout;
	private LinearLayout priceLayout;
	private WaveLineView waveView;

	/**
	 * 是否是首页跳转过来的标识
	 **/
	private boolean fromHome;

	private FootView footView2;

	private GridViewForScrollView goodsGrid;

	private View recommendEmpty;
	private boolean hasMore2 = true;
	protected boolean expandedMode;

	private int gridTopBound;
	private boolean fromNegativeScreen = false;//是否从负一屏进入

	private TextView animatedText;

	// 是否展示语音搜索入口
	private boolean isCompleted = false;
	// 状态栏点击广播是否已注册
	private boolean isReceiverRegistered = false;
	private boolean isDialogShowing = false;   //是否显示正在加载框
	private TextView voiceActionTip;
	private boolean isActionDownCancel;        //手指按下去立即取消
	private TextView clearTextView;
	private boolean asrEndFlag;
	/**
	 * Set by destroyRecognizer and cleared by cancelVoiceSearch and resetVoiceFlags. While set,
	 * closeVoiceOnError does nothing and checkVoiceUpSkip skips a lift when the input panel is
	 * closed.
	 */
	private boolean asrTimeoutFlag;
	private boolean asrCancelFlag;
    private boolean asrCompleteFlag; // 语音识别完成标志位
	/**
	 * True when the lift came within the long-press timeout of the press. handleVoiceRecognition
	 * then shows the short-voice hint, and closeVoiceOnError does nothing.
	 */
	private boolean isVoiceShort;
	/**
	 * Time of the last ACTION_DOWN that began a press, compared with the lift time in
	 * handleVoiceUp.
	 */
	private long lastClickTime2;
	private TextView titleText;

	private LinearLayout headerLayout;
	private TextView hintTextView;
	private String searchSource;
	private ImageButton searchButton;
	private boolean rollFlag;
	private int currentPage2;

	/**
	 * Moves animatedText by rewriting its top margin on every frame of translateAnimator; if the
	 * params are not RelativeLayout params, that frame is skipped.
	 */
	private ValueAnimator.AnimatorUpdateListener topMarginUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			float topMargin = (float) animation.getAnimatedValue();
			if (animatedText != null && animatedText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)animatedText.getLayoutParams();
				params.topMargin = (int) topMargin;
				animatedText.setLayoutParams(params);
			}
		}
	};

    /**
     * Preference key of the stored search id sent with every search request; handleSearchData
     * writes it only when none is stored yet.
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
     * Side margin in dp that setMarginsByMode uses in screen mode 2; GAP_BASIC is the 16 dp used
     * otherwise.
     */
    private static final float BOOST_SCORE = 24.0f;
    private static final float GAP_BASIC = 16.0f;
    /**
     * Page size sent with every search request, as a string.
     */
    private static final int LIMIT = 20;
    private RelativeLayout rlSearchHistory;
    private LinearLayout searchPanelLayout;
    /**
     * Suggestion words from the last suggestion reply; onSuggestionClick reads the word at the
     * tapped row's position from it.
     */
    private List<SearchWordData> isVoiceUpSkipped;
    private LinearLayout voiceLayout;
    private String hintKeyword;
    private NestedListView rvSearchResult;
    private View noResultView;
    private View noRecommendView;
    private ViewStub emptyStub;
    private FootView footViewPopularRecommend;
    private FootView footViewEmpty;
    private ImageButton backToTopButton;
    private int activityType;
    private LinearLayout linearFilter;
    private boolean voiceFlag;
    protected boolean needRefresh;
    private List<SearchRankingModel> searchRankingModels;
    private RankingAdapter searchResultAdapter;
    private RelativeLayout searchEntryLayout;
    private TextView tvRightHint;
    private Context context;
    private String channelTag;
    private TextView loadingView2;
    private HotWordCallbacks categorySelector;
    /**
     * Voice guide words stored by showVoiceGuide; refreshHotWordViews draws them on the voice
     * panel.
     */
    private List<String> pendingKeywords;
    private RelativeLayout resultLayout;
    private JallevioActionBar actionBar;
    private TextView tvRightText;
    private int scrollViewHeight;
    private View hallRotatePager;
    private boolean isFirst = true;
    /**
     * Products of a result-type-2 reply shown on the recommendation page; the grid exposure code
     * and itemClickListener read it.
     */
    private List<ProductModelInfo> displayProducts = new ArrayList<>();
    private boolean hasMoreResults = true;
    private boolean isShowRenderer = true;
    private String filterParam = "";
    private String currentStyle = "";
    protected List<ProductModelInfo> mData = new ArrayList<>();
    protected boolean isSearchDone;
    private TextView hintView;

    private NestedListView resultListView;
    private NestedListView recommendListView;
    /**
     * Discover content of a page after the first; applyDiscoverContent shows it when neither the
     * restart nor the reshow flag is set.
     */
    private SearchDiscoverContentResponse discoverCache;
    private boolean isLoadingData;
    private boolean asrEnabled;
    private SearchResultHeaderAdapter labelPresenter;
    private boolean asrStopFlag;
    /**
     * Returned by getSearchKeyword to the label adapter; requestSearchPage clears it for searches
     * that are neither label searches nor load-more.
     */
    private String pendingLabelKey;
    private ActivityHandler mHandler;
    private AutoWrapLinearLayout historyTagLayout;
    private int tabIndex;
    private Boolean autoWrapFlag = true;
    private boolean isSubmitSearch = true;
    private boolean hasMoreNarrow = true;
    private String style2 = "";
    private boolean isAsrStarted = false;

    /**
     * Next discover page to request: 1 at page 1 of a search and 2 once page 1 content is shown.
     * loadMoreOnScroll stops loading at 10.
     */
    private int discoverPage = 1;
    private LinearLayout recommendLayout;
    private TextView searchTipView;
    private String defaultKeyword;
    private NestedListView resultGridView;
    private View dividerView;
    private FootView listFootView;
    private FootView extraFootView;
    private boolean pageLoaded;
    private View topView;
    private int currentState;
    private ValueAnimator translateAnimator;
    private ValueAnimator alphaAnimator;
    private RelativeLayout searchBarLayout;
    private LargeGridResultAdapter largeGridAdapter;
    private ListResultAdapter listAdapter;
    private LargeListResultAdapter largeListAdapter;
    private boolean isSearched;
    protected boolean loadFinished;
    private View rankingTopDivider;
    private View rankingBottomDivider;
    private RelativeLayout voiceContentLayout;
    private AutoWrapLinearLayout voiceWordLayout;
    private CardResultAdapter recommendAdapter;
    private boolean hasFilterChanged;
    private int availableHeight;
    private JallevioActionBar searchActionBar;
    private int exposureStart;
    private int exposureEnd;
    private View footerView;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int scrollOffset = 0;
    private int scrollPosition = 0;
    private int selectedIndex = -1;
    private Map<String, String> categoryFilter = new HashMap<>();
    private boolean wideLayout = false;
    private boolean showAllLabels = true;
    private static final String TAG = "SearchActivity";
    private static final String ENTER_TYPE = "1";
    /**
     * Page size 20. handleRecommendPage treats a total that is not a multiple of it as the last
     * page, and reportExposureBackward reports blocks of 20 / 4 = 5.
     */
    private static final int PAGESIZE_NUM = 20;
    private static final String DESC = "desc";
    private static final String ASC = "asc";
    /**
     * Same code as SEARCH_VOICE_RECOGNIZE, so the delayed send in handleVoiceRecognition arrives
     * in dispatchMessage as that case.
     */
    private static final int SHOW_SOFT = 6;
    /**
     * Sent 40 s after listening starts; handleVoiceLimit then ends the session.
     */
    private static final int SEARCH_ASR_LIMIT = 9;
    private static final int SEARCH_GOTOSEARCH = 10;
    private static final int VOICE_VOLUME = 12;
    private static final int INTERVAL_TIME_700 = 700;
    private static final int DEALY_TIME_TEN_SECONDS = 10000;
    private NestedListView tableList;
    private JallevioActionBar actionContainer;
    private NestedListView cardList;
    private boolean hasMore = false;
    private int currentTab;
    private int resultTypeCode;
    private ListView historyListView;
    private View searchContentView;
    private LinearLayout contentLayout;
    /**
     * Assigned from mTimer in onCreate. scheduleRefresh runs triggerSearch on its thread, and
     * triggerSearch sends its visible changes as handler messages.
     */
    private Timer scheduleTimer;
    private StringBuilder resultBuilder;
    private CardResultAdapter presenterC;
    private View bindViews;
    private boolean isDefaultSort = true;
    private int sortType = 0;
    private boolean priceDesc = true;
    private AutoWrapLinearLayout hotTagLayout1;
    private LinearLayout historyLayout;
    private boolean isFilterSearch;
    private int savedPosition;

    private LinearLayout refreshLayout;

    private TextView refreshView;

    private View networkErrorView;

    private View serverErrorView;

    private TextView searchLogo;

    private String defaultHint;

    private String hotWordHint;

    private NestedListView nestedListView;

    private ViewStub noResultStub;

    private boolean refreshPending;

    private LinearLayout filterOkButton;

    private TextView filterResetView;

    private TextView filterCountView;

    private LinearLayout noSearchLayout;

    private RelativeLayout voicePanelLayout;

    private ActiveContentHolder activeHolder;

    private String tipInfo;

    private RelativeLayout leftLayout;

    private JallevioActionBar noResultActionBar;

    private LinearLayout progressLayout;

    private View searchInputView;

    private View navigationBar;

    private View searchInputViewSecond;

    /**
     * When set, the next handleScroll treats the move as downward, sets scrollMode to 5 and clears
     * the flag.
     */
    private boolean resetScroll = false;

    private int scrollMode = 0;

    private String activityWordLink = "";

    /**
     * Chooses the wider margins for the hot-word and history chip widths.
     */
    private boolean isPadLayout = false;

    /**
     * While false, setLabelVisibility always hides the label container; it is also passed to the
     * label adapter.
     */
    private boolean labelBarEnabled = true;
private GridViewForScrollView mGridView;
private LinearLayout mHeaderLayout;
private RelativeLayout mTitleLayout;
private RelativeLayout mContentLayout;
private LinearLayout mFilterLayout;
private LinearLayout mSortLayout;
private View mEmptyView;
private String mQuery;
private LinearLayout mRecommendLayout;
private NestedListView mListviewStatus;
private NestedListView mListviewNonStatus;
private ViewStub mViewStub;
protected RelativeLayout mRootLayout;
private SearchResultData mSearchResultData;
private SearchDiscoverContentResponse mDiscoverContentPage1;
private SearchDiscoverContentResponse mDiscoverContentPage2;
/**
 * Returned by isResultListShown; true sends changeShowStyle, showResultLayout and
 * refreshResultList down their resultList branch.
 */
private boolean mResultTiled;
private boolean isRefresh;
private String promptText;
private View mVoiceMaskView;
private Timer mTimer;
/**
 * The handler created in onCreate. initSearchPage copies it into handler and mHandler, and
 * onDestroy clears its messages and nulls this field.
 */
private ActivityHandler mActivityHandler;
private WaterFallAdapter mWaterFallAdapterLoad;
private int mScreenValue;
private ProductRecommendEntity mPageOneResponse;
private ListView mHistoryListView;
private LinearLayout mScrollstatus;
private AutoWrapLinearLayout hotwordList;
/**
 * Latest recognized text from AsrResultListener; final results are capped at 200 characters.
 */
private String asrResult;
private boolean recognizerHasDestroy;
/**
 * When set, onEvent(SearchResponseEntity) drops a reply unless its search criteria equal this text
 * and isFirstRequestData is false.
 */
private StringBuilder sb;
private AppBarLayout mAppBarLayout;
private boolean isNetConnceted;
private SearchHttpManager mPrdServiceApi;
private String mSearchFrom;
protected DrawerLayout mDrawerLayout;
private boolean isAtrributeSelect;
private boolean voiceOnRecognizingResults;
private boolean asrHasError;
private boolean voiceOnError;
private boolean mVoiceTimeout;
private TextView tvHotwordSwitch;
private ProductRecommendEntity mProductRecommendEntity;
private RelativeLayout mTopLayout;
private AutoWrapLinearLayout mHistoryWrapLayout;
private JallevioActionBar mActionBar;
private CloumNavigator mNavigator;
private TextView mTitleView;
private int mTotalCount;
private int mSelectedIndex;
private EditText mEditView;
private AutoWrapLinearLayout mTagLayout;
private boolean isH5Page;
private View eview;
protected List<ProductModelInfo> mInventoryList = new ArrayList<>();
private boolean fromPageFirst = false;
private int mPageIndex = 1;
private int mSortIndex = 0;
private List<ProductModelInfo> mRecommendList = new ArrayList<>();
private int mFilterCount = 0;
private String mSortOrder = "desc";
/**
 * Suggestion replies are shown only while it is true.
 */
private boolean isFirstRequestData = true;
private String mSortType = "relevance";
private long mLastClickTime = 0L;
private boolean isError = false;
/**
 * When true, onDestroy releases filterDrawerHelper.
 */
private boolean grideY = false;
private Runnable hideLoadingRunnable = new Runnable() {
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
private boolean isActivityVisible = false;
/**
 * Counts discover replies that came back with 20 or more items.
 */
private int mDiscoverPageNum = 1;

	/**
	 * Builds the result area after bindViews: status bar look, list helpers and footers, field
	 * aliases, active content, search bar helper, sort navigator, finish receiver, the analytics
	 * uid, scroll listeners and the voice switch request.
	 */
	private void initSearchPage() {
		// Binds the result views first, because initListHelpers below binds resultList and
		// resultGrid.
		bindResultViews();
		placeholderView.setVisibility(View.VISIBLE);
		ViewUtils.setViewHeightToStatusBar(this, placeholderView);
		ViewUtils.setStatusBarColor(this, com.jallevio.client.search.R.color.home_goods_hot_bg_color);
		ViewUtils.setWindowStatusBarTranslucent(getWindow(), true);
		ViewUtils.setActivityLightStatusBar(this, true);
		initListHelpers();

		// footView serves resultList; discoverFootView goes on the other view later, when
		// showListResult adds listFootView.
		footView = new FootView(this, categoryClickListener);
		resultList.addFooterView(footView);

		discoverFootView = new FootView(this, categoryClickListener);
		// The merged pieces read the views and the handler bound above under other names.
		destroyRecognizer = rvSearchResult = resultGridView = cardList = mListviewStatus = resultList;
		// After this line and the one above, every list-style name refers to resultList and every
		// grid-style name to resultGrid, so a setting made through one name is seen through all of
		// them.
		initResultHelper = resultListView = tableList = mListviewNonStatus = recommendListView = resultGrid;
		listFootView = discoverFootView;
		mAppBarLayout = appBarLayout;
		mDrawerLayout = drawerLayout;
		waveLineView = waveView;
		actionBar2 = actionContainer = manager = actionBar;
		searchActionBar = noResultActionBar;
		bottomBar = searchInputView;
		mEditView = searchInput;
		cancelTextView = searchLogo;
		sortLayout = navigator;
		loadingLayout2 = progressLayout;
		mHistoryListView = historyListView = rankingListView;
		// Java copies the reference, so mActivityHandler from onCreate must already exist here;
		// these copies keep the handler they were given.
		handler = mHandler = mActivityHandler;
		appContext = context = this;
		backToTop = backToTopButton;
		filterTextView = filterCountView;
		rlSearchHistory = historyContainer;
		historyTagLayout = hotTagLayout;
		footerView = footViewPopularRecommend = discoverFootView;
		recommendLayout = searchPanelLayout = refreshLayout;
		eview = bottomLayout = noSearchLayout;
		// The page's code shows and hides the results area (search_result_layout) as emptyPanel and
		// loadingLayout, and the navigator row as resultLayout.
		RelativeLayout navigatorLayout = emptyPanel;
		// navigatorLayout holds the navigator_layout view from bindResultViews before emptyPanel
		// is overwritten here; the next line hands it to resultLayout.
		loadingLayout = emptyPanel = resultLayout;
		resultLayout = navigatorLayout;
		emptyTipView = searchLogo;
		emptyText = refreshView;
		dividerTop = networkErrorView;
		bindViews = serverErrorView;
		contentView = searchInputViewSecond;
		hallRotatePager = searchContentView = searchInputView;
		topLayout = leftLayout;
		searchEntryLayout = voiceRootLayout;
		voiceContentLayout = linkLayout;
		tvHotwordSwitch = clearTextView;
		historyLayout = hotWordsLayout;
		rankingTopDivider = bottomDividerA;
		rankingBottomDivider = bottomDividerC;
		mScrollstatus = voiceButtonLayout;
		// Looked up inside the results header that inflateHistoryViews inflated.
		searchTipView = bottomDividerA.findViewById(com.jallevio.client.R.id.title_search_results);
		linearFilter = filterLayout;
		loadingView2 = loadingText;
		tvRightHint = asrResultView;
		voiceWordLayout = hotwordList = keywordWrapLayout;
		voicePanelLayout = linkLayout;
		searchRankingModels = rankingList;
		searchResultAdapter = adapterRanking;

		// Active content box of the main page; activeHolderTwo and activeHolderThree are made when
		// the recommendation and no-result stubs inflate.
		activeHolderOne = new ActiveContentHolder(rootLayout);
		activeHolderOne.init();

		resultPresenter = new SearchBarHelper(this, coordinatorLayout,
				searchInput, categoryClickListener, this);
		resultPresenter.init();

		// Outside category mode the box is watched for suggestions and takes focus at once.
		if (!fromHome) {
			searchInput.addTextChangedListener(searchTextWatcher);
			searchInput.requestFocus();
		}
		// Five tabs: relevance, newest, comments, price and filter.
		initSortNavigator(5);
		changeShowStyle(isResultListShown());
		registerFinishReceiver();

		// Example: with no stored uid and no device id, a draw of 0.123456789 gives "12345678",
		// since the product is cast to int before the text is built.
		defaultQuery = preferenceHelper.getEncryptString("uid", "");
		if ("".equals(defaultQuery)) {
			String deviceId = DeviceUtils.getDeviceId();
			defaultQuery = deviceId == null ? "" + (int) (SecureRandomProvider2.getRandom().nextDouble() * 1e8) : deviceId;
		}
		// footView2 is the footer that paging and load-more update; changeShowStyle reassigns it
		// on every style change.
		if (isResultListShown()) footView2 = footView;
		else footView2 = discoverFootView;

		suggestListView.setOnScrollListener(historyScrollListener);
		applyLayoutPadding();
		resultGrid.setOnScrollListener(secondScrollListener);
		resultList.setOnScrollListener(productScrollListener);

		// Voice input stays off until the server answer arrives and sets isCompleted.
		loadVoiceSearchConfig();
	}

    /* 初始化控件 */
	private void bindResultViews() {
		// xUtils inject binds this class's @Event methods (onClick, onEditorAction, onItemClick)
		// to their views before the lookups below run.
		x.view().inject(this);
		// 头上方空白填充view，修改状态栏颜色
		placeholderView = findViewById(com.jallevio.client.R.id.top_view);
		coordinatorLayout = findViewById(com.jallevio.client.R.id.coordinatorLayout);
		resultList = findViewById(com.jallevio.client.R.id.search_result_list);
		resultGrid = findViewById(com.jallevio.client.R.id.search_result_grid);
		labelContainer = findViewById(com.jallevio.client.R.id.attribute_layout);
		rightLayout = findViewById(com.jallevio.client.R.id.right_layout);
		appBarLayout = findViewById(com.jallevio.client.R.id.app_bar);
		rootLayout = findViewById(com.jallevio.client.R.id.rel_active_content);
		navigator = findViewById(com.jallevio.client.R.id.navigator_view);
		titleText = findViewById(com.jallevio.client.R.id.fitter_line);
		backUrlLayout = findViewById(com.jallevio.client.search.R.id.to_other_app);
		backTextView = findViewById(com.jallevio.client.search.R.id.txt_back);
		emptyPanel = findViewById(com.jallevio.client.R.id.navigator_layout);
	}

	//初始化参数
	private void applyLayoutPadding() {
		// Screen mode 2 sets hasError, which gives 24 dp side margins, an 8 dp right margin and 8
		// dp left paddings; otherwise the margins are 16 dp and the paddings 0.
		hasError = 2 == JallevioFrameworkApplication.getInstance().getScreenMode();
		Logger2.Logger.info("SearchActivity", "init:isRing=" + hasError);
		setMarginsByMode(cancelTextView, true);
		setMarginsByMode(sortLayout, false);
		if (rightLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
			rightParams.rightMargin = hasError
					? CommonUtils2.dpToPx(appContext, 8f) : 0;
			rightLayout.setLayoutParams(rightParams);
		}
		if (hasError){
			if (bottomBar!=null) bottomBar.setPadding(CommonUtils2.dpToPx(appContext, 8f), 0, 0, 0);
			navigator.setPadding(CommonUtils2.dpToPx(appContext, 8f), 0, 0, 0);
		}else{
			if (bottomBar!=null) bottomBar.setPadding(CommonUtils2.dpToPx(appContext, 0f), 0, 0, 0);
			navigator.setPadding(0, 0, 0, 0);
		}
	}
	
	/**
	 * 获取语音识别下发开关并判断是否展示
	 */
	private void loadVoiceSearchConfig() {
		// Asks only for IF_SHOW_VOICE_SEARCH. A value of "1" sets isCompleted and registers this
		// activity with VoiceHelper; a failure, a null reply or a missing key leaves isCompleted
		// as it was.
		ConfigRequest configRequest = new ConfigRequest();
		List<String> strings = new ArrayList<String>();
		strings.add("IF_SHOW_VOICE_SEARCH");
		configRequest.setConfigKeys(TextUtils.join(",", strings));
		RequestSender.attachCallback(configRequest, new RequestCallback() {

			@Override
			public void onFail(int requestCode, String msg) {

			}

			@Override
			public void onSuccess(Object object) {
				SystemConfig systemConfig = (SystemConfig) object;
				if (systemConfig == null) return;
				if (!systemConfig.isSuccess()) return;

				Map<String, SystemConfigInfo> systemConfigInfoMap = systemConfig.getSystemConfigInfos();
				if (systemConfigInfoMap == null) return;

				SystemConfigInfo systemConfigInfo = systemConfigInfoMap.get("IF_SHOW_VOICE_SEARCH");
				if (systemConfigInfo == null) return;

				String systemConfigValue = systemConfigInfo.getSystemConfigValue();
				// Only the exact string "1" turns voice search on; any other value turns it off.
				isCompleted = systemConfigValue.equals("1");
				if (isCompleted) {
					filterDrawerHelper = VoiceHelper.getInstance(SearchActivity.this);
					filterDrawerHelper.setListener(SearchActivity.this);
				}
			}
		});

	}


	/**
	 * 初始化历史、热词及语音布局
	 */
	private void inflateHistoryViews() {
		// Inflates the history and ranking-title headers that setupResultList adds to the ranking
		// list, finds the voice overlay views, and ends by wiring the voice button.
		getLayoutInflater();
		bottomDividerB = LayoutInflater.from(this).inflate(com.jallevio.client.R.layout.search_history_layout, null);
		historyContainer = bottomDividerB.findViewById(com.jallevio.client.R.id.search_history);
		clearHistoryLayout = bottomDividerB.findViewById(com.jallevio.client.R.id.delete_history);
		hotTagLayout = bottomDividerB.findViewById(com.jallevio.client.R.id.search_history_gridview);

		hotWordsLayout = bottomDividerB.findViewById(com.jallevio.client.R.id.no_search_layout);
		hotLayout = bottomDividerB.findViewById(com.jallevio.client.R.id.hot_layout);
		tagLayout = bottomDividerB.findViewById(com.jallevio.client.search.R.id.hot_gridview);

		getLayoutInflater();
		bottomDividerA = LayoutInflater.from(this).inflate(com.jallevio.client.R.layout.search_results_layout, null);
		bottomDividerC = bottomDividerA.findViewById(com.jallevio.client.R.id.title_search_results);

		keywordWrapLayout = findViewById(com.jallevio.client.R.id.link_words_layout);
		linkLayout = findViewById(com.jallevio.client.R.id.voice_inputting_rootLayoutRL);
		voiceRootLayout = findViewById(com.jallevio.client.R.id.voice_layout);// 语音转文字
		asrResultView = findViewById(com.jallevio.client.R.id.title_voice);// 显示实时回调结果
		priceLayout = findViewById(com.jallevio.client.R.id.voice_inputting_instructionsLL);// 语音转文字文案提示
		waveView = findViewById(com.jallevio.client.R.id.voice_print);// 声音识别反馈
		voiceActionTip = findViewById(com.jallevio.client.R.id.voice_action_tipTV);
		clearTextView = findViewById(com.jallevio.client.R.id.try_to_say);
		noResultLayout = findViewById(com.jallevio.client.R.id.voice_input_tipRL);// 识别结果为空
		brandLayout = findViewById(com.jallevio.client.R.id.voice_recognizer_loading);// 语音识别中UI
		animatedText = findViewById(com.jallevio.client.R.id.voice_result);// 语音识别结果
		categoryLayout = findViewById(com.jallevio.client.R.id.voice_recognizer_short);//短语音提示
		asrResultView.setEllipsize(TextUtils.TruncateAt.END);
		asrResultView.setSelected(true);
		asrResultView.setFocusable(true);
		asrResultView.setFocusableInTouchMode(true);
		setupVoiceButton();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupVoiceButton() {
		// Touch and long click both go to the voice button. The drawer listener hides the keyboard
		// on close and makes topLayout clickable on open.
		voiceBgLayout = findViewById(com.jallevio.client.R.id.voice_button_rootRL);
		voiceButtonLayout = findViewById(com.jallevio.client.R.id.voice_button);// 语音按钮
		voiceButtonLayout.setOnTouchListener(voiceTouchListener);
		voiceButtonLayout.setOnLongClickListener(voiceLongClickListener);

		drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				toggleKeyboard(0);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				topLayout.setClickable(true);
			}
		});

		// onSearchTouch requests focus and returns false, so the EditText still handles the touch
		// itself.
		searchInput.setOnTouchListener((v, event) -> onSearchTouch(v, event));

	}

	/**
	 * 处理语音按钮抬手事件
	 *
	 * @return true 表示事件在本分支中被拦截，外层直接 return true；
	 * false 表示已进入停止录音流程。
	 */
	private boolean handleVoiceUp() {
		// Marked first, so a long click delivered after this lift is swallowed.
		asrInitFlag = true;
		voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
		// The background depends on whether the voice input panel is open.
		if (linkLayout.getVisibility() == View.GONE) {
			voiceBgLayout.setBackgroundResource(com.jallevio.client.R.drawable.search_voice_background);
		} else {
			voiceBgLayout.setBackgroundResource(com.jallevio.client.R.color.white);
		}

		if (checkVoiceUpSkip()) {
			return true;
		}

		Logger2.Logger.debug("SearchActivity", "ASR: ACTION_UP");

		waveView.stopAnim();
		waveView.setVisibility(View.GONE);
		handler.removeMessages(MESSAGE_LONG_CLICK);

		// A lift after sliding up cancels: the recognizer is destroyed, pending voice messages are
		// removed and the home lists come back.
		if (isLongPressActive) {
			destroyRecognizer();
			removeVoiceMessages();
			cancelVoiceSearch();
		} else {
			// Any set flag clears all four and ends the lift here; | on booleans gives the same
			// result as ||.
			if (asrActive | asrCancelFlag | asrCompleteFlag | asrEndFlag) {
				Logger2.Logger.debug("SearchActivity", "ASR: ACTION_UP  break");
				asrActive = false;
				asrCancelFlag = false;
				asrCompleteFlag = false;
				asrEndFlag = false;
				return true;
			}
			// Example: with a 500 ms long-press timeout, a lift 300 ms after the press counts as
			// short and shows the short-voice hint instead of a result.
			isVoiceShort = System.currentTimeMillis() - lastClickTime2 < ViewConfiguration.getLongPressTimeout();
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_UP  isVoiceShort = " + isVoiceShort);
			handleVoiceRecognition(isVoiceShort, false, false);
		}
		voiceActionTip.setText(com.jallevio.client.R.string.slide_cancel_search_tip);
		isLongPressActive = false;
		// false lets the view's own handling of the lift run.
		return false;
	}

	/**
	 * ACTION_UP 判定：这些场景下直接消耗事件并放弃后续流程。
	 *
	 * @return true 表示调用方应直接 `return true`，不再进入抬手流程体；
	 * false 表示条件不满足，应继续走抬手流程体。
	 */
	private boolean checkVoiceUpSkip() {
		// Checked in order: a hidden voice panel; a visible panel with the input layout closed
		// after the recognizer was destroyed; a press already cancelled on ACTION_DOWN; a result
		// being handled.
		if (voiceRootLayout.getVisibility() == View.GONE) {
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_UP  voiceRootLayout(gone)  -> break");
			return true;
		}
		if (voiceRootLayout.getVisibility() == View.VISIBLE
				&& linkLayout.getVisibility() == View.GONE
				&& asrTimeoutFlag) {
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_UP  voiceRootLayout(visible) && voiceInputtingRL(gone) && recognizerHasDestroy  -> break");
			return true;
		}
		if (isActionDownCancel) {
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_UP  isActionDownCancel  -> break");
			return true;
		}
		if (isRecognizing) {
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_UP  isRecognizing  -> break");
			return true;
		}
		return false;
	}

	/**
	 * 处理手指按下语音入口 Touch 事件，同时负责启动计时和权限检查。
	 *
	 * @return false 表示已获得录音权限，继续处理；
	 * true 表示事件被拦截，外层直接 return true。
	 */
	private boolean handleVoiceDown() {
		// Clears the per-press state before deciding what this press does.
		asrInitFlag = false;
		isActionDownCancel = false;
		if (voiceRootLayout.getVisibility() == View.GONE) {
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_DOWN  voiceRootLayout(gone)  -> break");
			isActionDownCancel = true;
			return true;
		}
		voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background_enable);
		if (isRecognizing) {
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_DOWN  isRecognizing  -> break");
		} else {
			// Starts the short-press timer and drops delayed voice messages left from a previous
			// press.
			lastClickTime2 = System.currentTimeMillis();
			Logger2.Logger.debug("SearchActivity", "ASR: ACTION_DOWN");
			removeVoiceMessages();
			trackVoiceStart();
			// false lets long-click detection continue; without permission the press is marked
			// cancelled, so its lift is skipped.
			if (PermissionUtils.requestSinglePermission(this, Manifest.permission.RECORD_AUDIO, 144)) {
				return false;
			}
			isActionDownCancel = true;
			return true;
		}
		// During recognition a press only lights the button, and its lift is skipped.
		isActionDownCancel = true;
		return true;
	}

	/**
	 * ASR 结束后展示识别结果
	 */
	private void showVoiceResult() {
		// Two outcomes. With text, up to 200 characters are shown and animated in, and code 10
		// runs the search 1.5 s later; without text, the red no-voice message shows and the
		// overlay closes after 3 s.
		brandLayout.setVisibility(View.GONE);
		waveView.stopAnim();
		waveView.setVisibility(View.GONE);
		handler.removeMessages(MESSAGE_LONG_CLICK);
		//如果不为空，设置识别结果（最多200字）
		if (!CommonUtils2.isEmpty(asrPartialText)) {
			// Example: a 230-character text keeps characters 0 to 199.
			asrPartial = asrPartialText;
			StringBuffer resultData = new StringBuffer(asrPartial);
			if (200 < resultData.length()) {
				asrPartial = asrPartial.substring(0, 200);
			}
			animatedText.setVisibility(View.VISIBLE);
			animatedText.setText(asrPartial);
			animateHintIn();

			handler.removeMessages(NO_RESULT_HISTORY_TIME);
			handler.sendEmptyMessageDelayed(NO_RESULT_HISTORY_TIME,
					1500L);
		} else {
			//识别结果为空，重置UI
			isRecognizing = false;
			// isRecognizing was cleared just before, so the next press can start a new session.
			noResultLayout.setVisibility(View.VISIBLE);
			refreshHotWordViews();
			asrResultView.setVisibility(View.VISIBLE);
			asrResultView.setText(appContext.getResources().getString(com.jallevio.client.R.string.no_voice_detecetd));
			asrResultView.setTextColor(getResources().getColor(com.jallevio.client.search.R.color.huawei_red));
			// The overlay closes through SEARCH_VOICE_MANTLE_CANCEL.
			scheduleVoiceTimeout(3000L);
		}
	}

	/**
	 * 取消语音搜索
	 */
	private void cancelVoiceSearch() {
		// Leaves voice mode: clears isRecognizing and asrTimeoutFlag, closes the input panel,
		// stops the wave and shows the hot and history words.
		isRecognizing = false;
		asrTimeoutFlag = false;
		searchInput.setCursorVisible(true);
		Logger2.Logger.debug("SearchActivity",
				"ASR:cancelVoiceSearch");
		linkLayout.setVisibility(View.GONE);
		voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
		voiceBgLayout.setBackgroundResource(com.jallevio.client.R.drawable.search_voice_background);
		waveView.stopAnim();
		waveView.setVisibility(View.GONE);

		handler.removeMessages(MESSAGE_LONG_CLICK);
		showHotAndHistoryWords();
		// With rankings already loaded the ranking view may show again through checkSearchInput;
		// otherwise they are requested.
		if (!CommonUtils2.isListEmpty(rankingList)) {
			checkSearchInput();
		} else {
			requestSearchResults();
		}
	}


	/**
	 * Can be called repeatedly; without a recognizer only asrTimeoutFlag is set.
	 */
	private void destroyRecognizer () {
		if (asrRecognizer != null) {
			Logger2.Logger.debug("SearchActivity",
					"ASR:destoryRecognizer");
			asrRecognizer.destroy();
			// Dropped, so the next recognition gets a new one from initVoiceRecognizer.
			asrRecognizer = null;
		}
		// Marks the recognizer as gone so later ACTION_UP events are skipped.
		asrTimeoutFlag = true;
	}

	/**
	 * scrollDeltaA comes from the isHaveF preference, default 2. fromNegativeScreen or 0 finishes,
	 * 1 opens the home screen, and any other value goes to handleBackAction.
	 */
	private void handleBack() {
		if (fromNegativeScreen || scrollDeltaA == 0) {
			finish();
		} else if (scrollDeltaA == 1) {
			navigateToHome();
		} else {
			handleBackAction();
		}
	}

	private void loadPreferences() {
		// The two entry flags are read once and removed, so they apply to this launch only.
		preferenceHelper = SharedPerformanceManager.getInstance(this);
		fromNegativeScreen = preferenceHelper.getBoolean2("isFromNegativeScreen", false);
		scrollDeltaA = preferenceHelper.getEncryptInt("isHaveF", 2);
		preferenceHelper.remove("isFromNegativeScreen");
		preferenceHelper.remove("isHaveF");
		cardStyle = preferenceHelper.getBoolean2("SEARCH_SHOW", true);
	}

	private void initVoiceRecognizer() {
		// A recognizer is created only when none exists, each with a new AsrResultListener;
		// destroyRecognizer nulls the field, so the next session gets a fresh one.
		if (asrRecognizer == null) {
			asrRecognizer = MLAsrRecognizer.createAsrRecognizer(SearchActivity.this);
			asrRecognizer.setAsrListener(new AsrResultListener());
		}
	}

	/**
	 * Prepare voice recognition intent
	 */
	private void prepareVoiceIntent() {
		// Built once and reused for every session; the extras set language, feature and scene.
		if (voiceIntent == null) {
			voiceIntent = new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH");
			voiceIntent.putExtra("LANGUAGE", "zh")
					.putExtra("FEATURE", 11)
					.putExtra("scenes", "shopping");
		}
	}

	private void setupResultList() {
		// rankingList is the list RankingAdapter shows; showRanking appends to the same list
		// through searchRankingModels and then notifies the adapter.
		rankingList = new ArrayList<>();
		adapterRanking = new RankingAdapter(rankingList, this);
		rankingListView.setAdapter(adapterRanking);
		// Two non-selectable headers precede the rankings, which is why the ranking click handler
		// subtracts 2 from the position.
		rankingListView.addHeaderView(bottomDividerB, null, false);//历史
		rankingListView.addHeaderView(bottomDividerA, null, false);//查询
	}

	private void readIntentAndSearch() {
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyWord");
		currentKeyWord = intent.getStringExtra("curKeyWord");
		// Clears the keyword held by SearchRecordManager from a previous visit.
		SearchRecordManager.getInstance().setKeyword(null);
		if (fromHome) {
			applyCategoryIntent(intent);
		} else {
			actionBar2.setVisibility(View.GONE);
			// An empty keyword falls back to the hint, or loads the home data when there is no
			// hint.
			startSearch(keyword, true);
			// The keyboard is hidden when a keyword was passed in and shown when the box starts
			// empty.
			if (!CommonUtils2.isEmpty(keyword)) {
				toggleKeyboard(0);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} else {
				toggleKeyboard(1);
			}
		}
		// "0" for IF_SHOW_SEARCH_ICON outside category mode clears hasMore2, which updateLabels
		// passes to the label adapter.
		if ("0".equals(ABTestManager.getInstance().getKeyValue("IF_SHOW_SEARCH_ICON")) && !fromHome) {
			hasMore2 = false;
		}
	}

	private void reportPageAnalytics() {
		if (fromHome) {
			HiAnalytcsCategory hiAnalytcs = new HiAnalytcsCategory();
			hiAnalytcs.setHiAnalytcs(String.valueOf(getIntent().getLongExtra("categoryId", 0L)),
					getIntent().getStringExtra("category_name"), "1");
			HiAnalyticsControl.onEvent(this, "100120001", hiAnalytcs);
		} else {
			HiAnalytcsSearch.setSearchType(null);
			HiAnalyticsControl.onEvent(this, "100090001", new HiAnalytcsSearch("1"));
		}
	}

	private void registerStatusBarClickReceiver() {
		// Registered with a sender permission; any exception leaves isReceiverRegistered false, so
		// unregisterStatusBarReceiver skips it.
		try {
			IntentFilter filter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
			registerReceiver(statusBarReceiver, filter, "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
			isReceiverRegistered = true;
		} catch (Exception e) {
			isReceiverRegistered = false;
			Logger2.Logger.error("SearchActivity", "AbstractFragment.registerStatusBarClickReceiver");
		}
	}

	private void initListHelpers() {
		// Created only once; updateLabels calls this again when there are no labels, and it then
		// does nothing.
		if (categoryAdapter == null) {
			categoryAdapter = new ResultListHelper(this, categoryClickListener, !fromHome && !expandedMode);
			categoryAdapter.bindListView(resultList);
			categoryAdapter.bindGridView(resultGrid);
		}
	}

	private void requestSearchHistory() {
		getSearchHttpManager().getSearchHistoryRequest(this);
	}

	private void clearSearchHistory() {
		// The local words and chips are cleared at once, before the server answers; the reply is
		// only logged.
		showSearchWords(View.GONE);
		historyContainer.setVisibility(View.GONE);
		adapterRanking.notifyDataSetChanged();
		List<SearchWordData> list = historyWords;
		if (list != null) {
			list.clear();
		}
		hotTagLayout.removeAllViews();
		hotTagLayout.resetTruncated();
		getSearchHttpManager().clearSearchHitoryRequest(new RequestCallback() {
			public void onClearSuccess(String result) {
				Logger2.Logger.debug("SearchActivity", "clearSearchHistory,onSuccess");
			}

			@Override
			public void onFail(int requestCode, String msg) {
				Logger2.Logger.debug("SearchActivity", "clearSearchHistory,onFail");
			}

			@Override
			public void onSuccess(Object object) {
				onClearSuccess((String) object);
			}
		});
	}

	private void requestVoiceWords() {
		getSearchHttpManager().getSearchVoiceWordRequest(this);
	}

	private void showLoadingDialog() {
		Logger2.Logger.info("SearchActivity", "showLoadingDialog");
		// Does nothing when the progress layout was not bound; isDialogShowing keeps
		// scrollListToTop from acting while loading.
		if (loadingLayout2 != null) {
			TextView loadingText = this.loadingText;
			if (loadingText != null) {
				loadingText.setVisibility(View.VISIBLE);
			}
			loadingLayout2.setVisibility(View.VISIBLE);
			isDialogShowing = true;
		}
	}

    /**
     * 关闭加载进度框
     */
    private void closeLoadingDialog() {
        Logger2.logger.info("SearchActivity", "closeLoadingDialog");
        if (loadingLayout2 != null) {
            if (loadingView2 != null) {
                loadingView2.setVisibility(View.VISIBLE);
            }
            loadingLayout2.setVisibility(View.GONE);
        }
        // Also hides the filter drawer progress bar and cancels the 10 s fallback hide.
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
        // Returns "" instead of throwing when the view or its text is null.
        String ret = "";
        try {
            ret = editText.getText().toString();
        } catch (java.lang.Exception e) {
            Logger2.logger.error("SearchActivity", e.getMessage());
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
        // Example: start 3 and end 17 give [5, 10, 15]; end is excluded, and a start equal to or
        // above end gives an empty list.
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
        // Each multiple of five in [startNum, endNum) reports the five products from it: 10
        // reports 10 to 14 of displayProducts.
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
        // Rank 0 gets the most opaque black (alpha 0xcc), and each rank down to 3 loses 25 or 26
        // of 255; rank 4 and beyond share 0x66.
        switch (type) {
            case 0:
                tv.setTextColor(android.graphics.Color.parseColor("#cc000000"));
                break;
            case 1:
                tv.setTextColor(android.graphics.Color.parseColor("#b3000000"));
                break;
            case 2:
                tv.setTextColor(android.graphics.Color.parseColor("#99000000"));
                break;
            case 3:
                tv.setTextColor(android.graphics.Color.parseColor("#80000000"));
                break;
            default:
                tv.setTextColor(android.graphics.Color.parseColor("#66000000"));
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
        // Positions are reported 1-based: index 0 is sent as "1".
        HiAnalytcsCategory anly = new HiAnalytcsCategory(sortField, String.valueOf(searchResult.getProductId()),
            searchResult.getName(), searchResult.getSkuCode(), String.valueOf(position + 1), "1", brandFilter,
            channelTag);
        HiAnalyticsControl.onEvent(this, "100120101", anly);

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
        // Empty tag lists are sent as null, not as empty arrays.
        HiAnalytcsSearch mysearch;
        mysearch = new HiAnalytcsSearch(keyword, sortField, String.valueOf(searchResult.getProductId()),
            searchResult.getName(), searchResult.getSkuCode(), String.valueOf(position + 1),
            CommonUtils2.isEmpty(tags) ? null : tags.toArray(new String[tags.size()]),
            CommonUtils2.isEmpty(tagPosition) ? null : tagPosition.toArray(new String[tagPosition.size()]), "1",
            brandFilter, channelTag, "2");
        HiAnalyticsControl.onEvent(this, "100090102", mysearch);
    }

    /**
     * 联想词点击
     *
     * @param key        联想词位置
     * @param searchWord 当前输入词
     */
    private void onSuggestionClick(int key, String searchWord) {
        // An activity word opens a page through PageUtils and is reported with enterMode "2"
        // instead of being searched.
        if (!CommonUtils2.isEmpty(searchWord) && isActivityWord(searchWord)) {
            Logger2.logger.info("SearchActivity", "onItemClick:key=");
            PageUtils.startActivityByPrdUrlDefault(this, lastQuery);
            trackSearchEvent(MARK_FOUR, getEditText(searchInput), MARK_TWO);
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        releaseVoiceAgent();
        pageIndex = 0;
        // key is the row position; a position past the stored words is ignored.
        if (key < isVoiceUpSkipped.size()) {
            SearchWordData item = isVoiceUpSkipped.get(key);
            if (item != null && !CommonUtils2.isEmpty(item.getKeyWord())) {
                String keyWord = item.getKeyWord();
                // The font tags around the highlighted part are removed, so the plain word is
                // searched and reported.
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
        // An invalid index or a missing productRecommend ignores the tap, because the event needs
        // the rule id and sid.
        if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(recommendDetailList, recomKey) && productRecommend != null) {
            PrdRecommendDetailEntity productDetail = recommendDetailList.get(recomKey);
            PageUtils.startProductDetailSimple(this, String.valueOf(productDetail.getProductId()), null, null);
            HiAnalyticsControl.onEvent(this, "100090702",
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
        // Replaces any pending close, so only the latest timeout fires.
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
        // Reads keyword and the category flag fresh from each new intent.
        SafeIntent safeIntent = new SafeIntent(intent);
        keyword = safeIntent.getStringExtra("keyWord");
        fromHome = safeIntent.getBooleanExtra("CATEGORY_SECOND_PAGE", false);
        // Category mode: the search state is reset the same way resetAndSearch resets it before
        // applyCategoryIntent runs.
        if (fromHome) {
            navigator.refresh();
            searchInput.removeTextChangedListener(searchTextWatcher);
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
            // A keyword is searched at once; an empty one returns to the editable home state.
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
                // The watcher is off while the text is cleared and back on afterwards, so clearing
                // schedules no suggestions.
                searchInput.removeTextChangedListener(searchTextWatcher);
                enterSearchMode();
                showHotAndHistoryWords();
                searchInput.addTextChangedListener(searchTextWatcher);
            }
        }
    }

    /**
     * 处理Handler消息
     *
     * @param what 消息
     */
    private void dispatchMessage(Message what) {
        // Any what value not handled here goes to dispatchVoiceMessage.
        switch (what.what) {
            case HANDLER_UPDATE_VIEW:
                // Code 1 comes from triggerSearch when the box becomes empty.
                showHotAndHistoryWords();
                break;
            case HANDLER_SHOW_CLEAR:
                // Code 2 comes from triggerSearch when the box has text.
                clearButton.setVisibility(View.VISIBLE);
                break;
            case HANDLER_SHOW_PROGRESS:
                // Code 3 arrives one second after reloadSearch, through scheduleVoiceTick.
                showProgressBar();
                break;
            case HANDLER_TOP:// 回到顶部
                backToTopButton.setVisibility(View.VISIBLE);
                break;
            case SEARCH_RECOMMEND_TOP:
                // Code 5 reopens the discover load-more gate.
                isDiscoverVisible = true;
                break;
            case SEARCH_VOICE_RECOGNIZE:// 开启语音搜索
                Logger2.logger.debug("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE");
                // Any current recognizer is destroyed before a new session starts.
                destroyRecognizer();
                startVoiceRecognition();
                break;
            case SEARCH_VOICE_MANTLE_CANCEL:// 关闭语音
                Logger2.logger.debug("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_MANTLE_CANCEL");
                destroyRecognizer();
                removeVoiceMessages();
                cancelVoiceSearch();
                break;
            default:
                dispatchVoiceMessage(what);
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
        // Only LinearLayout params are changed; any other parent type leaves the view as it is.
        // isLeft picks the side.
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
        // The visible products are reported first, as long as the last visible row is still among
        // them.
        if (absListView.equals(rvSearchResult) && rvSearchResult.getLastVisiblePosition() < productList.size()) {
            reportExposureOnScroll(absListView);
        }
        int scrollY = StatusBarUtils.getScrollY(absListView);
        Logger2.logger.info("SearchActivity", "scrollY = " + scrollY);
        // Example: on a 2000 px screen the button shows past 4000 px of scroll; while activityType
        // is 11 it never shows.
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
        // Unlike loadProductsAt, the end is inclusive; each multiple of five reports its block of
        // five and moves the exposure mark to the last visible position.
        if (!CommonUtils2.isEmpty(productList)) {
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
        // The helper is created once; a null result only updates its keyword.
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
        // activeModels is kept, so the recommendation and no-result views can show it when they
        // appear later.
        activeModels = responese.getResultList();
        if (activeHolderOne != null) {
            activeHolderOne.setData(responese.getResultList());
        }
        // The second and third boxes only take the data while their page is on screen; otherwise
        // they are hidden.
        if (activeHolderTwo != null && noRecommendView.isShown()) {
            activeHolderTwo.setData(responese.getResultList());
            LogMaker.infoTaggedFlagged("SearchActivity", "onSuccess: no Recomend", true);
        } else {
            if (activeHolderTwo != null) {
                activeHolderTwo.setVisibility(View.GONE);
            }
        }
        if (activeHolderThree != null && noResultView.isShown()) {
            activeHolderThree.setData(responese.getResultList());
            LogMaker.infoTaggedFlagged("SearchActivity", "onSuccess: no search", true);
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
        // The content goes to footView in the resultList style and to footViewPopularRecommend
        // otherwise.
        if (isResultListShown()) {
            footView.showContentList(responese, fromCategory, keyword);
        } else {
            footViewPopularRecommend.showContentList(responese, fromCategory, keyword);
        }
    }

    /**
     * 展示搜索历史
     *
     * @param list 搜索历史数据
     */
    private void showHistory(SearchHistoryEntity list) {
        // A non-empty word list stores the words, shows the history block, closes loading and may
        // switch to view 8; an empty list or null hides it.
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

        // Loading closes first, so it also goes when the reply is dropped.
        closeLoadingDialog();
        if (messageEvent == null) {
            return;
        }

        isVoiceUpSkipped = messageEvent.getWordList();
        // The words are stored even when the reply is dropped because the box text has changed
        // since the request.
        if (!isSameAsSearchText(messageEvent.getKeyWord())) {
            return;
        }

        // With words, the adapter (created on first use) is filled and view 1 shows; without words
        // the drawer closes and the hot words and rankings return.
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

        // Appends the titles to the list the adapter holds, installs the click handler with this
        // sid, reports the titles and may switch to view 9.
        if (!CommonUtils2.isEmpty(responese.getResultList()) && responese.getResultList().size() > 0) {
            List<SearchRankingModel> list = responese.getResultList();
            searchRankingModels.addAll(list);
            if (!CommonUtils2.isEmpty(searchRankingModels)) {
                String sid = responese.getSid();
                Logger2.logger.info("SearchActivity",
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

        // An empty reply keeps the previous words.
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
        if (selectedPosition >= 0) {
            return;
        }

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
        Logger2.logger.debug("SearchActivity",
            "ASR:closeVoiceRecognizeWhenError isVoiceShort = " + isVoiceShort + " recognizerHasDestroy = "
                + asrTimeoutFlag + " isRecognizing = " + isRecognizing);
        if (isVoiceShort || asrTimeoutFlag || isRecognizing) {
            Logger2.logger.debug("SearchActivity", "ASR:closeVoiceRecognizeWhenError");
            return;
        }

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
        HiAnalyticsControl.onEvent(this, "100090101", new HiAnalytcsSearch(word, actionKey, enterMode, "1"));
    }

    /**
     * 上报搜索事件-新的分析上报
     *
     */
    private void trackSearchEventWithCount(String actionKey, String word, String enterMode, int resultCount) {
        HiAnalyticsControl.onEvent(this, "100090101",
            new HiAnalytcsSearch(actionKey, word, "1", enterMode, "5", resultCount));
    }

    /**
     * 上报搜索事件-新的分析上报
     *
     */
    private void trackSearchEventWithTag(String actionKey, String word, String enterMode, String tag) {
        HiAnalyticsControl.onEvent(this, "100090101", new HiAnalytcsSearch(word, actionKey, enterMode, "1", tag));
    }

    /**
     * 开始搜索，输入为空时使用提示词
     *
     */
    private void startSearch(String keyword, boolean isSearchNow) {
        if (CommonUtils2.isEmpty(keyword)) {
            if (!CommonUtils2.isEmpty(hintKeyword)) {
                showLoadingDialog();
                searchInput.removeTextChangedListener(searchTextWatcher);
                setSearchText(hintKeyword);
                startSearch(true, hintKeyword, false, null, isSearchNow);
            } else {
                requestHotSearchData(true);
                requestSearchHistory();
                requestSearchResults();
            }
        } else {
            if ("".equals(keyword.trim())) {
                ToastUtils.getInstance().showToast(this, R.string.input_search_word);
            } else {
                showLoadingDialog();
                searchInput.removeTextChangedListener(searchTextWatcher);
                setSearchText(keyword);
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
        getSearchHttpManager().requestSearchResult(keyword, sort, brand, String.valueOf(LIMIT),
            String.valueOf(pageNumber), SharedPerformanceManager.getInstance(this).getEncryptString(SEARCH_ID, ""), MARK_ONE,
            inputBuffer.toString(), isShowSortLayout, searchLabel, isLoadMore, currentStyle,
            brandFilter, isLoadSearch, priceInterval, this);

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
        if (CommonUtils2.isEmpty(style)) {
            currentStyle = getVoiceFlag();
        }
        brandFilter = "";
        navigator.refresh();
        searchInput.removeTextChangedListener(searchTextWatcher);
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
        loadSearchContent(false, false);
        SearchRecordManager.getInstance().setSelectedLabel(null);
        if (!CommonUtils2.isEmpty(this.keyword)) {
            submitSearch(isSearchNow);
        } else {
            searchWithHint();
        }
        searchInput.addTextChangedListener(searchTextWatcher);
    }

    /**
     * 显示筛选分类抽屉
     *
     * @param labels 筛选内容
     */
    private void showFilterDrawer(List<ProductLabel> labels) {
        drawerLayout.setVisibility(View.VISIBLE);
        if (isPadDevice(context)) {
            StatusBarUtils.adjustDrawerTop(this, drawerLayout, 93);
        } else if (this.hasError) {
            StatusBarUtils.adjustDrawerTop(this, drawerLayout, 48);
        } else {
            StatusBarUtils.adjustDrawerTop(this, drawerLayout, 40);
        }
        drawerLayout.setScrimColor(0x40aaaaaa);
        if (categorySelector == null) {
            categorySelector = new HotWordCallbacks(this);
        }
        categorySelector.bind(linearFilter, labels, this, this);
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
        if (position < list.size()) {
            ProductModelInfo mySearch = list.get(position);
            PageUtils.startProductDetailSimple(SearchActivity.this, String.valueOf(mySearch.getProductId()), null,
                mySearch.getSkuCode());
            ArrayList<String> tags = new ArrayList<>();
            ArrayList<String> tagPositions = new ArrayList<>();
            collectReportAttributes(tags, tagPositions);
            if (fromHome) {
                trackProductClick(position, mySearch);
            } else if (activityType == 11) {
                trackProductSearchClick(position, mySearch, tags, tagPositions);
            } else {
                trackProductClick(position, mySearch, tags, tagPositions);
            }
        }
    }

    private void requestInventoryAndTags(List<ProductModelInfo> list, String fromTab) {
        LogManager.Companion.info("SearchActivity", "requestTagAndPrdInventory:");
        if (!CommonUtils2.isEmpty(list)) {
            List<String> productIds = new ArrayList<>();
            for (ProductModelInfo item : list) {
                productIds.add(String.valueOf(item.getProductId()));
            }
            getSearchHttpManager().querySkuInventory(list, fromTab);

            // query tag photos in batches of 50 product ids
            List<List<String>> idBatches = com.huawei.jallevio.data.utils.Utils.splitList(productIds, 50);
            if (!CommonUtils2.isEmpty(idBatches)) {
                for (List<String> batch : idBatches) {
                    if (!CommonUtils2.isEmpty(batch)) {
                        getSearchHttpManager().queryNewTagPhoto(batch, 0, true);
                    }
                }
            }
        }
    }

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

    private void reportListExposure(List<String> exposureProductList, List<String> skuCodeList, List<String> indexList) {
        LogManager.Companion.debug("SearchActivity", "handleReportListExposure");
        List<String> valueAttrPathList = new ArrayList<>();
        List<String> nameAttrPathList = new ArrayList<>();
        collectReportAttributes(valueAttrPathList, nameAttrPathList);

        HiAnalytcsSearch messageAnalytics;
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
        HiAnalyticsControl.onEvent(this, "100090401", messageAnalytics);
    }

    private void loadMoreOnScroll(boolean isDiscover, AbsListView listView, int totalCount) {
        if (listView.getVisibility() == View.VISIBLE) {
            float listHeight = listView.getHeight();
            int lastVisible = listView.getLastVisiblePosition();
            if (totalCount > 0 && lastVisible == totalCount - 1 && CommonUtils2.isEqual(listHeight, listView.getChildAt(listView.getChildCount() - 1).getBottom()) && isDiscoverVisible) {
                if (discoverResponse != null && !CommonUtils2.isEmpty(discoverResponse.getDiscoveryContentList())) {
                    isDiscoverVisible = false;
                    if (discoverPage >= 10 || isLoadMoreIdle(isDiscover)) {
                        setLoadMoreState(isDiscover, 1);
                    } else {
                        setLoadMoreState(isDiscover, 0);
                        refreshAdapters((List) null);
                        requestContent(discoverPage);
                    }
                }
            }
        }
    }

    private void updateLabelForCategory(boolean isFirstLoad, SearchResultData result) {
        if (isFirstLoad && result.getPageNum() == 1) {
            List<ProductLabel> labels = result.getLabelList();
            if (!CommonUtils2.isEmpty(labels)) {
                ProductLabel remote = labels.get(0);
                String category;
                if (remote != null && remote.getCategory() != null) {
                    category = remote.getCategory();
                } else {
                    return;
                }

                if (!CommonUtils2.isEmpty(productLabels) && !BaseUtils.isBlankString(category)) {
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
                    HiAnalyticsControl.onEvent(this, "100090002", new HiAnalytcsSearch(keyword, "1"));
                }
            }

            LogManager.Companion.info("SearchActivity", "lastPage : " + pageIndex + " mPage : " + pageNumber);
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

    private void requestSearchPage(boolean isSearch, String currentPriceInterval, boolean isLabelSearch, SearchLabel label, boolean fromClick, boolean isFirstLoad, PriceInterval priceInterval) {
        pageIndex = pageNumber;
        String payload = "";
        String format;

        if (isSearch) {
            payload = String.valueOf(0);
            format = "desc";
            navigator.refresh();
            setPriceSortIcon("asc", true);
            if (!CommonUtils2.isEmpty(productLabels) && !isLabelSearch && pageNumber == 1) {
                productLabels.clear();
                categoryAdapter.refresh(isResultListShown());
            }
        } else {
            LogManager.Companion.info("SearchActivity", "this is not defaut request");
            payload = String.valueOf(currentPage);
            format = sortOrder;
        }

        inputBuffer = new StringBuilder(currentPriceInterval);
        inputBuffer.append(payload).append(format);
        asrEnabled = true;
        if (BaseUtils.isBlankString(style2)) {
            style2 = fromHome ? "1" : "0";
        }

        if (!isLabelSearch && !fromClick) {
            pendingLabelKey = null;
        }

        requestSearch(currentPriceInterval, isLabelSearch, label, fromClick, isFirstLoad, priceInterval, payload, format);
        keyword = currentPriceInterval;
        isSubmitSearch = isSearch;
    }

    private void retrySearch(boolean isSearch, boolean isLabelSearch, SearchLabel selectedLabels) {
        isFirstLoad = true;
        if (isSearch) {
            startSearch(isSubmitSearch, keyword, isLabelSearch, selectedLabels, false);
        }
    }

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

    private boolean isTouchOutsideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                return !(event.getY() > top) || !(event.getY() < bottom);
            }
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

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

    private void scheduleVoiceTick() {
        if (mHandler != null) {
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }
    }

    private void scheduleVoiceTimeout() {
        if (mHandler != null) {
            mHandler.removeMessages(9);
            mHandler.sendEmptyMessageDelayed(9, 40000L);
        }
    }

    private boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.END) || drawerLayout.isDrawerVisible(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return true;
        }
        return false;
    }

    private void refreshLayoutForScreen() {
        if (goodsGrid != null) {
            if (isPadDevice(appContext)) {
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

        if (hotTagLayout != null && hotTagLayout.getVisibility() == View.VISIBLE) {
            autoWrapFlag = true;
            hotTagLayout.resetTruncated();
            hotTagLayout.setMaxLines(2);
            showSearchWords(0);
        }

        if (!CommonUtils2.isEmpty(hotWords)) {
            buildHotWordViews();
        } else {
            hotLayout.setVisibility(View.GONE);
            adapterRanking.notifyDataSetChanged();
        }

        if (categorySelector != null) {
            categorySelector.refresh();
        }

        if (isPadDevice(appContext)) {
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
        postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        VMRouter.navigation(this, postcard);
        finish();
    }

    private void refreshListAdapters() {
        int firstVisible = 0;
        if (mData != null && mData.size() > 0) {
            // 根据当前页面状态，设置相应列表的 Adapter
            if (isResultListShown()) {
                firstVisible = resultListView.getFirstVisiblePosition();
                if (isPadDevice(appContext)) {
                    resultListView.setAdapter(labelPresenter);
                } else {
                    resultListView.setAdapter(filterPresenter);
                }
            } else {
                firstVisible = recommendListView.getFirstVisiblePosition();
                if (isPadDevice(appContext)) {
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

        View clickedView = goodsGrid.getChildAt(clickCount != -1 ? (clickCount + 1) : clickCount);
        if (clickedView != null) {
            int[] location = new int[2];
            clickedView.getLocationInWindow(location);
            int top = location[1];
            if (gridTopBound > top && top > 0) {
                reportRangeItems(clickCount + 1, clickCount - 4);
                clickCount -= 5;
                gridPosFirst = clickCount + 1;
            }
        }
    }

    private void adjustGridScrollDown() {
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
                reportRangeItems(gridPosFirst, gridPosFirst + 5);
                clickCount = gridPosFirst - 1;
                gridPosFirst += 5;
            }
        }
    }

    private void initBackUrlBar() {
        LogManager.Companion.info("SearchActivity", "toOtherApp");
        String[] result = JallevioFrameworkApplication.getInstance().getClientInfo();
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
                    PageUtils.toOtherAppUrl(backUrl, SearchActivity.this);
                    backUrlLayout.setVisibility(View.GONE);
                    JallevioFrameworkApplication.getInstance().clearClientInfo();
                }
            });
            backTextView.setText(backUrlTitle);
        }

    }

    private void checkSearchInput() {
        String inputText = getEditText(searchInput);
        int type = searchType;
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

    private void releaseVoiceAgent() {
        if (VoiceHelper.getInstance() != null) {
            VoiceHelper.getInstance().release();
            VoiceHelper.getInstance().setListener(null);
        }
    }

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
        initVoiceRecognizer();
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

    private void animateHintIn() {
        animatedText.post(new Runnable() {
            @Override
            public void run() {
                int parentHeight = (voiceContentLayout.getBottom() - voiceContentLayout.getTop()) / 2;
                int childHeight = animatedText.getMeasuredHeight() / 2;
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
        voiceWordLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (voiceWordLayout.getTop() != 0) {
                    voiceWordLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (availableHeight == 0) {
                    availableHeight = keywordWrapLayout.getTop() - voiceWordLayout.getTop();
                }
                int lineHeight = DisplayUtils.dpToPx(SearchActivity.this, 27.0F);
                int lines = availableHeight / lineHeight;
                voiceWordLayout.setMaxLines(lines >= 1 ? lines + 1 : lines);
            }
        });
    }

    private void trackVoiceStart() {
        HiAnalytcsSearch search = new HiAnalytcsSearch("1", 1);
        HiAnalyticsControl.onEvent(SearchActivity.this, "100090005", search);
    }

    private void trackVoiceSearch() {
        HiAnalytcsSearch search = new HiAnalytcsSearch("1", "1", 1);
        HiAnalyticsControl.onEvent(SearchActivity.this, "100090006", search);
    }

    private void trackVoiceCancel() {
        HiAnalytcsSearch search = new HiAnalytcsSearch("0", "1", 1);
        HiAnalyticsControl.onEvent(SearchActivity.this, "100090006", search);
    }

    private String getVoiceFlag() {
        return fromHome ? "1" : "0";
    }

    private void handleVoiceLimit() {
        asrCompleteFlag = true;
        Logger2.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT");
        destroyRecognizer();
        if (isRecognizing) {
            Logger2.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT  isRecognizing -> break");
            return;
        }
        Logger2.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_VOICE_RECOGNIZE_LIMIT  -> recognizeAndSearch");
        handleVoiceRecognition(false, false, false);
    }

    private void handleVoiceResult() {
        voiceRootLayout.setVisibility(View.GONE);
        voiceContentLayout.setVisibility(View.GONE);
        cancelAnimations();

        if (!CommonUtils2.isEmpty(asrPartial) && searchInput != null) {
            searchInput.setText(asrPartial);
            showSearchResult(asrPartial);
        } else {
            Logger2.logger.i("SearchActivity", "ASR:handleMsg  -> SEARCH_GOTOSEARCH  -> voiceResultsLast is empty");
            cancelVoiceSearch();
        }
        voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
        voiceBgLayout.setBackgroundResource(com.jallevio.client.R.drawable.search_voice_background);
        isRecognizing = false;
        removeVoiceMessages();
    }

    private void showProgressBar() {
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
        showSearchWords(View.VISIBLE);
        showHomeLayout();
        setRightMargin(0);
    }

    private void showRankingLayout() {
        hotWordsLayout.setVisibility(View.VISIBLE);
        hotLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        showHomeLayout();
        setRightMargin(0);
    }

    private void bindProductAdapter() {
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
        resetAppBarOffset();
        (isResultListShown() ? resultGridView : resultListView).setSelection(0);
        backToTopButton.setVisibility(View.GONE);
    }

    private void onSearchInputFocus() {
        searchInput.setCursorVisible(true);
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
        if (hasMoreNarrow) {
            requestHotSearchData(true);
            requestSearchHistory();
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
        search.setChangeStyleHiAnalytcs(keyword, isResultListShown() ? "1" : "2", "1");
        HiAnalyticsControl.onEvent(SearchActivity.this, "100090501", search);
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
        boolean fromUcg = getIntent().getBooleanExtra("FROM_UCG", false);
        if (!fromUcg) {
            getSearchHttpManager().getSearchResultsRequest(this.detailPageIndex, this.detailPageSize, this.detailPageNum, this);
        } else {
            rankingBottomDivider.setVisibility(View.GONE);
        }
    }

    private void initTagLayout() {
        float margin = wideLayout ? 72.0F : 56.0F;
        tagLayout.setLayoutWidth(CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, margin));
        int spacing = CommonUtils2.dpToPx(this, 4.0F);
        tagLayout.setItemMarginLeft(spacing);
        tagLayout.setItemMarginRight(spacing);
        tagLayout.setItemMarginTop(CommonUtils2.dpToPx(this, 0.0F));
        tagLayout.setItemMarginBottom(CommonUtils2.dpToPx(this, 8.0F));
        if (autoWrapFlag) {
            tagLayout.setMaxLines(2);
        } else {
            tagLayout.setCommentLine(false);
        }
        tagLayout.removeAllViews();
    }

    private void showListResult() {
        resultGridView.setVisibility(View.GONE);
        ListView listView = showListView(View.VISIBLE);
        if (productList != null && productList.size() > 0) {
            loadSearchContent(true, false);
        }
        if (isPadDevice(appContext)) {
            if (largeListAdapter != null) {
                listView.setAdapter(largeListAdapter);
                largeListAdapter.notifyDataSetChanged();
            } else {
                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(listFootView);
                }
                if (listView.getHeaderViewsCount() == 0 && !CommonUtils2.isEmpty(productLabels)) {
                    categoryAdapter.bindListView(resultListView);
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
                if (listView.getHeaderViewsCount() == 0 && !CommonUtils2.isEmpty(productLabels)) {
                    categoryAdapter.bindListView(resultListView);
                }
                listAdapter = new ListResultAdapter(this, productList, categoryClickListener, recommendDetails);
                listView.setAdapter(listAdapter);
            }
        }
        categoryAdapter.bindOtherStyle(productLabels, showAllLabels, getSearchMode(), getSearchKeyword());
        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        listView.setOnScrollListener(productScrollListener);
    }

    private void showGridResult() {
        resultGridView.setVisibility(View.VISIBLE);
        showListView(View.GONE);
        if (productList != null && productList.size() > 0) {
            loadSearchContent(true, false);
        }
        if (isPadDevice(appContext)) {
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
                gridAdapter = createAdapter();
                resultGridView.setAdapter(gridAdapter);
            }
        }
        resultGridView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        categoryAdapter.bindDefaultStyle(productLabels, showAllLabels, getSearchMode(), getSearchKeyword());
    }

    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jallevio.client.broadcast.FINISH_ACTIVITY");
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

    private void setLoadingVisibility(int visibility) {
        // The view switches call this where the no-result view is shown or hidden.
        showNoResult(visibility);
    }

    /**
     * Hides both result views until a new search fills them.
     */
    private void resetResultViews() {
        showListView(View.GONE);
        if (resultGridView != null) {
            resultGridView.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the products before a new sort reloads them from page 1.
     */
    private void clearResultList() {
        productList.clear();
        isLoadingMore = false;
        selectedPosition = -1;
    }

    /**
     * Hides the suggestion list and drops its words.
     */
    private void clearSuggestions() {
        suggestListView.setVisibility(View.GONE);
        isVoiceUpSkipped = new ArrayList<>();
        if (categoryAdapter2 != null) {
            categoryAdapter2.setData(isVoiceUpSkipped);
            categoryAdapter2.notifyDataSetChanged();
        }
    }

    // 500毫秒内的重复点击视为双击
    private boolean isDoubleClick() {
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    // 收集曝光范围内商品的skuCode
    private List<String> collectSkuCodes(int firstPosition, int lastPosition) {
        List<String> skuCodes = null;
        if (!CommonUtils2.isListEmpty(displayProducts)) {
            skuCodes = new ArrayList<>();
        }
        // This sets currentPage2 and currentTab for the loop below, and the end index is
        // exclusive.
        setRange(firstPosition, lastPosition);

        for (int j = currentPage2; j < currentTab; j++) {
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
        hint.setVisibility(View.GONE);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(hint, "alpha", 0.0f, 1.0f);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                hint.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(hint, "translationX", -(screenWidth / 6F), 0.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setStartDelay(position * 80L);
        animSet.play(alphaAnim).with(translateAnim);
        animSet.start();
    }

    private void trackProductClick(int position, ProductModelInfo info, List<String> extra2, List<String> extra) {
        HiAnalytcsSearch search = new HiAnalytcsSearch(keyword, sortField, String.valueOf(info.getProductId()), info.getName(), info.getSkuCode(), "" + (position + 1), CommonUtils2.isListEmpty(extra2) ? null : extra2.toArray(new String[extra2.size()]), CommonUtils2.isListEmpty(extra) ? null : extra.toArray(new String[extra.size()]), "1", brandFilter, channelTag, "1");
        HiAnalyticsControl.onEvent(this, "100090102", search);
    }

    /**
     * 含有分类的搜索
     *
     * @param intent intent
     */
    private void applyCategoryIntent(Intent intent) {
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
            actionBar2.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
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
            SearchActivity.this.startSearch(intent.getLongExtra("categoryId", 0L) + "", false);
        }
        toggleKeyboard(0);
    }

    private void dispatchVoiceMessage(Message msg) {
        switch (msg.what) {
            case SEARCH_ASR_LIMIT:
                handleVoiceLimit();
                break;
            case SEARCH_GOTOSEARCH:
                Logger2.INSTANCE.info(TAG, "ASR:handleMsg  -> SEARCH_GOTOSEARCH    isRecognizing == false");
                handleVoiceResult();
                break;
            case VOICE_VOLUME:
                waveView.resetParameter();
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
        if (isLoadingMore) {
            end = view.getLastVisiblePosition();
            start = selectedPosition < 0 ? 4 : selectedPosition - 1;
            isLoadingMore = false;
            isExposureNewSearch = true;
        } else {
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
        if (view.getFirstVisiblePosition() == 0) {
            selectedPosition = -1;
        }
    }

    private void reportExposureBackward(AbsListView view, int start, int end, List<Integer> tagIndexArrays) {
        if (!CommonUtils2.isEmpty(productList)) {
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
        if (CommonUtils2.isEmptyList(list)) {
            setLabelVisibility(View.GONE);
        } else {
            setLabelVisibility(View.VISIBLE);
            filterPanel.show(coordinatorLayout, list, this, rowEntity, labelContainer);
        }
    }

    /**
     * 推荐页展示
     *
     * @param recommendEntity 推荐列表实体
     */
    private void handleRecommendPage(ProductRecommendEntity recommendEntity) {
        if (hasRecommendData(recommendEntity)) {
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
            switchView(2);
            if (1 == searchResultData.getPageNum()) {
                productList.clear();
                NestedListView container = isResultListShown() ? cardList : tableList;
                container.setSelection(0);
                resetAppBarOffset();
                if (!fromHome && !expandedMode) {
                    requestContent(discoverPage);
                }
            }
            if (!searchResultData.isHasNextPage()) {
                footView2.resetState(103);
                footView2.setVisibility(View.VISIBLE);
            } else {
                footView2.setVisibility(View.VISIBLE);
                footView2.resetMoreState();
            }
            productList.addAll(prdList);
            isLoadingMore = true;
            refreshResultList();
            pageNumber = searchResultData.getPageNum() + 1;
            searchInput.setCursorVisible(false);
            Logger2.INSTANCE.debug(TAG, " prdList.size()" + prdList.size() + "searchDataList.size() " + productList.size());
        } else {
            if (isFirstLoad) {
                switchView(3);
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
        SpannableString spannableString = CommonUtils.getImageSpan(this,
                getString(com.jallevio.client.search.R.string.price),
                select ? com.jallevio.client.search.R.drawable.sequence_normal
                        : DESC.equals(sortType) ? com.jallevio.client.search.R.drawable.sequence_down
                        : com.jallevio.client.search.R.drawable.sequence_up);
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
            switchView(11);
            String tip = getResources()
                    .getString(com.jallevio.client.search.R.string.search_recommend_result_181, "\"" + keyword + "\"");
            SpannableString spannableString = new SpannableString(tip);
            hintView.setText(spannableString);

            hintView.setFocusable(true);
            hintView.setFocusableInTouchMode(true);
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
            switchView(3);
        }
    }

    /**
     * ga上报数值
     *
     * @param skuCodes     list
     * @param productIndex index
     */
    private void reportSearchExposure(List<String> skuCodes, String productIndex) {
        HiAnalyticsControl.onEvent(this, "100090004",
                new HiAnalytcsSearch(skuCodes, productIndex, ENTER_TYPE, 1));
    }

    /**
     * 设置加载更多状态
     */
    private void setLoadMoreState(boolean isRecommend, int discoverStatus) {
        FootView footView3 = isRecommend ? discoverFootView : footView;
        footView3.addLoadMoreView(discoverStatus);
    }

    /**
     * recognizeAndSearch 设置波点正在识别以及三秒无结果时的状态
     */
    private void handleVoiceRecognition(boolean isLongClick, boolean isDlgShow, boolean isDlgReady) {
        voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
        waveView.stopAnim();
        waveView.setVisibility(View.GONE);
        handler.removeMessages(VOICE_VOLUME);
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
            scheduleVoiceTimeout(3000L);
        } else {
            categoryLayout.setVisibility(View.GONE);
            if (isDlgShow) {
                isRecognizing = false;
                destroyRecognizer();
                showVoiceResult();
            } else {
                brandLayout.setVisibility(View.VISIBLE);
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
            int voiceLocation[] = {0, 0};
            voiceButtonLayout.getLocationInWindow(voiceLocation);
            int voiceLeft = voiceLocation[0];
            int voiceTop = voiceLocation[1];
            int voiceBottom = voiceTop + voiceButtonLayout.getHeight();
            int voiceRight = voiceLeft + voiceButtonLayout.getWidth();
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
        return false;
    }

    private boolean isLoadMoreIdle(boolean isDiscoverPage) {
        if (isDiscoverPage) {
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
            handler.postDelayed(hideLoadingTask, DEALY_TIME_TEN_SECONDS);
        }
    }

    private boolean isBackLoadingShown() {
        boolean isVisi = loadingLayout2 != null && loadingLayout2.getVisibility() == View.VISIBLE;
        if (!isVisi) {
            isFilterOpen = false;
        }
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
                handler.removeCallbacks(hideLoadingTask);
            }
        }
    }

    private List<String> obtainSkuCodes(int start, int end) {
        Logger2.INSTANCE.info(TAG, "obtainSkuCodes:" + "start=" + start + "--end=" + end);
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
            searchInput.setSelection(searchInput.getText().length());
        }
    }

    private void reportSearchClick(List<String> skuCodes) {
        HiAnalyticsControl.onEvent(this, "100090003", new HiAnalytcsSearch(skuCodes, ENTER_TYPE));
    }

    private void showSearchResultCount(boolean isCategorySearch) {
        if (searchResult != null) {
            updateLabelForCategory(isCategorySearch, searchResult);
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
        skuCodes.put("result",
                searchResult == null || CommonUtils2.isEmpty(searchResult.getResultList()) ? "0" : "1");
        skuCodes.put("load", "1");
        HiAnalyticsControl.onEvent(appContext, "100090207", skuCodes);
    }

    /**
     * 判断推荐列表是否可以展示
     */
    private boolean hasRecommendData(ProductRecommendEntity productRecommendEntityLt5) {
        if (searchResult == null || productRecommendEntityLt5 == null) {
            return false;
        }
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
        HiAnalyticsControl.onEvent(appContext, "100090206", searchId);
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
        if (!TextUtils.isEmpty(searchId)) {
            // 仅在本地尚未保存时记录searchId
            String oldSearchId = SharedPerformanceManager.getInstance(this).getEncryptString("searchId", "");
            if (TextUtils.isEmpty(oldSearchId)) {
                SharedPerformanceManager.getInstance(this).putEncryptedString("searchId", searchId);
            }
        }
        saveSearchInfo(searchResult);
        List<ProductModelInfo> hasLoadMore = searchResult.getResultList();
        if (searchResult.getResultType() == 1 && !CommonUtils2.isEmpty(hasLoadMore)) {
            handleSearchResult(searchResult);
            requestInventoryAndTags(hasLoadMore, "search");
            handleRecommendPage(recommendEntity);
        } else {
            closeLoadingDialog();
            if (isExposureReport) {
                switchView(12);
            } else {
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
            onResultTypeChanged(0);
        } else {
            if (isDlgShow) {
                showLoadingDialog();
            }
            handler.postDelayed(hideLoadingTask, DEALY_TIME_TEN_SECONDS);
            getSearchHttpManager().requestHotSearch(SearchActivity.this);
        }
    }

    private boolean isSameAsSearchText(String text) {
        return !CommonUtils2.isEmpty(text) && text.equals(getEditText(searchInput));
    }

    private List<String> collectProductIds(int start, int end) {
        if (CommonUtils2.isEmpty(displayProducts)) {
            return new ArrayList<>();
        }
        List<String> productIds = new ArrayList<>();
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
        for (int i = 0; i < navigatorCount; i++) {
            BaseNavigator.NavItem item = new BaseNavigator.NavItem();
            item.setIndex(i);
            item.setTitle(titles[i]);
            navigator.addItem(item, navigatorCount);
        }
        setPriceSortIcon(ASC, true);
        navigator.setOnItemClickListener(this);
        if (titleText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
            params.setMargins(0, 0, CommonUtils2.getScreenWidth(appContext) / navigatorCount - CommonUtils2.dpToPx(appContext, 10F), 0);
            titleText.setLayoutParams(params);
        }
    }

    /**
     * 提交搜索
     */
    private void submitSearch(boolean fromInput) {
        if ("".equals(keyword.trim())) {
            ToastUtils.getInstance().showToast(SearchActivity.this, com.jallevio.client.search.R.string.input_search_word);
            loadingLayout.setVisibility(View.GONE);
            drawerLayout.closeDrawer(Gravity.END);
            drawerLayout.setVisibility(View.GONE);
            closeLoadingDialog();
        } else {
            showLoadingDialog();
            searchInput.removeTextChangedListener(searchTextWatcher);
            if (!fromInput) {
                setSearchText(keyword);
            }
            startSearch(isFirstPage, keyword.trim(), false, null, true);
        }
    }

    @Event({2131299294, 2131299041, 2131298906, 2131299376, 2131299644, 2131299645, 2131297110, 2131299368, 2131296551,
            2131296554, 2131296552, 2131298155, 2131298164, 2131297129})
    private void onClick(View v) {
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
            if (getSystemService(INPUT_METHOD_SERVICE) instanceof InputMethodManager) {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()) {
                    toggleKeyboard(0);
                }
            }
            String keyword = "";
            if (!TextUtils.isEmpty(this.searchInput.getText())) {
                keyword = getEditText(this.searchInput);
            } else if (!TextUtils.isEmpty(this.searchInput.getHint())) {
                keyword = this.searchInput.getHint().toString();
            }
            if (isActivityWord(keyword)) {
                PageUtils.startActivityByPrdUrlDefault(this, lastQuery);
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
            return true;
        }
        return false;
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = 2131298194)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.link_listView:
                if (null != isVoiceUpSkipped) {
                    String suggestion = parent.getAdapter().getItem(position) instanceof String
                            ? (String) parent.getAdapter().getItem(position) : "";
                    suggestion = suggestion.replace("<font color='#CA141D'>", "");
                    suggestion = suggestion.replace("</font>", "");
                    onSuggestionClick(position, suggestion);
                }
                break;
            default:
                break;
        }
    }


    private boolean hasMatchingLabel(String category) {
        for (int i = 0; i < productLabels.size(); i++) {
            ProductLabel label = productLabels.get(i);
            if (!CommonUtils2.isEmpty(label.getLabelContentList())) {
                for (LabelContent content : label.getLabelContentList()) {
                    if (content != null) {
                        content.setSelectSb(null);
                    }
                }
            }
            if (CommonUtils2.isEmpty(category)) {
                if (i == 0 && !CommonUtils2.isEmpty(label.getLabelContentList())) {
                    filterPanel.show(coordinatorLayout, label.getLabelContentList(), this, label, labelContainer);
                    return true;
                }
            } else if (category.equals(label.getCategory()) && !CommonUtils2.isEmpty(label.getLabelContentList())) {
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

    private void switchView(int pageFlag) {
        Logger2.Logger.info(TAG, "view switch " + pageFlag);
        searchType = pageFlag;
        if (pageFlag == 0) {
            showRankingLayout();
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
                LogMaker.debugTaggedFlagged(TAG, "queryActiveContent:onSuccess", true);
                if (data != null) {
                    SearchActivity.this.onActiveContent(data);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                LogMaker.debugTaggedFlagged(TAG, "onFail:error msg=" + errorMessage, true);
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
            showGridResult();
        } else {
            // 卡片显示
            showListResult();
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
                position -= 2;
                if (CommonUtils2.isEmptyList(rankingList) || !com.jallevio.client.framework.utils.CommonUtils.isValidIndex(rankingList, position)) {
                    return;
                }
                String name = rankingList.get(position).getTitle();
                String url = rankingList.get(position).getOpenURL();

                activityWords = new HashMap<>();
                activityWords.put(name, url);

                if (!CommonUtils2.isEmpty(url)) {
                    releaseVoiceAgent();
                    if (isActivityWord(name)) {
                        PageUtils.startActivityByPrdUrlDefault(SearchActivity.this, url);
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
            if (hasError) {
                params.rightMargin = CommonUtils2.dp2px(appContext, 8 + marginLeft);
            } else {
                params.rightMargin = CommonUtils2.dp2px(appContext, marginLeft);
            }
            rightLayout.setLayoutParams(params);
        }
    }

    private void trackSearch(String keyword) {
        HiAnalyticsControl.onEvent(SearchActivity.this, "100090101",
                new HiAnalytcsSearch(keyword, "1", "6", 1));
    }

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
                searchInput.setText("");
                keyword = "";
                emptyTipView.setVisibility(View.VISIBLE);
                coordinatorLayout.setVisibility(View.GONE);
                showHomeLayout();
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
        if (recommendView == null) {
            recommendView = recommendStub.inflate();
            noRecommendView = recommendView;
            hintView = recommendView.findViewById(R.id.recommend_tv);
            scrollView = recommendView.findViewById(R.id.scroll_recomm_grid);
            goodsGrid = recommendView.findViewById(R.id.search_recommend_grid);
            goodsGrid.setOnItemClickListener(itemClickListener);
            activeContentLayout = recommendView.findViewById(R.id.rel_active_content);
            activeHolderTwo = new ActiveContentHolder(activeContentLayout);
            activeHolderTwo.init();
        }
        // On a large screen the grid uses 4 columns and 16 dp padding. Otherwise 2 columns are
        // used, with 14 dp padding only when hasError.
        if (isPadDevice(appContext)) {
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
                activeHolderTwo.setData(activeModels);
            }
        }
        recommendView.setVisibility(visibility);
        if (visibility == View.GONE && scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    @Event({})
    private void unusedPlaceholderGuard() {
    }

    private void refreshSearch() {
        rankingListView.setVisibility(View.GONE);
        releaseVoiceAgent();
        pageNumber = 1;
        currentPage = 0;
        brandFilter = "";
        currentStyle = getVoiceFlag();
        startSearch(true, keyword, false, null, false);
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
        if (3 != sortFlag) {
            setPriceSortIcon(sortOrder, true);
        }
        if (3 == sortFlag) {
            reportSearchIdClick(String.valueOf(sortFlag + 1));
        }
    }

    private void loadNextPage() {
        SearchResultData searchResult = this.searchResult;
        if (searchResult != null && searchResult.isHasNextPage()) {
            footView2.resetState(101);
            startSearch(isDefaultSort, keyword, isFilterSearch,
                    SearchRecordManager.getInstance().getSelectedFilters(), false);
        }
    }

    private void selectSortTab(int tab) {
        switch (tab) {
            case 0:
                sortType = 0;
                sortOrder = "desc";
                sortField = "relevance";
                updateSortType();
                applySort(tab);
                break;
            case 1:
                sortField = "newes";
                updateSortType();
                applySort(tab);
                sortType = 2;
                sortOrder = "desc";
                break;
            case 2:
                sortField = "popularity";
                updateSortType();
                applySort(tab);
                sortType = 3;
                sortOrder = "desc";
                break;
            case 3:
                sortType = 1;
                applySort(tab);
                updateSortType();
                sortOrder = priceDesc ? "desc" : "asc";
                setPriceSortIcon(sortOrder, false);
                break;
            case 4:
                drawerLayout.openDrawer(Gravity.END);
                HiAnalytcsSearch.setSearchType(null);
                HiAnalyticsControl.onEvent(appContext, "100090201", new HiAnalytcsSearch(keyword, "1"));
                return;
            default:
                return;
        }
        retrySearch(true, true, SearchRecordManager.getInstance().getSelectedFilters());
    }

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
        // If dataLoading equals the current screen size state, the index is restored unchanged; when
        // both are false nothing happens. Otherwise the index is rescaled and dataLoading is
        // updated, so the next call takes the unchanged path.
        boolean isLargeScreen = isPadDevice(appContext);
        if (dataLoading == isLargeScreen) {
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
            // Integer division truncates: index 9 becomes 4 on a large screen, and 18 otherwise.
            // Index 0 is never moved.
            int y = index;
            if (index != 0) {
                if (isPadDevice(appContext)) {
                    y = y / 2;
                } else {
                    y = y * 2;
                }

                if (isResultListShown()) {
                    destroyRecognizer.setSelection(y);
                } else {
                    initResultHelper.setSelection(y);
                }
            }
            dataLoading = isPadDevice(appContext);
        }
    }

    /**
     * 更新标签数据
     */
    private void updateLabels() {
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

    /**
     * 处理滚动事件
     */
    private void handleScroll(int scrollY) {
        if (null == goodsGrid) {
            return;
        }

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
        if (labelBarEnabled) {
            labelContainer.setVisibility(visibility);
        } else {
            labelContainer.setVisibility(View.GONE);
        }
    }

    private void triggerSearch() {
        String query = getEditText(searchInput);
        if (!CommonUtils2.isEmpty(query)) {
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
    private void showHotAndHistoryWords() {
        if (CommonUtils2.isEmpty(hotWords)) {
            requestHotSearchData(false);
        } else {
            switchView(0);
            resultLayout.setBackgroundResource(com.jallevio.client.search.R.color.jallevio_white);
        }

        if (CommonUtils2.isEmpty(historyWords)) {
            requestSearchHistory();
        } else {
            requestSearchHistory();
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
            maxWidth = CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, 48.0F) * 2 - CommonUtils2.dpToPx(this, 8.0F);
        } else {
            maxWidth = CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, 32.0F) * 2 - CommonUtils2.dpToPx(this, 8.0F);
        }

        for (int i = 0; i < hotWords.size(); i++) {
            if (null == hotWords.get(i)) {
                continue;
            }
            View view = LayoutInflater.from(this).inflate(com.jallevio.client.R.layout.hot_word, null);
            TextView wordView = view.findViewById(com.jallevio.client.R.id.tv_hot_word);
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
            hotTagLayout.setLayoutWidth(CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, 48.0F));
        } else {
            hotTagLayout.setLayoutWidth(CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, 32.0F));
        }

        int margin = CommonUtils2.dpToPx(this, 4.0F);
        hotTagLayout.setItemMarginLeft(margin);
        hotTagLayout.setItemMarginRight(margin);
        hotTagLayout.setItemMarginTop(CommonUtils2.dpToPx(this, 0.0F));
        hotTagLayout.setItemMarginBottom(CommonUtils2.dpToPx(this, 8.0F));
        hotTagLayout.setMaxLines(2);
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
        if (isResultListShown()) {
            categoryAdapter.bindDefaultStyle(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        } else {
            categoryAdapter.bindOtherStyle(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        }

        if (CommonUtils2.isEmptyList(productLabels)) {
            return;
        }

        for (ProductLabel label : productLabels) {
            if (label.isSelect()) {
                if (CommonUtils2.isEmptyList(label.getLabelContentList())) {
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
    public void onItemClick(int position) {
        if (filterPanel != null && filterPanel.isShowing()) {
            return;
        }

        selectSortTab(position);
        HiAnalytcsCategory category = new HiAnalytcsCategory();
        String sortKey = getSortKey(position);
        if (!TextUtils.isEmpty(sortKey)) {
            category.categoryListCategoryClick(sortKey, "1");
            HiAnalyticsControl.onEvent(this, "100120201", category);
        }

        if (filterPanel != null) {
            filterPanel.dismiss();
        }
    }

    public <T> void onSearchResult(int action, T page, boolean right, boolean count) {
        hasFilter = right;
        if (2 == action) {
            closeLoadingDialog();
            if (!(page instanceof SearchResultData)) {
                return;
            }

            this.searchResult = (SearchResultData) page;
            if (CommonUtils2.isEmpty(tipInfo)) {
                tipInfo = searchResult.getTipInfo();
                resultTypeCode = searchResult.getResultType();
            }

            handleSearchData(right);
            if (null != resultPresenter) {
                resultPresenter.setKeyword(keyword);
                resultPresenter.setEditing(false);
            }

            if ((!right) && (1 == searchResult.getPageNum())) {
                updateLabels();
            } else {
                showSearchResultCount(count);
            }
        }
    }

    public void onHotWordsLoaded(QueryHotWordResp response) {
        if (response != null) {
            activityWords = SearchManager.obtainActivityWords(response);
            hotWords = response.getHotWordList();

            if (!CommonUtils2.isEmpty(hotWords)) {
                adapterRanking.notifyDataSetChanged();
                List<String> words = new ArrayList<>();

                for (HotWord hotWord : hotWords) {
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
        pageNumber = 1;
        pageIndex = 0;
        hasFilterChanged = false;
        if (CommonUtils2.isEmpty(keyword)) {
            return;
        }

        startSearchRequest(false, keyword, true, SearchRecordManager.getInstance().getCurrentLabel(), reset, false);
        scheduleVoiceTick();
    }

    @Override
    public void onKeyboardChanged(boolean visible, int height) {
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
                if (discoverResponse != null && discoverResponse.isSuccess()
                        && !CommonUtils2.isEmptyList(discoverResponse.getDiscoveryContentList())) {
                    showDiscover(discoverResponse, true);
                }
            }

            if (restartDiscover) {
                if (discoverResponse != null && discoverResponse.isSuccess()
                        && !CommonUtils2.isEmptyList(discoverResponse.getDiscoveryContentList())) {
                    showDiscover(discoverResponse, true);
                    discoverPage = 2;
                    discoverCache = null;
                    isDiscoverVisible = true;
                }
            }

            if (!reshowDiscover && !restartDiscover) {
                showDiscover(discoverCache, false);
            }
        }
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
        return CommonUtils2.isPadDevice(context);
    }

    /**
     * 判断是否为活动词，是则记录其对应的值
     */
    protected boolean isActivityWord(String word) {
        if (CommonUtils2.isEmpty(word)) {
            return false;
        }

        Map<String, String> words = this.activityWords;
        if (words != null) {
            for (Map.Entry<String, String> entry : words.entrySet()) {
                String key = entry.getKey();
                if (!CommonUtils2.isEmpty(entry.getKey()) && key.equalsIgnoreCase(word)
                        && !CommonUtils2.isEmpty(entry.getValue())) {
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
            categoryAdapter.bindDefaultStyle(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        } else {
            categoryAdapter.bindOtherStyle(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        }
    }

    /**
     * 构建搜索历史标签视图
     */
    protected void showSearchWords(int visibility) {
        if (visibility != View.VISIBLE) {
            return;
        }

        if (CommonUtils2.isEmpty(historyWords)) {
            return;
        }

        initTagLayout();
        LayoutInflater inflater = LayoutInflater.from(this);
        int maxWidth;
        if (isPadLayout) {
            maxWidth = CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, 72.0F) * 2 - CommonUtils2.dpToPx(this, 8.0F);
        } else {
            maxWidth = CommonUtils2.getScreenWidth(this) - CommonUtils2.dpToPx(this, 56.0F) * 2 - CommonUtils2.dpToPx(this, 8.0F);
        }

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
            TextView wordView = view.findViewById(com.jallevio.client.R.id.search_word_tv);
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
        if (!asrEnabled) {
            closeLoadingDialog();
            refreshLayout.setVisibility(View.GONE);
        }

        if (response != null) {
            List<HotWord> hotWordList = response.getHotWordList();
            hotWordHint = CommonUtils2.isEmpty(hotWordList)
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
        if (CommonUtils2.isEmptyList(productLabels)) {
            return;
        }

        if (isResultListShown()) {
            categoryAdapter.bindDefaultStyle(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        } else {
            categoryAdapter.bindOtherStyle(productLabels, labelBarEnabled, getSearchMode(), getSearchKeyword());
        }

        boolean selected = hasMatchingLabel(SearchRecordManager.getInstance().getCurrentLabel().getCategory());
        if (!selected) {
            setLabelVisibility(View.GONE);
        }
    }

    protected void onResultTypeChanged(int resultType) {
        closeLoadingDialog();
        if (resultType == 0) {
            switchView(4);
            hasMoreNarrow = true;
        }

        if (2 == resultType) {
            switchView(4);
            hasMoreNarrow = false;
        }

        if (7 == resultType) {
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
        // A press (ACTION_DOWN) outside the focused input that is not on the voice button calls
        // toggleKeyboard(0). The event is always passed on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideInput(getCurrentFocus(), event)) {
            if (!isTouchInVoiceButton(event)) {
                toggleKeyboard(0);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    protected void showNoResult(int state) {
        if (null == noResultView) {
            if (fromHome) {
                noResultStub.setLayoutResource(com.jallevio.client.R.layout.search_no_result);
                noResultView = noResultStub.inflate();
                TextView noResultTextView = noResultView.findViewById(com.jallevio.client.R.id.no_result_tv);
                ImageView noresultIcon = noResultView.findViewById(com.jallevio.client.R.id.no_result_icon);
                TextView noSuggestTextView = noResultView.findViewById(com.jallevio.client.R.id.search_advice_tv);
                noResultTextView.setText(com.jallevio.client.search.R.string.empty_list_tip_text);
                noresultIcon.setImageResource(com.jallevio.client.search.R.drawable.empty_list_2);
                noSuggestTextView.setVisibility(View.INVISIBLE);
            } else {
                noResultStub.setLayoutResource(com.jallevio.client.R.layout.search_no_result_new);
                noResultView = noResultStub.inflate();
                activeContentLayout = noResultView.findViewById(com.jallevio.client.R.id.rel_active_content);

                // 创建活动内容区域并初始化
                activeHolder = new ActiveContentHolder(activeContentLayout);
                activeHolderThree = activeHolder;
                activeHolder.init();
            }
        }
        if (activeHolder != null) {
            if (state == View.VISIBLE) {
                activeHolder.setData(activeModels);
            }
        }
        noResultView.setVisibility(state);

    }

    @Override
    public boolean isDrawerShowing() {
        return drawerLayout.isDrawerOpen(Gravity.END) || drawerLayout.isDrawerVisible(Gravity.END);
    }

    protected int getLayoutId() {
        return com.jallevio.client.R.layout.search_view;
    }

    @SuppressLint("WrongViewCast")
    protected void bindViews() {
        actionBar = findViewById(com.jallevio.client.search.R.id.actionbar);
        noResultActionBar = findViewById(com.jallevio.client.R.id.noResultActionBar);
        searchInput = findViewById(com.jallevio.client.R.id.search_input_Et);
        progressLayout = findViewById(com.jallevio.client.search.R.id.progress_layout);
        loadingText = progressLayout.findViewById(com.jallevio.client.search.R.id.tv_loading);
        suggestListView = findViewById(com.jallevio.client.R.id.link_listView);
        searchInputView = findViewById(com.jallevio.client.R.id.search_input_view);
        navigationBar = findViewById(com.jallevio.client.R.id.navibar);
        searchInputViewSecond = findViewById(com.jallevio.client.R.id.search_input_view_ii);
        noSearchLayout = findViewById(com.jallevio.client.R.id.no_search_layout_i);
        refreshLayout = findViewById(com.jallevio.client.search.R.id.refresh_layout);
        refreshView = findViewById(com.jallevio.client.search.R.id.refresh);
        networkErrorView = findViewById(com.jallevio.client.search.R.id.honor_channel_network_error);
        serverErrorView = findViewById(com.jallevio.client.search.R.id.honor_channel_server_error);
        searchLogo = findViewById(com.jallevio.client.R.id.search_logo);
        clearButton = findViewById(com.jallevio.client.R.id.delete_view);
        noResultStub = findViewById(com.jallevio.client.R.id.search_no_result_vs);
        recommendStub = findViewById(com.jallevio.client.R.id.search_recomend_vs);
        resultLayout = findViewById(com.jallevio.client.R.id.search_result_layout);
        drawerLayout = findViewById(com.jallevio.client.R.id.leftDrawerLayout);
        leftLayout = findViewById(com.jallevio.client.R.id.search_left_layout);
        filterLayout = findViewById(com.jallevio.client.R.id.left_select_layout);
        filterOkButton = findViewById(com.jallevio.client.R.id.left_ok_button);
        filterResetView = findViewById(com.jallevio.client.R.id.left_reset);
        filterCountView = findViewById(com.jallevio.client.R.id.tv_left_count);
        progressBar = findViewById(com.jallevio.client.R.id.left_progress_bar);
        backToTopButton = findViewById(com.jallevio.client.R.id.s_backtop);
        rankingListView = findViewById(com.jallevio.client.R.id.hot_search_results_listView);

        inflateHistoryViews();
    }

    @Override
    public Intent getIntent() {
        Intent source = super.getIntent();
        return new SafeIntent(source);
    }

    /**
     * 创建适配器
     */
    protected SearchResultAdapter createAdapter() {
        return new SearchResultAdapter(SearchActivity.this, productList, recommendDetails, categoryClickListener);
    }

protected void refreshResultList() {
    if (isResultListShown()) {
        ListAdapter mListViewAdapter = mListviewStatus.getAdapter();
        if (isPadDevice(mContext)) {

            if (isAdapterOfClass(mListViewAdapter, largeGridAdapter.getClass())
                    && mPageIndex != 1) {
                largeGridAdapter.notifyDataSetChanged();
            } else {
                mListviewStatus.setAdapter(largeGridAdapter);
            }
        } else {
            if (isAdapterOfClass(mListViewAdapter, gridAdapter.getClass())
                    && mPageIndex != 1) {
                gridAdapter.notifyDataSetChanged();
            } else {
                mListviewStatus.setAdapter(gridAdapter);
            }
        }
        loadListItems(mListviewStatus);
        refreshAdapters(null);
    } else {
        ListAdapter mGrideAdapter = mListviewNonStatus.getAdapter();
        // Which adapter is used depends on the screen size at the moment of the call, so a
        // change of screen swaps adapters on the next refresh.
        if (isPadDevice(mContext)) {

            if (isAdapterOfClass(mGrideAdapter, largeListAdapter.getClass()) && mPageIndex != 1) {
                largeListAdapter.notifyDataSetChanged();
            } else {
                mListviewNonStatus.setAdapter(largeListAdapter);
            }
        } else {

            if (isAdapterOfClass(mGrideAdapter, listAdapter.getClass())
                    && mPageIndex != 1) {
                listAdapter.notifyDataSetChanged();
            } else {
                mListviewNonStatus.setAdapter(listAdapter);
            }
        }
        loadListItems(mListviewNonStatus);
        refreshAdapters(null);
    }
}

protected boolean isResultListShown() {
    return mResultTiled;
}

protected void unregisterStatusBarReceiver() {
    // isReceiverRegistered is the registration flag. It is cleared only when unregistering
    // succeeds, so a failure leaves it set.
    if (isReceiverRegistered) {
        try {
            unregisterReceiver(statusBarReceiver);
            isReceiverRegistered = false;
        } catch (Exception e) {
            Logger2.Logger.e("SearchActivity", "AbstractFragment.unregisterStatusBarClickReceiver");
        }
    }

}

public void resetAppBarOffset() {

    if (mAppBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
        }
    }
}

protected void refreshHotWordViews() {
    int hotWordMargin = 0;
    if (CommonUtils2.isEmpty(pendingKeywords)) {
        tvHotwordSwitch.setVisibility(View.INVISIBLE);
    } else {
        int value = CommonUtils2.getItemWidth(this);
        hotwordList.setItemWidth(value);
        limitVoiceWordLines();
        hotwordList.removeAllViews();

        for (int hotWordIndex3 = 0; hotWordIndex3 < pendingKeywords.size(); hotWordIndex3++) {
            if (pendingKeywords.get(hotWordIndex3) != null) {
                TextView textView = new TextView(this);
                textView.setWidth(value);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0,
                        UIUtils.dpToPx(this, 8.0f),
                        0, hotWordMargin);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(pendingKeywords.get(hotWordIndex3));
                setTextAlphaByLevel(hotWordIndex3, textView);
                animateTextIn(hotWordIndex3, textView);
                hotwordList.addView(textView);
            }
        }
        tvHotwordSwitch.setVisibility(View.VISIBLE);
    }
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    boolean hasMobile = isPadDevice(this);
    if (hasMobile) {
        StatusBarUtils.updateStatusBar(this, true);
        DeliveryUtil.setSoftInputVisible(mEditView, 0, this);
    } else {
        StatusBarUtils.updateStatusBar(this, CommonUtils2.isLandscape(this));
    }

    isError = 2 == JallevioFrameworkApplication.getInstance().getScreenMode();

    refreshListAdapters();

    if (searchType == 12) {
        switchView(searchType);
    }
    refreshLayoutForScreen();
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LocaleContextWrapper.register(this);
    setContentView(getLayoutId());
    loadPreferences();
    mActivityHandler = new ActivityHandler(this);
    MLApplication.getInstance().setApiKey(AppIdsConstants.getAppKey());
    initVoiceRecognizer();
    bindViews();
    setupResultList();
    requestVoiceWords();
    if (fromPageFirst) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    isNetConnceted = isNetworkAvailable(this);
    mContext = this;
    mScreenValue = JallevioFrameworkApplication.getInstance().getScreenMode();
    // On a large screen the status bar is always updated with true. Otherwise the value
    // follows the orientation.
    StatusBarUtils.updateStatusBar(this, isPadDevice(this) ? true : CommonUtils2.isLandscape(this));
    CommonUtils2.setupScreen(this);
    mPrdServiceApi = new SearchHttpManager(this);
    isH5Page = getIntent().getBooleanExtra("CATEGORY_SECOND_PAGE", false);
    initSearchPage();
    readIntentAndSearch();
    initBackUrlBar();
    prepareVoiceIntent();
    JallevioFrameworkApplication.getInstance().addActivity(this);
    EventBus.getDefault().register(this);
    mTimer = new Timer();
    scheduleTimer = mTimer;

    reportPageAnalytics();
    registerStatusBarClickReceiver();
    Logger2.Logger.i("SearchActivity", "onCreate");
}

@Override
public void onDestroy() {
    if (!isDestroyed()) {
        Glide.with(this).onDestroy();
    }
    if (Constants.isSearchPageOpened()) {
        Constants.setSearchPageOpened(false);
    }
    if (!Constants.isProductPageOpened()) {
        Constants.setProductPageOpened(false);
    }
    if (null != mPrdServiceApi) {

        mPrdServiceApi = null;
    }
    if (null != mTimer) {
        mTimer.cancel();
    }
    if (null != filterPanel) {
        filterPanel.dismiss();
    }
    if (null != mActivityHandler) {
        mActivityHandler.removeCallbacks(hideLoadingRunnable);
        mActivityHandler.removeCallbacksAndMessages(null);
        mActivityHandler = null;
    }
    toggleKeyboard(0);
    unregisterFinishReceiver();
    unregisterStatusBarReceiver();
    EventBus.getDefault().unregister(this);
    JallevioFrameworkApplication.getInstance().removeActivity(this);
    dialogDismissListener = null;
    statusBarReceiver = null;
    LocaleContextWrapper.unregister(this);
    destroyRecognizer();
    mScrollstatus.setVisibility(View.VISIBLE);

    if (grideY) {
        filterDrawerHelper.release();
    }
    if (null != categorySelector) {
        categorySelector.release();
    }
    if (null != mDrawerLayout) {
        mDrawerLayout.closeDrawer(Gravity.END);
    }
    if (VoiceHelper.getInstance() != null) {
        VoiceHelper.getInstance().setListener(null);
    }
    waveLineView.stopAnim();
    waveLineView.release();
    super.onDestroy();
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(QueryNewTagPhotoResp resp) {
    if (resp == null || !resp.isFromSearch()) {
        return;
    }
    Logger2.Logger.d("SearchActivity", "QueryTagPhotoResp=" + resp);
    if (resp.isSuccess()) {

        if (!CommonUtils2.isListEmpty(resp.getPhotoList())) {
            refreshTagPhotos(resp.getPhotoList());
        }
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(QueryPrdInventoryResp resp) {
    Logger2.Logger.i("SearchActivity", "onEvent:QueryPrdInventoryResp");
    if (resp == null) {
        return;
    }
    if (!resp.getPrdInventoryMap().isEmpty()) {

        Map<String, Integer> prdInventoryMap = resp.getPrdInventoryMap();

        List<ProductModelInfo> reflashList = new ArrayList<>();
        if (resp.getIsFrom().equals("search")) {
            reflashList = mInventoryList;
        } else if (resp.getIsFrom().equals("recommend")) {
            reflashList = mRecommendList;
        }

        for (ProductModelInfo info : reflashList) {
            if (info != null && !BaseUtils.isBlankString(info.getSkuCode())
                    && prdInventoryMap.get(info.getSkuCode()) != null) {
                info.setInventoryQty(prdInventoryMap.get(info.getSkuCode()));
            }
        }
    }
    // 刷新搜索结果
    refreshAdapters(null);
    if (null != mWaterFallAdapterLoad) {
        mWaterFallAdapterLoad.notifyDataSetChanged();
    }
}

public void onEvent(SearchDiscoverContentResponse resp) {
    if (resp == null) {
        return;
    }
    if (resp.getPageNum() == 1) {
        discoverResponse = resp;
        loadSearchContent(false, true);
    } else {
        discoverCache = resp;
        loadSearchContent(false, false);
    }

    if (null != mActivityHandler) {
        mActivityHandler.sendEmptyMessageDelayed(5, 300);
    }

    final List<SearchDiscoverContent> contentList = resp.getDiscoveryContentList();
    if (CommonUtils2.isListEmpty(contentList)) {
        return;
    }
    if (contentList.size() >= 20) {
        mDiscoverPageNum = mDiscoverPageNum + 1;
    }
    final List<String> feedbackList = new ArrayList<>();
    for (SearchDiscoverContent content : contentList) {
        if (TextUtils.isEmpty(content.getContentId())) {
            continue;
        }
        feedbackList.add(content.getContentId());
    }
    HiAnalyticsControl.onEvent(this, "100090104", new HiAnalytcsSearch(feedbackList, "1", mQuery));
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(SearchResponseEntity entity) {
    if (entity == null) {
        return;
    }
    isRefresh = false;
    isAtrributeSelect = true;
    int resultType = entity.obtainType();
    int status = entity.obtainErrCode();
    if (null != sb && (!sb.toString().equals(entity.getSearchCriteria()) || isFirstRequestData)) {
        return;
    }
    Object data = entity.obtainEntity();
    if (-2 == status) {
        onResultTypeChanged(resultType);
    } else if (-1 == status || null == data) {
        showResultState(resultType);
    } else {
        onSearchResult(resultType, data, entity.isAtrributeSelect(), entity.isNeedNotifyAtrribute());
    }
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(UpdateInfo updateInfo) {
    if (null == updateInfo) {
        return;
    }
    if (4 == updateInfo.obtainTarget()
            && 62 == updateInfo.obtainNotifyType()) {
        try {
            promptText = updateInfo.obtainDownLoadUrl();
            if (promptText != null) {
                CommonUtils.showUpdateDialog(this, updateInfo, dialogDismissListener);
            }
        } catch (Exception e) {
            Logger2.Logger.e("SearchActivity", "BaseUtils.showUpdataDialog is errorSearchActivity.onEvent(UpdateInfo)");
        }
    }
}

@Override
public void onFail(int responseAction, String result) {
    hideBackLoading();
    mHistoryListView.setVisibility(View.VISIBLE);

}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (fromPageFirst) {
            finish();
        } else if (scrollDeltaA == 0) {
            finish();
        } else if (scrollDeltaA == 1) {
            navigateToHome();
            return false;
        } else {
            handleBackAction();
            return closeDrawerIfOpen();
        }
        return true;
    }
    return false;
}

@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Logger2.Logger.i("SearchActivity", "onNewIntent");
    if (null == intent) {
        return;
    }
    if (null == mActivityHandler) {
        mActivityHandler = new ActivityHandler(this);
    }
    initVoiceRecognizer();
    prepareVoiceIntent();
    eview.setVisibility(View.VISIBLE);
    mDrawerLayout.closeDrawer(Gravity.END);
    mDrawerLayout.setVisibility(View.GONE);
    handleIntent(intent);
}

@Override
public void onPause() {
    isActivityVisible = false;
    if (filterPanel != null) {
        filterPanel.dismiss();
    }

    mScrollstatus.setVisibility(View.VISIBLE);
    toggleKeyboard(0);
    if (categorySelector != null) {
        categorySelector.pause();
    }
    waveLineView.stopAnim();
    waveLineView.setVisibility(View.GONE);
    super.onPause();
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (PermissionUtils.handleEmptyResults(grantResults)) {
        return;
    }
    switch (requestCode) {
        case 3: {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (null != promptText) {
                    ApkUpdater.startDownload(this, promptText, 0, new DownloadHandler(this, null));
                }

                return;
            }
            break;
        }
        case 1: {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            break;
        }
        case 144: {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                trackVoiceSearch();
                return;
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    return;
                }
            }
            JallevioDialogHelper.showPermissionDenyById(this, requestCode, dialogDismissListener);
            trackVoiceCancel();
            return;
        }
        default:
            return;
    }
    JallevioDialogHelper.showPermissionDenyById(this, requestCode, dialogDismissListener);
}

@Override
public void onResume() {
    super.onResume();
    isActivityVisible = true;
    initBackUrlBar();
    if (null != categorySelector) {
        categorySelector.resume();
    }
}

@Override
public void onSuccess(Object object) {
    if (object instanceof QueryHotWordResp) {
        QueryHotWordResp resp = (QueryHotWordResp) object;
        onHotWordsLoaded(resp);
        onHotWordHintLoaded(resp);

    } else if (object instanceof SearchHistoryEntity) {
        showHistory((SearchHistoryEntity) object);
        hideBackLoading();
        mHistoryListView.setVisibility(View.VISIBLE);

    } else if (object instanceof SearchLinkEntity) {
        SearchLinkEntity entity = (SearchLinkEntity) object;
        if (isFirstRequestData) {
            showLinkWords(entity);
        }
        return;

    } else if (object instanceof SearchDiscoverContentResponse) {
        onEvent((SearchDiscoverContentResponse) object);

    } else if (object instanceof ProductRecommendEntity) {
        ProductRecommendEntity entity = (ProductRecommendEntity) object;
        if (1 == parseIntSafe(entity.getPageNum())) {
            mPageOneResponse = entity;
        }
        mProductRecommendEntity = entity;
        if (!isRefresh) {
            handleRecommendPage(entity);
        }

    } else if (object instanceof SearchRankingEntity) {
        showRanking((SearchRankingEntity) object);

    } else if (object instanceof SearchVoiceGuideWordEntity) {
        SearchVoiceGuideWordEntity entity = (SearchVoiceGuideWordEntity) object;
        showVoiceGuide(entity);
    } else {
        mHistoryListView.setVisibility(View.GONE);
    }
}
}
