/*
 * Drives the home index page: it binds views, reloads data on pull or retry, and turns home data
 * events into list header sections, a region list shown through a subclass-made adapter, floating
 * ads, pull-down and over-screen ads, a recommend buoy and remind-login banners. getData asks
 * HomeManager for data and, outside a pull refresh, also posts cached grid and seckill data on
 * EventBus. onEvent(GridInfoAndNoticeInfo) then runs doNoticeInfo, the seckill handlers,
 * startInitView and dealWithOverScreenAd, which ends in freshHeadView, before the tag photo and
 * recommend requests. Section views are cached as tags on contentView or rootView and reused
 * across refreshes. Float ads wait until both seckillDataReady and headViewReady are true,
 * uiHandler carries delayed work by message code, and subclasses supply the layout, the header and
 * the adapter.
 */
package com.jallevio.client.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.uikit.hwoverscrolllayout.widget.HwOverScrollLayout;
import com.huawei.jallevio.data.bean.ActionBarLogo;
import com.huawei.jallevio.data.bean.ActiveAds;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.ContentNews;
import com.huawei.jallevio.data.bean.GridInfo;
import com.jallevio.client.home.entities.GridInfoAndNoticeInfo;
import com.jallevio.client.home.entities.HomePageExceptionEvent;
import com.huawei.jallevio.data.bean.IndexRegionInfo;
import com.huawei.jallevio.data.bean.MySmartLifeAds;
import com.huawei.jallevio.data.bean.MySmartLifeAdsInfo;
import com.jallevio.client.home.entities.NewRegionInfo;
import com.huawei.jallevio.data.bean.ProductInfo;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.bean.RecommendPrdInfo;
import com.huawei.jallevio.data.bean.SeckillErrorEvent;
import com.huawei.jallevio.data.bean.SeckillInfoEventEntity;
import com.huawei.jallevio.data.bean.StyleItemSet;
import com.huawei.jallevio.data.bean.StyleSet;
import com.huawei.jallevio.data.bean.SystemConfig;
import com.huawei.jallevio.data.bean.SystemConfigInfo;
import com.jallevio.client.home.entities.TargetMarket;
import com.huawei.jallevio.data.bean.TargetMarketingAd;
import com.huawei.jallevio.data.bean.WindowInfo;
import com.huawei.jallevio.data.bean.uikit.HomeSubContainerData;
import com.huawei.jallevio.data.manager.HomeManager;
import com.huawei.jallevio.data.manager.InitManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.analytics.AnalyticsContent;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.bean.PermissionResultEvent;
import com.jallevio.client.framework.bean.TagPhoto;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.data.HonorAdsEntity;
import com.jallevio.client.common.entities.AdsEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSdkSuccessEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.entity.TabSelectEvent;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.fragment.AbstractFragmentEx;
import com.jallevio.client.home.R;
import com.jallevio.client.home.entities.HomeEntity;
import com.jallevio.client.home.manager.HomeRecommendManager;
import com.jallevio.client.home.view.HonorListview;
import com.jallevio.client.home.view.NavigationBar;
import com.jallevio.client.home.view.ScreenView;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.CommonUtils2;
import unnamed.ConfigRequest;
import unnamed.DeviceUtils;
import unnamed.ErrorPageHelper;
import unnamed.ExposureReporter;
import unnamed.FirstAdsEvent;
import unnamed.FragmentVisibilityHelper;
import unnamed.HandPickEvent;
import unnamed.HomeCompositeAdsEvent;
import unnamed.HomeDataCache;
import unnamed.HomeFloatViewEvent;
import unnamed.HomeListAdapter;
import unnamed.HomeScrollManager;
import unnamed.HotSellEvent;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import unnamed.IndexPage;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.MainPageHost;
import unnamed.MainPageCallback;
import unnamed.MessageNumberLoader;
import unnamed.MoreTypeParser;
import unnamed.NavigationBarUtils;
import unnamed.NineMenuEvent;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.PageUtils;
import unnamed.RecommendBuoyWindow;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.ScrollAdsEvent;
import unnamed.ScrollListener2;
import unnamed.ScrollStateHolder;
import unnamed.SeckillEvent;
import unnamed.SecondAdsEvent;
import unnamed.SmartLifeEvent;
import unnamed.StatusBarUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.UIViewUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.TargetAdsEvent;
import com.jallevio.client.framework.utils2.ToastUtils;

