package com.jallevio.client.search.activity;
import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.WindowManager;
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
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.vmall.data.bean.SearchRankingModel;
import com.huawei.jallevio.data.bean.SearchWordData;
import com.huawei.jallevio.data.bean.SystemConfig;
import com.huawei.jallevio.data.bean.SystemConfigInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.data.HotWord;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.CloumNavigator;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.monitor.HiAnalytcsCategory;
import com.jallevio.client.search.entities.HiAnalytcsSearch;
import com.jallevio.client.search.view.FootView;
import com.jallevio.client.search.view.GridViewForScrollView;
import com.jallevio.client.search.view.NestedListView;
import com.jallevio.client.search.view.WaveLineView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.xutils.x;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.ConfigRequest;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import unnamed.RandomHolder;
import unnamed.ArrayUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.AnalyticsReporter;
import unnamed.SuggestHelper;
import unnamed.SearchBarHelper;
import unnamed.ResultListHelper;
import unnamed.SearchUiCallback;
import unnamed.HotWordCallbacks;
import unnamed.SearchRecordManager;
import unnamed.SearchResultAdapter;
import unnamed.VoiceHelper;
import unnamed.KeyWordHelper;
import unnamed.SearchRequestHelper;
import unnamed.LogUtils;

@Route(path = "/search/index")
public class SearchActivity extends AppCompatActivity
		implements RequestCallback, SearchUiCallback, HotWordCallbacks.Listener, VoiceHelper.Listener,
		CloumNavigator.OnTabClickListener {
	protected RelativeLayout rootLayout;

	/**
	 * 返回栏
	 **/
	private JallevioActionBar actionBar2;

	/**
	 * 搜索栏 - 搜索输入框
	 **/
	private EditText searchInput;

	/**
	 * 搜索框右侧按钮
	 **/
	private TextView cancelTextView;

	private ImageView clearButton;

	/**
	 * 搜索框右侧图标
	 */
	private LinearLayout rightLayout;

	/**
	 * 导航栏
	 **/
	private CloumNavigator navigator;

	private LinearLayout sortLayout;

	/**
	 * 主界面topview
	 **/
	private View placeholderView;

	private ListView suggestListView;

	private LinearLayout categoryLayout;

	private ViewStub errorStub;

	private int scrollDeltaA;

	private List<SearchWordData> historyWords;
	// 热门标签
	private List<HotWord> hotWords;
	private List<SearchWordData> searchWords;

	private View bottomBar;
	private View recommendView;
	private ViewStub recommendStub;

	private NestedListView resultList;

	private boolean cardStyle;

	private TextView emptyTipView;
	private RelativeLayout emptyPanel;

	/**
	 * 用于指示用户当前搜索内容
	 **/
	private String keyword;
	private String currentKeyWord;
	private RelativeLayout topLayout;

	private NestedListView resultGrid;

	private boolean hasError = false;

	private Context appContext;
	private String defaultQuery = "";
	private RelativeLayout labelContainer;
	private SuggestHelper activeHolderOne;

	protected DrawerLayout drawerLayout;

	private AutoWrapLinearLayout tagLayout;
	private View bottomDividerA;
	private View bottomDividerB;
	private View bottomDividerC;
	private LinearLayout hotWordsLayout;
	private RelativeLayout hotLayout;
	private RelativeLayout historyContainer;// 历史容器
	private LinearLayout clearHistoryLayout;// 清除历史view
	private VoiceHelper filterDrawerHelper;

	private AutoWrapLinearLayout hotTagLayout;
	private KeyWordHelper categoryAdapter2;

	/**
	 * Used as a Handler message code (the "what" of a delayed message), not as a duration.
	 */
	private static final int NO_RESULT_HISTORY_TIME = 10;
	/**
	 * Handler message code; every voice path removes it once recording stops, so a pending one
	 * never fires after that.
	 */
	private static final int MESSAGE_LONG_CLICK = 12;

	/**
	 * 管理语音识别
	 */
	private MLAsrRecognizer asrRecognizer;
	/**
	 * 看一看
	 */
	private SearchDiscoverContentResponse discoverResponse;

	private boolean hasFilter;

	private LinearLayout brandLayout;
	private LinearLayout priceLayout;
	private WaveLineView waveView;

	/**
	 * 是否是首页跳转过来的标识
	 **/
	private boolean fromHome;

	private FootView footView;

	private FootView footView2;
	private FootView discoverFootView;
	private SearchRequestHelper cardAdapter;
	private List<SearchRankingModel> rankingList; // 展示卡片数据源
	private SearchResultAdapter adapterRanking; // 卡片样式适配器
	private ListView rankingListView; // 卡片样式布局

	private GridViewForScrollView goodsGrid;

	private View dividerTop;

	private View recommendEmpty;
	private boolean hasMore2 = true;
	protected boolean expandedMode;

	private View contentView;

	private AppBarLayout appBarLayout;

	private RelativeLayout backUrlLayout; // 返回播放应用信息布局

	private TextView backTextView;

	private CoordinatorLayout coordinatorLayout;

	private int gridTopBound;

	private SearchBarHelper resultPresenter;
	private boolean fromNegativeScreen = false;//是否从负一屏进入

	private SharedPerformanceManager preferenceHelper;

	private TextView loadingText;

	private ResultListHelper categoryAdapter;

	private RelativeLayout linkLayout;
	private AutoWrapLinearLayout keywordWrapLayout;

	private TextView animatedText;

	// 是否展示语音搜索入口
	private boolean isCompleted = false;
	// 状态栏点击广播是否已注册
	private boolean isReceiverRegistered = false;
	private boolean isDialogShowing = false;   //是否显示正在加载框
	private boolean isLongPressActive = false;
	private RelativeLayout noResultLayout;
	private LinearLayout loadingLayout2;
	private TextView voiceActionTip;
	private boolean isRecognizing;             //是否正在识别
	private boolean isActionDownCancel;        //手指按下去立即取消
	private TextView clearTextView;
	private boolean asrEndFlag;
	private boolean asrTimeoutFlag;
	private boolean asrCancelFlag;
	private boolean asrInitFlag;
	private boolean asrCompleteFlag;
	private boolean isVoiceShort;
	private long lastClickTime2;
	private String asrPartialText;
	private String asrPartial;
	private boolean asrActive;

	private Intent voiceIntent;
	private TextView titleText;

	private LinearLayout headerLayout;
	private TextView hintTextView;
	private String searchSource;
	private ImageButton searchButton;
	private ActivityHandler handler;
	private boolean rollFlag;
	private int currentPage2;
	private RelativeLayout voiceRootLayout;
	private RelativeLayout voiceBgLayout;
	private LinearLayout voiceButtonLayout;
	private TextView asrResultView;

	/**
	 * Holds the activity only weakly, so a delayed message such as the 1.5 s result message cannot
	 * keep a finished activity alive. Messages that arrive after the activity is collected are
	 * dropped.
	 */
	static class ActivityHandler extends Handler {

		WeakReference<SearchActivity> activityRef;

		public ActivityHandler(SearchActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SearchActivity activity = activityRef.get();
			if (activity != null) {
				activity.dispatchMessage(msg);
			}
		}
	}

	static class ExposureRange {
		int start = 0;
		int end = 0;
	}

	private void initSearchPage() {
		bindViews2();
		placeholderView.setVisibility(View.VISIBLE);
		ViewUtils.setViewHeightToStatusBar(this, placeholderView);
		ViewUtils.setStatusBarColor2(this, com.jallevio.client.search.R.color.home_goods_hot_bg_color);
		ViewUtils.setWindowStatusBarTranslucent(getWindow(), true);
		ViewUtils.setActivityLightStatusBar(this, true);
		initListHelpers();

		footView = new FootView(this, categoryClickListener);
		resultList.addFooterView(footView);

		discoverFootView = new FootView(this, categoryClickListener);

		activeHolderOne = new SuggestHelper(rootLayout);
		activeHolderOne.init();

		resultPresenter = new SearchBarHelper(this, coordinatorLayout,
				searchInput, categoryClickListener, this);
		resultPresenter.init();

		// Only searches not coming from home watch typed text and take focus.
		if (!fromHome) {
			searchInput.addTextChangedListener(searchTextWatcher);
			searchInput.requestFocus();
		}
		initSortNavigator(5);
		changeShowStyle(isResultListShown());
		registerFinishReceiver();

		// Falls back to the device id, then to a random integer below 100,000,000 as text. For
		// example, nextDouble 0.12345678 gives "12345678". The fallback is not stored back.
		defaultQuery = preferenceHelper.getEncryptString("uid", "");
		if ("".equals(defaultQuery)) {
			String deviceId = CommonUtils2.getDeviceId(this);
			defaultQuery = deviceId == null ? "" + (int) (RandomHolder.getRandom().nextDouble() * 1e8) : deviceId;
		}
		// The footer in use follows the current display style; both were built above.
		if (isResultListShown()) footView2 = footView;
		else footView2 = discoverFootView;

		suggestListView.setOnScrollListener(historyScrollListener);
		applyLayoutPadding();
		resultGrid.setOnScrollListener(secondScrollListener);
		resultList.setOnScrollListener(productScrollListener);

		loadVoiceSearchConfig();
	}

    /* 初始化控件 */
	private void bindViews2() {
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
		// Screen mode 2 adds an 8 dp right margin and left padding. Other modes set them back to
		// 0, so calling this again after a mode change undoes the offsets.
		hasError = 2 == JallevioFrameworkApplication.getInstance().getScreenMode();
		LogUtils.Logger.info("SearchActivity", "init:isRing=" + hasError);
		setMarginsByMode(cancelTextView, true);
		setMarginsByMode(sortLayout, false);
		if (rightLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
			rightParams.rightMargin = hasError
					? CommonUtils2.dpToPx(appContext, 8f) : 0;
			rightLayout.setLayoutParams(rightParams);
		}
		if (hasError){
			// bottomBar may not exist yet, so it is null-checked; navigator is assumed bound.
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
		ConfigRequest configRequest = new ConfigRequest();
		List<String> strings = new ArrayList<String>();
		strings.add("IF_SHOW_VOICE_SEARCH");
		configRequest.setKeys(strings);
		// Any missing level in the reply, or a failed request, leaves isCompleted false and no
		// voice helper is set up. Only the value "1" enables voice search.
		RequestSender.request(configRequest, new RequestCallback() {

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
		voiceRootLayout = (RelativeLayout) findViewById(com.jallevio.client.R.id.voice_layout);// 语音转文字
		asrResultView = (TextView) findViewById(com.jallevio.client.R.id.title_voice);// 显示实时回调结果
		priceLayout = (LinearLayout) findViewById(com.jallevio.client.R.id.voice_inputting_instructionsLL);// 语音转文字文案提示
		waveView = (WaveLineView) findViewById(com.jallevio.client.R.id.voice_print);// 声音识别反馈
		voiceActionTip = (TextView) findViewById(com.jallevio.client.R.id.voice_action_tipTV);
		clearTextView = (TextView) findViewById(com.jallevio.client.R.id.try_to_say);
		noResultLayout = (RelativeLayout) findViewById(com.jallevio.client.R.id.voice_input_tipRL);// 识别结果为空
		brandLayout = (LinearLayout) findViewById(com.jallevio.client.R.id.voice_recognizer_loading);// 语音识别中UI
		animatedText = (TextView) findViewById(com.jallevio.client.R.id.voice_result);// 语音识别结果
		categoryLayout = (LinearLayout) findViewById(com.jallevio.client.R.id.voice_recognizer_short);//短语音提示
		asrResultView.setEllipsize(TextUtils.TruncateAt.END);
		asrResultView.setSelected(true);
		asrResultView.setFocusable(true);
		asrResultView.setFocusableInTouchMode(true);
		setupVoiceButton();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupVoiceButton() {
		voiceBgLayout = findViewById(com.jallevio.client.R.id.voice_button_rootRL);
		voiceButtonLayout = findViewById(com.jallevio.client.R.id.voice_button);// 语音按钮
		voiceButtonLayout.setOnTouchListener(voiceTouchListener);
		voiceButtonLayout.setOnLongClickListener(voiceLongClickListener);

		// Closing the filter drawer calls toggleKeyboard(0), the same call made on scroll start
		// and when a keyword arrives with the intent.
		drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				toggleKeyboard(0);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				// Making the top layout clickable while the drawer is open keeps touches from
				// passing through to views underneath.
				topLayout.setClickable(true);
			}
		});

		searchInput.setOnTouchListener((v, event) -> onSearchTouch(v, event));

	}

	/**
	 * 处理语音按钮抬手事件
	 *
	 * @return true 表示事件在本分支中被拦截，外层直接 return true；
	 * false 表示已进入停止录音流程。
	 */
	private boolean handleVoiceUp() {
		asrInitFlag = true;
		voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
		if (linkLayout.getVisibility() == View.GONE) {
			voiceBgLayout.setBackgroundResource(com.jallevio.client.R.drawable.search_voice_background);
		} else {
			voiceBgLayout.setBackgroundResource(com.jallevio.client.R.color.white);
		}

		if (checkVoiceUpSkip()) {
			return true;
		}

		LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_UP");

		waveView.stopAnim();
		waveView.setVisibility(View.GONE);
		handler.removeMessages(MESSAGE_LONG_CLICK);

		// A long press ends with cancel, not recognition. The recognizer is destroyed first, and
		// cancelVoiceSearch then resets the UI.
		if (isLongPressActive) {
			destroyRecognizer();
			removeVoiceMessages();
			cancelVoiceSearch();
		} else {
			// Any of these flags means recognition already ended or was cancelled before the
			// finger lifted. This up only clears them, so the next press starts from a clean
			// state.
			if (asrActive | asrCancelFlag | asrCompleteFlag | asrEndFlag) {
				LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_UP  break");
				asrActive = false;
				asrCancelFlag = false;
				asrCompleteFlag = false;
				asrEndFlag = false;
				return true;
			}
			// A press shorter than the system long-press timeout counts as short. With a 500 ms
			// timeout, lifting 300 ms after ACTION_DOWN gives true.
			isVoiceShort = System.currentTimeMillis() - lastClickTime2 < ViewConfiguration.getLongPressTimeout();
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_UP  isVoiceShort = " + isVoiceShort);
			handleVoiceRecognition(isVoiceShort, false, false);
		}
		voiceActionTip.setText(com.jallevio.client.R.string.slide_cancel_search_tip);
		isLongPressActive = false;
		return false;
	}

	/**
	 * ACTION_UP 判定：这些场景下直接消耗事件并放弃后续流程。
	 *
	 * @return true 表示调用方应直接 `return true`，不再进入抬手流程体；
	 * false 表示条件不满足，应继续走抬手流程体。
	 */
	private boolean checkVoiceUpSkip() {
		if (voiceRootLayout.getVisibility() == View.GONE) {
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_UP  voiceRootLayout(gone)  -> break");
			return true;
		}
		if (voiceRootLayout.getVisibility() == View.VISIBLE
				&& linkLayout.getVisibility() == View.GONE
				&& asrTimeoutFlag) {
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_UP  voiceRootLayout(visible) && voiceInputtingRL(gone) && recognizerHasDestroy  -> break");
			return true;
		}
		// Set by handleVoiceDown whenever it swallowed the down event, so the paired up is
		// swallowed too.
		if (isActionDownCancel) {
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_UP  isActionDownCancel  -> break");
			return true;
		}
		if (isRecognizing) {
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_UP  isRecognizing  -> break");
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
		asrInitFlag = false;
		isActionDownCancel = false;
		if (voiceRootLayout.getVisibility() == View.GONE) {
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_DOWN  voiceRootLayout(gone)  -> break");
			isActionDownCancel = true;
			return true;
		}
		voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background_enable);
		// A down during an active recognition is ignored and does not restart timing.
		if (isRecognizing) {
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_DOWN  isRecognizing  -> break");
		} else {
			// Start time of the press; handleVoiceUp measures it to decide isVoiceShort.
			lastClickTime2 = System.currentTimeMillis();
			LogUtils.Logger.debug("SearchActivity", "ASR: ACTION_DOWN");
			removeVoiceMessages();
			trackVoiceStart();
			// Only when the permission check passes does the caller continue. Otherwise the press
			// counts as cancelled.
			if (ArrayUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO, 144)) {
				return false;
			}
			isActionDownCancel = true;
			return true;
		}
		isActionDownCancel = true;
		return true;
	}

	/**
	 * ASR 结束后展示识别结果
	 */
	private void showVoiceResult() {
		brandLayout.setVisibility(View.GONE);
		waveView.stopAnim();
		waveView.setVisibility(View.GONE);
		handler.removeMessages(MESSAGE_LONG_CLICK);
		//如果不为空，设置识别结果（最多200字）
		if (!CommonUtils2.isEmpty(asrPartialText)) {
			asrPartial = asrPartialText;
			StringBuffer resultData = new StringBuffer(asrPartial);
			// Keeps at most 200 characters; a 250-character result shows its first 200. The buffer
			// is used only to read the length.
			if (200 < resultData.length()) {
				asrPartial = asrPartial.substring(0, 200);
			}
			animatedText.setVisibility(View.VISIBLE);
			animatedText.setText(asrPartial);
			startVoiceResultAnimation();

			// Removing first leaves at most one pending result message, so repeated results
			// restart the 1500 ms delay instead of stacking.
			handler.removeMessages(NO_RESULT_HISTORY_TIME);
			handler.sendEmptyMessageDelayed(NO_RESULT_HISTORY_TIME,
					1500L);
		} else {
			//识别结果为空，重置UI
			isRecognizing = false;
			noResultLayout.setVisibility(View.VISIBLE);
			refreshHotWordViews();
			asrResultView.setVisibility(View.VISIBLE);
			asrResultView.setText(appContext.getResources().getString(com.jallevio.client.R.string.no_voice_detecetd));
			asrResultView.setTextColor(getResources().getColor(com.jallevio.client.search.R.color.huawei_red));
			scheduleVoiceTimeout(3000L);
		}
	}

	/**
	 * 取消语音搜索
	 */
	private void cancelVoiceSearch() {
		isRecognizing = false;
		asrTimeoutFlag = false;
		searchInput.setCursorVisible(true);
		LogUtils.Logger.debug("SearchActivity",
				"ASR:cancelVoiceSearch");
		linkLayout.setVisibility(View.GONE);
		voiceButtonLayout.setBackgroundResource(com.jallevio.client.R.drawable.voice_button_background);
		voiceBgLayout.setBackgroundResource(com.jallevio.client.R.drawable.search_voice_background);
		waveView.stopAnim();
		waveView.setVisibility(View.GONE);

		handler.removeMessages(MESSAGE_LONG_CLICK);
		refreshHotWordViews2();
		// With ranking data present, only the input is re-checked; with none, the results are
		// requested again.
		if (!CommonUtils2.isListEmpty(rankingList)) {
			checkSearchInput();
		} else {
			requestSearchResults();
		}
	}


	private void destroyRecognizer () {
		if (asrRecognizer != null) {
			LogUtils.Logger.debug("SearchActivity",
					"ASR:destoryRecognizer");
			asrRecognizer.destroy();
			// Marks the recognizer as gone so later ACTION_UP events are skipped. The field keeps
			// its reference, so initVoiceRecognizer will not create a new one.
			asrTimeoutFlag = true;
		}
	}

	private void handleBack() {
		// scrollDeltaA comes from the "isHaveF" preference and defaults to 2. 0, or entry from the
		// negative screen, just finishes; 1 goes home; anything else uses handleBackAction.
		if (fromNegativeScreen || scrollDeltaA == 0) {
			finish();
		} else if (scrollDeltaA == 1) {
			navigateToHome();
		} else {
			handleBackAction();
		}
	}

	private void loadPreferences() {
		preferenceHelper = SharedPerformanceManager.getInstance(this);
		fromNegativeScreen = preferenceHelper.getBoolean2("isFromNegativeScreen", false);
		scrollDeltaA = preferenceHelper.getEncryptInt("isHaveF", 2);
		// Both launch flags are removed right after reading, so they affect only this launch. The
		// next open without them gets false and 2.
		preferenceHelper.remove("isFromNegativeScreen");
		preferenceHelper.remove("isHaveF");
		cardStyle = preferenceHelper.getBoolean2("SEARCH_SHOW", true);
	}

	private void initVoiceRecognizer() {
		if (asrRecognizer == null) {
			asrRecognizer = MLAsrRecognizer.createAsrRecognizer(SearchActivity.this);
			asrRecognizer.setAsrListener(new AsrResultListener());
		}
	}

	/**
	 * Prepare voice recognition intent
	 */
	private void prepareVoiceIntent() {
		// Built once and reused; later calls keep the first extras.
		if (voiceIntent == null) {
			voiceIntent = new Intent("com.huawei.hms.mlsdk.action.RECOGNIZE_SPEECH");
			voiceIntent.putExtra("LANGUAGE", "zh")
					.putExtra("FEATURE", 11)
					.putExtra("scenes", "shopping");
		}
	}

	private void setupResultList() {
		rankingList = new ArrayList<>();
		adapterRanking = new SearchResultAdapter(rankingList, this);
		rankingListView.setAdapter(adapterRanking);
		// Headers are added as not selectable, history above results, and stay above every ranking
		// row.
		rankingListView.addHeaderView(bottomDividerB, null, false);//历史
		rankingListView.addHeaderView(bottomDividerA, null, false);//查询
	}

	private void readIntentAndSearch() {
		Intent intent = getIntent();
		keyword = intent.getStringExtra("keyWord");
		currentKeyWord = intent.getStringExtra("curKeyWord");
		// Clears any keyword left in the shared record manager before this page sets its own.
		SearchRecordManager.getInstance().setKeyword(null);
		if (fromHome) {
			applyCategoryIntent(intent);
		} else {
			actionBar2.setVisibility(View.GONE);
			startSearch(keyword, true);
			if (!CommonUtils2.isEmpty(keyword)) {
				toggleKeyboard(0);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} else {
				toggleKeyboard(1);
			}
		}
		// Only an AB value of exactly "0" on a non-home entry turns hasMore2 off; a missing key
		// keeps it on.
		if ("0".equals(ABTestManager.getInstance().getKeyValue("IF_SHOW_SEARCH_ICON")) && !fromHome) {
			hasMore2 = false;
		}
	}

	private void reportPageAnalytics() {
		if (fromHome) {
			HiAnalytcsCategory hiAnalytcs = new HiAnalytcsCategory();
			// A missing categoryId is reported as "0".
			hiAnalytcs.setHiAnalytcs(String.valueOf(getIntent().getLongExtra("categoryId", 0L)),
					getIntent().getStringExtra("category_name"), "1");
			AnalyticsReporter.report(this, "100120001", hiAnalytcs);
		} else {
			HiAnalytcsSearch.setSearchType(null);
			AnalyticsReporter.report(this, "100090001", new HiAnalytcsSearch("1"));
		}
	}

	private AbsListView.OnScrollListener historyScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView absListView, int i) {
			if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == i) {
				toggleKeyboard(0);
			}
		}

		@Override
		public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		}
	};

	private ValueAnimator.AnimatorUpdateListener topMarginUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			// The cast requires the animator to produce Float values; an int-valued animator would
			// fail here.
			float topMargin = (float) animation.getAnimatedValue();
			if (animatedText != null && animatedText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)animatedText.getLayoutParams();
				params.topMargin = (int) topMargin;
				animatedText.setLayoutParams(params);
			}
		}
	};

	private void registerStatusBarClickReceiver() {
		try {
			IntentFilter filter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
			// The broadcast is only accepted from senders holding the given permission.
			// isReceiverRegistered tracks success, so unregistering can be skipped when
			// registration threw.
			registerReceiver(statusBarClickReceiver, filter, "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
			isReceiverRegistered = true;
		} catch (Exception e) {
			isReceiverRegistered = false;
			LogUtils.Logger.error("SearchActivity", "AbstractFragment.registerStatusBarClickReceiver");
		}
	}

	private void initListHelpers() {
		// Created once; later calls keep the first helper and its list bindings.
		if (categoryAdapter == null) {
			categoryAdapter = new ResultListHelper(this, categoryClickListener, !fromHome && !expandedMode);
			categoryAdapter.bindListView(resultList);
			categoryAdapter.bindGridView(resultGrid);
		}
	}

	private void requestSearchHistory() {
		getSearchHttpManager().getSearchHistoryRequest(this);
	}

	/**
	 * The local list and views are cleared before the server request. A failed request is only
	 * logged, so the history stays hidden on screen either way.
	 */
	private void clearSearchHistory() {
		setHistoryVisibility(View.GONE);
		historyContainer.setVisibility(View.GONE);
		adapterRanking.notifyDataSetChanged();
		List<SearchWordData> list = historyWords;
		if (list != null) {
			list.clear();
		}
		hotTagLayout.removeAllViews();
		hotTagLayout.reset();
		getSearchHttpManager().clearSearchHitoryRequest(new RequestCallback() {
			public void onClearSuccess(String result) {
				LogUtils.Logger.debug("SearchActivity", "clearSearchHistory,onSuccess");
			}

			@Override
			public void onFail(int requestCode, String msg) {
				LogUtils.Logger.debug("SearchActivity", "clearSearchHistory,onFail");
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
		LogUtils.Logger.info("SearchActivity", "showLoadingDialog");
		// Without the loading layout nothing is shown and isDialogShowing stays as it was.
		if (loadingLayout2 != null) {
			TextView loadingText = this.loadingText;
			if (loadingText != null) {
				loadingText.setVisibility(View.VISIBLE);
			}
			loadingLayout2.setVisibility(View.VISIBLE);
			isDialogShowing = true;
		}
	}
}
