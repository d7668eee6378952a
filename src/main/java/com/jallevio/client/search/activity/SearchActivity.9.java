package com.jallevio.client.search.activity;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.bean.QueryPrdInventoryResp;
import com.huawei.jallevio.data.bean.SearchDiscoverContent;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.vmall.data.bean.SearchHistoryEntity;
import com.huawei.vmall.data.bean.SearchLinkEntity;
import com.huawei.jallevio.data.bean.SearchRankingEntity;
import com.huawei.vmall.data.bean.SearchResponseEntity;
import com.huawei.jallevio.data.bean.SearchResultData;
import com.huawei.jallevio.data.bean.SearchVoiceGuideWordEntity;
import com.huawei.jallevio.data.manager.SearchHttpManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.constant.Constants;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;
import com.jallevio.client.search.view.WaveLineView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityDialogListener;
import unnamed.AnalyticsReporter;
import unnamed.ArrayUtils;
import unnamed.BundleReader;
import unnamed.CommonUtils;
import unnamed.CommonUtils2;
import unnamed.DialogFactory;
import unnamed.HotWordCallbacks;
import com.bumptech.glide.Glide;
import unnamed.InputUtils;
import unnamed.KeyWordHelper;
import unnamed.ListUtils;
import unnamed.LocaleContextWrapper;
import unnamed.Logger2;
import unnamed.PermissionCallback2;
import unnamed.ProductJumper;
import unnamed.RequestCallback;
import unnamed.SearchRecordManager;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultAdapter2;
import unnamed.SearchResultHeaderAdapter;
import unnamed.SearchTagPresenter;
import unnamed.SearchUiCallback;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.TabResultAdapter;
import unnamed.VoiceHelper;
import unnamed.WaterFallAdapter;

/**
 * Main search screen.
 */