public abstract class MainIndexBaseFragment extends AbstractFragmentEx implements View.OnClickListener, RequestCallback, IndexPage {
    private static final String TAG = "MainIndexBaseFragment";
    /**
     * Static, so it is shared by every instance; onSuccess hands a TargetMarket result to it when
     * the targeted ad's display mode is 1, and nothing is called while it is null.
     */
    private static ShowCallback sCallback;
    /**
     * Popup window entries from the last grid event; doNoticeInfo clears and refills it and
     * isWindowListEmpty reads it. Created in initData.
     */
    private List<WindowInfo> windowInfos;
    /**
     * Region list behind the home list. doNoticeInfo refills it from each grid event, doRegionList
     * turns it into adapter entities, and setRecommendPrdInfos and getRecommendRegion search it
     * for the type 29 region.
     */
    private List<NewRegionInfo> newRegionInfos;
    /**
     * Latest seckill data that carried a time entity; doSeckillInfoList builds the seckill section
     * from it and setUserVisibleHint checks its product list before starting the timer.
     */
    private SeckillInfoEventEntity seckillEvent;
    private PopupWindow toastPopup;
    private HonorAdsEntity pullDownAd;
    /**
     * Over-screen ad state: overScreenAd comes from the active ads' pull-down long ad, its image
     * is downloaded to overScreenAdFile, the two flags turn true on a successful download, and
     * overScreenAdClicked records a tap so onStart can close the ad when the user comes back.
     */
    private HonorAdsEntity overScreenAd;
    private boolean overScreenAdReady;
    private boolean overScreenAdLoaded;
    private File overScreenAdFile;
    private boolean overScreenAdClicked;
    /**
     * Last non-null grid event. Tag photo answers patch the products inside it in place, and
     * requestTagPhoto, requestRegionTag and refreshRegionTagData read it, so they need it set
     * first.
     */
    private GridInfoAndNoticeInfo gridInfoEvent;
    private SeckillEvent seckillView;
    private HomeManager homeManager;
    private boolean isPadLayout;
    private boolean isRefreshing;
    /**
     * titleLevels holds adapter positions of type 0 entities (see dealWithTitleLevels);
     * titleLevelIndex is the cursor into it that scrollToNextTitleLevel advances,
     * updateTitleLevelIndex moves while scrolling, and the back-to-top paths reset to 0.
     */
    private int titleLevelIndex;
    private List<Integer> titleLevels;
    private HandPickEvent handPickView;
    private HomeCompositeAdsEvent compositeAdsView;
    /**
     * Set to 0 when getData starts, 1 when the error page is shown with a network connection, 2
     * when shown without one; the retry button and UserCenterRefreshEvent act differently for 2.
     */
    private int exceptionType;
    protected HonorListview listView;
    private int screenWidthType;
    private String recommendImageUrl;
    private RecommendBuoyWindow recommendBuoy;
    private NavigationBar navigationBar;
    /**
     * Index, among titles, of the type 29 recommend region: its position in newRegionInfos minus
     * the number of type 20 and 21 regions before it. A buoy click jumps to this title.
     */
    private int recommendLevel;
    /**
     * hasSeckillEvent is true while a seckill view is bound and shown; seckillFloatY is the
     * seckill layout's vertical offset measured in showFloat and handed to the float view.
     */
    private boolean hasSeckillEvent;
    private int seckillFloatY;
    private View.OnClickListener retryClickListener;
    private HonorListview.ScrollStateListener scrollListener;
    private ScrollStateHolder scrollStateHolder;
    private HonorListview.StateListener listStateListener;
    private View.OnClickListener overScreenClickListener;
    private View.OnClickListener overScreenCloseListener;
    private View headerView;
    private ScrollListener2 parentTabHelper;
    protected RelativeLayout remindLayout;
    protected RelativeLayout remindLoginLayout;
    protected RelativeLayout padRemindLoginLayout;
    protected TextView remindLoginButton;
    protected TextView remindLoginBtn;
    protected TextView padRemindLoginBtn;
    protected RelativeLayout remindLoginLayoutAlt;
    /**
     * Value of the APP_LOGIN_REMIND config parsed by handleSystemConfig; the banner show paths
     * check that it equals 1, and handleSystemConfig calls showRemindLoginByConfig only after
     * setting it to 1.
     */
    protected int remindValue;
    protected ImageButton backTopButton;
    protected View contentView;
    protected View rootView;
    protected HomeScrollManager scrollManager;
    protected HomeListAdapter adapter;
    /**
     * Main-thread handler built in initHandler; messages 101 to 112 carry the delayed work (ad
     * countdown, auto-scroll start, float hide and show, title jump, buoy show and dismiss).
     * release removes every pending message.
     */
    @SuppressLint("HandlerLeak")
    protected Handler uiHandler;
    protected SmartLifeEvent smartLifeView;
    private ScreenView screenView;
    private TextView screenCountText;
    private HwOverScrollLayout overScrollLayout;
    private LinearLayout progressLayout;
    private HonorAdsEntity popupAd;
    private ActiveAds activeAds;
    /**
     * Seconds left on the over-screen ad countdown; message 101 counts it down and each close path
     * puts it back to 5.
     */
    private int screenCountdown = 5;
    /**
     * Gate for building the page: onEvent(GridInfoAndNoticeInfo) clears it, doNoticeInfo sets it
     * again unless the event has no regions and isWindowListEmpty holds, and startInitView shows
     * the error page while it is false.
     */
    private boolean isCanLoad = true;
    /**
     * True while a pull refresh is in progress; getData then skips the cache and the spinner, and
     * startInitView or showNetworkWarning clear it.
     */
    private boolean isPullRefresh = false;
    private String overScreenAdUrl = "";
    private WindowManager windowManager = null;
    /**
     * True from onCreateView until the first setUserVisibleHint call that passes isCanLoadData;
     * isUserVisible returns it and onEvent(TabSelectEvent) reads it.
     */
    private boolean userVisibleInit = false;
    /**
     * Pending list position for message 108; -1 means no jump is pending.
     */
    private int selectionPosition = -1;
    /**
     * Copied into the float view on each getFloatViewEvent call through setFloatState.
     */
    private boolean floatVisible = true;
    /**
     * True unless the scroll ads' style set has a background picture; doTopScrollAds sets it and
     * doNineMenuGrid reads it afterward to decide the grid shadow.
     */
    private boolean isAdsBgNull = true;
    private boolean hasRecommend = false;
    private boolean hasRecommendDesc = false;
    /**
     * Float ads wait for both flags: seckillDataReady turns true when seckill data or a seckill
     * error arrives, headViewReady when freshHeadView runs or the grid event is null. The pull
     * refresh runnable resets both to false.
     */
    private boolean seckillDataReady = false;
    private boolean headViewReady = false;
    /**
     * Last non-zero top padding of the list, subtracted in getListScrollY.
     */
    private int listPaddingTop = 0;
    /**
     * Back-to-top button: scrolls to the top through onBackTopClick and logs the current remind
     * value.
     */
    private View.OnClickListener backTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MainIndexBaseFragment.this.onBackTopClick(view);
            Logger2.Companion.i(TAG, "remindValue is :" + MainIndexBaseFragment.this.remindValue);
        }
    };
    /**
     * Shared by all three remind-login buttons: starts login for a result with request code 104
     * and logs a click event.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LoginComponentUtils.nativeLoginForResult((Context) MainIndexBaseFragment.this.getActivity(), 104);
            HiAnalyticsControl.onEvent(MainIndexBaseFragment.this.getActivity(), "100012501", new HiAnalyticsContent(null, "1"));
        }
    };
    private PopupWindow.OnDismissListener buoyDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
        }
    };

    public MainIndexBaseFragment() {
        Logger2.Companion.i(TAG, "MainIndexBaseFragment");
    }

    /**
     * Receiver for targeted ads whose display mode is 1, registered through setShowCallback.
     */
    public interface ShowCallback {
        void onShow(Object obj);
    }

    /**
     * Creates the list adapter for the region entities; doRegionList calls it each time the list
     * is rebuilt, passing the pad layout flag last.
     */
    protected abstract HomeListAdapter createAdapter(Activity activity, List<HomeEntity> list, boolean z);

    /**
     * Inflates the root layout once in onCreateView; initView then looks up views by id in the
     * result, so the layout must contain them.
     */
    protected abstract View inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z);

    /**
     * Pull-to-refresh handler. The url is the pull-down ad's product link, or null when there is
     * no ad; with a link, a pull opens that ad page as well as reloading.
     */
    class RefreshListener implements HonorListview.RefreshListener {
        private String url;

        public RefreshListener(String url) {
            this.url = url;
        }

        @Override
        public void onRefresh() {
            Logger2.Companion.i(TAG, "onRefresh");
            // Without a network the pull ends at once with a toast; nothing is requested and the
            // readiness flags stay as they were.
            if (!CommonUtils2.isNetworkConnected(MainIndexBaseFragment.this.getActivity())) {
                MainIndexBaseFragment.this.showNetworkWarning();
                return;
            }
            MainIndexBaseFragment.this.requestSystemConfig();
            InitManager.getInstance(MainIndexBaseFragment.this.getActivity()).getSystemConfig(false);
            // Logged-in users reload message counts; otherwise an empty MessageNumberEntity is
            // posted instead.
            if (LoginUtils.isUserLoggedIn(MainIndexBaseFragment.this.getContext())) {
                MessageNumberLoader.load();
            } else {
                EventBus.getDefault().post(new MessageNumberEntity());
            }
            HiAnalyticsControl.onEvent(MainIndexBaseFragment.this.getContext(), "100010002", new HiAnalyticsContent(null, "3", null, null));
            if (!Constants.isBasicMode()) {
                MainIndexBaseFragment.this.scrollManager.setPullRefreshing(true);
            }
            // With an ad link the host activity opens the pull-down ad page, the fragment is
            // marked not visible, and the back-top button and the float are removed.
            if (!TextUtils.isEmpty(this.url)) {
                MainIndexBaseFragment.this.setUserVisibleHint(false);
                MainIndexBaseFragment.this.mActivity.openPullDownAd(this.url);
                MainIndexBaseFragment.this.backTopButton.setVisibility(8);
                MainIndexBaseFragment.this.getFloatViewEvent().removeFloat();
            }
            // The reload runs 500 ms after the pull. It clears both readiness flags so doFloatAds
            // waits for the new head view and new seckill data, and sets isPullRefresh so getData
            // goes to HomeManager rather than the cache.
            MainIndexBaseFragment.this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.Companion.i(TAG, "getData2");
                    MainIndexBaseFragment.this.isPullRefresh = true;
                    MainIndexBaseFragment.this.headViewReady = false;
                    MainIndexBaseFragment.this.seckillDataReady = false;
                    MainIndexBaseFragment.this.refreshSubTabContainer();
                    MainIndexBaseFragment.this.getData();
                }
            }, 500L);
        }
    }

    /**
     * Reports exposure of the visible rows. Positions are read on the UI thread and made
     * adapter-relative by subtracting header views; the reports run on the thread pool. With first
     * visible 2, last visible 5 and one header, adapter positions 1 to 4 are reported; equal
     * positions report one row, and last below first only logs.
     */
    private void submitListReport() {
        final int firstPos = this.listView.getFirstVisiblePosition() - this.listView.getHeaderViewsCount();
        final int lastPos = this.listView.getLastVisiblePosition() - this.listView.getHeaderViewsCount();
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                int last = lastPos;
                int position = firstPos;
                if (last > position) {
                    for (; position < lastPos + 1; position++) {
                        MainIndexBaseFragment.this.singleDataReport(position);
                    }
                } else if (last == position) {
                    MainIndexBaseFragment.this.singleDataReport(position);
                } else {
                    Logger2.Companion.i(TAG, "dealListDataReport lastVisiblePosition = " + lastPos);
                }
            }
        });
    }

    /**
     * Shows the float only when the parent fragment is a MainPageCallback whose fragment list
     * contains this one and whose current page is 0; message 104, sent by doFloatAds, triggers it.
     */
    private void showFloatViewIfVisible() {
        boolean isCurrentShow;
        Logger2.Companion.i(TAG, "showFloatView");
        MainPageCallback currentMainFragment = getParentFragment() instanceof MainPageCallback ? (MainPageCallback) getParentFragment() : null;
        if (currentMainFragment == null) {
            return;
        }
        List<AbstractFragment> currentMainFragments = currentMainFragment.obtainFragments();
        if (currentMainFragments.size() == 0) {
            return;
        }
        boolean isFragmentVisible = currentMainFragments.contains(this);
        Fragment parentFragment = getParentFragment();
        if ((parentFragment instanceof MainPageCallback) && (isFragmentVisible && ((MainPageCallback) parentFragment).currentPageNum() == 0)) {
            isCurrentShow = true;
        } else {
            isCurrentShow = false;
        }
        if (isCurrentShow) {
            showFloat();
        }
    }

    /**
     * Logs a launch event only when the host activity's intent has an empty or absent SPLASH_URL
     * extra.
     */
    private void reportSplashLaunch() {
        if (isActivityExsit() && getActivity() != null && getActivity().getIntent() != null && CommonUtils2.isStringEmpty(getActivity().getIntent().getStringExtra("SPLASH_URL"))) {
            Logger2.Companion.i(TAG, "onCreateView 上报");
            HiAnalyticsControl.onEvent(getContext(), "100010001", new HiAnalyticsContent("1", null, null, null));
        }
    }

    /**
     * Must run after inflateLayout because every lookup uses rootView; onCreateView builds
     * HomeScrollManager from these views right after.
     */
    private void initView() {
        Logger2.Companion.i(TAG, "initView");
        this.screenView = (ScreenView) this.rootView.findViewById(R.id.head_screen);
        this.screenCountText = (TextView) this.rootView.findViewById(R.id.head_count);
        this.listView = (HonorListview) this.rootView.findViewById(R.id.fragment_home_listview);
        this.overScrollLayout = (HwOverScrollLayout) this.rootView.findViewById(R.id.hwOverScrollLayout);
        this.backTopButton = (ImageButton) this.rootView.findViewById(R.id.back_top);
        this.remindLayout = (RelativeLayout) this.rootView.findViewById(R.id.home_remind_layout);
        this.remindLoginLayout = (RelativeLayout) this.rootView.findViewById(R.id.home_remind_login_layout);
        this.padRemindLoginLayout = (RelativeLayout) this.rootView.findViewById(R.id.pad_remind_login_layout);
        this.remindLoginButton = (TextView) this.rootView.findViewById(R.id.home_remind_login_btn);
        this.remindLoginBtn = (TextView) this.rootView.findViewById(R.id.remind_login_btn);
        this.padRemindLoginBtn = (TextView) this.rootView.findViewById(R.id.pad_remind_login_btn);
        this.remindLoginLayoutAlt = (RelativeLayout) this.rootView.findViewById(R.id.remind_login_layout);
        this.progressLayout = (LinearLayout) this.rootView.findViewById(R.id.progress_layout);
        this.backTopButton.setOnClickListener(this.backTopClickListener);
        this.remindLoginButton.setOnClickListener(this.loginClickListener);
        this.remindLoginBtn.setOnClickListener(this.loginClickListener);
        this.padRemindLoginBtn.setOnClickListener(this.loginClickListener);
        adjustRemindMargins();
        // Places the countdown text a status-bar height from the top and 16 dp from the right;
        // other layout param types are left alone.
        if (this.screenCountText.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.screenCountText.getLayoutParams();
            layoutParams.topMargin = ViewUtils.getStatusBarHeight(getContext());
            layoutParams.rightMargin = CommonUtils2.dpToPx(getContext(), 16.0f);
            this.screenCountText.setLayoutParams(layoutParams);
        }
    }

    /**
     * Asks the server for the APP_LOGIN_REMIND config, which decides whether remind-login banners
     * appear. Called from onCreateView and on each pull refresh; a failed request hides the
     * banners.
     */
    private void requestSystemConfig() {
        ConfigRequest configRequest = new ConfigRequest();
        List<String> configList = new ArrayList<>();
        configList.add("APP_LOGIN_REMIND");
        configRequest.setConfigKeys(configList);
        RequestSender.send(configRequest, new RequestCallback() {
            // onSuccess below resolves to this inner method, which forwards to the fragment's
            // private handleSystemConfig.
            public void handleSystemConfig(SystemConfig data) {
                MainIndexBaseFragment.this.handleSystemConfig(data);
            }

            @Override
            public void onFail(int flag, String errMsg) {
                MainIndexBaseFragment.this.hideRemindLogin();
            }

            @Override
            public void onSuccess(Object kind) {
                handleSystemConfig((SystemConfig) kind);
            }
        });
    }

    /**
     * Sets the back-top button's right margin for the current window: 24 dp on a pad when
     * isInMagicWindow is false (which also resizes the pad banner), otherwise 14 dp when the app
     * type is 2 and 8 dp for other types. Runs from initView and again after configuration
     * changes.
     */
    private void adjustRemindMargins() {
        if (this.backTopButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) this.backTopButton.getLayoutParams();
            if (UIViewUtils.isInMagicWindow(getActivity())) {
                buttonParams.rightMargin = 2 == JallevioFrameworkApplication.getInstance().getAppType() ? UIUtils.dpToPx(getActivity(), 14.0f) : UIUtils.dpToPx(getActivity(), 8.0f);
            } else if (isPad() && (this.padRemindLoginLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.padRemindLoginLayout.getLayoutParams();
                // Pad banner width: 609 dp under full-screen gesture, 441 dp otherwise.
                params.width = ViewUtils3.isFullScreenGesture(getActivity()) ? UIUtils.dpToPx(getActivity(), 609.0f) : UIUtils.dpToPx(getActivity(), 441.0f);
                buttonParams.rightMargin = UIUtils.dpToPx(getActivity(), 24.0f);
                this.padRemindLoginLayout.setLayoutParams(params);
            } else {
                buttonParams.rightMargin = 2 == JallevioFrameworkApplication.getInstance().getAppType() ? UIUtils.dpToPx(getActivity(), 14.0f) : UIUtils.dpToPx(getActivity(), 8.0f);
            }
            this.backTopButton.setLayoutParams(buttonParams);
        }
    }

    /**
     * Replaces the callback for every instance at once; null turns the display mode 1 path off.
     */
    public static void setShowCallback(ShowCallback callback) {
        MainIndexBaseFragment.sCallback = callback;
    }

    /**
     * Returns the HomeScrollManager, which is null until onCreateView has run.
     */
    public HomeScrollManager getListView() {
        return this.scrollManager;
    }

    /**
     * Clears the scroll manager's state and asks the list for callbacks again; does nothing before
     * onCreateView.
     */
    public void resetListNeedCallBack() {
        HomeScrollManager manager = this.scrollManager;
        if (manager != null) {
            manager.resetState();
            this.listView.setNeedCallBack(true);
        }
    }

    /**
     * Hook for subclasses, run in the pull refresh just before getData.
     */
    protected void refreshSubTabContainer() {
    }

    /**
     * Jumps to the title rows in turn. The position is chosen now, any fling is stopped, and
     * message 108 applies it 200 ms later. With titleLevels [3, 7, 12] and cursor 0 the list goes
     * to 3 and the cursor becomes 1; a cursor of 3 wraps to 0 first, so the next call goes back to
     * 3.
     */
    public void scrollToNextTitleLevel() {
        if (!isCanLoadData()) {
            return;
        }
        if (CommonUtils2.isListEmpty(this.titleLevels)) {
            return;
        }
        HonorListview.stopScroll(this.listView);
        if (this.titleLevelIndex >= this.titleLevels.size()) {
            this.titleLevelIndex = 0;
        }
        this.selectionPosition = this.titleLevels.get(this.titleLevelIndex).intValue();
        this.uiHandler.sendEmptyMessageDelayed(108, 200L);
        int index = this.titleLevelIndex;
        // Both branches advance the cursor by one.
        if (index == 0) {
            this.titleLevelIndex = 1;
        } else {
            this.titleLevelIndex = index + 1;
        }
    }

    /**
     * Starts the over-screen ad: logs an exposure, shows the screen view, starts the countdown
     * through message 101 after 200 ms, and tells the scroll ads a screen ad is showing. Needs
     * overScreenAd set.
     */
    public void showOverScreenScroll() {
        if (!isCanLoadData()) {
            return;
        }
        HiAnalyticsControl.onEvent(getActivity(), "100012002", new HiAnalyticsContent(this.overScreenAd.obtainAdPicUrl(), this.overScreenAd.obtainAdPrdUrl(), "1", 1));
        this.screenView.setVisibility(0);
        this.uiHandler.sendEmptyMessageDelayed(101, 200L);
        ScrollAdsEvent suspensionView = (ScrollAdsEvent) this.contentView.getTag(R.id.home_scroll);
        if (suspensionView != null) {
            suspensionView.setScreenAdShowing(true);
        }
    }

    /**
     * With the seckill section shown, the float's offset is measured after the next layout pass as
     * the seckill layout's screen Y minus the status bar height minus getListScrollY. A layout at
     * Y 900, a 60 px status bar and a first row 100 px above the list top with no padding give 900
     * - 60 + 100 = 940. Without seckill the last offset is used.
     */
    public void showFloat() {
        Logger2.Companion.i(TAG, "MainIndexFragment showFloat float " + this.floatVisible);
        if (!isCanLoadData()) {
            return;
        }
        // windowManager is obtained in onCreateView; before that the float is skipped.
        if (this.windowManager == null) {
            return;
        }
        if (isSeckillLayoutShowing()) {
            final LinearLayout seckillLayout = (LinearLayout) this.contentView.findViewById(R.id.seckill_layout);
            if (seckillLayout != null) {
                seckillLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        seckillLayout.getLocationOnScreen(location);
                        int scrollY = MainIndexBaseFragment.this.getListScrollY();
                        Logger2.Companion.i(TAG, "mListViewScrollY = " + scrollY + ", location[1] = " + location[1]);
                        MainIndexBaseFragment.this.seckillFloatY = (location[1] - ViewUtils.getStatusBarHeight(MainIndexBaseFragment.this.getContext())) - scrollY;
                        MainIndexBaseFragment.this.showFloat2();
                    }
                });
            }
        } else {
            showFloat2();
        }
    }

    /**
     * Removes the float window; skipped while loading is blocked or before the root view exists.
     */
    public void removeFloat() {
        Logger2.Companion.i(TAG, "MainIndexFragment removeFloat");
        if (!isCanLoadData()) {
            return;
        }
        if (this.rootView == null) {
            return;
        }
        getFloatViewEvent().removeFloat();
    }

    /**
     * Returns the list's getState() value, or 0 when loading is blocked or the list is gone.
     */
    public int getListFirstVisiblePos() {
        if (!isCanLoadData()) {
            return 0;
        }
        HonorListview honorListview = this.listView;
        if (honorListview != null) {
            return honorListview.getState();
        }
        return 0;
    }

    /**
     * Delegates to the parent tab helper; null without one.
     */
    @Override
    public String getTabFragmentId() {
        ScrollListener2 scrollListener2 = this.parentTabHelper;
        if (scrollListener2 != null) {
            return scrollListener2.getTabId();
        }
        return null;
    }

    /**
     * True only for the MainIndexNewFragment subclass; message 108 then leaves the back-top button
     * hidden.
     */
    @Override
    public boolean isMainIndexNew() {
        return this instanceof MainIndexNewFragment;
    }

    /**
     * Delegates to the parent tab helper; false without one.
     */
    @Override
    public boolean isTabFragmentSelected() {
        ScrollListener2 scrollListener2 = this.parentTabHelper;
        if (scrollListener2 != null) {
            return scrollListener2.isSelected();
        }
        return false;
    }

    /**
     * The buoy needs recommend products, a cursor not past the recommend title, the configured
     * interval since the last display, and products with a promo word whose wait has run out.
     */
    public void showRecommendBuoyIfReady() {
        if (this.hasRecommend && isAboveRecommendLevel() && isRecommendBuoyIntervalPassed() && isRecommendBuoyDataExpired()) {
            showRecommendBuoy();
        }
    }

    /**
     * Returns the list's getState() value, or 3 when there is no list.
     */
    public int getListVisibleCount() {
        HonorListview honorListview = this.listView;
        if (honorListview != null) {
            return honorListview.getState();
        }
        return 3;
    }

    /**
     * Stops the seckill section's scrolling when the section exists.
     */
    public void stopSeckillTimer() {
        SeckillEvent seckill = this.seckillView;
        if (seckill != null) {
            seckill.stopScroll();
        }
    }

    /**
     * Builds the scroll listener, the handler and the retry listener and creates the two region
     * lists; code that posts to uiHandler or fills those lists needs this to have run.
     */
    @Override
    public void initData() {
        initScrollListener();
        initHandler();
        initRetryListener();
        this.windowInfos = new ArrayList<>();
        this.newRegionInfos = new ArrayList<>();
    }

    /**
     * Forwards the tab index to the parent tab helper when loading is allowed and one is set.
     */
    @Override
    public void setCurrentTab(int index) {
        if (!isCanLoadData()) {
            return;
        }
        ScrollListener2 scrollListener2 = this.parentTabHelper;
        if (scrollListener2 != null) {
            scrollListener2.setCurrentTab(index);
        }
    }

    /**
     * Sets the remind layout's bottom margin: height plus 3 dp when isEasyGoDevice is true, else 3
     * dp alone with height ignored. With height 120 px and 3 dp = 9 px, the margin is 129 px or 9
     * px.
     */
    public void updateHomeRemindLayout(int height, boolean isEasyGoDevice) {
        Logger2.Companion.i("updateHomeRemindLayout", "viewHeight: " + height + "  isChange:" + isEasyGoDevice + ";  10 dp == : " + UIUtils.dpToPx(getActivity(), 10.0f) + " px");
        RelativeLayout relativeLayout = this.remindLayout;
        if (relativeLayout != null && (relativeLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.remindLayout.getLayoutParams();
            if (isEasyGoDevice) {
                Logger2.Companion.i("updateHomeRemindLayout ", "EasyGo  Change  : " + UIViewUtils.isInMagicWindow(getContext()));
                Logger2.Companion.i("updateHomeRemindLayout ", "Pad  Change  : " + isPad());
                height += UIUtils.dpToPx(getActivity(), 3.0f);
            } else {
                Logger2.Companion.i("updateHomeRemindLayout ", "NormalDevice  Normal");
                height = UIUtils.dpToPx(getActivity(), 3.0f);
            }
            params.bottomMargin = height;
            this.remindLayout.setLayoutParams(params);
        }
    }

    /**
     * Stores the header and hands it to the scroll manager if one exists; set before onCreateView,
     * the stored view goes into the HomeScrollManager constructor instead.
     */
    public void setHeaderView(View newHeaderView) {
        this.headerView = newHeaderView;
        HomeScrollManager manager = this.scrollManager;
        if (manager != null) {
            manager.setHeaderView(this.headerView);
        }
    }

    public void setParentTabHelper(ScrollListener2 helper) {
        this.parentTabHelper = helper;
    }

    /**
     * Parses the ad's JSON content into MySmartLifeAdsInfo and keeps its first entry. Null data,
     * empty content, malformed JSON or an empty list all pass null on, which hides the smart-life
     * section.
     */
    protected void handleAdvertisementInfo(AdvertisementInfo data) {
        MySmartLifeAds smartLifeAds = null;
        if (data != null) {
            Gson gson = new Gson();
            String msg = data.getContent();
            if (!TextUtils.isEmpty(msg)) {
                try {
                    MySmartLifeAdsInfo myAdsInfo = gson.fromJson(msg, MySmartLifeAdsInfo.class);
                    if (myAdsInfo != null && !CommonUtils2.isListEmpty(myAdsInfo.getMySmartLifeAds())) {
                        smartLifeAds = (MySmartLifeAds) myAdsInfo.getMySmartLifeAds().get(0);
                    }
                } catch (JsonSyntaxException e) {
                    Logger2.Companion.e(TAG, "JsonSyntaxException");
                }
            }
        }
        handleMySmartLifeAds(smartLifeAds);
    }

    /**
     * Hot-sell section. Section views are cached as tags on contentView under their id, so a later
     * event updates the same instance: data present creates or reuses the view and shows it, no
     * data hides an existing one.
     */
    protected void handleGridInfo(GridInfoAndNoticeInfo gridInfoEvent) {
        Logger2.Companion.i(TAG, "doHotSellPrdList");
        List<ProductInfo> hotsellData = null;
        HotSellEvent hotSellView = null;
        if (this.contentView.getTag(R.id.home_hot) instanceof HotSellEvent) {
            hotSellView = (HotSellEvent) this.contentView.getTag(R.id.home_hot);
        }
        if (gridInfoEvent != null && gridInfoEvent.getNewRegionHotSell() != null) {
            hotsellData = gridInfoEvent.getNewRegionHotSell();
        }
        if (!CommonUtils2.isListEmpty(hotsellData)) {
            if (hotSellView == null) {
                hotSellView = new HotSellEvent(getContext());
                this.contentView.setTag(R.id.home_hot, hotSellView);
            }
            hotSellView.show(this.contentView, hotsellData);
        } else if (hotSellView != null) {
            hotSellView.hide();
        }
    }

    /**
     * Binds the smart-life section; in pad layout it is bound but kept hidden. Null data hides an
     * existing view.
     */
    protected void handleMySmartLifeAds(MySmartLifeAds data) {
        if (this.contentView.getTag(R.id.home_my_smart_life) instanceof SmartLifeEvent) {
            this.smartLifeView = (SmartLifeEvent) this.contentView.getTag(R.id.home_my_smart_life);
        }
        if (data != null) {
            if (this.smartLifeView == null) {
                this.smartLifeView = new SmartLifeEvent(getContext());
                this.contentView.setTag(R.id.home_my_smart_life, this.smartLifeView);
            }
            this.smartLifeView.bind(this.contentView, data);
            if (!this.isPadLayout) {
                this.smartLifeView.show();
                return;
            } else {
                this.smartLifeView.hide();
                return;
            }
        }
        SmartLifeEvent smartLife = this.smartLifeView;
        if (smartLife == null) {
            return;
        }
        smartLife.hide();
    }

    /**
     * Hook for subclasses; here it only logs.
     */
    protected void processSubTab(HomeSubContainerData data) {
        Logger2.Companion.i(TAG, "processSubTab");
    }

    public void setListStateListener(HonorListview.StateListener listStateListener) {
        this.listStateListener = listStateListener;
    }

    public void setNavigationBar(NavigationBar mNavigationBar) {
        this.navigationBar = mNavigationBar;
    }

    /**
     * Records the recommend state and attaches products to the recommend region. hasRecommendDesc
     * turns true if any product has a promo word, and the buoy image comes from the first product.
     * An exception anywhere is logged and the rest skipped.
     */
    protected void setRecommendPrdInfos(List<RecommendPrdInfo> datas) {
        try {
            Logger2.Companion.i(TAG, "setRecommendPrdInfos");
            int i = 0;
            this.hasRecommendDesc = false;
            if (!CommonUtils2.isListEmpty(datas)) {
                this.hasRecommend = true;
                int size = datas.size();
                for (int j = 0; j < size; j++) {
                    RecommendPrdInfo recommendPrdInfo = datas.get(j);
                    if (j == 0) {
                        this.recommendImageUrl = ImageUrlBuilder.build(recommendPrdInfo.getPhotoPath(), "428_428_", recommendPrdInfo.getPhotoName());
                    }
                    if (!TextUtils.isEmpty(recommendPrdInfo.getDirectionalPromoWord())) {
                        this.hasRecommendDesc = true;
                        break;
                    }
                }
            } else {
                this.hasRecommend = false;
            }
            // Finds the first type 29 region and sets recommendLevel to its index minus the type
            // 20 and 21 regions before it. For types [20, 5, 21, 29], i is 3 with two skipped, so
            // recommendLevel is 1. Regions of other types only log.
            int moduleSum = 0;
            while (true) {
                if (i < this.newRegionInfos.size()) {
                    NewRegionInfo newRegionInfo = this.newRegionInfos.get(i);
                    if (newRegionInfo.getRegionContent().obtainType() == 20 || newRegionInfo.getRegionContent().obtainType() == 21) {
                        moduleSum++;
                    } else if (newRegionInfo.getRegionContent().obtainType() == 29) {
                        this.recommendLevel = i - moduleSum;
                        newRegionInfo.getRegionContent().setRecommendPrdInfoList(datas);
                        replaceMachineName(newRegionInfo.getRegionContent());
                        newRegionInfo.getRegionContent().setProductList(convertRecommendProducts(datas));
                        return;
                    } else {
                        Logger2.Companion.i(TAG, "setRecommendPrdInfos invalid server type");
                    }
                    i++;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.Companion.d(TAG, e.getMessage());
        }
    }

    /**
     * Turns newRegionInfos into list entities, using the pad builder on wide screens or in pad
     * layout. With isModifyFlag and an adapter already set, the data is swapped in place and title
     * levels kept; otherwise a new adapter replaces the old one, and title levels are recomputed
     * when isModifyFlag is false.
     */
    protected void doRegionList(boolean isModifyFlag) {
        List<HomeEntity> listEntities;
        Logger2.Companion.i(TAG, "doRegionList");
        if (StatusBarUtils.isWideScreen(getContext()) || this.isPadLayout) {
            listEntities = FragmentVisibilityHelper.buildPadEntities(this.newRegionInfos, getContext());
        } else {
            listEntities = FragmentVisibilityHelper.buildEntities(this.newRegionInfos, getContext());
        }
        if (isModifyFlag) {
            HomeListAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                listAdapter.setData(listEntities);
                this.adapter.notifyDataSetChanged();
                return;
            }
        } else {
            dealWithTitleLevels(listEntities);
        }
        this.adapter = createAdapter(getActivity(), listEntities, this.isPadLayout);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Resets the title cursor, jumps the list to the top and hides the button. Inside a
     * MainPageCallback parent it also moves the parent to the top, clears the scroll ads'
     * screen-ad flag 100 ms later via message 102, and shows the remind banner again for users
     * logged in neither way.
     */
    public void onBackTopClick(View viewIn) {
        this.titleLevelIndex = 0;
        this.scrollManager.isBackToTop = true;
        this.listView.setSelection(0);
        viewIn.setVisibility(8);
        if (getParentFragment() instanceof MainPageCallback) {
            ((MainPageCallback) getParentFragment()).moveTop();
            this.uiHandler.sendEmptyMessageDelayed(102, 100L);
            if (!LoginUtils.isUpLoggedIn(getActivity()) && !LoginUtils.isLiteLoginValid()) {
                refreshRemindLogin();
            }
        }
    }

    /**
     * Hand-pick section: shown when the event has a hand-pick region with products, otherwise an
     * existing view is hidden. The view is cached as a contentView tag and kept in handPickView
     * for later tag photo updates.
     */
    protected void handleNoticeInfo(GridInfoAndNoticeInfo gridInfoEvent) {
        IndexRegionInfo handPickData;
        Logger2.Companion.i(TAG, "refreshRegionHandPick");
        if (this.contentView.getTag(R.id.home_pick) instanceof HandPickEvent) {
            this.handPickView = (HandPickEvent) this.contentView.getTag(R.id.home_pick);
        }
        if (gridInfoEvent != null && gridInfoEvent.getNewRegionHandPick() != null) {
            handPickData = gridInfoEvent.getNewRegionHandPick();
        } else {
            handPickData = null;
        }
        if (handPickData != null && !CommonUtils2.isListEmpty(handPickData.obtainProductList())) {
            if (this.handPickView == null) {
                this.handPickView = new HandPickEvent(getActivity());
                this.contentView.setTag(R.id.home_pick, this.handPickView);
            }
            this.handPickView.show(this.contentView, handPickData, this.isPadLayout);
            return;
        }
        HandPickEvent handPick = this.handPickView;
        if (handPick != null) {
            handPick.hide();
        }
    }

    /**
     * Puts each tag photo on the hot-sell and hand-pick products whose numeric product id equals
     * the photo id. The lists change in place; the caller refreshes the views afterward.
     */
    protected void handleTagPhotos(List<TagPhoto> tagPhotoList) {
        Logger2.Companion.d(TAG, "handleHotTagPhoto");
        for (TagPhoto mTagPhoto : tagPhotoList) {
            Long photoId = mTagPhoto.getId();
            if (this.gridInfoEvent != null && !CommonUtils2.isListEmpty(this.gridInfoEvent.getNewRegionHotSell())) {
                for (ProductInfo productInfo : this.gridInfoEvent.getNewRegionHotSell()) {
                    if (photoId.equals(Long.valueOf(Long.parseLong(productInfo.getPrdId())))) {
                        productInfo.setTagPhoto(mTagPhoto);
                    }
                }
            }
            if (this.gridInfoEvent != null && this.gridInfoEvent.getNewRegionHandPick() != null && !CommonUtils2.isListEmpty(this.gridInfoEvent.getNewRegionHandPick().obtainProductList())) {
                for (ProductInfo productData : this.gridInfoEvent.getNewRegionHandPick().obtainProductList()) {
                    if (photoId.equals(Long.valueOf(Long.parseLong(productData.getPrdId())))) {
                        productData.setTagPhoto(mTagPhoto);
                    }
                }
            }
        }
    }

    /**
     * Stored for the float view; getFloatViewEvent passes it on.
     */
    public void setFloatVisible(boolean flag) {
        if (!isCanLoadData()) {
            return;
        }
        this.floatVisible = flag;
    }

    /**
     * Acts only while the page is on top with no fragment dialog and the list and handler exist:
     * resets the cursor, scrolls to top, clears the screen-ad flag after 100 ms and hides a
     * visible back-top button. The remind banner refresh runs even when the page was not on top.
     */
    @Override
    public void backToTop() {
        super.backToTop();
        if (!isCanLoadData()) {
            return;
        }
        if (mPageIsTopVisible() && !mFragmentDialogIsShow && this.listView != null && this.uiHandler != null) {
            this.titleLevelIndex = 0;
            this.scrollManager.isBackToTop = true;
            this.listView.setSelection(0);
            this.uiHandler.sendEmptyMessageDelayed(102, 100L);
            ImageButton imageButton = this.backTopButton;
            if (imageButton != null && imageButton.getVisibility() == 0) {
                this.backTopButton.setVisibility(8);
            }
        }
        if (!LoginUtils.isUpLoggedIn(getActivity()) && !LoginUtils.isLiteLoginValid()) {
            refreshRemindLogin();
        }
    }

    /**
     * Either entry is null when the helper or listener was never set.
     */
    @Override
    public List<Object> getListeners() {
        return Arrays.asList(new Object[]{this.parentTabHelper, this.listStateListener});
    }

    /**
     * Combined composite ads view used on wide screens and pads in pad layout, fed the first and
     * second composite ads and hot sell. The first call creates it, sets data and binds it to
     * contentView; later calls set data and refresh.
     */
    protected void resetRegionList(GridInfoAndNoticeInfo gridInfoEvent) {
        List<ProductInfo> hotsellData;
        List<HonorAdsEntity> adsSec;
        Logger2.Companion.i(TAG, "doAdsArea");
        List<HonorAdsEntity> adsFst = null;
        if (gridInfoEvent != null) {
            adsFst = gridInfoEvent.obtainCompositeAdsFst();
            adsSec = gridInfoEvent.obtainCompositeAdsSec();
            hotsellData = gridInfoEvent.getNewRegionHotSell();
        } else {
            adsSec = null;
            hotsellData = null;
        }
        if (this.contentView.getTag(R.id.home_compostie_ads) instanceof HomeCompositeAdsEvent) {
            this.compositeAdsView = (HomeCompositeAdsEvent) this.contentView.getTag(R.id.home_compostie_ads);
        }
        if (this.compositeAdsView == null) {
            Logger2.Companion.i(TAG, "doAdsArea HomeCompositeAdsEvent");
            this.compositeAdsView = new HomeCompositeAdsEvent(getContext());
            this.contentView.setTag(R.id.home_compostie_ads, this.compositeAdsView);
            this.compositeAdsView.setData(adsFst, adsSec, hotsellData);
            this.compositeAdsView.bindView(this.contentView);
            return;
        }
        this.compositeAdsView.setData(adsFst, adsSec, hotsellData);
        Logger2.Companion.i(TAG, "doAdsArea: ");
        this.compositeAdsView.refresh();
    }

    /**
     * isInScreen true means the over-screen ad fills the screen: the float flag is set, list
     * padding removed and the float taken down. False adds 37 dp top padding, jumps to top after
     * 100 ms, shows the float and hides the screen view.
     */
    public void doScreenAdFloat(boolean isInScreen) {
        Logger2.Companion.i(TAG, "doScreenAd float isInScreen " + isInScreen);
        if (!isCanLoadData()) {
            return;
        }
        ScrollAdsEvent suspensionView = (ScrollAdsEvent) this.contentView.getTag(R.id.home_scroll);
        if (suspensionView != null) {
            suspensionView.setScreenAdShowing(isInScreen);
        }
        if (isInScreen) {
            this.floatVisible = true;
            this.listView.setPadding(0, 0, 0, 0);
            removeFloat();
            return;
        }
        this.floatVisible = false;
        this.listView.setPadding(0, CommonUtils2.dpToPx(getContext(), 37.0f), 0, 0);
        this.listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainIndexBaseFragment mainIndexBaseFragment = MainIndexBaseFragment.this;
                mainIndexBaseFragment.onBackTopClick(mainIndexBaseFragment.backTopButton);
            }
        }, 100L);
        showFloat();
        this.screenView.setVisibility(8);
    }

    /**
     * isUpdateShowing becomes floatVisible. True removes the float and stops auto-scroll; false
     * shows the float and restarts auto-scroll only when the parent page is at index 0, otherwise
     * it just logs.
     */
    public void refreshVersionState(boolean isUpdateShowing) {
        boolean z;
        Logger2.Companion.i(TAG, "MainIndexFragment refreshVersionState float " + isUpdateShowing);
        if (!isCanLoadData()) {
            return;
        }
        this.floatVisible = isUpdateShowing;
        if (this.floatVisible) {
            removeFloat();
            HomeScrollManager manager = this.scrollManager;
            if (manager != null) {
                manager.stopAutoScroll();
                return;
            }
            return;
        }
        if (getParentFragment() != null && (getParentFragment() instanceof MainPageCallback) && ((MainPageCallback) getParentFragment()).currentPageNum() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            showFloat();
            HomeScrollManager manager2 = this.scrollManager;
            if (manager2 != null) {
                manager2.startAutoScroll();
                return;
            }
            return;
        }
        Logger2.Companion.i(TAG, "refreshVersionState isUpdateShowing = " + this.floatVisible);
    }

    /**
     * Reloads with whatever isPullRefresh currently holds.
     */
    @Override
    public void reloadData() {
        getData();
    }

    @Override
    public void onTabShow() {
    }

    @Override
    public void onTabHide() {
    }

    /**
     * Loads the page. A pull refresh asks HomeManager with both cache flags false. Otherwise
     * HomeManager is told which parts HomeDataCache holds, and the cached grid, seckill and
     * seckill error data are posted on EventBus right away. afterGetData runs at the end in both
     * cases.
     */
    @Override
    public void getData() {
        if (!isCanLoadData()) {
            return;
        }
        boolean hasGridData = false;
        this.exceptionType = 0;
        boolean hasSeckillData = false;
        boolean hasSeckillException = false;
        Logger2.Companion.i(TAG, "getData");
        // The spinner shows only for non-pull loads; a pull sets floatVisible to false instead.
        if (!this.isPullRefresh) {
            LinearLayout linearLayout = this.progressLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
        } else {
            this.floatVisible = false;
        }
        // An error page left from an earlier failure is hidden before reloading.
        ErrorPageHelper errorPage = (ErrorPageHelper) this.rootView.getTag(R.id.home_exception);
        if (errorPage != null) {
            errorPage.hide();
        }
        if (this.isPullRefresh) {
            this.homeManager.getData(false, false);
            this.homeManager.getUserAddrByIp();
        } else {
            GridInfoAndNoticeInfo homeIndexPageEvent = HomeDataCache.getGridInfo();
            if (homeIndexPageEvent != null) {
                hasGridData = true;
            }
            SeckillInfoEventEntity homeSeckillEvent = HomeDataCache.getSeckillInfo();
            if (homeSeckillEvent != null) {
                hasSeckillData = true;
            }
            SeckillErrorEvent homeSeckillException = HomeDataCache.getSeckillError();
            if (homeSeckillException != null) {
                hasSeckillException = true;
            }
            this.homeManager.getData(hasGridData, hasSeckillData);
            this.homeManager.getUserAddrByIp();
            Logger2.Companion.i(TAG, "getData " + hasGridData + " " + hasSeckillData + " " + hasSeckillException);
            // Seckill data, or else its error, is attached to the cached grid event so one post
            // carries both; without a grid event, seckill data or the error is posted alone.
            if (hasGridData) {
                if (hasSeckillData) {
                    homeIndexPageEvent.setSeckillData(homeSeckillEvent);
                } else if (hasSeckillException) {
                    homeIndexPageEvent.setSeckillException(homeSeckillException);
                } else {
                    Logger2.Companion.i(TAG, "getData hasSeckillData " + hasSeckillData);
                }
                EventBus.getDefault().post(homeIndexPageEvent);
            } else if (hasSeckillData) {
                EventBus.getDefault().post(homeSeckillEvent);
            } else if (hasSeckillException) {
                EventBus.getDefault().post(homeSeckillException);
            } else {
                Logger2.Companion.i(TAG, "getData hasSeckillException " + hasSeckillException);
            }
        }
        afterGetData();
    }

    /**
     * Builds the list header; called in onCreateView and from freshHeadView when contentView is
     * null, after which freshHeadView reads contentView tags, so the subclass must set contentView
     * here.
     */
    protected abstract void addHeaderView();

    /**
     * Loads personalised products for the type 29 region when the recommend switch is on and the
     * device region is allowed, then rebuilds the list. With no such region nothing happens; when
     * the switch or region check fails, empty recommendations are set and the list rebuilt at
     * once.
     */
    protected void requestRecommendPrdInfos() {
        Logger2.Companion.i(TAG, "requestRecommendPrdInfos");
        final IndexRegionInfo mRegionInfo = getRecommendRegion();
        if (mRegionInfo == null) {
            return;
        }
        if (isRecommendSwitchOn() && isRegionAllowed(mRegionInfo.getLastSn())) {
            HomeRecommendManager.getInstance().loadHomeRecommendData(mRegionInfo.getRecRules(), new RequestCallback() {
                public void handleRecommendList(List<RecommendPrdInfo> data) {
                    boolean dataSuccess;
                    // The switch and region are checked again when the answer arrives; a failed
                    // check or an empty list clears the recommendations before the list is
                    // rebuilt.
                    if (!MainIndexBaseFragment.this.isActivityExsit()) {
                        return;
                    }
                    if (MainIndexBaseFragment.this.isRecommendSwitchOn() && MainIndexBaseFragment.this.isRegionAllowed(mRegionInfo.getLastSn())) {
                        if (data != null && !data.isEmpty()) {
                            MainIndexBaseFragment.this.setRecommendPrdInfos(data);
                            dataSuccess = true;
                        } else {
                            MainIndexBaseFragment.this.setRecommendPrdInfos(new ArrayList<RecommendPrdInfo>());
                            dataSuccess = false;
                        }
                    } else {
                        MainIndexBaseFragment.this.setRecommendPrdInfos(new ArrayList<RecommendPrdInfo>());
                        dataSuccess = false;
                    }
                    MainIndexBaseFragment.this.doRegionList(false);
                    // After a non-empty answer, message 111 tries the buoy after
                    // APP_INDEX_RECOMMEND_BUOY_TIME seconds; a stored "2.5" gives a 2500 ms delay.
                    if (dataSuccess) {
                        MainIndexBaseFragment.this.uiHandler.sendEmptyMessageDelayed(111, (long) (MoreTypeParser.toDouble(SharedPerformanceManager.getInstance(MainIndexBaseFragment.this.getActivity()).getEncryptString("APP_INDEX_RECOMMEND_BUOY_TIME", "")) * 1000.0d));
                    }
                }

                @Override
                public void onFail(int flag, String errMsg) {
                }

                @Override
                public void onSuccess(Object kind) {
                    handleRecommendList((List) kind);
                }
            });
        } else {
            setRecommendPrdInfos(new ArrayList<RecommendPrdInfo>());
            doRegionList(false);
        }
    }

    /**
     * Requests tag photos for the first 3 hot-sell products and first 12 hand-pick products in one
     * call with the region flag false. With 5 hot-sell and 8 hand-pick products it sends 11 ids.
     * Needs gridInfoEvent set and product ids that parse as longs.
     */
    protected void requestTagPhoto() {
        Logger2.Companion.i(TAG, "requestTagPhoto");
        List<Long> list = new ArrayList<>();
        List<ProductInfo> hotsellData = this.gridInfoEvent.getNewRegionHotSell();
        if (!CommonUtils2.isListEmpty(hotsellData)) {
            if (hotsellData.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    list.add(Long.valueOf(Long.parseLong(((ProductInfo) this.gridInfoEvent.getNewRegionHotSell().get(i)).getPrdId())));
                }
            } else {
                for (ProductInfo data : hotsellData) {
                    list.add(Long.valueOf(Long.parseLong(data.getPrdId())));
                }
            }
        }
        if (this.gridInfoEvent.getNewRegionHandPick() != null) {
            List<ProductInfo> prdList = this.gridInfoEvent.getNewRegionHandPick().obtainProductList();
            if (!CommonUtils2.isListEmpty(prdList)) {
                if (prdList.size() > 12) {
                    for (int i2 = 0; i2 < 12; i2++) {
                        list.add(Long.valueOf(Long.parseLong(prdList.get(i2).getPrdId())));
                    }
                } else {
                    for (ProductInfo data2 : prdList) {
                        list.add(Long.valueOf(Long.parseLong(data2.getPrdId())));
                    }
                }
            }
        }
        if (!list.isEmpty()) {
            Logger2.Companion.i(TAG, list.toString());
            this.homeManager.getTagPhoto(list, false);
        }
    }

    /**
     * Gathers product ids from regions that have content and are not type 20 or 21; ids that fail
     * to parse are skipped.
     */
    protected void requestRegionTag() {
        Logger2.Companion.i(TAG, "requsetRsgionTag");
        List<Long> list = new ArrayList<>();
        for (NewRegionInfo regionData : this.gridInfoEvent.obtainNewRegionListGB()) {
            if (!(regionData.getRegionContent() == null || regionData.getRegionContent().obtainType() == 21 || regionData.getRegionContent().obtainType() == 20)) {
                for (ProductInfo data : regionData.getRegionContent().obtainProductList()) {
                    Long prdId;
                    try {
                        prdId = Long.parseLong(data.getPrdId());
                    } catch (Exception e) {
                        continue;
                    }
                    list.add(prdId);
                }
            }
        }
        // request tag photos in pages of 50 product ids
        int num = list.size() % 50 >= 1 ? (list.size() / 50) + 1 : list.size() / 50;
        // With 120 ids, 120 % 50 is 20 so num is 3, and the pages are ids 0 to 49, 50 to 99 and
        // 100 to 119, each sent with the region flag set. Zero ids send nothing.
        for (int i = 0; i < num; i++) {
            int end = (i + 1) * 50;
            if (end > list.size()) {
                end = list.size();
            }
            List<Long> listIds = list.subList(i * 50, end);
            this.homeManager.getTagPhoto(listIds, true);
        }
    }

    /**
     * Shows a banner only when the config value is 1 and the user is logged in neither way: the
     * pad banner on a pad when isInMagicWindow is false, else the normal banner. Otherwise the
     * banners are left unchanged.
     */
    public void refreshRemindLogin() {
        if (this.remindValue == 1 && !LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(getActivity())) {
            if (!UIViewUtils.isInMagicWindow(getContext()) && CommonUtils2.isPadDevice(getContext())) {
                this.remindLoginLayoutAlt.setVisibility(8);
                this.remindLoginLayout.setVisibility(8);
                this.padRemindLoginLayout.setVisibility(0);
                return;
            }
            this.padRemindLoginLayout.setVisibility(8);
            this.remindLoginLayout.setVisibility(0);
            this.remindLoginLayoutAlt.setVisibility(8);
        }
    }

    /**
     * Hides all three remind banners.
     */
    public void hideRemindLogin() {
        this.remindLoginLayout.setVisibility(8);
        this.remindLoginLayoutAlt.setVisibility(8);
        this.padRemindLoginLayout.setVisibility(8);
    }

    /**
     * Shows the banner the config asked for when the user is logged in neither way, picking the
     * pad banner or deferring to updateRemindLayout, and tells the scroll manager; logged-in users
     * get every banner hidden.
     */
    protected void showRemindLoginByConfig() {
        if (!LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(getActivity())) {
            if (!UIViewUtils.isInMagicWindow(getActivity()) && isPad()) {
                this.padRemindLoginLayout.setVisibility(0);
                this.remindLoginLayout.setVisibility(8);
                this.remindLoginLayoutAlt.setVisibility(8);
            } else {
                updateRemindLayout();
            }
            this.scrollManager.setRemindLoginShowing(true);
            return;
        }
        hideRemindLogin();
    }

    /**
     * Tells the scroll manager no remind banner is showing.
     */
    protected void disableRemindLogin() {
        this.scrollManager.setRemindLoginShowing(false);
    }

    /**
     * Click from the recommend buoy, which receives this fragment in showRecommendBuoy: sets the
     * cursor to recommendLevel so scrollToNextTitleLevel jumps to the recommend title, then
     * notifies the tab helper.
     */
    @Override
    public void onClick(View view) {
        dismissRecommendBuoy();
        this.titleLevelIndex = this.recommendLevel;
        scrollToNextTitleLevel();
        ScrollListener2 scrollListener2 = this.parentTabHelper;
        if (scrollListener2 != null) {
            scrollListener2.onRecommendClick();
        }
        HiAnalyticsControl.onEvent(getContext(), "100012402", new HiAnalyticsContent(null, null, null, "1"));
    }

    /**
     * Recomputes the pad layout flag and margins, reconfigures and removes the float, rebuilds
     * seckill, drops the buoy so the next show builds it with the new flag, and rebuilds the head
     * now and again 200 ms later through message 112.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.isPadLayout = ViewUtils3.isFullScreenGesture(getActivity());
        this.listView.setConfigurationChanged(true);
        adjustRemindMargins();
        refreshRemindLogin();
        getFloatViewEvent();
        getFloatViewEvent().onConfigChanged();
        getFloatViewEvent();
        getFloatViewEvent().removeFloat();
        doSeckillInfoList();
        this.recommendBuoy = null;
        refreshAfterConfigChange();
        this.uiHandler.sendEmptyMessageDelayed(112, 200L);
    }

    /**
     * Order matters: views are bound from the inflated root, HomeScrollManager is built from them,
     * then the header is added and the listeners attached to the list. EventBus registration is
     * skipped when already registered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger2.Companion.i(TAG, "onCreateView");
        this.rootView = inflateLayout(inflater, container, false);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.homeManager = new HomeManager(getContext(), this);
        this.userVisibleInit = true;
        // Kept for the float view, which getFloatViewEvent creates with it.
        if (getActivity().getSystemService("window") instanceof WindowManager) {
            this.windowManager = (WindowManager) getActivity().getSystemService("window");
        }
        if (getContext() != null) {
            this.screenWidthType = StatusBarUtils.getScreenType(getContext());
        }
        this.scrollManager = new HomeScrollManager(this, this.listView, this.headerView, this.remindLoginLayout, this.remindLoginLayoutAlt, this.padRemindLoginLayout, this.backTopButton, null, null, this.screenWidthType);
        this.titleLevels = new ArrayList<>();
        StatusBarUtils.initShortIndex(obtainShortIndex(), getActivity());
        this.isPadLayout = ViewUtils3.isFullScreenGesture(getActivity());
        addHeaderView();
        this.listView.setScrollStateListener(this.scrollListener);
        this.listView.addScrollListener(this.scrollManager.getScrollListener());
        this.listView.addHeadStateListener(this.scrollManager.getHeadStateListener());
        // Starts with a refresh listener without a link; doPullDownAds swaps in one with the ad's
        // link.
        this.listView.setonRefreshListener(new RefreshListener(null));
        HonorListview.StateListener stateListener = this.listStateListener;
        if (stateListener != null) {
            this.listView.setListStateListener(stateListener);
        }
        HwOverScrollLayout hwOverScrollLayout = this.overScrollLayout;
        if (hwOverScrollLayout != null) {
            // Top over-scroll and over-fling are turned off on the surrounding layout.
            hwOverScrollLayout.setTopOverScrollEnable(false);
            this.overScrollLayout.setTopOverFlingEnable(false);
        }
        reportSplashLaunch();
        requestSystemConfig();
        return this.rootView;
    }

    /**
     * HomeManager is released before the base class tears down.
     */
    @Override
    public void onDestroy() {
        HomeManager manager = this.homeManager;
        if (manager != null) {
            manager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ScrollStateHolder holder = this.scrollStateHolder;
        if (holder != null) {
            if (holder.isShowing()) {
                this.scrollStateHolder.setDismissed(true);
                this.scrollStateHolder.dismiss();
            }
            this.scrollStateHolder = null;
        }
    }

    /**
     * A grid event rebuilds the page: the float view is cleared and isCanLoad reset until
     * doNoticeInfo decides. A null event marks the head ready, so float ads can run once seckill
     * data is in, and shows the error page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GridInfoAndNoticeInfo data) {
        if (!isCanLoadData()) {
            return;
        }
        getFloatViewEvent().clear();
        this.isCanLoad = false;
        if (data != null) {
            this.gridInfoEvent = data;
            onGridInfoEvent(data);
            return;
        }
        this.headViewReady = true;
        showExceptionView();
    }

    /**
     * A page exception shows the error page when loading is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageExceptionEvent data) {
        Logger2.Companion.i(TAG, "onEvent HomePageExceptionEvent");
        if (!isCanLoadData()) {
            return;
        }
        if (data != null) {
            showExceptionView();
        }
    }

    /**
     * Handles tag photo answers not coming from coupon, search or category pages. Region answers
     * patch region products and rebuild list data; others patch hot-sell and hand-pick products
     * and refresh those views. Failed or empty answers change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryNewTagPhotoResp event) {
        if (!isCanLoadData()) {
            return;
        }
        if (event != null) {
            Logger2.Companion.d(TAG, "onEvent QueryNewTagPhotoResp=" + event);
            if (!event.isFromCoupon() && !event.isFromSearch() && !event.isFromCategory()) {
                HotSellEvent hotSellView = null;
                if (this.contentView.getTag(R.id.home_hot) instanceof HotSellEvent) {
                    hotSellView = (HotSellEvent) this.contentView.getTag(R.id.home_hot);
                }
                if (event.isSuccess() && this.gridInfoEvent != null) {
                    List<TagPhoto> photoList = event.getPhotoList();
                    if (!CommonUtils2.isListEmpty(photoList)) {
                        if (event.isRegion()) {
                            handleRegionTagPhoto(photoList);
                        } else {
                            handleTagPhotos(photoList);
                            if (hotSellView != null) {
                                hotSellView.updateProducts(this.gridInfoEvent.getNewRegionHotSell());
                            }
                            refreshRegionTagData();
                        }
                    }
                }
            }
        }
    }

    /**
     * A seckill error still counts as seckill data being ready; an existing seckill view is hidden
     * before trying the float ads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SeckillErrorEvent seckillError) {
        Logger2.Companion.i(TAG, "onEvent SeckillException");
        if (!isCanLoadData()) {
            return;
        }
        this.seckillDataReady = true;
        if (seckillError != null && this.seckillView != null) {
            this.seckillView.hide();
            this.hasSeckillEvent = false;
        }
        Logger2.Companion.i(TAG, "doFloatAds 2");
        doFloatAds();
    }

    /**
     * Seckill data with a time entity is stored, the section rebuilt and its index reset to 0;
     * doSeckillInfoList tries the float ads itself when it creates or hides the view. Data without
     * a time entity only marks readiness and tries the float ads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SeckillInfoEventEntity event) {
        Logger2.Companion.i(TAG, "onEvent SeckillInfoEventEntity:" + event);
        if (!isCanLoadData()) {
            return;
        }
        this.seckillDataReady = true;
        if (event != null && event.obtainTimeEntity() != null) {
            this.seckillEvent = event;
            doSeckillInfoList();
            if (this.seckillView != null) {
                this.seckillView.setCurrentIndex(0);
                return;
            }
            return;
        }
        Logger2.Companion.i(TAG, "doFloatAds 1");
        doFloatAds();
    }

    /**
     * Each granted READ_PHONE_STATE entry triggers a recommend request; isRegionAllowed reads the
     * device serial number through DeviceUtils.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PermissionResultEvent data) {
        Logger2.Companion.i(TAG, "onEvent PermissionResultEvent");
        if (!isCanLoadData()) {
            return;
        }
        String[] permissions = data.getPermissions();
        int[] grantResults = data.getGrantResults();
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if ("android.permission.READ_PHONE_STATE".equals(permissions[i]) && i < grantResults.length && grantResults[i] == 0) {
                    requestRecommendPrdInfos();
                }
            }
        }
    }

    /**
     * A login error re-evaluates the remind banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError event) {
        if (event == null) {
            return;
        }
        showRemindLoginState();
    }

    /**
     * For event flags 104 and 181, with the remind config at 1, shows the pad banner on a pad when
     * isInMagicWindow is false and the alternate banner otherwise; other flags only log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity data) {
        if (data == null) {
            return;
        }
        int flag = data.obtainEventFlag();
        if (flag != 104 && flag != 181) {
            Logger2.Companion.i(TAG, "");
        } else if (this.remindLoginLayout != null && this.remindValue == 1) {
            if (!UIViewUtils.isInMagicWindow(getActivity()) && isPad()) {
                this.padRemindLoginLayout.setVisibility(0);
                this.remindLoginLayout.setVisibility(8);
                this.remindLoginLayoutAlt.setVisibility(8);
            } else {
                this.padRemindLoginLayout.setVisibility(8);
                this.remindLoginLayout.setVisibility(8);
                this.remindLoginLayoutAlt.setVisibility(0);
            }
        }
    }

    /**
     * The stored target_ads_img_set_value has the form "uid:value". After login a "guest" owner
     * with a value is handed to the new uid, the same uid is kept, and any other owner is cleared.
     * "guest:abc" with uid u1 becomes "u1:abc"; "u2:abc" becomes empty; "guest:" splits into one
     * part and is cleared. Values without ":" are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSdkSuccessEntity data) {
        Logger2.Companion.i(TAG, "onEvent LoginSdkSuccessEntity");
        SharedPerformanceManager preferenceHelper = SharedPerformanceManager.getInstance(getActivity());
        if (data != null) {
            String userIdValue = data.getUid();
            String targetAdsValue = preferenceHelper.getEncryptString("target_ads_img_set_value", "");
            if (!TextUtils.isEmpty(targetAdsValue) && targetAdsValue.contains(":")) {
                String[] targetAdsArray = targetAdsValue.split(":");
                if (targetAdsArray.length <= 0) {
                    return;
                }
                String uidTargetAds = targetAdsArray[0];
                if (TextUtils.equals(uidTargetAds, "guest")) {
                    if (targetAdsArray.length > 1) {
                        preferenceHelper.putEncryptedString("target_ads_img_set_value", userIdValue + ":" + targetAdsArray[1]);
                        return;
                    }
                } else if (TextUtils.equals(uidTargetAds, userIdValue)) {
                    Logger2.Companion.i(TAG, "onEvent uidTargetAds =  " + uidTargetAds);
                    return;
                }
                preferenceHelper.putEncryptedString("target_ads_img_set_value", "");
            }
        }
    }

    /**
     * A successful login turns the remind banners off in the scroll manager and hides them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity data) {
        if (data == null) {
            return;
        }
        disableRemindLogin();
        hideRemindLogin();
    }

    /**
     * When the selected tab is a home fragment at position 0, a false isUserVisible lets the
     * scroll manager handle a reselect, and a true one turns the status bar black with light mode
     * off. For other tabs a cancel event ends any touch on the list and the bar turns white with
     * light mode on, except position 4, which gets the black bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectEvent event) {
        Logger2.Companion.i(TAG, "onEvent TabSelectEvent");
        if (!isCanLoadData()) {
            return;
        }
        if (event != null && event.getFragment() != null) {
            if ((event.getFragment() instanceof MainIndexBaseFragment) && event.currentPosition() == 0) {
                if (!isUserVisible()) {
                    getListView().onTabReselected();
                    return;
                }
            } else {
                this.listView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
                if (event.currentPosition() != 4) {
                    ViewUtils.setStatusBarColor(getActivity(), R.color.jallevio_white);
                    ViewUtils.setLightStatusBar(getActivity().getWindow(), true);
                    return;
                }
            }
            ViewUtils.setStatusBarColor(getActivity(), R.color.black);
            ViewUtils.setLightStatusBar(getActivity().getWindow(), false);
        }
    }

    /**
     * Reloads only when the last failure happened without a network connection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserCenterRefreshEvent event) {
        Logger2.Companion.i(TAG, "onEvent UserCenterRefreshEvent");
        if (!isCanLoadData()) {
            return;
        }
        if (this.exceptionType == 2) {
            Logger2.Companion.i(TAG, "getData3");
            this.isPullRefresh = false;
            getData();
        }
    }

    /**
     * Failures reported by HomeManager are ignored.
     */
    @Override
    public void onFail(int flag, String errMsg) {
    }

    /**
     * Stops the seckill timer and cancels a pending auto-scroll start.
     */
    @Override
    public void onPause() {
        super.onPause();
        SeckillEvent seckill = this.seckillView;
        if (seckill != null) {
            seckill.stopTimer(getContext());
        }
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeMessages(105);
        }
        Logger2.Companion.i(TAG, "seckill onPause");
    }

    /**
     * Auto-scroll restarts 3 s after resume through message 105; the adapter resumes and the
     * banners are re-evaluated.
     */
    @Override
    public void onResume() {
        super.onResume();
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.sendEmptyMessageDelayed(105, 3000L);
        }
        resumeScrollState();
        updateRemindLayout();
    }

    /**
     * While the list reports isInScreen the head state listener is made inactive. Coming back
     * after tapping the over-screen ad closes it at once and resets the countdown.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.listView != null) {
            if (this.listView.isInScreen() && this.scrollManager != null && this.scrollManager.getHeadStateListener() != null) {
                this.scrollManager.getHeadStateListener().setActive(false);
            }
            if (this.overScreenAdClicked) {
                this.uiHandler.removeMessages(101);
                this.listView.closeScreenAd(0L);
                this.screenCountdown = 5;
                this.screenCountText.setVisibility(8);
                this.overScreenAdClicked = false;
            }
        }
    }

    /**
     * Moves the adapter into scroll state 1 and stops auto-scroll.
     */
    @Override
    public void onStop() {
        super.onStop();
        pauseSeckillScroll();
        Logger2.Companion.i(TAG, "onStop");
        this.scrollManager.stopAutoScroll();
    }

    /**
     * Handles TargetMarket results. An ad without an activity id hides the target section. Display
     * mode 0 shows it inline, bound but hidden in pad layout; mode 1 passes the result to the
     * static callback. An ad with an activity id ends with the list made visible.
     */
    @Override
    public void onSuccess(Object kind) {
        if (kind instanceof TargetMarket) {
            TargetMarket data = (TargetMarket) kind;
            if (!isCanLoadData()) {
                return;
            }
            Logger2.Companion.i(TAG, "TargetMarketEventEntity onEvent in");
            TargetMarketingAd ad = data.obtainTargetAd();
            TargetAdsEvent targetAds = null;
            if (this.contentView.getTag(R.id.home_target) instanceof TargetAdsEvent) {
                targetAds = (TargetAdsEvent) this.contentView.getTag(R.id.home_target);
            }
            if (ad == null || ad.obtainAdActivityId() == null) {
                if (targetAds != null) {
                    targetAds.hide();
                    return;
                }
                return;
            }
            if (ad.getDisplayMode().intValue() == 0) {
                if (targetAds == null) {
                    targetAds = new TargetAdsEvent(getContext(), "1");
                    this.contentView.setTag(R.id.home_target, targetAds);
                }
                targetAds.bind(this.contentView, ad);
                if (!this.isPadLayout) {
                    targetAds.show();
                } else {
                    targetAds.hide();
                }
            }
            if (1 == ad.getDisplayMode().intValue()) {
                ShowCallback callback = sCallback;
                if (callback != null) {
                    callback.onShow(kind);
                }
            }
            showListView();
        }
    }

    /**
     * Shows or hides the banner from config and login state. On phones, and whenever
     * isInMagicWindow is true, the alternate banner is used while the back-top button is visible
     * and the normal one otherwise; pads with isInMagicWindow false use the pad banner.
     */
    protected void showRemindLoginState() {
        if (this.remindValue != 1 || LoginUtils.isUserLoggedIn(getActivity()) || LoginUtils.isUpLoggedIn(getActivity())) {
            hideRemindLogin();
            this.scrollManager.setRemindLoginShowing(false);
            return;
        }
        if (!UIViewUtils.isInMagicWindow(getContext())) {
            if (CommonUtils2.isPadDevice(getContext())) {
                this.remindLoginLayoutAlt.setVisibility(8);
                this.remindLoginLayout.setVisibility(8);
                this.padRemindLoginLayout.setVisibility(0);
            } else {
                this.padRemindLoginLayout.setVisibility(8);
                if (this.backTopButton.getVisibility() == 0) {
                    this.remindLoginLayoutAlt.setVisibility(0);
                    this.remindLoginLayout.setVisibility(8);
                } else {
                    this.remindLoginLayoutAlt.setVisibility(8);
                    this.remindLoginLayout.setVisibility(0);
                }
            }
        } else {
            this.padRemindLoginLayout.setVisibility(8);
            if (this.backTopButton.getVisibility() == 0) {
                this.remindLoginLayoutAlt.setVisibility(0);
                this.remindLoginLayout.setVisibility(8);
            } else {
                this.remindLoginLayoutAlt.setVisibility(8);
                this.remindLoginLayout.setVisibility(0);
            }
        }
        this.scrollManager.setRemindLoginShowing(true);
    }

    /**
     * Rebuilds the head sections from gridInfoEvent. headViewReady is set before doFloatAds so the
     * float ads run if seckill data is also in. doTopScrollAds runs before doNineMenuList because
     * the grid shadow reads isAdsBgNull. Wide screens and pads in pad layout use the combined
     * composite view; other cases use separate views and hide the combined one.
     */
    protected void freshHeadView() {
        Logger2.Companion.i(TAG, "freshHeadView");
        if (!isActivityExsit()) {
            return;
        }
        LinearLayout linearLayout = this.progressLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        if (this.contentView == null) {
            addHeaderView();
        }
        this.headViewReady = true;
        Logger2.Companion.i(TAG, "doFloatAds 3");
        doFloatAds();
        doTopScrollAds(this.gridInfoEvent);
        doNineMenuList(this.gridInfoEvent);
        if (StatusBarUtils.isWideScreen(getContext()) || (isPad() && this.isPadLayout)) {
            resetRegionList(this.gridInfoEvent);
            hideCompositeAdsViewV();
        } else {
            doCompositeAdsFst(this.gridInfoEvent);
            doCompositeAdsSec(this.gridInfoEvent);
            handleGridInfo(this.gridInfoEvent);
            hideCompositeAdsViewH();
        }
        handleNoticeInfo(this.gridInfoEvent);
        doRegionList(false);
        doPullDownAds();
        showListView();
    }

    /**
     * Reads APM_RECOMEND_SWITCH from preferences; false without a context.
     */
    public boolean isRecommendSwitchOn() {
        Context context = getContext();
        if (context != null) {
            return SharedPerformanceManager.getInstance(context).getBoolean2("APM_RECOMEND_SWITCH", false);
        }
        return false;
    }

    /**
     * Releases the scroll manager and adapter, unregisters from EventBus, removes the float and
     * every pending handler message so delayed work does not reach the views nulled here, and
     * closes the popup and the buoy.
     */
    @Override
    public void release() {
        super.release();
        Logger2.Companion.i(TAG, "release");
        HomeScrollManager manager = this.scrollManager;
        if (manager != null) {
            manager.release();
        }
        pauseScrollState();
        HomeListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.release();
            this.adapter = null;
        }
        EventBus.getDefault().unregister(this);
        getFloatViewEvent();
        getFloatViewEvent().removeFloat();
        Handler handler = this.uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        getFloatViewEvent();
        getFloatViewEvent().clear();
        this.contentView = null;
        this.listView = null;
        PopupWindow popupWindow = this.toastPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.toastPopup.dismiss();
        }
        HomeCompositeAdsEvent compositeAds = this.compositeAdsView;
        if (compositeAds != null) {
            compositeAds.release();
        }
        dismissRecommendBuoy();
    }

    /**
     * Hook for subclasses run at the end of getData.
     */
    protected void afterGetData() {
    }

    /**
     * Tells the scroll manager the new visibility. While the over-screen countdown is on screen it
     * stops there. Otherwise it updates the float, starts the seckill timer when there are seckill
     * products (scrolling only when visible), records the hint, and shows or dismisses the
     * recommend buoy.
     */
    @Override
    public void setUserVisibleHint(boolean flag) {
        super.setUserVisibleHint(flag);
        if (!isCanLoadData()) {
            return;
        }
        this.userVisibleInit = false;
        HomeScrollManager manager = this.scrollManager;
        if (manager == null) {
            return;
        }
        manager.setUserVisible(flag);
        TextView textView = this.screenCountText;
        if (textView != null && textView.getVisibility() == 0) {
            return;
        }
        Logger2.Companion.d(TAG, "setUserVisibleHint()");
        if (flag) {
            getFloatViewEvent().onUserVisibleChanged(true, this.uiHandler, this.scrollManager, this.navigationBar);
        } else if (this.mFragmentTopVisible) {
            getFloatViewEvent().onUserVisibleChanged(false, this.uiHandler, this.scrollManager, this.navigationBar);
        } else {
            // Here mFragmentTopVisible is false, so the float follows isInMagicWindow.
            getFloatViewEvent().onUserVisibleChanged(UIViewUtils.isInMagicWindow(getActivity()) || this.mFragmentTopVisible, this.uiHandler, this.scrollManager, this.navigationBar);
        }
        if (this.seckillView != null) {
            if (this.seckillEvent != null && this.seckillEvent.obtainNewSeckillInfo() != null && !CommonUtils2.isListEmpty(this.seckillEvent.obtainNewSeckillInfo().obtainSeckillPrdList()) && this.seckillEvent.obtainNewSeckillInfo().obtainSeckillPrdList().size() > 0) {
                this.seckillView.startTimer(getContext());
                if (flag) {
                    this.seckillView.startScroll();
                }
            } else {
                Logger2.Companion.i("HomeSeckillEvent", "HomeSeckillEvent obtainSeckillPrdList data null");
            }
        }
        this.mFUserVisibleHintIsChanged = true;
        if (flag) {
            this.mFragmentUserVisibleHint = true;
            showRecommendBuoyIfReady();
            return;
        }
        this.mFragmentUserVisibleHint = false;
        dismissRecommendBuoy();
    }

    /**
     * true cancels a pending title jump, goes back to top if the button is showing, and starts a
     * refresh; false posts message 103, which goes back to top.
     */
    @Override
    public void singleOrDoubleClickEvent(boolean viewId) {
        Logger2.Companion.i(TAG, " 底部按钮" + viewId);
        if (isCanLoadData()) {
            if (viewId) {
                this.uiHandler.removeMessages(108);
                if (8 != this.backTopButton.getVisibility()) {
                    onBackTopClick(this.backTopButton);
                }
                this.listView.startRefresh(true);
                return;
            }
            this.uiHandler.sendEmptyMessage(103);
        }
    }

    /**
     * Restarts auto-scroll after 3 s and rebuilds seckill.
     */
    @Override
    public void startScroll() {
        if (!isCanLoadData()) {
            return;
        }
        if (this.uiHandler != null) {
            this.uiHandler.sendEmptyMessageDelayed(105, 3000L);
        }
        doSeckillInfoList();
        Logger2.Companion.i(TAG, "seckill startScroll");
    }

    /**
     * Stops auto-scroll and the seckill scroll.
     */
    @Override
    public void stopScroll() {
        if (!isCanLoadData()) {
            return;
        }
        if (this.scrollManager != null) {
            this.scrollManager.stopAutoScroll();
        }
        if (this.seckillView != null) {
            this.seckillView.stopScroll();
        }
        Logger2.Companion.i(TAG, "seckill stopScroll");
    }

    /**
     * Puts the adapter into scroll state 0; pauseScrollState uses 2 and pauseSeckillScroll uses 1.
     */
    public void resumeScrollState() {
        if (!isCanLoadData()) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.setScrollState(0);
        }
    }

    public void pauseScrollState() {
        if (!isCanLoadData()) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.setScrollState(2);
        }
    }

    /**
     * Shows the popup ad when loading is allowed.
     */
    public void backToTopAction() {
        if (!isCanLoadData()) {
            return;
        }
        showToastAds();
    }

    /**
     * Returns userVisibleInit, true only between onCreateView and the first effective
     * setUserVisibleHint.
     */
    public boolean isUserVisible() {
        return this.userVisibleInit;
    }

    /**
     * Same config and login check as refreshRemindLogin, but it also tells the scroll manager,
     * hides every banner when the check fails, and picks the layout by the back-top button's
     * visibility.
     */
    protected void updateRemindLayout() {
        if (this.remindValue == 1 && !LoginUtils.isUserLoggedIn(getActivity()) && !LoginUtils.isUpLoggedIn(getActivity())) {
            this.scrollManager.setRemindLoginShowing(true);
            if (this.backTopButton.getVisibility() == 0) {
                showRemindLoginPad();
            } else {
                showRemindLoginNormal();
            }
        } else {
            this.padRemindLoginLayout.setVisibility(8);
            this.remindLoginLayout.setVisibility(8);
            this.remindLoginLayoutAlt.setVisibility(8);
            this.scrollManager.setRemindLoginShowing(false);
        }
    }

    /**
     * Pad banner on a pad when isInMagicWindow is false, normal banner otherwise; the alternate
     * banner is hidden.
     */
    protected void showRemindLoginNormal() {
        if (!UIViewUtils.isInMagicWindow(getActivity()) && isPad()) {
            this.padRemindLoginLayout.setVisibility(0);
            this.remindLoginLayout.setVisibility(8);
        } else {
            this.padRemindLoginLayout.setVisibility(8);
            this.remindLoginLayout.setVisibility(0);
        }
        this.remindLoginLayoutAlt.setVisibility(8);
    }

    /**
     * Pad banner on a pad when isInMagicWindow is false, alternate banner otherwise.
     */
    protected void showRemindLoginPad() {
        if (!UIViewUtils.isInMagicWindow(getActivity()) && isPad()) {
            this.padRemindLoginLayout.setVisibility(0);
            this.remindLoginLayout.setVisibility(8);
            this.remindLoginLayoutAlt.setVisibility(8);
            return;
        }
        this.padRemindLoginLayout.setVisibility(8);
        this.remindLoginLayout.setVisibility(8);
        this.remindLoginLayoutAlt.setVisibility(0);
    }

    /**
     * Pushes the patched hot-sell and hand-pick lists into their views; needs gridInfoEvent set.
     */
    private void refreshRegionTagData() {
        HomeCompositeAdsEvent compositeAds = this.compositeAdsView;
        if (compositeAds != null) {
            compositeAds.updateHotSell(this.gridInfoEvent.getNewRegionHotSell());
        }
        HandPickEvent handPick = this.handPickView;
        if (handPick != null && this.gridInfoEvent.getNewRegionHandPick() != null) {
            handPick.updateProducts(this.gridInfoEvent.getNewRegionHandPick().obtainProductList());
        }
    }

    /**
     * Puts each tag photo on region products with a matching numeric id; ids that do not parse are
     * logged and skipped. The list data is then rebuilt in place, keeping the title levels.
     */
    private void handleRegionTagPhoto(List<TagPhoto> tagPhotoList) {
        Logger2.Companion.d(TAG, "handleRegionTagPhoto");
        for (TagPhoto mTagPhoto : tagPhotoList) {
            Long photoId = mTagPhoto.getId();
            Iterator<NewRegionInfo> it = this.gridInfoEvent.obtainNewRegionListGB().iterator();
            while (it.hasNext()) {
                IndexRegionInfo regionContent = it.next().getRegionContent();
                if (regionContent == null) {
                    continue;
                }
                for (ProductInfo productInfo : regionContent.obtainProductList()) {
                    try {
                        if (photoId.equals(Long.valueOf(Long.parseLong(productInfo.getPrdId())))) {
                            productInfo.setTagPhoto(mTagPhoto);
                        }
                    } catch (NumberFormatException e) {
                        Logger2.Companion.i(TAG, "handleRegionTagPhoto invalid prdId");
                    }
                }
            }
        }
        doRegionList(true);
    }

    /**
     * Decides whether the recommend title is still ahead. A cursor below recommendLevel gives
     * true, above it false. When equal, a non-zero level gives false; at level 0 the result is
     * false only if the adapter's recommend view has a non-zero screen Y. Cursor 1 with level 3
     * gives true.
     */
    private boolean isAboveRecommendLevel() {
        if (this.titleLevelIndex >= this.recommendLevel) {
            if (this.titleLevelIndex > this.recommendLevel) {
                Logger2.Companion.i("isAboveRecommendLevel", "isAboveRecommendLevel = 2");
                return false;
            }
            if (this.recommendLevel != 0) {
                Logger2.Companion.i("isAboveRecommendLevel", "isAboveRecommendLevel = 5");
                return false;
            }
            View view = this.adapter.getRecommendView();
            if (view == null) {
                Logger2.Companion.i("isAboveRecommendLevel", "isAboveRecommendLevel = 6");
            } else {
                int[] pos = new int[2];
                view.getLocationOnScreen(pos);
                if (pos[1] != 0) {
                    Logger2.Companion.i("isAboveRecommendLevel", "isAboveRecommendLevel = 4");
                    return false;
                }
                Logger2.Companion.i("isAboveRecommendLevel", "isAboveRecommendLevel = 3");
            }
        } else {
            Logger2.Companion.i("isAboveRecommendLevel", "isAboveRecommendLevel = 1");
        }
        return true;
    }

    /**
     * An empty interval config means no buoy, and a buoy never shown before passes. The interval
     * is scaled to milliseconds, so "24" needs 86,400,000 ms since the last display.
     */
    private boolean isRecommendBuoyIntervalPassed() {
        String interval = SharedPerformanceManager.getInstance(getActivity()).getEncryptString("APP_INDEX_RECOMMEND_BUOY_INTERVAL", "");
        if (!TextUtils.isEmpty(interval)) {
            long lastDisplay = SharedPerformanceManager.getInstance(getActivity()).getEncryptLong("APP_INDEX_RECOMMEND_BUOY_DISPLAY", 0L);
            // interval is configured in hours
            if (0L == lastDisplay || System.currentTimeMillis() - lastDisplay >= MoreTypeParser.toDouble(interval) * 1000.0d * 60.0d * 60.0d) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a product with a promo word; then true once the current time passes the stored return
     * time plus APP_INDEX_RECOMMEND_BUOY_TIME seconds. With no stored return time the base is 0
     * and the check passes.
     */
    private boolean isRecommendBuoyDataExpired() {
        if (!this.hasRecommendDesc) {
            return false;
        }
        long returnTime = SharedPerformanceManager.getInstance(getActivity()).getEncryptLong("APP_INDEX_RECOMMEND_BUOY_RETURN_DATA", 0L);
        double buoyTime = MoreTypeParser.toDouble(SharedPerformanceManager.getInstance(getActivity()).getEncryptString("APP_INDEX_RECOMMEND_BUOY_TIME", ""));
        return System.currentTimeMillis() > returnTime + buoyTime * 1000.0d;
    }

    /**
     * Creates the buoy window on first use with this fragment and the pad flag. It is shown only
     * with a navigation bar, a visible fragment and a handler, 58 dp above the bar's top after the
     * next loop; showing records the time for the interval check and schedules dismissal by
     * message 110.
     */
    private void showRecommendBuoy() {
        if (this.recommendBuoy == null) {
            this.recommendBuoy = new RecommendBuoyWindow();
            this.recommendBuoy.init(getActivity(), this, this.isPadLayout);
            this.recommendBuoy.setOnDismissListener(this.buoyDismissListener);
        }
        HiAnalyticsControl.onEvent(getContext(), "100012401", new HiAnalyticsContent("1", null, null, null));
        this.recommendBuoy.setImageUrl(this.recommendImageUrl);
        if (this.navigationBar != null && this.mFragmentUserVisibleHint && this.uiHandler != null) {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    int[] pos = new int[2];
                    MainIndexBaseFragment.this.navigationBar.getLocationOnScreen(pos);
                    int margin = CommonUtils2.dpToPx(MainIndexBaseFragment.this.getActivity(), 58.0f);
                    // For a bar top at 2200 px and 58 dp = 174 px, the buoy goes to y 2026.
                    MainIndexBaseFragment.this.recommendBuoy.showAtLocation(MainIndexBaseFragment.this.navigationBar, 0, 0, pos[1] - margin);
                    SharedPerformanceManager.getInstance(MainIndexBaseFragment.this.getActivity()).putEncryptedLong(System.currentTimeMillis(), "APP_INDEX_RECOMMEND_BUOY_DISPLAY");
                    String time = SharedPerformanceManager.getInstance(MainIndexBaseFragment.this.getActivity()).getEncryptString("APP_INDEX_RECOMMEND_BUOY_DISPLAY_TIME", "");
                    double tempDisplayTime = 0.0d;
                    if (!TextUtils.isEmpty(time)) {
                        tempDisplayTime = MoreTypeParser.toDouble(time);
                    }
                    MainIndexBaseFragment.this.uiHandler.removeMessages(110);
                    // An empty display time gives a zero delay, so message 110 dismisses the buoy
                    // on the next loop.
                    MainIndexBaseFragment.this.uiHandler.sendEmptyMessageDelayed(110, (long) (tempDisplayTime * 1000.0d));
                }
            });
        }
    }

    private void dismissRecommendBuoy() {
        if (this.recommendBuoy != null) {
            this.recommendBuoy.dismiss();
        }
    }

    /**
     * Returns the first region whose content has type 29, or null.
     */
    private IndexRegionInfo getRecommendRegion() {
        Logger2.Companion.i(TAG, "getRecommendRegion");
        for (NewRegionInfo regionData : this.newRegionInfos) {
            IndexRegionInfo regionContent = regionData.getRegionContent();
            if (regionContent != null && regionContent.obtainType() == 29) {
                return regionContent;
            }
        }
        return null;
    }

    /**
     * True only for an empty window list together with a popup ad.
     */
    private boolean isWindowListEmpty() {
        return this.windowInfos != null && this.windowInfos.isEmpty() && this.popupAd != null;
    }

    /**
     * 108 applies the pending jump, clears it, marks the scroll as not touch-driven and shows
     * back-top except for MainIndexNewFragment; 109 refreshes the adapter; 110 dismisses and 111
     * tries the buoy. Other codes, 112 included, only log here.
     */
    private void handleMessage2(Message msg) {
        if (108 == msg.what) {
            if (-1 != this.selectionPosition) {
                this.listView.setSelection(this.selectionPosition);
            }
            this.selectionPosition = -1;
            this.listView.setScrollByTouch(false);
            if (!isMainIndexNew()) {
                this.backTopButton.setVisibility(0);
                this.scrollManager.showBackTop();
            }
        } else if (109 == msg.what) {
            this.adapter.notifyDataSetChanged();
        } else if (110 == msg.what) {
            dismissRecommendBuoy();
        } else if (111 == msg.what) {
            showRecommendBuoyIfReady();
        } else {
            Logger2.Companion.i(TAG, "handleMessage2 " + msg.what);
        }
    }

    /**
     * Switches the head to its plain layout by hiding the ad image and its LinearLayout parent.
     * Skipped while the list is loading the over-screen state. If the list reports a state change
     * for code 10, the layout waits for the refresh to end.
     */
    private void adjustHeadLayout(final ImageView imageView, final RelativeLayout relativeLayout) {
        Logger2.Companion.i(TAG, "adjustHeadLayout");
        if (this.listView.isLoadingScreen()) {
            Logger2.Companion.i(TAG, "initOverScreenAdView 列表正处于霸屏状态禁止改变");
            return;
        }
        imageView.setVisibility(8);
        if (imageView.getParent() != null && imageView.getParent() instanceof LinearLayout) {
            ((LinearLayout) imageView.getParent()).setVisibility(8);
        }
        boolean isChangeAdState = this.listView.checkStateChange(10);
        Logger2.Companion.d("refresh", "normal - isChangeAdState:" + isChangeAdState);
        if (!isChangeAdState) {
            initNormalView(imageView, relativeLayout);
        } else {
            this.listView.setAfterRefresh(new HonorListview.AfterRefreshListener() {
                @Override
                public void onAfterRefresh() {
                    MainIndexBaseFragment.this.initNormalView(imageView, relativeLayout);
                }
            });
        }
    }

    /**
     * Binds the nine-menu grid. Background and title color come from the style set's grid set; the
     * news style comes from its head news set, or from setStyleSet when there is no style set. The
     * shadow shows when the scroll ads lack a background or the grid has none.
     */
    private void doNineMenuGrid(GridInfoAndNoticeInfo gridInfoEvent, NineMenuEvent nineMenuViewIn, List<GridInfo> listGrid, StyleItemSet setStyleSet, List<ContentNews> newsList) {
        StyleItemSet headNewsSet;
        String gridBackPicUrl = "";
        String gridTitleColor = "";
        StyleSet styleSet = gridInfoEvent.obtainStyleSet();
        if (styleSet != null) {
            StyleItemSet gridNewSet = styleSet.getGridNewSet();
            headNewsSet = styleSet.getHeadNewsSet();
            if (gridNewSet != null) {
                gridBackPicUrl = gridNewSet.obtainBackPicUrl();
                gridTitleColor = gridNewSet.obtainTitleColor();
            }
        } else {
            headNewsSet = setStyleSet;
        }
        if (nineMenuViewIn == null) {
            // Created once with the dialog dismiss listener and scroll manager, then cached as a
            // contentView tag.
            nineMenuViewIn = new NineMenuEvent(getContext(), this.mFragmentDialogOnDismissListener);
            this.contentView.setTag(R.id.home_nine, nineMenuViewIn);
            nineMenuViewIn.setScrollManager(this.scrollManager);
        }
        boolean isShowShadow = this.isAdsBgNull || CommonUtils2.isStringEmpty(gridBackPicUrl);
        Logger2.Companion.i(TAG, "isAdsBgNull=" + this.isAdsBgNull + "--gridBackPicUrl=" + gridBackPicUrl + "--isShowShadow=" + isShowShadow);
        nineMenuViewIn.setNews(newsList);
        nineMenuViewIn.setHeadNewsSet(headNewsSet);
        nineMenuViewIn.bind(this.contentView, listGrid, gridTitleColor, gridBackPicUrl, this.isPadLayout);
        nineMenuViewIn.setShowShadow(isShowShadow);
    }

    /**
     * Replaces "{0}" in the region name with the machine name, or removes it when the name is
     * null; "Top for {0}" with machine name "ABC" becomes "Top for ABC".
     */
    private void replaceMachineName(IndexRegionInfo regionInfo) {
        if (regionInfo != null) {
            String name = regionInfo.obtainName();
            if (!TextUtils.isEmpty(name) && name.contains("{0}")) {
                String machineName = HomeRecommendManager.getInstance().getMachineName();
                regionInfo.setName(name.replace("{0}", machineName == null ? "" : machineName));
            }
        }
    }

    /**
     * Posts the action bar logo, or an empty ActionBarLogo when the style set has none, so
     * subscribers get an event either way.
     */
    private void doStyleSet(StyleSet styleSetItem) {
        Logger2.Companion.i(TAG, "doStyleSet");
        ActionBarLogo actionbarStyle = styleSetItem.obtainActionBarSet();
        if (actionbarStyle != null) {
            EventBus.getDefault().post(actionbarStyle);
            return;
        }
        EventBus.getDefault().post(new ActionBarLogo());
    }

    /**
     * A null answer, a failed one, or one without the APP_LOGIN_REMIND entry hides the banners. An
     * empty value counts as "0"; the parsed value goes to remindValue, and "1" shows the banner
     * through showRemindLoginByConfig.
     */
    private void handleSystemConfig(SystemConfig config) {
        if (config == null) {
            hideRemindLogin();
            return;
        }
        if (!config.isSuccess()) {
            hideRemindLogin();
            return;
        }
        Map<String, SystemConfigInfo> systemConfigInfos = config.getSystemConfigInfos();
        if (systemConfigInfos == null) {
            hideRemindLogin();
            return;
        }
        SystemConfigInfo info = systemConfigInfos.get("APP_LOGIN_REMIND");
        if (info == null) {
            hideRemindLogin();
            return;
        }
        String systemConfigValue = info.getSystemConfigValue();
        if (TextUtils.isEmpty(systemConfigValue)) {
            systemConfigValue = "0";
        }
        this.remindValue = Integer.parseInt(systemConfigValue);
        Logger2.Companion.i(TAG, "systemConfigValue is :" + systemConfigValue);
        if (TextUtils.equals(systemConfigValue, "1")) {
            showRemindLoginByConfig();
        } else {
            hideRemindLogin();
        }
    }

    /**
     * Gets the over-screen ad image, then rebuilds the head. When the same URL was already
     * downloaded the head is rebuilt at once; a new URL is fetched to a file through Glide, where
     * success records the file and flags and failure leaves them as they were. Without an ad
     * picture the ready flag is cleared. Each path ends in freshHeadView.
     */
    private void dealWithOverScreenAd() {
        Logger2.Companion.i(TAG, "dealWithOverScreenAD activeAdsList:" + this.activeAds);
        ActiveAds ads = this.activeAds;
        if (ads != null) {
            this.overScreenAd = ads.obtainPullDownLongAd();
            HonorAdsEntity entity = this.overScreenAd;
            if (entity != null && !TextUtils.isEmpty(entity.obtainAdPicUrl())) {
                if (this.overScreenAdLoaded && this.overScreenAdReady && this.overScreenAdUrl.equals(this.overScreenAd.obtainAdPicUrl())) {
                    freshHeadView();
                    return;
                }
                this.overScreenAdUrl = this.overScreenAd.obtainAdPicUrl();
                GlideUrl url = ImageLoader.buildGlideUrl(this.overScreenAdUrl);
                Glide.with(getContext()).asFile().load((Object) url).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
                        MainIndexBaseFragment.this.overScreenAdReady = true;
                        MainIndexBaseFragment.this.overScreenAdFile = file;
                        MainIndexBaseFragment.this.overScreenAdLoaded = true;
                        MainIndexBaseFragment.this.freshHeadView();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable drawable) {
                        MainIndexBaseFragment.this.freshHeadView();
                    }
                });
                return;
            }
        }
        this.overScreenAdReady = false;
        freshHeadView();
    }

    /**
     * Pull-down ads are used outside pad layout, and a downloaded over-screen ad takes precedence
     * over the plain pull-down ad. Without active ads or in pad layout, the ad links are cleared,
     * the refresh listener loses its link and the head goes to the plain layout.
     */
    private void doPullDownAds() {
        Logger2.Companion.i(TAG, "doPullDownAds");
        ActiveAds ads = this.activeAds;
        if (ads != null && !this.isPadLayout) {
            this.pullDownAd = ads.obtainPullDownAd();
            if (this.overScreenAdReady && this.overScreenAdFile != null) {
                showPullDownLongAd();
            } else {
                showPullDownAd(this.pullDownAd);
            }
        } else {
            this.listView.setPullDownAdPrd(null);
            this.listView.setPullDownAdPic(null);
            setRefreshListenerWithUrl(null);
            adjustHeadLayout(this.listView.getAdimg(), this.listView.getHeadContentLayout());
        }
    }

    /**
     * No ad gives the plain head; an ad gives the image head. The state-change result is only
     * logged.
     */
    private void showPullDownAd(HonorAdsEntity entity) {
        Logger2.Companion.i(TAG, "showPullDownAd");
        ImageView adImg = this.listView.getAdimg();
        RelativeLayout headContentLayout = this.listView.getHeadContentLayout();
        if (entity == null) {
            adjustHeadLayout(adImg, headContentLayout);
            this.listView.setPullDownAdPrd(null);
            this.listView.setPullDownAdPic(null);
            setRefreshListenerWithUrl(null);
        } else {
            boolean isChangeAdState = this.listView.checkStateChange(11);
            Logger2.Companion.d("refresh", "red rain isChangeAdState" + isChangeAdState);
            initRedRainAdView(adImg, headContentLayout);
        }
    }

    /**
     * Over-screen head: the small ad image and the links are cleared. If no state change for code
     * 12 is pending it is applied now and again whenever the list recovers its head; otherwise it
     * waits for the refresh to end.
     */
    private void showPullDownLongAd() {
        Logger2.Companion.i(TAG, "showPullDownLongAd");
        ImageView adImg = this.listView.getAdimg();
        adImg.setVisibility(8);
        this.listView.setPullDownAdPrd(null);
        this.listView.setPullDownAdPic(null);
        setRefreshListenerWithUrl(null);
        if (adImg.getParent() != null) {
            ((LinearLayout) adImg.getParent()).setVisibility(8);
        }
        boolean isChangeAdState = this.listView.checkStateChange(12);
        Logger2.Companion.d("refresh", "over screen isChangeAdState" + isChangeAdState);
        if (!isChangeAdState) {
            initOverScreenAdView();
            this.listView.setOnRecoverHeadViewListener(new HonorListview.RecoverListener() {
                @Override
                public void onRecover() {
                    MainIndexBaseFragment.this.initOverScreenAdView();
                }
            });
            return;
        }
        this.listView.setAfterRefresh(new HonorListview.AfterRefreshListener() {
            @Override
            public void onAfterRefresh() {
                MainIndexBaseFragment.this.initOverScreenAdView();
            }
        });
    }

    /**
     * Maps recommend products to ProductInfo with a 1-based column index. The unit price uses the
     * order price when present, else the price; price mode is "2" for an empty price and "1"
     * otherwise. Null or empty input gives an empty list.
     */
    private List<ProductInfo> convertRecommendProducts(List<RecommendPrdInfo> recommendPrdInfos) {
        if (recommendPrdInfos == null || recommendPrdInfos.isEmpty()) {
            return new ArrayList<>();
        }
        List<ProductInfo> productInfos = new ArrayList<>(recommendPrdInfos.size());
        int index = 1;
        for (RecommendPrdInfo recommendPrdInfo : recommendPrdInfos) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.setItemColumn(index);
            productInfo.setPrdId("" + recommendPrdInfo.getProductId());
            productInfo.setPrdName(recommendPrdInfo.getName());
            productInfo.setPrdDescription(recommendPrdInfo.getDirectionalPromoWord());
            productInfo.setPrdPicUrl(ImageUrlBuilder.build(recommendPrdInfo.getPhotoPath(), "428_428_", recommendPrdInfo.getPhotoName()));
            productInfo.setSkuCode(recommendPrdInfo.getSkuCode());
            productInfo.setSkuId(null);
            productInfo.setPrdCurrentPrice(recommendPrdInfo.getPrice());
            productInfo.setTagPhoto(recommendPrdInfo.getTagPhoto());
            productInfo.setIsDisplayPrice(1);
            productInfo.setPrdCurrentPrice(recommendPrdInfo.getPrice());
            productInfo.setPrdUnitPrice(recommendPrdInfo.getOrderPrice() == null ? recommendPrdInfo.getPrice() : "" + recommendPrdInfo.getOrderPrice());
            productInfo.setPriceMode(TextUtils.isEmpty(recommendPrdInfo.getPrice()) ? "2" : "1");
            productInfos.add(productInfo);
            index++;
        }
        return productInfos;
    }

    /**
     * Order: notice data first, then seckill data or error carried in the event, then
     * startInitView, which stops here on a finishing activity or no data. After that the
     * over-screen ad step (ending in freshHeadView) and the tag photo and recommend requests run.
     */
    private void onGridInfoEvent(GridInfoAndNoticeInfo gridInfoEvent) {
        Logger2.Companion.i(TAG, "onEvent GridInfoAndNoticeInfo 1");
        doNoticeInfo(gridInfoEvent);
        Logger2.Companion.i(TAG, "onEvent GridInfoAndNoticeInfo 2");
        if (gridInfoEvent.getSeckillData() != null) {
            onEvent(gridInfoEvent.getSeckillData());
        } else if (gridInfoEvent.getSeckillException() != null) {
            onEvent(gridInfoEvent.getSeckillException());
        } else {
            Logger2.Companion.i(TAG, "onEvent GridInfoAndNoticeInfo eventEntity = " + gridInfoEvent);
        }
        Logger2.Companion.i(TAG, "onEvent GridInfoAndNoticeInfo 3");
        if (startInitView()) {
            Logger2.Companion.e("statetest", "startInitView: return");
            return;
        }
        Logger2.Companion.i(TAG, "onEvent GridInfoAndNoticeInfo 4");
        dealWithOverScreenAd();
        requestTagPhoto();
        requestRegionTag();
        requestRecommendPrdInfos();
        Logger2.Companion.i(TAG, "onEvent GridInfoAndNoticeInfo 5");
    }

    /**
     * Copies windows, popup ad, active ads and regions from the event, posts the style, and sets
     * isCanLoad, turning it off when there are no regions and isWindowListEmpty holds.
     */
    private void doNoticeInfo(GridInfoAndNoticeInfo eventEntity) {
        Logger2.Companion.i(TAG, "doNoticeinfo");
        this.isCanLoad = true;
        this.windowInfos.clear();
        if (eventEntity.obtainWindowsList() != null) {
            this.windowInfos.addAll(eventEntity.obtainWindowsList());
        }
        this.popupAd = eventEntity.obtainPopupAd();
        this.activeAds = eventEntity.obtainActiveAdsList();
        if (this.newRegionInfos != null) {
            this.newRegionInfos.clear();
        }
        if (eventEntity.obtainNewRegionListGB() != null) {
            this.newRegionInfos.addAll(eventEntity.obtainNewRegionListGB());
        }
        if (isWindowListEmpty() && this.newRegionInfos.isEmpty()) {
            this.isCanLoad = false;
        }
        StyleSet styleSetItem = eventEntity.obtainStyleSet();
        if (styleSetItem != null) {
            doStyleSet(styleSetItem);
        }
    }

    /**
     * If the ad image has no height yet, the head content gets match-parent width and wrap-content
     * height; its background becomes transparent.
     */
    private void initNormalView(ImageView imageView, RelativeLayout headContentLayout) {
        Logger2.Companion.i(TAG, "initNormalView");
        if (imageView.getHeight() == 0) {
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-1, -2);
            headContentLayout.setLayoutParams(param1);
        }
        headContentLayout.setBackgroundResource(R.color.transparent);
    }

    /**
     * Replaces the pull listener; innerUrl becomes the link opened on a pull, with null giving
     * none.
     */
    private void setRefreshListenerWithUrl(String innerUrl) {
        RefreshListener refreshListener = new RefreshListener(innerUrl);
        this.listView.setonRefreshListener(refreshListener);
    }

    /**
     * Moves the cursor to the first title after the top visible row. With titleLevels [3, 7, 12]:
     * first row 5 gives position 6 and cursor 1; first row 6 lands on 7 exactly and gives cursor
     * 2; first row 20 is past every level and gives 0. First row 1 always gives 0.
     */
    private void updateTitleLevelIndex(int firstVisiblePosition) {
        if (1 == firstVisiblePosition) {
            this.titleLevelIndex = 0;
            return;
        }
        int i = 0;
        while (i < this.titleLevels.size()) {
            int position = firstVisiblePosition + 1;
            if (position >= this.titleLevels.get(i).intValue()) {
                if (position != this.titleLevels.get(i).intValue()) {
                    this.titleLevelIndex = 0;
                    i++;
                    continue;
                }
                i++;
            }
            this.titleLevelIndex = i;
            break;
        }
    }

    /**
     * Shows the pull-down ad image, skipped while the over-screen state loads. Both links go to
     * the list; without a picture URL the head falls back to the plain layout. Otherwise the
     * refresh listener gets the product link, the image becomes 70 dp tall and full width, and a
     * tap opens the product page when the link is not empty.
     */
    private void initRedRainAdView(final ImageView imageView, final RelativeLayout layout) {
        Logger2.Companion.i(TAG, "initRedRainAdView");
        if (this.listView.isLoadingScreen()) {
            Logger2.Companion.i(TAG, "initOverScreenAdView 列表正处于霸屏状态禁止改变");
            return;
        }
        imageView.setVisibility(0);
        if (imageView.getParent() != null && imageView.getParent() instanceof LinearLayout) {
            ((LinearLayout) imageView.getParent()).setVisibility(0);
        }
        final String picUrl = this.pullDownAd.obtainAdPicUrl();
        final String prdUrl = this.pullDownAd.obtainAdPrdUrl();
        this.listView.setPullDownAdPrd(prdUrl);
        this.listView.setPullDownAdPic(picUrl);
        if (picUrl == null) {
            adjustHeadLayout(imageView, layout);
            return;
        }
        setRefreshListenerWithUrl(prdUrl);
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(-1, UIUtils.dpToPx(getActivity(), 70.0f));
        imageView.setLayoutParams(param1);
        layout.setBackgroundResource(R.color.transparent);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        GlideUrl url = ImageLoader.buildGlideUrl(picUrl);
        Glide.with(getContext()).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!TextUtils.isEmpty(prdUrl)) {
                    PageUtils.startActivityByPrdUrlDefault(MainIndexBaseFragment.this.getContext(), prdUrl);
                }
            }
        });
    }

    /**
     * Records i + 2 for each type 0 entity at index i; types [0, 3, 0] give [2, 4].
     */
    private void dealWithTitleLevels(List<HomeEntity> data) {
        Logger2.Companion.i(TAG, "dealWithTitleLevels");
        this.titleLevels.clear();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == 0) {
                this.titleLevels.add(Integer.valueOf(i + 2));
            }
        }
    }

    /**
     * Sizes both the head content and the screen view to 1.3 times the display width (1404 px on a
     * 1080 px display) and moves the head up by that height with negative padding. A tap opens the
     * ad's product and flags the click; the countdown text closes the ad over 800 ms. Needs
     * overScreenAdFile set.
     */
    private void initOverScreenAdView() {
        Logger2.Companion.i(TAG, "initOverScreenAdView");
        if (this.listView.isLoadingScreen()) {
            Logger2.Companion.i(TAG, "initOverScreenAdView 列表正处于霸屏状态禁止改变");
            return;
        }
        RelativeLayout headContentLayout = this.listView.getHeadContentLayout();
        int headHeight = 0;
        Object instance = getActivity().getSystemService("window");
        if (instance instanceof WindowManager) {
            headHeight = (int) (((WindowManager) instance).getDefaultDisplay().getWidth() * 1.3f);
        }
        ViewGroup.LayoutParams params = headContentLayout.getLayoutParams();
        params.width = -1;
        params.height = headHeight;
        headContentLayout.setLayoutParams(params);
        ViewGroup.LayoutParams settings = this.screenView.getLayoutParams();
        settings.width = -1;
        settings.height = headHeight;
        this.screenView.setLayoutParams(settings);
        this.overScreenClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (MainIndexBaseFragment.this.overScreenAd != null && MainIndexBaseFragment.this.overScreenAd.obtainAdPrdUrl() != null) {
                    PageUtils.startActivityByPrdUrlDefault(MainIndexBaseFragment.this.getActivity(), MainIndexBaseFragment.this.overScreenAd.obtainAdPrdUrl());
                    MainIndexBaseFragment.this.overScreenAdClicked = true;
                    HiAnalyticsControl.onEvent(MainIndexBaseFragment.this.getActivity(), "100012001", new HiAnalyticsContent(MainIndexBaseFragment.this.overScreenAd.obtainAdPicUrl(), MainIndexBaseFragment.this.overScreenAd.obtainAdPrdUrl(), "1"));
                }
            }
        };
        this.screenView.setOnClickListener(this.overScreenClickListener);
        this.overScreenCloseListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MainIndexBaseFragment.this.uiHandler.removeMessages(101);
                MainIndexBaseFragment.this.listView.closeScreenAd(800L);
                MainIndexBaseFragment.this.screenCountdown = 5;
                MainIndexBaseFragment.this.screenCountText.setVisibility(8);
                HiAnalyticsControl.onEvent(MainIndexBaseFragment.this.getActivity(), "100012003", new HiAnalyticsContent(MainIndexBaseFragment.this.overScreenAd.obtainAdPicUrl(), MainIndexBaseFragment.this.overScreenAd.obtainAdPrdUrl(), "1", 2));
            }
        };
        this.screenCountText.setOnClickListener(this.overScreenCloseListener);
        headContentLayout.setBackground(Drawable.createFromPath(this.overScreenAdFile.getAbsolutePath()));
        this.listView.getHeadView().setPadding(0, headHeight * -1, 0, 0);
    }

    /**
     * Allows the region when the last character of the device serial number equals one of the
     * '|'-separated entries: "3|7" with a serial ending in 7 passes. An empty or "unknown" serial
     * also passes; an empty list with a known serial fails.
     */
    private boolean isRegionAllowed(String publishRegion) {
        String strCurrentRegion = DeviceUtils.getSerialNumber();
        if (!TextUtils.isEmpty(publishRegion) && !TextUtils.isEmpty(strCurrentRegion)) {
            for (String region : publishRegion.split("\\|")) {
                String handPickPublished = strCurrentRegion.substring(strCurrentRegion.length() - 1);
                if (region.equals(handPickPublished)) {
                    return true;
                }
            }
        }
        return TextUtils.isEmpty(strCurrentRegion) || "unknown".equalsIgnoreCase(strCurrentRegion);
    }

    /**
     * Runs only when both head and seckill data are ready. Active ads go to the float view, marked
     * current only when the fragment is user-visible, in the host's fragment list and at position
     * 0. Message 104 then checks the float again after 1 s.
     */
    private void doFloatAds() {
        if (!this.seckillDataReady || !this.headViewReady) {
            Logger2.Companion.i(TAG, "doFloatAds return");
            return;
        }
        FragmentActivity activity = getActivity();
        if (this.activeAds != null && activity != null && (activity instanceof MainPageHost)) {
            Logger2.Companion.i(TAG, "init MSG_REFRESH_ACTIVEADS");
            MainPageHost baseActivity = (MainPageHost) activity;
            List<AbstractFragment> currentMainFragments = baseActivity.getFragments();
            boolean isFragmentVisible = currentMainFragments != null ? currentMainFragments.contains(this) : false;
            boolean isCurrentShow = getUserVisibleHint() && isFragmentVisible && baseActivity.getCurrentPosition() == 0;
            getFloatViewEvent().showActiveAds(this.activeAds, isCurrentShow, this.navigationBar, isSeckillLayoutShowing(), this.seckillFloatY);
        }
        if (this.uiHandler != null) {
            this.uiHandler.sendEmptyMessageDelayed(104, 1000L);
        }
    }

    private void showListView() {
        this.listView.setVisibility(0);
    }

    /**
     * Returns true to stop the build when the activity is missing or finishing, or when isCanLoad
     * is false, which hides the list and shows the error page. Otherwise it ends a pending pull
     * refresh and returns false.
     */
    private boolean startInitView() {
        Logger2.Companion.i(TAG, "startInitView");
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        }
        if (!this.isCanLoad) {
            this.listView.setVisibility(8);
            showExceptionView();
            return true;
        }
        if (this.isPullRefresh) {
            this.isPullRefresh = false;
            this.listView.onRefreshComplete();
            if (!Constants.isBasicMode()) {
                this.scrollManager.setPullRefreshing(false);
            }
        }
        return false;
    }

    /**
     * Hides the spinner and list and shows the error page, created once as a rootView tag with the
     * retry listener. exceptionType becomes 1 with a network connection and 2 without.
     */
    private void showExceptionView() {
        Logger2.Companion.i(TAG, "showExceptionView");
        if (this.progressLayout != null) {
            this.progressLayout.setVisibility(8);
        }
        this.listView.setVisibility(8);
        ErrorPageHelper errorPageHelper = null;
        if (this.rootView.getTag(R.id.home_exception) instanceof ErrorPageHelper) {
            errorPageHelper = (ErrorPageHelper) this.rootView.getTag(R.id.home_exception);
        }
        if (errorPageHelper == null) {
            errorPageHelper = new ErrorPageHelper(this.retryClickListener);
            errorPageHelper.setRetryEnabled(true);
            this.rootView.setTag(R.id.home_exception, errorPageHelper);
        }
        errorPageHelper.inflate(getContext(), this.rootView, (ViewStub) this.rootView.findViewById(R.id.head_exception_viewstub));
        errorPageHelper.show();
        if (CommonUtils2.isNetworkConnected(getActivity())) {
            this.exceptionType = 1;
        } else {
            this.exceptionType = 2;
        }
    }

    /**
     * Hides the separate first, second and hot-sell sections used outside the combined layout.
     */
    private void hideCompositeAdsViewV() {
        Logger2.Companion.i(TAG, "hideCompositeAdsViewV");
        FirstAdsEvent tampAds1 = null;
        if (this.contentView.getTag(R.id.home_fst) instanceof FirstAdsEvent) {
            tampAds1 = (FirstAdsEvent) this.contentView.getTag(R.id.home_fst);
        }
        if (tampAds1 != null) {
            tampAds1.hide();
        }
        SecondAdsEvent tampAds2 = null;
        if (this.contentView.getTag(R.id.home_sec) instanceof SecondAdsEvent) {
            tampAds2 = (SecondAdsEvent) this.contentView.getTag(R.id.home_sec);
        }
        if (tampAds2 != null) {
            tampAds2.hide();
        }
        HotSellEvent tampAds3 = (HotSellEvent) this.contentView.getTag(R.id.home_hot);
        if (tampAds3 != null) {
            tampAds3.hide();
        }
    }

    /**
     * Hides the combined composite ads view used on wide screens and in pad layout.
     */
    private void hideCompositeAdsViewH() {
        Logger2.Companion.i(TAG, "hideCompositeAdsViewH");
        HomeCompositeAdsEvent tampAds = null;
        if (this.contentView.getTag(R.id.home_compostie_ads) instanceof HomeCompositeAdsEvent) {
            tampAds = (HomeCompositeAdsEvent) this.contentView.getTag(R.id.home_compostie_ads);
        }
        if (tampAds != null) {
            tampAds.hide();
        }
    }

    /**
     * Needs more than 2 ads; otherwise an existing view is hidden.
     */
    private void doCompositeAdsFst(GridInfoAndNoticeInfo gridInfoEvent) {
        Logger2.Companion.i(TAG, "doAdsFst");
        FirstAdsEvent firstAds = null;
        List<HonorAdsEntity> adsList = null;
        if (this.contentView.getTag(R.id.home_fst) instanceof FirstAdsEvent) {
            firstAds = (FirstAdsEvent) this.contentView.getTag(R.id.home_fst);
        }
        if (gridInfoEvent != null && gridInfoEvent.obtainCompositeAdsFst() != null) {
            adsList = gridInfoEvent.obtainCompositeAdsFst();
        }
        if (adsList != null && adsList.size() > 2) {
            if (firstAds == null) {
                firstAds = new FirstAdsEvent(getActivity());
                this.contentView.setTag(R.id.home_fst, firstAds);
            }
            firstAds.show(this.contentView, adsList);
        } else if (firstAds != null) {
            firstAds.hide();
        }
    }

    /**
     * Needs more than 1 ad. The flag is 3 when the first section also has more than 2 ads and 0
     * otherwise, fixed when the view is created.
     */
    private void doCompositeAdsSec(GridInfoAndNoticeInfo gridInfoEvent) {
        Logger2.Companion.i(TAG, "doAdsSec");
        SecondAdsEvent secondAds = null;
        List<HonorAdsEntity> adsList = null;
        if (this.contentView.getTag(R.id.home_sec) instanceof SecondAdsEvent) {
            secondAds = (SecondAdsEvent) this.contentView.getTag(R.id.home_sec);
        }
        if (gridInfoEvent != null && gridInfoEvent.obtainCompositeAdsSec() != null) {
            adsList = gridInfoEvent.obtainCompositeAdsSec();
        }
        if (adsList != null && adsList.size() > 1) {
            if (secondAds == null) {
                int fstAdsFlag = gridInfoEvent.obtainCompositeAdsFst() != null && gridInfoEvent.obtainCompositeAdsFst().size() > 2 ? 3 : 0;
                secondAds = new SecondAdsEvent(getActivity(), fstAdsFlag);
                this.contentView.setTag(R.id.home_sec, secondAds);
            }
            secondAds.show(this.contentView, adsList);
        } else if (secondAds != null) {
            secondAds.hide();
        }
    }

    /**
     * The grid shows with at least 5 entries; an empty news list is passed on as null.
     */
    private void doNineMenuList(GridInfoAndNoticeInfo gridInfoEvent) {
        Logger2.Companion.i(TAG, "doNineMenuList");
        NineMenuEvent nineMenu = null;
        if (this.contentView.getTag(R.id.home_nine) instanceof NineMenuEvent) {
            nineMenu = (NineMenuEvent) this.contentView.getTag(R.id.home_nine);
        }
        List<GridInfo> listGrid;
        if (gridInfoEvent != null && gridInfoEvent.obtainGridInfoList() != null) {
            listGrid = gridInfoEvent.obtainGridInfoList();
        } else {
            listGrid = null;
        }
        List<ContentNews> newsList = gridInfoEvent != null && !CommonUtils2.isListEmpty(gridInfoEvent.getContentNewsList()) ? gridInfoEvent.getContentNewsList() : null;
        if (listGrid != null && listGrid.size() >= 5) {
            doNineMenuGrid(gridInfoEvent, nineMenu, listGrid, null, newsList);
        } else if (nineMenu != null) {
            nineMenu.hide();
        }
    }

    /**
     * Binds the top scroll ads. isAdsBgNull starts true and turns false only when the style set
     * gives a background picture. Null entries are dropped; with no ads an existing view is
     * hidden.
     */
    private void doTopScrollAds(GridInfoAndNoticeInfo gridInfoEvent) {
        Logger2.Companion.i(TAG, "doTopScrollAds");
        ScrollAdsEvent scrollAds = (ScrollAdsEvent) this.contentView.getTag(R.id.home_scroll);
        String backPicUrl = "";
        this.isAdsBgNull = true;
        List<HonorAdsEntity> scrollAdsDJ;
        if (gridInfoEvent != null && gridInfoEvent.getScrollAdsDJ() != null) {
            scrollAdsDJ = gridInfoEvent.getScrollAdsDJ();
            if (gridInfoEvent.obtainStyleSet() != null) {
                StyleSet styleSet = gridInfoEvent.obtainStyleSet();
                if (styleSet.getScrollAdsSet() != null && !CommonUtils2.isStringEmpty(styleSet.getScrollAdsSet().obtainBackPicUrl())) {
                    backPicUrl = styleSet.getScrollAdsSet().obtainBackPicUrl();
                    this.isAdsBgNull = false;
                }
            }
        } else {
            scrollAdsDJ = null;
        }
        if (!CommonUtils2.isListEmpty(scrollAdsDJ)) {
            if (scrollAds == null) {
                scrollAds = new ScrollAdsEvent(getContext(), this.scrollManager);
                this.contentView.setTag(R.id.home_scroll, scrollAds);
            }
            List<AdsEntity> adsList = new ArrayList<>();
            for (HonorAdsEntity entity : scrollAdsDJ) {
                if (entity != null) {
                    adsList.add(new AdsEntity(entity));
                }
            }
            scrollAds.bind(this.contentView, adsList, isPad(), UIUtils.getScreenWidth(getContext()), backPicUrl, this.isPadLayout);
        } else if (scrollAds != null) {
            scrollAds.hide();
        }
    }

    /**
     * Builds or refreshes the seckill section from seckillEvent, using the screen width. An
     * existing view is stopped and refreshed, with no float-ad attempt. A new view is bound and
     * marked shown; with no products an existing view is hidden. Those two cases then try the
     * float ads.
     */
    private void doSeckillInfoList() {
        Logger2.Companion.i(TAG, "doSeckillInfoList");
        View contentView = this.contentView;
        if (contentView == null) {
            return;
        }
        if (contentView.getTag(R.id.home_seckill) instanceof SeckillEvent) {
            this.seckillView = (SeckillEvent) this.contentView.getTag(R.id.home_seckill);
        }
        int decorViewHeight = UIUtils.getScreenWidth((Context) getActivity());
        if (this.seckillEvent != null && this.seckillEvent.obtainNewSeckillInfo() != null && !CommonUtils2.isListEmpty(this.seckillEvent.obtainNewSeckillInfo().obtainSeckillPrdList())) {
            Logger2.Companion.i(TAG, "doSeckillInfoList1");
            if (this.seckillView != null) {
                Logger2.Companion.i(TAG, "doSeckillInfoList3");
                this.seckillView.stopScroll();
                this.seckillView.refresh(this.seckillEvent, decorViewHeight, getContext());
                return;
            }
            Logger2.Companion.i(TAG, "doSeckillInfoList2");
            this.seckillView = new SeckillEvent();
            this.contentView.setTag(R.id.home_seckill, this.seckillView);
            this.seckillView.bind(this.contentView, this.seckillEvent, decorViewHeight, getContext());
            this.hasSeckillEvent = true;
            Logger2.Companion.i(TAG, "doFloatAds 4");
        } else {
            Logger2.Companion.i(TAG, "doSeckillInfoList4");
            if (this.seckillView == null) {
                return;
            }
            Logger2.Companion.i(TAG, "doSeckillInfoList5");
            this.seckillView.hide();
            this.hasSeckillEvent = false;
            Logger2.Companion.i(TAG, "doFloatAds 5");
        }
        doFloatAds();
    }

    /**
     * Shows the popup ad when the host allows dialog type 1 and no popup is open. A popup missing
     * a picture or link, with an empty trimmed link, or whose links match the pair stored at the
     * last dismissal is skipped: dialog state 2 is set and a ShowToastEventEntity(99) sent. Stored
     * A and B with new A and C shows the popup.
     */
    private void showToastAds() {
        Logger2.Companion.i(TAG, "showToastAds");
        if (this.mActivity != null && this.mActivity.isDialogAllowed(1)) {
            if (this.popupAd == null || this.popupAd.obtainAdPicUrl() == null || this.popupAd.obtainAdPrdUrl() == null) {
                this.mActivity.setDialogState(2, true);
                new ShowToastEventEntity(99).sendToTarget();
            } else if (this.toastPopup == null || !this.toastPopup.isShowing()) {
                String toastAdPicPreUrl = SharedPerformanceManager.getInstance(getActivity()).getEncryptString("toastAdPicUrl", "");
                String toastAdPrdPreUrl = SharedPerformanceManager.getInstance(getActivity()).getEncryptString("toastAdPrdUrl", "");
                String picUrl = this.popupAd.obtainAdPicUrl().trim();
                String prdUrl = this.popupAd.obtainAdPrdUrl().trim();
                if (!"".equals(picUrl) && !"".equals(prdUrl) && (!picUrl.equals(toastAdPicPreUrl) || !prdUrl.equals(toastAdPrdPreUrl))) {
                    View view = View.inflate(getContext(), R.layout.index_toastads, null);
                    this.toastPopup = new PopupWindow(view, -1, -1, true);
                    this.toastPopup.setOutsideTouchable(true);
                    this.toastPopup.setFocusable(true);
                    this.toastPopup.setBackgroundDrawable(new BitmapDrawable());
                    showToastAdView(picUrl, prdUrl, view);
                    return;
                }
                this.mActivity.setDialogState(2, true);
                new ShowToastEventEntity(99).sendToTarget();
            }
        }
    }

    /**
     * Fills the popup: one of two spacer views is hidden by navigation bar state, the image is
     * capped at screen width minus 60 px and twice that in height (1020 by 2040 on a 1080 px
     * screen), and it is shown centered. Dismissal stores the links so the same pair is not shown
     * again and moves the host's dialog state on.
     */
    private void showToastAdView(final String picUrl, final String prdUrl, View view) {
        view.findViewById(!NavigationBarUtils.isShowing() ? R.id.invisible_navigationtop : R.id.invisible_navigationbuttom).setVisibility(8);
        ImageView popupClose = (ImageView) view.findViewById(R.id.toastad_close);
        ImageView popupImage = (ImageView) view.findViewById(R.id.toastad_url);
        int maxWidth = Constants.getScreenWidth() - 60;
        popupImage.setMaxWidth(maxWidth);
        popupImage.setMaxHeight(maxWidth * 2);
        ImageLoader.loadString(getContext(), picUrl, popupImage);
        popupClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (MainIndexBaseFragment.this.toastPopup != null) {
                    MainIndexBaseFragment.this.toastPopup.dismiss();
                }
            }
        });
        popupImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                if (MainIndexBaseFragment.this.toastPopup != null) {
                    MainIndexBaseFragment.this.toastPopup.dismiss();
                    PageUtils.startActivityByPrdUrlDefault(MainIndexBaseFragment.this.getContext(), MainIndexBaseFragment.this.popupAd.obtainAdPrdUrl());
                }
            }
        });
        this.toastPopup.showAtLocation(this.rootView, 17, 0, 0);
        if (this.mFragmentDialogOnDismissListener != null) {
            this.mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(true, null);
        }
        this.toastPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (MainIndexBaseFragment.this.mFragmentDialogOnDismissListener != null) {
                    MainIndexBaseFragment.this.mFragmentDialogOnDismissListener.mActivityDialogOnDismissListener(false, null);
                }
                SharedPerformanceManager.getInstance(MainIndexBaseFragment.this.getActivity()).putEncryptedString("toastAdPicUrl", picUrl);
                SharedPerformanceManager.getInstance(MainIndexBaseFragment.this.getActivity()).putEncryptedString("toastAdPrdUrl", prdUrl);
                MainIndexBaseFragment.this.mActivity.setDialogState(2, true);
                new ShowToastEventEntity(99).sendToTarget();
            }
        });
    }

    /**
     * Puts the adapter into scroll state 1.
     */
    private void pauseSeckillScroll() {
        HomeListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            listAdapter.setScrollState(1);
        }
    }

    /**
     * Builds the scroll listener set on the list in onCreateView. isRefreshing is true while the
     * float is hidden by scrolling.
     */
    private void initScrollListener() {
        this.scrollListener = new HonorListview.ScrollStateListener() {
            @Override
            public void onScrollStateUpdate(AbsListView arg0, int scrollState) {
                if (MainIndexBaseFragment.this.scrollManager != null) {
                    MainIndexBaseFragment.this.scrollManager.getScrollStateListener().onScrollStateChanged(arg0, scrollState);
                }
                int headViewTop = MainIndexBaseFragment.this.listView.getMoveY();
                int isFirstItem = MainIndexBaseFragment.this.listView.getFirstVisiblePosition() == 0 ? 1 : 0;
                // When scrolling stops: the adapter resumes, the cursor follows the first row, a
                // hidden float comes back after 1 s through message 107, and the visible rows are
                // reported.
                if (scrollState == 0) {
                    MainIndexBaseFragment.this.resumeScrollState();
                    MainIndexBaseFragment mainIndexBaseFragment = MainIndexBaseFragment.this;
                    mainIndexBaseFragment.updateTitleLevelIndex(mainIndexBaseFragment.listView.getFirstVisiblePosition());
                    if (MainIndexBaseFragment.this.isRefreshing) {
                        MainIndexBaseFragment.this.uiHandler.removeMessages(107);
                        MainIndexBaseFragment.this.uiHandler.sendEmptyMessageDelayed(107, 1000L);
                    }
                    MainIndexBaseFragment.this.submitListReport();
                } else {
                    MainIndexBaseFragment.this.pauseScrollState();
                    // Otherwise, once the list has left the top, the float is hidden at once
                    // through message 106 unless it already is.
                    if ((isFirstItem == 0 || headViewTop < 0) && !MainIndexBaseFragment.this.isRefreshing) {
                        MainIndexBaseFragment.this.uiHandler.removeMessages(106);
                        MainIndexBaseFragment.this.uiHandler.sendEmptyMessage(106);
                    }
                }
                switch (scrollState) {
                    case 1:
                        MainIndexBaseFragment.this.listView.setOnMeasure(false);
                        break;
                    // A fling cancels a pending float return, so the float waits for the next idle
                    // state.
                    case 2:
                        MainIndexBaseFragment.this.uiHandler.removeMessages(107);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Codes 101 to 107 are handled here and the rest in handleMessage2.
     */
    private void initHandler() {
        this.uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                Logger2.Companion.i(TAG, "handleMessage " + msg.what);
                // 101 shows the seconds left and posts itself again each second; at 0 it closes
                // the ad and resets to 5. Starting at 5, the text reads 5, 4, 3, 2, 1 and the
                // sixth message closes the ad.
                if (101 == msg.what) {
                    if (MainIndexBaseFragment.this.screenCountdown > 0) {
                        MainIndexBaseFragment.this.screenCountText.setVisibility(0);
                        MainIndexBaseFragment.this.screenCountText.setText(MainIndexBaseFragment.this.getResources().getQuantityString(R.plurals.screen_count, MainIndexBaseFragment.this.screenCountdown, Integer.valueOf(MainIndexBaseFragment.this.screenCountdown)));
                        MainIndexBaseFragment.this.uiHandler.sendEmptyMessageDelayed(101, 1000L);
                        MainIndexBaseFragment.this.screenCountdown--;
                    } else {
                        MainIndexBaseFragment.this.uiHandler.removeMessages(101);
                        MainIndexBaseFragment.this.listView.closeScreenAd(800L);
                        MainIndexBaseFragment.this.screenCountdown = 5;
                        MainIndexBaseFragment.this.screenCountText.setVisibility(8);
                    }
                } else if (102 == msg.what) {
                    ScrollAdsEvent scrollAdView = (ScrollAdsEvent) MainIndexBaseFragment.this.contentView.getTag(R.id.home_scroll);
                    if (scrollAdView != null) {
                        scrollAdView.setScreenAdShowing(false);
                    }
                } else if (103 == msg.what) {
                    MainIndexBaseFragment mainIndexBaseFragment = MainIndexBaseFragment.this;
                    mainIndexBaseFragment.onBackTopClick(mainIndexBaseFragment.backTopButton);
                } else if (104 == msg.what) {
                    // 104 checks the parent's visibility before showing the float; 105 starts
                    // auto-scroll; 106 and 107 hide and show the float, guarded by isRefreshing.
                    MainIndexBaseFragment.this.showFloatViewIfVisible();
                } else if (105 == msg.what) {
                    MainIndexBaseFragment.this.scrollManager.startAutoScroll();
                } else if (106 == msg.what) {
                    if (MainIndexBaseFragment.this.isRefreshing) {
                        return;
                    }
                    MainIndexBaseFragment.this.isRefreshing = true;
                    MainIndexBaseFragment.this.getFloatViewEvent().hideOnScroll();
                } else if (107 == msg.what) {
                    if (!MainIndexBaseFragment.this.isRefreshing) {
                        return;
                    }
                    MainIndexBaseFragment.this.getFloatViewEvent().showAfterScroll();
                    MainIndexBaseFragment.this.isRefreshing = false;
                } else {
                    MainIndexBaseFragment.this.handleMessage2(msg);
                }
                // 112 falls through to handleMessage2, which only logs it, and the layout is then
                // refreshed here.
                if (msg.what == 112) {
                    MainIndexBaseFragment.this.refreshAfterConfigChange();
                }
            }
        };
    }

    /**
     * Rebuilds the head and restores the place: cursor 0 goes to the top, any other cursor to its
     * title position if the index is valid, else to 0. Then list callbacks are asked for again and
     * the scroll manager reset.
     */
    private void refreshAfterConfigChange() {
        freshHeadView();
        int currentLevel = CommonUtils.isValidIndex(this.titleLevels, this.titleLevelIndex) ? this.titleLevels.get(this.titleLevelIndex).intValue() : 0;
        HonorListview honorListview = this.listView;
        if (honorListview != null) {
            if (this.titleLevelIndex == 0) {
                honorListview.setSelection(0);
            } else {
                honorListview.setSelection(currentLevel);
            }
        }
        HonorListview honorListview2 = this.listView;
        if (honorListview2 != null) {
            honorListview2.setNeedCallBack(true);
        }
        HomeScrollManager manager = this.scrollManager;
        if (manager != null) {
            manager.resetState();
        }
    }

    /**
     * Without a network the retry button opens system settings; otherwise it reloads without the
     * pull flag.
     */
    private void initRetryListener() {
        this.retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainIndexBaseFragment.this.exceptionType == 2) {
                    ViewUtils.openSystemSettings((Context) MainIndexBaseFragment.this.getActivity());
                    return;
                }
                MainIndexBaseFragment.this.isPullRefresh = false;
                Logger2.Companion.i(TAG, "getData1");
                MainIndexBaseFragment.this.getData();
            }
        };
    }

    /**
     * Ends the pull with a toast and clears the pull flag.
     */
    private void showNetworkWarning() {
        ToastUtils.getInstance().showToast(getActivity(), R.string.info_common_outnetwork_pullwarning);
        this.isPullRefresh = false;
        this.listView.onRefreshComplete();
    }

    /**
     * Returns the float view cached as a rootView tag, creating it when absent; without a root
     * view a new untagged one is made on each call. Each call copies floatVisible into it.
     */
    private HomeFloatViewEvent getFloatViewEvent() {
        Logger2.Companion.i(TAG, "getFloatViewEvent");
        HomeFloatViewEvent floatViewEvent = null;
        if (this.rootView != null && (this.rootView.getTag(R.id.home_float) instanceof HomeFloatViewEvent)) {
            floatViewEvent = (HomeFloatViewEvent) this.rootView.getTag(R.id.home_float);
        }
        if (floatViewEvent == null) {
            floatViewEvent = new HomeFloatViewEvent(getContext(), this.windowManager, this.mActivity);
            if (this.rootView != null) {
                this.rootView.setTag(R.id.home_float, floatViewEvent);
            }
        }
        floatViewEvent.setFloatState(this.floatVisible);
        return floatViewEvent;
    }

    /**
     * Returns the first child's top minus the list's top padding. Once a non-zero padding has been
     * seen it keeps being subtracted after the padding returns to 0. With padding 111 px and a
     * first child top at 111 px, the result is 0.
     */
    private int getListScrollY() {
        if (this.listView == null || this.listView.getChildAt(0) == null) {
            return 0;
        }
        if (this.listView.getPaddingTop() != 0) {
            this.listPaddingTop = this.listView.getPaddingTop();
        }
        return this.listView.getChildAt(0).getTop() - this.listPaddingTop;
    }

    /**
     * Shows the float at the seckill offset when seckill is showing, then clears the scroll ads'
     * screen-ad flag.
     */
    private void showFloat2() {
        Logger2.Companion.i(TAG, "showFloat2: isHasSeckillshow = " + isSeckillLayoutShowing() + " ,mSeckillFloaty =" + this.seckillFloatY);
        getFloatViewEvent().showFloat(this.navigationBar, isSeckillLayoutShowing(), this.seckillFloatY, 0);
        if (this.contentView != null) {
            ScrollAdsEvent scrollAdView = null;
            if (this.contentView.getTag(R.id.home_scroll) instanceof ScrollAdsEvent) {
                scrollAdView = (ScrollAdsEvent) this.contentView.getTag(R.id.home_scroll);
            }
            if (scrollAdView != null) {
                scrollAdView.setScreenAdShowing(false);
            }
        }
    }

    /**
     * True when a seckill view is bound and the seckill layout is visible; needs contentView set.
     */
    private boolean isSeckillLayoutShowing() {
        LinearLayout layout = (LinearLayout) this.contentView.findViewById(R.id.seckill_layout);
        boolean showStatus = false;
        if (layout != null) {
            int visibility = layout.getVisibility();
            if (this.hasSeckillEvent && visibility == 0) {
                showStatus = true;
            }
        }
        return showStatus;
    }

    /**
     * Reports exposure for a type 0 entity at an adapter position. A RuntimeException from the
     * lookup or the report is logged and dropped.
     */
    private void singleDataReport(int position) {
        HomeEntity data = null;
        try {
            if (this.adapter.getItem(position) instanceof HomeEntity) {
                data = (HomeEntity) this.adapter.getItem(position);
            }
            if (data != null && data.getType() == 0) {
                AnalyticsContent homeContent = new AnalyticsContent().makeExposureContent(data.getItemIndex(), data.getName(), FragmentVisibilityHelper.getExposureId(data), data.getRecRules());
                ExposureReporter.report(getContext(), "100011204", homeContent);
            }
        } catch (RuntimeException e) {
            Logger2.Companion.i(TAG, "singleDataReport error");
        }
    }
}
