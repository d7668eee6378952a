/*
 * Hosts the home tab's React Native page in a fragment and connects it to native lifecycle, tab,
 * pull-down, permission and analytics events. onCreate builds the trace span ids, then init looks
 * up the shared host, reads the fragment arguments into launch options, creates the ReactDelegate
 * and starts a background thread that can wait for host initialisation. runApp starts the bundle
 * and is reached from onCreateView on the first tab, from setUserVisibleHint, from the A/B
 * completion callback and after an error recreate; the mIsRnLoaded flag limits it to one start per
 * delegate. With the second floor enabled the view is a pull-down header over the React root view,
 * otherwise a layout from initNativeRefreshLayout whose refresh switch follows the host flag. The
 * notify methods push native state such as cart count, login, tab and screen size to JS.
 */
package com.jallevio.client.home.fragment;

import unnamed.ViewUtils3;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableNativeMap;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.jallevio.data.bean.uikit.TabInfo;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeMultiBundleLoadUtils;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.fragment.AbstractFragmentRn;
import com.jallevio.client.framework.rn.inter.IAbRequest;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.home.view.SecondFloorHeader;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HmiCustomEventType$CustomEvent;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.rn.communication.CommunicationPackage;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.env.RnCommonService;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.multibundle.RnModule;
import com.jallevio.client.rn.react.refresh.smartrefreshlayout.ReactRefreshLayoutManager;
import com.jallevio.client.rn.utils.RnUtils;
import com.jallevio.client.service.SecondFloorManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AndroidVersion;
import unnamed.AnalyticsControl;
import unnamed.AppStartupSpan;
import com.jallevio.client.share.utils.RnShareUtils;
import unnamed.ClipIntervalConfig;
import unnamed.ErrorEvent;
import unnamed.TabHost;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import unnamed.PageInfo;
import unnamed.PageUtils;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import unnamed.RequestSender;
import unnamed.ShareConfigRequest;
import unnamed.StrategyCache;
import unnamed.AppUtils2;
import unnamed.AppUtils3;

/**
 * Implements PermissionRequester for callback-based permission requests, ErrorRecreateListener so
 * the host can call onRecreate, and IAbRequest so A/B completion reaches onComplete.
 */