@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity implements RequestCallback, SearchUiCallback, HotWordCallbacks.HotWordListener, VoiceHelper.VoiceListener, CloumNavigator.OnNavigatorListener {
private static Object lock = new Object();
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
private boolean mResultTiled;
private boolean isRefresh;
private String promptText;
private View mVoiceMaskView;
private int searchType;
private Timer mTimer;
private ActivityHandler mActivityHandler;
private SearchResultAdapter mBrandAdapter3;
private SearchResultHeaderAdapter mBrandDisplayAdapter;
private WaterFallAdapter mWaterFallAdapterLoad;
private SearchResultAdapter2 mPrdSearchResultAdapter2;
private TabResultAdapter mTabResultAdapter;
private int mScreenValue;
protected boolean isLoading;
private ProductRecommendEntity mPageOneResponse;
private ListView mHistoryListView;
private LinearLayout mScrollstatus;
private VoiceHelper mVoiceHelper;
private AutoWrapLinearLayout hotwordList;
private String asrResult;
private boolean recognizerHasDestroy;
private StringBuilder sb;
private SearchTagPresenter tagPresenter;
private AppBarLayout mAppBarLayout;
private Context mContext;
private boolean isNetConnceted;
private SearchHttpManager mPrdServiceApi;
private String mSearchFrom;
protected DrawerLayout mDrawerLayout;
private HotWordCallbacks mMapPresenter;
private boolean isAtrributeSelect;
private boolean voiceOnRecognizingResults;
private boolean asrHasError;
private boolean voiceOnError;
private boolean mVoiceTimeout;
private boolean isRecognizing;
private WaveLineView waveLineView;
private List<String> mHotwordList;
private TextView tvHotwordSwitch;
private ProductRecommendEntity mProductRecommendEntity;
private int scrollDeltaA;
private RelativeLayout mTopLayout;
private AutoWrapLinearLayout mHistoryWrapLayout;
private JallevioActionBar mActionBar;
private KeyWordHelper mKeyWordHelper;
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
/**
 * Page 1 marks a fresh search. refreshResultList rebinds adapters instead of appending for this
 * page.
 */
private int mPageIndex = 1;
private int mSortIndex = 0;
private List<ProductModelInfo> mRecommendList = new ArrayList<>();
private int mFilterCount = 0;
private String mSortOrder = "desc";
private boolean isFirstRequestData = true;
private String mSortType = "relevance";
private long mLastClickTime = 0L;
private boolean isError = false;
private boolean grideY = false;
private Runnable hideLoadingRunnable = new Runnable() {
    @Override
    public void run() {
        // The content view is revealed only when a loading view exists to hide.
        if (mBackLoadingView != null) {
            mBackLoadingView.setVisibility(View.GONE);
            if (mBackContentView != null) {
                mBackContentView.setVisibility(View.VISIBLE);
            }
        }
    }
};
private boolean isClickLocked = false;
private boolean isActivityVisible = false;
private ActivityDialogListener dialogDismissListener = new ActivityDialogListener() {
    @Override
    public void mActivityDialogOnDismissListener(boolean dismissed, DialogInterface dialog) {
        isDialogDismissed = dismissed;
    }
};
/**
 * Advanced only by full discover pages, with 20 or more items.
 */
private int mDiscoverPageNum = 1;

protected void refreshResultList() {
    if (isResultListShown()) {
        ListAdapter mListViewAdapter = mListviewStatus.getAdapter();
        if (isNetworkAvailable(mContext)) {

            // Data is refreshed in place only when this adapter is already attached and this is
            // not page 1. Page 1, or a different attached adapter, rebinds from scratch. Both
            // candidate adapters must be non-null here because getClass is called on them.
            if (isAdapterOfClass(mListViewAdapter, mBrandDisplayAdapter.getClass())
                    && mPageIndex != 1) {
                mBrandDisplayAdapter.notifyDataSetChanged();
            } else {
                mListviewStatus.setAdapter(mBrandDisplayAdapter);
            }
        } else {
            if (isAdapterOfClass(mListViewAdapter, mBrandAdapter3.getClass())
                    && mPageIndex != 1) {
                mBrandAdapter3.notifyDataSetChanged();
            } else {
                mListviewStatus.setAdapter(mBrandAdapter3);
            }
        }
        loadListItems(mListviewStatus);
        refreshAdapters(null);
    } else {
        ListAdapter mGrideAdapter = mListviewNonStatus.getAdapter();
        // Which adapter is used depends on network availability at the moment of the call, so a
        // change in connectivity swaps adapters on the next refresh.
        if (isNetworkAvailable(mContext)) {

            if (isAdapterOfClass(mGrideAdapter, mTabResultAdapter.getClass()) && mPageIndex != 1) {
                mTabResultAdapter.notifyDataSetChanged();
            } else {
                mListviewNonStatus.setAdapter(mTabResultAdapter);
            }
        } else {

            if (isAdapterOfClass(mGrideAdapter, mPrdSearchResultAdapter2.getClass())
                    && mPageIndex != 1) {
                mPrdSearchResultAdapter2.notifyDataSetChanged();
            } else {
                mListviewNonStatus.setAdapter(mPrdSearchResultAdapter2);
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
    // isClickLocked serves as the registration flag. It is cleared only when unregistering
    // succeeds, so a failure leaves it set.
    if (isClickLocked) {
        try {
            unregisterReceiver(statusBarReceiver);
            isClickLocked = false;
        } catch (Exception e) {
            Logger2.Logger.e("SearchActivity", "AbstractFragment.unregisterStatusBarClickReceiver");
        }
    }

}

public void resetAppBarOffset() {

    // The offset is reset only when the app bar sits in a CoordinatorLayout with an
    // AppBarLayout.Behavior. Otherwise the call does nothing.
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
    if (CommonUtils2.isEmpty(mHotwordList)) {
        // INVISIBLE keeps the switch's space in the layout, so nearby views do not shift when the
        // list empties.
        tvHotwordSwitch.setVisibility(View.INVISIBLE);
    } else {
        int value = CommonUtils2.getItemWidth(this);
        hotwordList.setItemWidth(value);
        limitKeywordLines();
        hotwordList.removeAllViews();

        for (int hotWordIndex3 = 0; hotWordIndex3 < mHotwordList.size(); hotWordIndex3++) {
            // Null entries are skipped, but the index still advances. This means alpha and
            // animation follow the original position.
            if (mHotwordList.get(hotWordIndex3) != null) {
                TextView textView = new TextView(this);
                textView.setWidth(value);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0,
                        UIUtils.dpToPx(this, 8.0f),
                        0, hotWordMargin);
                textView.setSingleLine(true);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(mHotwordList.get(hotWordIndex3));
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
    boolean hasMobile = isNetworkAvailable(this);
    if (hasMobile) {
        StatusBarUtils.updateStatusBar(this, true);
        InputUtils.adjustInput(mEditView, 0, this);
    } else {
        StatusBarUtils.updateStatusBar(this, CommonUtils2.isLandscape(this));
    }

    // isError is recomputed on every configuration change from the current screen state.
    isError = 2 == JallevioFrameworkApplication.getInstance().getScreenState();

    refreshListAdapters();

    // The view switch is redone only for search type 12.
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
    // The handler is created before the voice recognizer, because the ASR listener posts to it.
    mActivityHandler = new ActivityHandler(this);
    // The ML API key is set before initVoiceRecognizer creates the recognizer.
    MLApplication.getInstance().setApiKey(Constants.ML_API_KEY);
    initVoiceRecognizer();
    bindViews();
    setupResultList();
    loadVoiceWords();
    if (fromPageFirst) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    isNetConnceted = isNetworkAvailable(this);
    // mContext stays null until this line, so the setup steps above must not read it.
    mContext = this;
    mScreenValue = CommonUtils2.getScreenValue(this);
    // With network available the status bar is always updated with true. Otherwise the value
    // follows the orientation.
    StatusBarUtils.updateStatusBar(this, isNetworkAvailable(this) ? true : CommonUtils2.isLandscape(this));
    CommonUtils2.setupScreen(this);
    mPrdServiceApi = new SearchHttpManager(this);
    isH5Page = getIntent().getBooleanExtra("CATEGORY_SECOND_PAGE", false);
    initSearchPage();
    readIntentAndSearch();
    initBackUrlBar();
    prepareVoiceIntent();
    JallevioFrameworkApplication.getInstance().addActivity(this);
    // Registered after setup, so EventBus callbacks see the views already bound. onDestroy
    // unregisters it.
    EventBus.getDefault().register(this);
    mTimer = new Timer();

    reportPageAnalytics();
    registerStatusBarReceiver();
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
    if (!ProductJumper.isProductPageOpened()) {
        Constants.setProductPageOpened(false);
    }
    if (null != mPrdServiceApi) {

        mPrdServiceApi = null;
    }
    if (null != mTimer) {
        mTimer.cancel();
    }
    if (null != tagPresenter) {
        tagPresenter.destroy();
    }
    if (null != mActivityHandler) {
        // Pending hide-loading and other messages are cleared before the handler is dropped, so
        // none run against a destroyed activity.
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

    // The voice helper is released only when grideY is set.
    if (grideY) {
        mVoiceHelper.release();
    }
    if (null != mMapPresenter) {
        mMapPresenter.release();
    }
    if (null != mDrawerLayout) {
        mDrawerLayout.closeDrawer(Gravity.END);
    }
    SearchRecordManager.getInstance().setListener(null);
    waveLineView.stopAnim();
    waveLineView.release();
    super.onDestroy();
}

@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(QueryNewTagPhotoResp resp) {
    // Tag photo events from other screens are ignored.
    if (resp == null || !resp.isFromSearch()) {
        return;
    }
    Logger2.Logger.d("SearchActivity", "QueryTagPhotoResp=" + resp);
    if (resp.isSuccess()) {

        if (!CommonUtils.isListEmpty(resp.getPhotoList())) {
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
    // An empty inventory map skips the update but still refreshes the adapters below. Only items
    // whose sku code is a key in the map get a new quantity.
    if (!resp.getPrdInventoryMap().isEmpty()) {

        Map<String, Integer> prdInventoryMap = resp.getPrdInventoryMap();

        List<ProductModelInfo> reflashList = new ArrayList<>();
        // "search" updates the result items and "recommend" updates the recommendation items. Any
        // other source leaves an empty list, so nothing is updated.
        if (resp.getIsFrom().equals("search")) {
            reflashList = mInventoryList;
        } else if (resp.getIsFrom().equals("recommend")) {
            reflashList = mRecommendList;
        }

        for (ProductModelInfo info : reflashList) {
            if (info != null && !CommonUtils.isBlank(info.getSkuCode())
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
        mDiscoverContentPage1 = resp;
        runThreadAfterMaj(false, true);
    } else {
        mDiscoverContentPage2 = resp;
        runThreadAfterMaj(false, false);
    }

    if (null != mActivityHandler) {
        mActivityHandler.sendEmptyMessageDelayed(5, 300);
    }

    final List<SearchDiscoverContent> contentList = resp.getDiscoveryContentList();
    if (CommonUtils.isListEmpty(contentList)) {
        return;
    }
    // The page counter advances only when a page came back full. With 20 items the next request
    // uses page 2, while 19 items leave it unchanged.
    if (contentList.size() >= 20) {
        mDiscoverPageNum = mDiscoverPageNum + 1;
    }
    final List<String> feedbackList = new ArrayList<>();
    // Items with an empty content id are left out of the analytics report, so the reported list
    // can be shorter than the page.
    for (SearchDiscoverContent content : contentList) {
        if (TextUtils.isEmpty(content.getContentId())) {
            continue;
        }
        feedbackList.add(content.getContentId());
    }
    AnalyticsReporter.report(this, "100090104", new HiAnalytcsSearch(feedbackList, "1", mQuery));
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
    // Drops stale responses. When sb is set, a response is ignored unless its search criteria
    // match sb's text exactly, and every response is ignored while isFirstRequestData is still
    // true. When sb is null, nothing is filtered.
    if (null != sb && (!sb.toString().equals(entity.getSearchCriteria()) || isFirstRequestData)) {
        return;
    }
    Object data = entity.obtainEntity();
    // A status of -2 only switches the result type. A status of -1 or a null payload shows the
    // state view for that type. Anything else is treated as results.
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
    // promptText is kept after the dialog is shown. The permission result for request code 3 later
    // starts the download from it.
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
    // Every failure, whatever the action, hides the loading view and shows the history list.
    mHistoryListView.setVisibility(View.VISIBLE);

}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Non-back keys return false without calling super, so they are not consumed here.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (fromPageFirst) {
            finish();
        } else if (scrollDeltaA == 0) {
            finish();
        } else if (scrollDeltaA == 1) {
            navigateToHome();
            // Returning false leaves the back event unconsumed after going home.
            return false;
        } else {
            handleBackAction();
            // The result depends on whether a drawer was open to close.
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
    // The handler is recreated if it was cleared, because the voice and loading flows post to it.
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
    if (tagPresenter != null) {
        tagPresenter.pause();
    }

    // The scroll status view is made visible again, and the keyboard and wave animation are
    // stopped, whenever the screen leaves the foreground.
    mScrollstatus.setVisibility(View.VISIBLE);
    toggleKeyboard(0);
    if (mMapPresenter != null) {
        mMapPresenter.pause();
    }
    waveLineView.stopAnim();
    waveLineView.setVisibility(View.GONE);
    super.onPause();
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first grant result is checked, and an empty result array does nothing.
    if (ArrayUtils.isEmpty(grantResults)) {
        return;
    }
    switch (requestCode) {
        case 3: {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (null != promptText) {
                    ListUtils.startDownload(this, promptText, 0, new PermissionCallback2(this));
                }

                return;
            }
            // A denial of request code 3 or 1 falls through to the generic permission dialog at
            // the end.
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
                // When the user has blocked the microphone prompt for good, the rationale check
                // returns false and no dialog is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                    return;
                }
            }
            DialogFactory.showPermissionDialog(this, requestCode, dialogDismissListener);
            trackVoiceCancel();
            return;
        }
        default:
            return;
    }
    DialogFactory.showPermissionDialog(this, requestCode, dialogDismissListener);
}

@Override
public void onResume() {
    super.onResume();
    isActivityVisible = true;
    initBackUrlBar();
    if (null != mMapPresenter) {
        mMapPresenter.resume();
    }
}

@Override
public void onSuccess(Object object) {
    if (object instanceof QueryHotWordResp) {
        QueryHotWordResp resp = (QueryHotWordResp) object;
        onHotWordsLoaded(resp);
        onSearchHintLoaded(resp);

    } else if (object instanceof SearchHistoryEntity) {
        showHistory((SearchHistoryEntity) object);
        hideBackLoading();
        mHistoryListView.setVisibility(View.VISIBLE);

    } else if (object instanceof SearchLinkEntity) {
        SearchLinkEntity entity = (SearchLinkEntity) object;
        // Suggested link words are shown only before the first result request completes. The early
        // return skips the fallback that hides history.
        if (isFirstRequestData) {
            showLinkWords(entity);
        }
        return;

    } else if (object instanceof SearchDiscoverContentResponse) {
        onEvent((SearchDiscoverContentResponse) object);

    } else if (object instanceof ProductRecommendEntity) {
        ProductRecommendEntity entity = (ProductRecommendEntity) object;
        // A response is kept as the page-one response only when requestContent maps its page
        // number to 1. The latest response is always stored, but it is not displayed while a
        // refresh is in progress.
        if (1 == requestContent(entity.getPageNum())) {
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
        // An unrecognised result type hides the history list.
        mHistoryListView.setVisibility(View.GONE);
    }
}

/**
 * Holds the activity weakly, so delayed messages cannot keep a destroyed activity alive. Messages
 * that arrive after it has been collected are dropped.
 */
static class ActivityHandler extends Handler {
    WeakReference<SearchActivity> activityRef;

    public ActivityHandler(SearchActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        SearchActivity activity = activityRef.get();
        if (null != activity) {
            activity.dispatchMessage(msg);
        }
    }
}

public class AsrResultListener implements MLAsrListener {

    protected AsrResultListener() {
    }

    @Override
    public void onStartingOfSpeech() {
    }

    @Override
    public void onVoiceDataReceived(byte[] bytes, float energy, Bundle bundle) {
        if (null == bytes) {
            return;
        }
        // Convert the voice energy to decibels for the wave animation
        double dvalue = 0.0;
        // Energy at or below zero maps to 0 dB, which avoids log10 returning negative infinity for
        // zero. For example, an energy of 100 gives 20 dB.
        if (Double.compare(energy, 0.0) > 0) {
            dvalue = 10 * Math.log10(energy);
        }
        waveLineView.updateVolume(dvalue);
        // Debounce: message 12 fires only after 200 ms without new voice data.
        mActivityHandler.removeMessages(12);
        mActivityHandler.sendEmptyMessageDelayed(12, 200);
    }

    @Override
    public void onState(int state, Bundle params) {
        Logger2.Logger.i("SearchActivity", "ASR:onState:" + state);

        switch (state) {
            case 1:
                asrResult = "";
                break;
            // States 3 and 6 are handled as recognition errors, with the partial result cleared.
            case 3:
            case 6:
                voiceOnError = true;
                asrResult = "";
                handleVoiceRecognition(false, voiceOnError, false);
                break;

            default:
                break;
        }
        // Every state change cancels the pending silence message.
        mActivityHandler.removeMessages(12);
    }

    @Override
    public void onRecognizingResults(Bundle partialResults) {
        if (null == partialResults) {
            return;
        }
        voiceOnRecognizingResults = true;
        asrResult = partialResults.getString("results_recognizing");
        Logger2.Logger.d("SearchActivity", "ASR:onRecognizingResults result = " + asrResult);
    }

    @Override
    public void onResults(Bundle results) {
        String res = new BundleReader(results).getString("results_recognized");
        // Results are capped at 200 characters. For example, a 250-character result keeps its
        // first 200.
        if (res != null && !"".equals(res) && 200 < new StringBuffer(res).length()) {
            res = res.substring(0, 200);
        }
        asrResult = res;
        Logger2.Logger.d("SearchActivity", "ASR:onResults result = " + asrResult);

        // The final result is ignored after a timeout, while a recognition is still in progress,
        // or when no partial result was ever seen.
        if (mVoiceTimeout || isRecognizing || !voiceOnRecognizingResults) {
            Logger2.Logger.d("SearchActivity", "ASR:onResults isRecognizing | recognizerHasDestroy | !voiceOnRecognizingResults -> return");
            return;
        }
        // The recognizer is destroyed before the result is handled, so it delivers no further
        // callbacks.
        recognizerHasDestroy = true;
        destroyRecognizer();
        handleVoiceRecognition(false, voiceOnError, true);
    }

    @Override
    public void onError(int error, String errorMessage) {

        asrHasError = true;
        Logger2.Logger.i("SearchActivity", "ASR:error:" + error + "Message:" + errorMessage);
        waveLineView.stopAnim();
        waveLineView.setVisibility(View.GONE);
        mActivityHandler.removeMessages(12);
        // Only these three codes produce a visible message, shown for 3000 ms. Any other error
        // just stops the wave animation.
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
        // No new timeout is scheduled once the session has already timed out.
        if (!mVoiceTimeout) {
            scheduleVoiceTimeout();
        }
        asrResult = "";
    }
}

static class ExposureRange {
    int start = 0;
    int end = 0;
}
}