public class MainPagesReactFragment extends AbstractFragmentRn implements PermissionRequester,
        ReactNativeBaseHost.ErrorRecreateListener, IAbRequest {

    private static final String TAG = "MainPagesReactFragment";
    /**
     * Header offset in pixels that must be exceeded before the second-floor header is shown and
     * moved; at 0 or 1 it stays hidden at minus the image height.
     */
    private static final int SCROLL_THRESHOLD = 1;

    /**
     * Bundle of the module named in the arguments, resolved in readArguments and loaded by
     * loadReactApp when the host loads bundles separately.
     */
    public RnBundle mRnBundle;

    // rn是否已开始加载，避免重复加载
    public boolean mIsRnLoaded;

    // 当前页面是否对用户可见
    public boolean mIsVisibleToUser = true;

    //ReactNativeBaseHost.getInitializedCountDownLatch等待rn加载时间，超时停止
    public Handler mLoadAppHandler;
    /**
     * Background thread whose looper runs mLoadAppHandler, so the blocking wait on the host's
     * initialisation latch never runs on the UI thread; it is quit in onDestroy.
     */
    public HandlerThread mAsyncHandlerThread;

    /**
     * Launch options given to the delegate; readArguments and isPageIdReady add keys such as
     * pageId, pageAlias and the trace ids to this Bundle.
     */
    public Bundle mLaunchOptions;
    /**
     * Component to run; a null value makes initReactDelegate throw.
     */
    public String mComponentName;

    /**
     * Page id sent to JS and to the common native service; an empty value means isPageIdReady
     * still has to derive it from the A/B result.
     */
    public String mPageId;

    // 缓存购物车数量,用于对比，不必要每次都刷新
    public int mCartNum = -1;

    /**
     * Config cached by setSystemConfig and applied when onCreateView runs.
     */
    public SystemConfig mSystemConfig;

    /**
     * Bound to the looper of the thread that constructs the fragment and used for the delayed
     * status bar runnable.
     */
    public Handler mHandler = new Handler();

    /**
     * Read from SecondFloorManager on every onCreateView; it chooses the layout and gates
     * loadGuideImage and the collapse in onResume.
     */
    public boolean isSecondFloorEnable = false;

    /**
     * Views found in the second-floor layout; they stay null when that layout is not used.
     */
    public TextView guideText;
    public ImageView guideLogo;

    public SecondFloorHeader secondFloorHeader;
    public ImageView headerImage;

    /**
     * Callback from the last requestPermissions call; it is cleared only when it reports that it
     * handled a result.
     */
    @Nullable
    public PermissionCallback mPermissionCallback;

    // 埋点用
    public String e2eId;
    public String spanId;

    /**
     * Header bottom captured from ReactRefreshLayoutManager on the first move past the threshold
     * and kept afterwards, since it is only read while still 0.
     */
    public int beforeScrolledHeader = 0;

    /**
     * rn端加载状态接口
     */
    public ReactNativeBaseHost.IActiveListener mActiveListener = new ReactNativeBaseHost.IActiveListener() {

        /**
         * rN端页面已变为当前可见页面
         */
        @RequiresApi(api = 24)
        @Override
        public void onActivePage() {

            // Reports the app as active only when a delegate exists and the device uses
            // full-screen gestures; otherwise the page becoming active sends nothing.
            LogManager.LogFacade.logInfo(TAG, "onActivePage");
            if (mReactDelegate != null) {
                if (ViewUtils3.isFullScreenGesture(getActivity())) {
                    LogManager.LogFacade.logInfo(TAG, "onActivePage11");
                    notifyAppState(true);
                }
            }
        }

        /**
         * rN端页面已加载完毕
         */
        @Override
        public void onPageLoaded() {
            // The loaded event is forwarded only when the host activity is a JallevioWapActivity;
            // in any other activity it is just logged.
            LogManager.LogFacade.logInfo(TAG, "onPageLoaded");
            if (getActivity() != null && getActivity() instanceof JallevioWapActivity) {
                ((JallevioWapActivity) getActivity()).onPageLoaded();
            }
        }
    };

    /**
     * Registered on the host only in the non-second-floor path of onCreateView; each callback
     * copies the host's isMainPageToRefresh flag into isNativeRefreshLayoutNeed and toggles
     * pull-to-refresh, doing nothing when the value is unchanged.
     */
    public ReactNativeBaseHost.IRefreshMainPageListener mRefreshMainPageListener = new ReactNativeBaseHost.IRefreshMainPageListener() {
        @Override
        public void onRefreshMainPageLayout() {
            if (isNativeRefreshLayoutNeed != mHost.isMainPageToRefresh()) {
                isNativeRefreshLayoutNeed = mHost.isMainPageToRefresh();
                refreshLayout.setEnableRefresh(isNativeRefreshLayoutNeed);
            }
        }
    };

    /**
     * Posted 800 ms after onCreateView; when PageUtils reports navigation disabled and the first
     * tab is showing, it makes the status bar translucent and turns dark status bar icons off. A
     * host that is not a TabHost gives index -1 and skips this.
     */
    public Runnable leaveCrossStatusRunnable = new Runnable() {
        @Override
        public void run() {
            LogManager.LogFacade.logInfo(TAG, "isHomeCrossStatus = " + PageUtils.isNavDisabled());
            if (PageUtils.isNavDisabled() && getTabIndex() == 0) {
                ViewUtils3.setTranslucentStatusBar(getActivity(), true);
                ViewUtils3.setStatusBarDarkIcons(getActivity(), false);
            }
        }
    };

    public MainPagesReactFragment() {
    }

    /**
     * Called on the UI thread after an A/B completion that arrived on another thread; it only logs
     * and defers to runApp.
     */
    private void runAppAfterAb() {
        LogManager.LogFacade.logInfo(TAG, "onAbComplete in mainPage runApp start-abc");
        runApp();
    }

    /**
     * Stores component name, module name and launch options in the arguments so readArguments can
     * rebuild state after the fragment is recreated, and registers the fragment for A/B completion
     * so onComplete can start a load that isPageIdReady held back.
     */
    public static MainPagesReactFragment newInstance(RnModule rnModule, Bundle bundle) {
        RnBundle bundleInfo = rnModule.getBundle();
        MainPagesReactFragment rnFragment = new MainPagesReactFragment();
        Bundle args = new Bundle();

        // 设置arguments，方便ReactFragment重新被创建时进行恢复
        args.putString("arg_component_name", bundleInfo.getComponentName());
        args.putString("arg_module_name", rnModule.name());
        // 设置启动参数
        args.putBundle("arg_launch_options", bundle);
        rnFragment.setArguments(args);
        ABTestManager.getInstance().getAbReqCallbacks().add(rnFragment);
        return rnFragment;
    }

    /**
     * Always 0, matching the tab-0 checks used for the home page elsewhere in this class.
     */
    public int getDefaultIndex() {
        return 0;
    }

    public ReactDelegate getReactDelegate() {
        return mReactDelegate;
    }

    /**
     * Ignores the index and only asks RnShareUtils to refresh the message count.
     */
    public void onIndexChanged(int index) {
        RnShareUtils.requestMessageNum();
    }

    @Override
    public boolean isNeedToWaitOnComplete() {
        // Answers with the current visibility flag, which starts true and is updated in
        // setUserVisibleHint.
        return mIsVisibleToUser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStartupSpan.recordStartupSpan(getContext(), "home", "begin");
        // Order matters: startEntryTrace sets e2eId and spanId, and uniqueId is assigned, before
        // init, because init reaches readArguments, which copies all three into the launch
        // options.
        startEntryTrace();
        startBundleLoadTrace();
        // Millisecond timestamp used as this page's identity in leave/show notifications and in
        // the launch options.
        uniqueId = String.valueOf(System.currentTimeMillis());
        mCurrentIndex = 0;
        init();

        // Fires the share configuration request once per fragment creation, independent of React
        // loading.
        RequestSender.execute(new ShareConfigRequest());
    }

    /**
     * Builds the page-level trace id, opens the root span with parent "0" and publishes the id
     * pair to the application; the bundle-load span, the launch options and the simple-home
     * exception event use these as parents.
     */
    public final void startEntryTrace() {
        Map<String, Object> entryMap = new HashMap<>();
        e2eId = HmiLogControl.buildPageId("rn_home");
        entryMap.put("e2eId", e2eId);
        entryMap.put("parentSpanId", "0");
        entryMap.put("name", "entry");
        entryMap.put("stage", "begin");
        spanId = HmiLogControl.generateSpanFromRn(getContext(), entryMap);
        JallevioFrameworkApplication.getInstance().setEndpoints(e2eId, spanId);
    }

    /**
     * Opens a child span of the entry span for bundle loading; the span id it returns is not kept.
     */
    public final void startBundleLoadTrace() {
        Map<String, Object> spanMap = new HashMap<>();
        spanMap.put("parentSpanId", spanId);
        spanMap.put("e2eId", e2eId);
        spanMap.put("stage", "begin");
        spanMap.put("name", "rnBundleLoad");
        HmiLogControl.generateSpanFromRn(getContext(), spanMap);
    }

    public final int getTabIndex() {
        if (getActivity() instanceof TabHost) {
            return ((TabHost) getActivity()).getCurrentTabIndex();
        }
        // Returns -1 when the host is not a TabHost, so the tab-0 checks fail.
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Logs the delay since the home activity was entered, then records the fragment-entry time
        // that loadReactApp uses for its own delay log.
        LogManager.LogFacade.logInfo(TAG, "onCreateView [home activity in, home fragment in]:"
                + (System.currentTimeMillis() - AndroidVersion.getHomeActivityInTime()) + " start-abc");
        AndroidVersion.setHomeFragmentInTime(System.currentTimeMillis());
        mHandler.postDelayed(leaveCrossStatusRunnable, 800);
        // Pushes the current page id, which may still be empty until isPageIdReady fills it and
        // pushes again.
        pushPageIdToCommonService();

        // 当前选中的tab为首页时直接加载rn
        if (getActivity() instanceof TabHost) {
            // On other tabs the load waits for setUserVisibleHint or onComplete; runApp itself
            // ignores repeat calls.
            if (((TabHost) getActivity()).getCurrentTabIndex() == 0) {
                runApp();
            }
        }
        // A fresh wrapper frame is returned each time, holding whichever layout the second-floor
        // switch selects.
        FrameLayout parent = new FrameLayout(getActivity());
        isSecondFloorEnable = SecondFloorManager.isShowSecondFloor();
        if (isSecondFloorEnable) {
            // The second-floor layout embeds mReactRootView in its content panel, see
            // initSecondFloorView.
            View rootView = layoutInflater.inflate(R.layout.home_second_floor, container, false);
            initSecondFloorView(rootView);
            parent.addView(rootView);
        } else {
            View rootView = initNativeRefreshLayout(layoutInflater, parent);
            mHost.setRefreshMainPageListener(mRefreshMainPageListener);
            parent.addView(rootView);
        }
        // 应用视图创建前已缓存的系统配置
        if (null != mSystemConfig) {
            applySystemConfig(mSystemConfig);
        }
        return parent;
    }

    /**
     * Looks up the common service on each call; an absent or differently typed entry fails the
     * instanceof check and the page id is simply not pushed.
     */
    private void pushPageIdToCommonService() {
        Map<String, INativeService> map = mHost.getRnSoul().getNativeServiceMap();
        if (map.get("common") instanceof RnCommonService) {
            ((RnCommonService) map.get("common")).getImpl().setPageId(mPageId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Needs mReactRootView from initReactDelegate, since it is added to the content panel here,
     * and sets drag rate 1 with a maximum header drag rate of 7.5 before wiring header movement,
     * scroll boundaries, the refresh handler and the second-floor listeners.
     */
    public final void initSecondFloorView(View rootView) {
        FrameLayout container = rootView.findViewById(R.id.contentPanel);
        container.addView(mReactRootView, ViewGroup.LayoutParams.MATCH_PARENT);

        headerImage = rootView.findViewById(R.id.headerImage);
        // headerImage must be found before loadGuideImage, which does nothing while it is null.
        loadGuideImage();
        guideText = rootView.findViewById(R.id.guideText);
        guideLogo = rootView.findViewById(R.id.guideLogo);

        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        refreshLayout.setDragRate(1f);
        // 设置最大拉动距离
        final float maxDragRate = 7.5f;
        refreshLayout.setHeaderMaxDragRate(maxDragRate);

        secondFloorHeader = rootView.findViewById(R.id.header);

        // 设置二楼UI交互
        setupHeaderMoveListener();
        setScrollBoundaryDecider();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogManager.LogFacade.logInfo(TAG, "refreshLayout onRefresh");
                // A normal pull shows the refreshing text, hides the logo, finishes the refresh
                // after 500 ms and asks JS to refresh the home page; the next header move restores
                // the guide text and logo.
                guideText.setText(R.string.is_refresh);
                guideLogo.setVisibility(View.INVISIBLE);
                refreshLayout.finishRefresh(500);
                // 通知首页下拉刷新
                notifyHomeRefresh();
                reportSecondFloorRefresh();
            }
        });

        setupSecondFloorListeners();
    }

    /**
     * Runs on the UI thread, either directly from runApp or posted by mLoadAppHandler once the
     * host latch is released. A host that loads bundles separately must load mRnBundle first; on
     * failure the method returns before reporting or loading, and because runApp has already set
     * mIsRnLoaded, only onRecreate resets it for another attempt.
     */
    public final void loadReactApp() {
        if (mHost.isMultiLoad) {
            LogManager.LogFacade.logInfo(TAG, "loadApp loadBundle ");
            if (!ReactNativeMultiBundleLoadUtils.loadBundle(mHost, mRnBundle)) {
                LogManager.LogFacade.logError(TAG, "loadBundle failed return");
                return;
            }
        }

        reportHomePageIn();

        // 告知rn当前是否为完整版（非简易版）首页
        boolean isAdvancedEnabled = !JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn;
        int enableAdvancedFeature = isAdvancedEnabled ? 1 : 0;
        mLaunchOptions.putInt("enableAdvancedFeature", enableAdvancedFeature);
        LogManager.LogFacade.logInfo(TAG, "mReactDelegate loadApp [home fragment in, load bundle]:"
                + (System.currentTimeMillis() - AndroidVersion.getHomeFragmentInTime()) + " start-abc");
        mReactDelegate.loadApp();
        mReactRootView.requestLayout();
    }

    /**
     * Loads the guide image with memory and disk caching off, so each call fetches it again, and
     * fits it with a matrix on arrival. It is a no-op unless the second floor is on and
     * headerImage exists, and it runs again on configuration changes so the matrix follows the new
     * header size.
     */
    public final void loadGuideImage() {
        if (isSecondFloorEnable && headerImage != null) {

            Object imageDrawable = SecondFloorManager.getGuidePg(getActivity());

            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
            requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(imageDrawable)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            LogManager.LogFacade.logError(TAG, "loadSecondFloorImage onLoadFailed");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            float scaleWidth = 1.0f;
                            float scaleHeight = 1.0f;
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            // Non-positive intrinsic sizes keep both scales at 1, so the drawable
                            // is drawn unscaled.
                            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                scaleWidth = headerImage.getWidth() * 1.0f / intrinsicWidth;
                                scaleHeight = headerImage.getHeight() * 1.0f / intrinsicHeight;
                            }

                            // 取较大的缩放比例铺满区域：按宽缩放时底部对齐，按高缩放时水平居中
                            Matrix matrix = new Matrix();
                            // Example with a 1080x600 header: a 540x400 image gives scales 2 and
                            // 1.5, so it is scaled by 2 to 1080x800 and moved up 200 to align its
                            // bottom; a 540x200 image gives 2 and 3, so it is scaled by 3 to
                            // 1620x600 and moved left 270 to centre it.
                            if (scaleWidth > scaleHeight) {
                                matrix.postScale(scaleWidth, scaleWidth, 0, 0);
                                matrix.postTranslate(0, headerImage.getHeight() - (int) (intrinsicHeight * scaleWidth));
                            } else {
                                matrix.postScale(scaleHeight, scaleHeight, 0, 0);
                                matrix.postTranslate((headerImage.getWidth() - (int) (intrinsicWidth * scaleHeight)) / 2.0f, 0);
                            }

                            headerImage.setImageMatrix(matrix);
                            headerImage.setImageDrawable(drawable);
                            // Returning false lets Glide still deliver the drawable to headerImage
                            // through into().
                            return false;
                        }
                    }).into(headerImage);
        }
    }

    /**
     * @param active true表示进入页面active，false表示进入页面inactive
     */
    public void notifyPageActive(boolean active) {
        // Sends the leave or show state with this fragment's uniqueId through both the JS notifier
        // and VEventSend, so listeners on either channel see it.
        LogManager.LogFacade.logInfo(TAG, "notifyActive active:" + active);
        Map<String, String> map = new HashMap<String, String>();
        map.put("uniqueId", uniqueId);
        RnNotifyJsUtils.getInstance().notifyLeaveOrComing(mHost, active, true, map);
        VEventSend.getInstance().emitPageLeaveOrShow(active, uniqueId);
    }

    /**
     * 通知rn页面返回首页
     */
    public void notifyHomeBack(boolean isHomeBack) {
        // Every bridge call in these notify methods is wrapped so that any exception, including a
        // null package or module, is logged and dropped instead of thrown.
        LogManager.LogFacade.logInfo(TAG, "notifyBack");
        if (mHost != null) {
            CommunicationPackage communicationPackage = mHost.getCommunicationReactPackage();
            WritableNativeMap param = new WritableNativeMap();
            param.putBoolean("isBack", isHomeBack);
            try {
                communicationPackage.mModule.nativeCallReactAction(param, "backHome", "page");
            } catch (Exception e) {
                LogManager.LogFacade.logInfo(TAG, "notifyBack e:");
            }
        }
    }

    /**
     * 切换到其他tab时通知首页点击状态
     */
    public void notifyPageLeave() {
        // Always sends isLeave true under bottomSelectStatus in the subTab group.
        LogManager.LogFacade.logInfo(TAG, "notifyLeave");
        if (mHost != null) {
            CommunicationPackage communicationPackage = mHost.getCommunicationReactPackage();
            WritableNativeMap param = new WritableNativeMap();
            param.putBoolean("isLeave", true);
            try {
                communicationPackage.mModule.nativeCallReactAction(param, "bottomSelectStatus", "subTab");
            } catch (Exception e) {
                LogManager.LogFacade.logInfo(TAG, "notifyLeave e:");
            }
        }
    }

    /**
     * 更新購物车数量
     */
    public void notifyCartNumChanged(int cartNum) {
        LogManager.LogFacade.logInfo(TAG, "notifyReactCartNum");
        // Skips duplicates: mCartNum starts at -1, so the first count is always sent, and a repeat
        // of the last value returns before both the bridge call and the VEvent. The cache is
        // updated before sending, so a failed bridge call is not retried for the same count.
        if (mCartNum == cartNum) {
            return;
        } else {
            mCartNum = cartNum;
        }
        if (mHost != null) {
            CommunicationPackage communicationPackage = mHost.getCommunicationReactPackage();
            WritableNativeMap param = new WritableNativeMap();
            param.putString("num", String.valueOf(cartNum));
            try {
                communicationPackage.mModule.nativeCallReactAction(param, "carNum", "car");
            } catch (Exception e) {
                LogManager.LogFacade.logInfo(TAG, "updateOnInit e:");
            }
        }
        //使用VEvents
        VEventSend.getInstance().emitRefreshCartNum(mCartNum);
    }

    /**
     * 通知登陆状态
     */
    public void notifyLoginState(boolean isLogin) {

        // Login state goes out on both channels, while the back, leave and tab notifications here
        // use only the bridge.
        RnNotifyJsUtils.getInstance().notifyIsLogin(mHost, isLogin);
        //使用VEvents，发送登陆状态值
        VEventSend.getInstance().emitLogin(isLogin);
    }

    /**
     * 通知rn页面tab切换
     */
    public void notifyTabSelected(String tabName, String tabIndex) {
        // Both values are passed as strings under tabname and tabindex.
        LogManager.LogFacade.logInfo(TAG, "notifyTabSelect");
        if (mHost != null) {
            CommunicationPackage communicationPackage = mHost.getCommunicationReactPackage();
            WritableNativeMap param = new WritableNativeMap();
            param.putString("tabname", tabName);
            param.putString("tabindex", tabIndex);
            try {
                communicationPackage.mModule.nativeCallReactAction(param, "tabSwitch", "subTab");
            } catch (Exception e) {
                LogManager.LogFacade.logInfo(TAG, "notifyTabSelect e:");
            }
        }
    }

    /**
     * 通知rn屏幕宽高变化
     */
    public void notifyScreenSize(Configuration newConfig) {
        LogManager.LogFacade.logInfo(TAG, "notifyWidthAndHeight");
        // Width comes from the measured screen width in pixels converted to dp, while height is
        // taken straight from the configuration's screenHeightDp.
        final int screenWidth = ViewUtils3.getScreenWidth(getContext(), true);
        Map<String, Double> size = new HashMap<>(8);
        size.put("windowHeight", (double) newConfig.screenHeightDp);
        size.put("windowWidth", ViewUtils3.px2dpDouble(getContext(), screenWidth));
        RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(mHost, "rotateScreen", null, size);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // PermissionUtils sees every result first; the stored callback is then dropped only when
        // it returns true, so a callback that declines stays for later results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        if (mPermissionCallback != null
                && mPermissionCallback.onRequestPermissionsResult(requestCode,
                permissions, grantResults)) {
            mPermissionCallback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent activityIntent) {
        super.onActivityResult(requestCode, resultCode, activityIntent);
        // The incoming intent is wrapped in SafeIntent before it reaches the delegate.
        SafeIntent safeIntent = new SafeIntent(activityIntent);
        mReactDelegate.onActivityResult(requestCode,
                resultCode, safeIntent, false);
    }

    /**
     * Starts the React app at most once per delegate. Guards run in order: already started, page
     * id not ready, no host. Returning at the page-id guard or with no load handler leaves
     * mIsRnLoaded false, so a later call from onComplete or setUserVisibleHint can try again. With
     * the host latch at zero it loads on the calling thread; otherwise it queues message 0 on
     * mLoadAppHandler, which waits up to 10 s off the UI thread.
     */
    public void runApp() {
        LogManager.LogFacade.logInfo(TAG, "runApp mIsRnLoaded:" + mIsRnLoaded + " start-abc");
        if (mIsRnLoaded) {
            return;
        }

        // rn加载前先判断pageId是否即将准备ok
        if (!isPageIdReady()) {
            LogManager.LogFacade.logError(TAG, "runApp isPageIdReady false maybe to wait ab start-abc");
            return;
        }

        if (mHost == null) {
            LogManager.LogFacade.logError(TAG, "runApp mHost null");
            return;
        }

        if (mHost.getInitializedCountDownLatch().getCount() <= 0) {
            LogManager.LogFacade.logInfo(TAG, "runApp direct start-abc");
            loadReactApp();
        } else {
            if (null == mLoadAppHandler) {
                return;
            }
            LogManager.LogFacade.logInfo(TAG, "runApp wait start-abc");
            mLoadAppHandler.sendEmptyMessage(0);
        }
        // Set as soon as the load has run or been queued, so calls during the background wait
        // return early.
        mIsRnLoaded = true;
    }

    /**
     * Returns false only while the A/B state is WAIT and no page id is known; missing launch
     * options or an existing page id count as ready.
     */
    public final boolean isPageIdReady() {
        LogManager.LogFacade.logInfo(TAG, "isPageIdReady start-abc");
        if (mLaunchOptions == null) {
            return true;
        }

        if (TextUtils.isEmpty(mPageId)) {
            IAbRequest.AbState isOldAndNew = ABTestManager.getInstance().getAbState();
            switch (isOldAndNew) {
                case SUCCESS:
                    LogManager.LogFacade.logInfo(TAG, "isPageIdReady SUCCESS start-abc");
                    // On SUCCESS the home tab's related page becomes the page id, is written to
                    // the launch options and pushed to the common service; a null tab is logged
                    // and still counts as ready, so loading goes on with an empty page id.
                    TabInfo tabInfo = ABTestManager.getInstance().getHomePageTab();
                    if (tabInfo != null) {
                        LogManager.LogFacade.logInfo(TAG, "isPageIdReady pageId:");
                        mPageId = tabInfo.getRelatedPage();
                        mLaunchOptions.putString("pageId", mPageId);
                        pushPageIdToCommonService();
                    } else {
                        LogManager.LogFacade.logError(TAG, "isPageIdReady homeTab null!");
                    }
                    break;
                case FAILED:
                    LogManager.LogFacade.logInfo(TAG,"isPageIdReady FAILED start-abc");
                    // On FAILED the shared host is switched to the simple home, so loadReactApp
                    // later passes enableAdvancedFeature 0, and pageAlias selects the basic page.
                    // The fallback is reported with page type 2 only when the network is
                    // available; either way the result is true.
                    JallevioRnManager.getInstance().getLocalHostByName("cp").isSimpleRn = true;
                    mLaunchOptions.putString("pageAlias", "priBasicHome");
                    if (AppUtils2.isNetworkAvailable(getActivity())) {
                        reportSimpleRnHome("2");
                        break;
                    }
                    return true;
                default:
                    // Any state other than SUCCESS, FAILED or WAIT throws.
                    if (isOldAndNew == IAbRequest.AbState.WAIT) {
                        LogManager.LogFacade.logInfo(TAG, "isPageIdReady WAIT start-abc");
                        return false;
                    }
                    throw new IllegalStateException("Unrecognized start-abc state: " + isOldAndNew);
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.LogFacade.logInfo(TAG, "onResume start-abc");
        // Collapsing the second floor here returns the header to its normal state, for example
        // when coming back from the page opened by the second-floor jump.
        mReactDelegate.onHostResume();
        if (isSecondFloorEnable && secondFloorHeader != null) {
            secondFloorHeader.finishTwoLevel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.LogFacade.logInfo(TAG, "onPause");
        // Only pauses React when this fragment's activity is the host's current activity. Without
        // full-screen gestures it calls the delegate's onHostPause, which initReactDelegate routes
        // to the instance manager; with them it calls RnUtils.hookPadLandOnPause instead.
        if (getActivity() == JallevioRnManager.getInstance().getLocalHostByName("cp").getCurrentActivity()) {
            LogManager.LogFacade.logInfo(TAG, "onPause1");
            if (!ViewUtils3.isFullScreenGesture(getContext())) {
                mReactDelegate.onHostPause();
            } else {
                RnUtils.hookPadLandOnPause(mReactDelegate.getReactInstanceManager());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: drop pending load messages and quit the wait thread, destroy the
        // delegate, remove the recreate holder registered with id 0 in init, then discard the
        // entry trace span.
        LogManager.LogFacade.logInfo(TAG, "onDestroy");
        super.onDestroy();
        mLoadAppHandler.removeCallbacksAndMessages(null);
        mAsyncHandlerThread.quit();
        mReactDelegate.onHostDestroy();
        mHost.removeErrorRecreateHolder(0, getActivity());
        AnalyticsControl.removeUselessSpan(e2eId);
    }

    @RequiresApi(api = 24)
    public final void notifyAppState(boolean isActive) {
        // Requires API 24, as does onActivePage, which calls it.
        ReactInstanceManager instanceManager = mReactDelegate.getReactInstanceManager();
        RnNotifyJsUtils.getInstance().notifyAppStateChanged(instanceManager, isActive);
    }

    /**
     * Reads the page id back from the launch options, so it reports whatever readArguments or
     * isPageIdReady last stored there, possibly null.
     */
    public final void reportHomePageIn() {
        if (mLaunchOptions == null) {
            LogManager.LogFacade.logError(TAG, "reportHomePageIn mLaunchOptions is null");
            return;
        }
        String homePageId = mLaunchOptions.getString("pageId");
        LogManager.LogFacade.logInfo(TAG, "reportHomePageIn pageId: start-abc");
        reportRnHome(homePageId);
    }

    /**
     * Sent after the delayed second-floor jump, while reportSecondFloorRefresh is sent on each
     * normal pull refresh.
     */
    public final void reportSecondFloorLoad() {
        PageInfo pageInfo = new PageInfo(getClass().getName(), "1");
        pageInfo.setEventName("首页二楼加载");
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(),
                "920010018", new HiAnalyticsContent(), pageInfo);
    }

    public final void reportSecondFloorRefresh() {
        PageInfo pageInfo = new PageInfo(getClass().getName(), "8");
        pageInfo.setEventName("首页二楼下拉");
        HiAnalyticsControl.sendHiAnalyticsEvent(getContext(),
                "920010017", new HiAnalyticsContent(), pageInfo);
    }

    /**
     * Sends two records for the same page id: an exception-style entry through reportAgcCrash with
     * page type 1, and a behaviour event whose content carries homeFlag 1.
     */
    public final void reportRnHome(String pageId) {
        LogManager.LogFacade.logInfo(TAG, "reportRnHome pageId: start-abc");

        // exception-process
        Map<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("pageType", "1");
        errorMap.put("pageId", pageId);
        errorMap.put("exceptionType", "HomePageRnEvent");
        HiAnalyticsControl.reportAgcCrash(null, errorMap);

        // behavior
        LinkedHashMap<String, Object> behaviorMap = new LinkedHashMap<>();
        Map<String, String> pareMap = new LinkedHashMap<>();
        pareMap.put("homeFlag", "1");
        behaviorMap.put("actionName", "用户进入首页标志");
        behaviorMap.put("pageId", pageId);
        behaviorMap.put("content", pareMap);
        HiAnalyticsControl.reportMapValue(getActivity(), "100012488", behaviorMap);
    }

    /**
     * Same pair of records as reportRnHome but with an empty page id and the given page type as
     * homeFlag; type 2 selects the HomePageSimpleRnEvent exception type and any other value the
     * variant ending in 1. It then adds an exception span via reportGotoSimpleRnHome.
     */
    public final void reportSimpleRnHome(String pageType) {
        LogManager.LogFacade.logInfo(TAG, "reportSimpleRnHome homeFlag: start-abc");
        // exception-process
        Map<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("pageType", pageType);
        errorMap.put("pageId", "");
        if ("2".equals(pageType)) {
            errorMap.put("exceptionType", "HomePageSimpleRnEvent" );
        } else {
            errorMap.put("exceptionType", "HomePageSimpleRnEvent1" );
        }

        HiAnalyticsControl.reportAgcCrash(null, errorMap);

        // behavior
        LinkedHashMap<String, Object> behaviorMap = new LinkedHashMap<>();
        Map<String, String> pareMap = new LinkedHashMap<>();
        pareMap.put("homeFlag", pageType);
        behaviorMap.put("actionName", "用户进入首页标志");
        behaviorMap.put("content", pareMap);
        HiAnalyticsControl.reportMapValue(getActivity(), "100012488", behaviorMap);

        // report homepage_goto_simple_rn_homepage event
        reportGotoSimpleRnHome(pageType);
    }

    /**
     * Builds an INFO error event, raised to ERROR for page type 2, and attaches it to the entry
     * trace with e2eId and spanId as parent.
     */
    public final void reportGotoSimpleRnHome(String pageType) {
        Map<String, Object> trackInfoMap = new HashMap<String, Object>();
        trackInfoMap.put("pageType", pageType);

        ErrorEvent errorEvent = new ErrorEvent("page_error_goto_simple_rn_homepage", "INFO",
                "简易版首页", "", trackInfoMap);
        if ("2".equals(pageType)) {
            errorEvent.setErrorLevel("ERROR");
        }

        Map<String, Object> map = new HashMap<>();
        map.put("e2eId", e2eId);
        map.put("parentSpanId", spanId);
        map.put("exceptionInfo", errorEvent);
        HmiLogControl.generateExceptionEventSpan(getContext(), map);
    }

    /**
     * Notifies leave or show only on an actual change; because mIsVisibleToUser starts true, a
     * first call with true sends nothing. Becoming visible also triggers runApp when a delegate
     * exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogManager.LogFacade.logInfo(TAG, "setUserVisibleHint " + isVisibleToUser + " start-abc");
        super.setUserVisibleHint(isVisibleToUser);

        // 设置前后值不一致，需要通知页面上下线状态
        if (mIsVisibleToUser != isVisibleToUser) {
            notifyPageActive(isVisibleToUser);
        }

        mIsVisibleToUser = isVisibleToUser;
        if (mReactDelegate != null && isVisibleToUser) {
            runApp();
        }
    }

    /**
     * A/B completion callback registered in newInstance. It may arrive off the main thread, so the
     * start is moved to the UI thread; with no activity attached the call is dropped.
     */
    @Override
    public void onComplete() {
        LogManager.LogFacade.logInfo(TAG, "onAbComplete start-abc");
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runAppAfterAb();
                    }
                });
            }
        } else {
            runApp();
        }
    }

    /**
     * Called by the host after an error. removeAllViews clears every child of the root view's
     * parent before the new root view is added there, and mIsRnLoaded is reset so runApp can load
     * into the new delegate now if visible, or on the next visibility change.
     */
    @Override
    public void onRecreate() {
        LogManager.LogFacade.logInfo(TAG, "onRecreate exception-process");
        ViewGroup vg = (ViewGroup) mReactRootView.getParent();
        vg.removeAllViews();
        initReactDelegate();
        vg.addView(mReactRootView);
        mIsRnLoaded = false;
        if (mIsVisibleToUser) {
            runApp();
        }
        AnalyticsControl.removeUselessSpan(e2eId);
    }

    /**
     * Called when the 10 s wait for host initialisation times out; sends the same page id, branch,
     * bundle and reason as an exception report, a behaviour event and a custom event span. It does
     * nothing without launch options.
     */
    public final void reportWhitePageEvent() {
        if (mLaunchOptions == null) {
            return;
        }

        LogManager.LogFacade.logInfo(TAG, "reportWhitePageEvent");
        String pageId = mLaunchOptions.getString("pageId");

        //exception-process
        Map<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("exceptionType", "WhitePageEvent");
        errorMap.put("branch", "cp");
        errorMap.put("bundle", "homepage");
        errorMap.put("pageId", pageId);
        errorMap.put("reason", "rn context init error");
        HiAnalyticsControl.reportAgcCrash(null, errorMap);

        //behavior
        LinkedHashMap<String, Object> behaviorMap = new LinkedHashMap<>();
        behaviorMap.put("branch", "cp");
        behaviorMap.put("bundle", "homepage");
        behaviorMap.put("pageId", pageId);
        behaviorMap.put("reason", "rn context init error");
        behaviorMap.put("actionName", "白屏页面");
        HiAnalyticsControl.reportMapValue(getActivity(), "910000081", behaviorMap);

        Map<String, String> extraInfoMap = new HashMap<>();
        extraInfoMap.put("bundle", "homepage");
        extraInfoMap.put("pageId", pageId);
        extraInfoMap.put("branch", "cp");
        extraInfoMap.put("reason", "rn context init error");
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("eventType", "page_error_white_homepage");
        eventMap.put("extraInfo", extraInfoMap);
        HmiLogControl.generateEventSpan(getActivity(), eventMap, HmiCustomEventType$CustomEvent.PAGE_ERROR_WHITE_SCREEN);
    }

    /**
     * Only SystemConfig values are acted on; anything else is ignored.
     */
    public <T> void applySystemConfig(T configuration) {
        if (configuration instanceof SystemConfig) {
            ClipIntervalConfig.syncClipIntervalConfig((SystemConfig) configuration);
        }
    }

    /**
     * Must run before any load: it sets mHost, which readArguments and runApp rely on, creates the
     * delegate and starts the load thread.
     */
    public final void init() {
        mHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
        // Registered with id 0, the same id onDestroy removes; the host calls onRecreate through
        // this holder.
        mHost.addErrorRecreateHolder(new ReactNativeBaseHost.ErrorRecreateHolder(0, getActivity(), this));
        initReactDelegate();
        mHost.setActiveListener(mActiveListener);
        mAsyncHandlerThread = new HandlerThread("loadApp");
        mAsyncHandlerThread.start();
        mLoadAppHandler = new Handler(mAsyncHandlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                try {
                    LogManager.LogFacade.logInfo(TAG, "mLoadAppHandler await rn init start-abc");
                    // Blocks this background thread for at most 10000 ms; a timeout is treated as
                    // a white screen and the app is not loaded.
                    boolean result = mHost.getInitializedCountDownLatch().await(10000L, TimeUnit.MILLISECONDS);
                    if (!result) {
                        LogManager.LogFacade.logInfo(TAG, "mLoadAppHandler await timeout start-abc");
                        // white-screen
                        reportWhitePageEvent();
                        return;
                    }
                } catch (InterruptedException e) {
                    LogManager.LogFacade.logError(TAG, "mLoadAppHandler handleMessage err ");
                    return;
                }

                // The load itself must run on the UI thread, so it is posted back there; a
                // detached fragment skips it.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAppOnUi();
                    }
                });
            }

            private void loadAppOnUi() {
                LogManager.LogFacade.logInfo(TAG, "handleMessage loadApp start-abc");
                loadReactApp();
            }
        };
        CommonUtils.setShareCallback(new AppUtils3.ShareCallbackImpl());
        // Passing null makes updateWindowSize use the activity's current configuration.
        updateWindowSize(null);
    }

    /**
     * readArguments runs first because the delegate needs mComponentName and mLaunchOptions. The
     * delegate returns the already created gesture-enabled root view from createRootView, so it
     * renders into the view this fragment places in its layout, and its onHostPause goes straight
     * to the host's instance manager.
     */
    public final void initReactDelegate() {
        readArguments();
        mReactRootView = new RNGestureHandlerEnabledRootView(getActivity());
        if (mComponentName == null) {
            throw new IllegalStateException("Cannot loadApp if component name is null");
        }
        mReactDelegate = new ReactDelegate(getActivity(), mHost.getReactNativeHost(), mComponentName, mLaunchOptions) {
            @Override
            public ReactRootView createRootView() {
                return mReactRootView;
            }

            @Override
            public void onHostPause() {
                mHost.getReactNativeHost().getReactInstanceManager().onHostPause();
            }
        };
    }

    /**
     * With arguments present, copies the component name and launch options, then adds the page
     * alias or page id, the homepage A/B strategies, trace ids and uniqueId; these keys are
     * written again on each call, such as when onRecreate rebuilds the delegate.
     */
    public final void readArguments() {
        if (getArguments() != null) {
            mComponentName = getArguments().getString("arg_component_name");
            mLaunchOptions = getArguments().getBundle("arg_launch_options");
            if (mLaunchOptions != null) {
                // A simple host clears the page id, so isPageIdReady goes through the A/B state
                // before loading.
                if (mHost.isSimpleRn) {
                    mPageId = "";
                    mLaunchOptions.putString("pageAlias", "priBasicHome");
                } else {
                    mPageId = mLaunchOptions.getString("pageId");
                }
                mLaunchOptions.putString("abTest", StrategyCache.getStrategiesByPageType("homepage"));
                mLaunchOptions.putString("e2eId", e2eId);
                mLaunchOptions.putString("parentSpanId", spanId);
                // The app_start keys carry the application's version name and app key, as read
                // here.
                mLaunchOptions.putString("app_start_e2eId", JallevioFrameworkApplication.getInstance().getVersionName());
                mLaunchOptions.putString("app_start_spanId", JallevioFrameworkApplication.getInstance().getAppKey());
                mLaunchOptions.putString("uniqueId", uniqueId);
            }
            // The module name stored by newInstance is turned back into its RnModule to get the
            // bundle.
            mRnBundle = RnModule.valueOf(getArguments().getString("arg_module_name")).getBundle();
        }
    }

    /**
     * Only caches the config; it is applied in onCreateView, not when set.
     */
    public <T> void setSystemConfig(T configuration) {
        if (configuration instanceof SystemConfig) {
            mSystemConfig = (SystemConfig) configuration;
        }
    }

    /**
     * Guide text is read once when the listener is installed; an empty value falls back to the
     * string resource.
     */
    public final void setupHeaderMoveListener() {
        final String guide = SecondFloorManager.getGuideText();
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                if (!TextUtils.isEmpty(guide)) {
                    guideText.setText(guide);
                } else {
                    guideText.setText(R.string.second_floor_guide_text);
                }

                guideLogo.setVisibility(View.VISIBLE);
                int imageHeight = headerImage.getHeight();
                int translationY = -imageHeight;

                // 下拉时让二楼头部跟随偏移显示
                if (offset > SCROLL_THRESHOLD) {
                    if (beforeScrolledHeader == 0) {
                        beforeScrolledHeader = ReactRefreshLayoutManager.getHeaderBottom();
                    }

                    // offset为拖动距离，需要加上头部底部偏移量，且不超过布局高度
                    int maxOffset = Math.min(offset - imageHeight + beforeScrolledHeader,
                            refreshLayout.getLayout().getHeight() - imageHeight);
                    translationY = maxOffset;

                    // While dragging the header is fully opaque; while settling, alpha follows
                    // percent, capped at 1.
                    if (isDragging) {
                        secondFloorHeader.setAlpha(1);
                    } else {
                        secondFloorHeader.setAlpha(Math.min(percent, 1));
                    }
                    secondFloorHeader.bringToFront();
                } else {
                    secondFloorHeader.setAlpha(0);
                }

                secondFloorHeader.setTranslationY(translationY);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                super.onHeaderReleased(header, headerHeight, maxDragHeight);
                LogManager.LogFacade.logInfo(TAG, "onHeaderReleased");
            }
        });
    }

    /**
     * The two-level refresh opens the second floor, then after 800 ms navigates to the jump URL
     * read when the refresh began, applies a fade transition and reports the load. With
     * full-screen gestures the header collapses right after navigating; otherwise onResume
     * collapses it.
     */
    public final void setupSecondFloorListeners() {
        secondFloorHeader.setTwoLevelListener(new SecondFloorHeader.TwoLevelListener() {

            // 打开二楼后延时跳转二楼页面
            @Override
            public boolean onRefresh(final RefreshLayout refreshLayout) {
                LogManager.LogFacade.logInfo(TAG, "secondFloorHeader onRefresh");
                String jumpUrl = SecondFloorManager.getJumpUrl();
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VMRouter.navigation(getContext(), jumpUrl);
                        if (getActivity() != null) {
                            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        }
                        if (ViewUtils3.isFullScreenGesture(getContext())) {
                            secondFloorHeader.finishTwoLevel();
                        }
                        reportSecondFloorLoad();
                    }
                }, 800);
                return true;
            }
        });
        secondFloorHeader.setOnClickListener(new View.OnClickListener() {

            // 点击二楼头部时收起二楼
            @Override
            public void onClick(View v) {
                secondFloorHeader.finishTwoLevel();
            }
        });
    }

    /**
     * Sends the home page window size in dp to the common service. With null it uses the
     * activity's current configuration and passes false to getScreenWidth; the width starts as
     * screenWidthDp and is replaced by the measured width converted to dp, keeping the config
     * value if that throws.
     */
    public final void updateWindowSize(Configuration newConfig) {
        boolean isConfig = true;
        if (newConfig == null) {
            isConfig = false;
            newConfig = getActivity().getResources().getConfiguration();
        }

        double dpWidth = newConfig.screenWidthDp;
        try {
            final int screenWidth = ViewUtils3.getScreenWidth(requireContext(), isConfig);
            dpWidth = ViewUtils3.px2dpDouble(requireContext(), screenWidth);
        } catch (Exception e) {
            LogManager.LogFacade.logError(TAG, "setWidthAndHeight : Exception");
        }

        Map<String, INativeService> map = mHost.getRnSoul().getNativeServiceMap();
        if (map.get("common") instanceof RnCommonService) {
            ((RnCommonService) map.get("common")).getImpl().setWindowSize("homePage", dpWidth, (double)newConfig.screenHeightDp);
        }
    }

    /**
     * Stores the callback before requesting so onRequestPermissionsResult can route the result to
     * it; a new request replaces any earlier pending callback.
     */
    @Override
    @TargetApi(23)
    public void requestPermissions(String[] permissions, int requestCode,
                                   PermissionCallback permissionCallback) {
        mPermissionCallback = permissionCallback;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // On a configuration change the service size is updated, JS is told through rotateScreen,
        // and the guide image is reloaded so its matrix fits the new header size.
        super.onConfigurationChanged(newConfig);
        updateWindowSize(newConfig);
        notifyScreenSize(newConfig);
        loadGuideImage();
    }
}
