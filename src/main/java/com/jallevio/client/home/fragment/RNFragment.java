/*
 * Hosts one React Native component inside a fragment, chosen by the arguments: component, host
 * name, page id, bundle module and tracing ids. onCreate resolves or creates a host, builds launch
 * options, a root view and a ReactDelegate, and installs a layout listener on the decor view.
 * onCreateView starts the app at once when the host's initialization latch is already open;
 * otherwise a pool thread waits up to five seconds and posts runApp back to the UI thread.
 * Lifecycle callbacks are forwarded to the delegate, and the notify methods push screen height,
 * keyboard state, window size, login, visibility, share and product data to JS through the host.
 * The attached activity must implement FragmentListener, and the error-recreate hook reloads the
 * bundle and swaps in a fresh root view.
 */
package com.jallevio.client.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.views.modal.ReactModalHostView;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeMultiBundleLoadUtils;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.host.CPReactHost;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.rn.communication.CommunicationPackage;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.env.RnCommonService;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.multibundle.RnModule;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsControl;
import com.jallevio.client.framework.utils.EmuiUtils;
import unnamed.DeviceUtils;
import unnamed.LogManager;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.ViewUtils3;

/**
 * Implements PermissionRequester so a caller can attach a callback to a permission request, and
 * ErrorRecreateListener so a reused host can call back into onRecreate.
 */
public class RNFragment extends AbstractFragment implements PermissionRequester, ReactNativeBaseHost.ErrorRecreateListener {

    private static final String TAG = "RNFragment";
    private static final String COMPONENT_NAME = "component_name";
    private static final String MODULE_NAME = "module_name";
    private static final String HOST_NAME = "host_name";
    private static final String PAGE_ID = "pageId";
    private static final String E2E_ID = "e2eId";
    private static final String RN_PRD_DETAIL_FEATURE_PUSH_COUPON = "RN_PRD_DETAIL_FEATURE_PUSH_COUPON";
    private static final String WINDOW_WIDTH = "windowWidth";
    private static final String WINDOW_HEIGHT = "windowHeight";
    private static final String PARENT_SPAN_ID = "parentSpanId";
    private static final String BUNDLE_LOAD_STAGE = "stage";
    private static final String BEGIN_SPAN_STAGE = "begin";
    private static final String SPAN_NAME = "name";
    private static final String BUNDLE_LOAD_SPAN = "rnBundleLoad";
    /**
     * Milliseconds that waitHostInitAndRun blocks on the host's latch; on timeout the app is not
     * started from that path.
     */
    private static final long WAIT_TIME = 5000;
    /**
     * The keyboard counts as shown when the covered height plus any cutout exceeds a quarter of
     * the screen height; for a 2400 px screen the threshold is 600 px.
     */
    private static final int COMPUTATE_DEVIDE = 4;
    private static final String HEIGHT_KEY = "height";
    /**
     * Set in initReactHost during onCreate; the lifecycle methods below use it without a null
     * check, so they rely on onCreate having run.
     */
    public ReactNativeBaseHost reactHost;
    /**
     * Pixels of the screen left uncovered, recomputed on every layout pass and sent to JS by
     * notifyVisibleHeight.
     */
    public int visibleHeight = 0;
    public String componentName;
    public Bundle launchOptions;
    public String pageId;
    public RnBundle rnBundle;

    public ReactRootView rootView;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public boolean keyboardShown;
    public int screenHeight;
    public ReactDelegate reactDelegate;
    public ViewGroup contentView;
    /**
     * Pixel bottom of the window's visible display frame; notifyScreenHeight uses it on tablets
     * with full-screen gestures.
     */
    public int visibleBottom; // Keeps track the visible bottom
    public String hostName;
    public String e2eId;
    public String parentSpanId;
    @Nullable
    public PermissionCallback permissionCallback;
    /**
     * Only created when an existing local host is reused; onDestroy unregisters it by the same id
     * 0 and activity.
     */
    public ReactNativeBaseHost.ErrorRecreateHolder errorRecreateHolder;
    /**
     * The attached activity, cast in onAttach and told about the delegate at the end of init.
     */
    public FragmentListener fragmentListener;

    /**
     * Runs on a pool thread and blocks there until the host is ready or the wait times out.
     */
    private void waitRunApp() {
        LogManager.Logger.info(TAG, "waitRunApp start-abc");
        // 采用线程池去等待wait
        waitHostInitAndRun();
    }

    public static RNFragment newInstance(Bundle args) {
        RNFragment fragment = new RNFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * HomePage gets the gesture-handler root view so the gesture handler library can receive
     * touches; every other component gets a plain ReactRootView. Used by init and by onRecreate.
     */
    public final ReactRootView createReactRootView() {
        if ("HomePage".equals(componentName)) {
            return new RNGestureHandlerEnabledRootView(getActivity());
        }
        return new ReactRootView(getActivity());
    }

    /**
     * SmartHome always gets its own new CPReactHost for its bundle. Other components reuse the
     * host registered under hostName and fall back to a new one when none is found. Only a reused
     * host gets an error-recreate holder and the page id. Window size is then set for both paths.
     */
    public final void initReactHost() {
        if ("SmartHome".equals(componentName)) {
            reactHost = new CPReactHost(getActivity(), rnBundle);
        } else {
            reactHost = JallevioRnManager.getInstance().getLocalHostByName(hostName);
            if (reactHost == null) {
                reactHost = new CPReactHost(getActivity(), rnBundle);
            } else {
                // 注册错误重建处理
                errorRecreateHolder = new ReactNativeBaseHost.ErrorRecreateHolder(0, getActivity(),
                    this);
                reactHost.addErrorRecreateHolder(errorRecreateHolder);
            }
            Map<String, INativeService> nativeServiceMap = reactHost.getRnSoul().getNativeServiceMap();
            // The instanceof test is also false when there is no "common" entry, so a host without
            // that service is skipped.
            if (nativeServiceMap.get("common") instanceof RnCommonService) {
                ((RnCommonService) nativeServiceMap.get("common")).getImpl().setPageId(pageId);
            }
        }
        // 父容器window初始化  设置size
        Configuration config = getActivity().getResources().getConfiguration();
        // Width is the screen width converted to dp, and height is the configuration's
        // screenHeightDp; both are stored under the key from getWindowKey, so every non-HomePage
        // component shares one entry.
        Map<String, INativeService> nativeServiceMap = reactHost.getRnSoul().getNativeServiceMap();
        if (nativeServiceMap.get("common") instanceof RnCommonService) {
            ((RnCommonService) nativeServiceMap.get("common")).getImpl()
                    .setWindowSize(getWindowKey(componentName),
                            ViewUtils3.px2dpDouble(getContext(), ViewUtils3.getScreenWidth(getContext(), false)),
                            (double) config.screenHeightDp);
        }
    }

    public final void initGlobalLayoutListener() {

        // Needs an attached activity, which is why it runs from onCreate; the listener is added to
        // the decor view and removed again in onDestroy.
        contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // Default display height in px; onConfigurationChanged refreshes it.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogManager.Logger.info(TAG, "onGlobalLayout");
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                visibleBottom = rect.bottom;
                // This is the height the visible frame does not cover. Example: screen 2400, frame
                // top 100 and bottom 1500 give a visible 1400 and a covered 1000; adding an 80 px
                // cutout gives 1080 > 600, so the keyboard counts as shown, and visibleHeight
                // becomes 1400.
                int screenAvailHeight = screenHeight - (rect.bottom - rect.top);
                int total = ViewUtils3.getCutoutHeight(getContext()) + screenAvailHeight;
                keyboardShown = total > screenHeight / COMPUTATE_DEVIDE;
                visibleHeight = screenHeight - screenAvailHeight;
                // notifyVisibleHeight checks reactHost itself, but notifyScreenHeight does not,
                // hence the guard on the next call.
                notifyVisibleHeight();
                if (reactHost != null) {
                    notifyScreenHeight();
                }
            }
        };
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }


    /**
     * Called from onCreateView. A latch count above zero means the host has not finished
     * initializing, so the wait is moved off the UI thread instead of blocking it.
     */
    public final void maybeWaitAndRun() {
        LogManager.Logger.info(TAG, "onCreateView maybeWaitAndRun start-abc");
        if (reactHost == null) {
            LogManager.Logger.error(TAG, "maybeWaitAndRun host null return.");
            return;
        }
        // When the latch is already zero, the app is loaded synchronously on the UI thread.
        if (reactHost.getInitializedCountDownLatch().getCount() > 0) {
            // 采用线程池去等待wait
            JallevioThreadPool.submit(this::waitRunApp);
        } else {
            runApp();
        }
    }

    /**
     * 通知js 是否处于前台
     *
     * @param isToBack 是否allowBackground
     * @param uniqueId 区分不同rn容器
     */
    public void notifyPageVisibility(boolean isToBack, String uniqueId) {
        // The state goes out on two channels: the RN notify helper, with uniqueId inside a param
        // map, and the VEventSend emitter.
        LogManager.Logger.info(TAG, "notifyLeaveOrComing");
        Map<String, String> param = new HashMap<>();
        param.put("uniqueId", uniqueId);
        RnNotifyJsUtils.getInstance().notifyLeaveOrComing(reactHost, isToBack, false, param);
        VEventSend.getInstance().emitPageLeaveOrShow(isToBack, uniqueId);
    }

    /**
     * 登录状态变化，通知js
     *
     * @param isLogin 是否已登录
     */
    public void notifyLoginState(boolean isLogin) {
        // Login state is sent over the same two channels as page visibility.
        RnNotifyJsUtils.getInstance().notifyIsLogin(reactHost, isLogin);
        VEventSend.getInstance().emitLogin(isLogin);
    }

    /**
     * 通知SmartLife部分参数，初始化
     *
     * @param param smartLife参数
     */
    public void notifyProductParams(String param) {
        // Sends the string under "smartLifeParams" as the "bundleData"/"bundle" action. Any
        // exception, including a missing communication module, is only logged. It is called from
        // onActivityCreated when the launch options carry these params.
        LogManager.Logger.info(TAG, "notifyReactPrdParam");
        if (reactHost != null) {
            try {
                CommunicationPackage communicationReactPackage = reactHost.getCommunicationReactPackage();
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putString("smartLifeParams", param);
                communicationReactPackage.mModule.nativeCallReactAction(writableNativeMap, "bundleData", "bundle");
            } catch (Exception e) {
                LogManager.Logger.info(TAG, "updateOnInit e: Exception");
            }
        }
    }

    /**
     * 通知分享状态，给js
     */
    public void notifyShareStatus(int code) {
        // Sends the code under "shareCode" through the same communication module; any exception is
        // only logged.
        LogManager.Logger.info(TAG, "notifyReactShareStatus");
        if (reactHost != null) {
            try {
                CommunicationPackage communicationReactPackage = reactHost.getCommunicationReactPackage();
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putInt("shareCode", code);
                communicationReactPackage.mModule.nativeCallReactAction(writableNativeMap, "qqShare", "share");
            } catch (Exception e) {
                LogManager.Logger.info(TAG, "updateOnInit e: exception");
            }
        }
    }

    public final void notifyScreenHeight() {
        // Phones report the raw screen height converted to dp. Tablets derive it: with full-screen
        // gestures, when heightPixels equals visibleBottom and a cutout exists, the full
        // screenHeight is used, otherwise visibleBottom; below SDK 28 the status bar is then
        // subtracted. Without gestures, the value is screenHeight minus the status bar, e.g. 1600
        // − 60 = 1540 px before dp conversion.
        LogManager.Logger.info(TAG, "notifyRnScreenHeight");
        try {
            Map<String, Double> windowMap = new HashMap<>();
            if (!DeviceUtils.isTablet(getContext())) {
                windowMap.put(HEIGHT_KEY,
                        BaseUtils.pxToDp(getContext(), screenHeight));
                RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(reactHost,
                        "currentHeight", null,
                        windowMap);
                return;
            }
            int finalHeight;
            if (ViewUtils3.isFullScreenGesture(getContext())) {
                if (ViewUtils3.getDisplayMetrics(getContext()).heightPixels == visibleBottom
                        && ViewUtils3.getCutoutHeight(getContext()) != 0) {
                    finalHeight = screenHeight;
                } else {
                    finalHeight = visibleBottom;
                }
                if (EmuiUtils.isSdkBelow28()) {
                    finalHeight -= ViewUtils3.getStatusBarHeight(getContext());
                }
            } else {
                finalHeight = screenHeight - ViewUtils3.getStatusBarHeight(getContext());
            }
            windowMap.put(HEIGHT_KEY,
                    ViewUtils3.px2dpDouble(getContext(), finalHeight));

            RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(reactHost,
                    "currentHeight", null,
                    windowMap);
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.Logger.info(TAG, "notifyRnScreenHeight  exception");
        }
    }

    public void notifyVisibleHeight() {
        // Sends the px height and keyboard flag as the "getHeight"/"screen" action, under keys
        // that JS reads exactly as spelled.
        LogManager.Logger.info(TAG, "notifyVisibleHeight");
        if (reactHost != null) {
            try {
                WritableNativeMap writableNativeMap = new WritableNativeMap();
                writableNativeMap.putInt("visibleHeight", visibleHeight);
                writableNativeMap.putBoolean("keyboadIsShow", keyboardShown);
                reactHost.getCommunicationReactPackage().mModule.nativeCallReactAction(writableNativeMap, "getHeight", "screen");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.Logger.info(TAG, "notifyVisibleHeight : exception");
            }
        }
    }

    /**
     * Unlike initReactHost, this passes true to getScreenWidth. The size is stored under the
     * caller's pageId and then emitted under the event name for this component, so a HomePage
     * receives "rotateScreen".
     */
    public void notifyWindowSize(String pageId, double windowHeight) {
        LogManager.Logger.info(TAG, "notifyWindowSize");
        if (reactHost == null) {
            return;
        }
        try {
            Map<String, INativeService> nativeServiceMap = reactHost.getRnSoul().getNativeServiceMap();
            double windowWidth = ViewUtils3.px2dpDouble(getContext(), ViewUtils3.getScreenWidth(getContext(), true));
            if (nativeServiceMap.get("common") instanceof RnCommonService) {
                ((RnCommonService) nativeServiceMap.get("common")).getImpl()
                        .setWindowSize(pageId, windowWidth, windowHeight);
            }
            Map<String, Double> windowMap = new HashMap<>();
            windowMap.put(WINDOW_HEIGHT, windowHeight);
            windowMap.put(WINDOW_WIDTH, windowWidth);
            RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(reactHost,
                    getWindowEventName(componentName), pageId, windowMap);
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.Logger.error(TAG, "notifyWindowSize : exception");
        }
    }
    
    /**
     * Needs reactHost, so init calls it right after initReactHost. The message and cart counters
     * come from the encrypted preferences with a default of 0, and the whitelist value is copied
     * under the same key name.
     */
    public final void setLaunchOptions() {
        LogManager.Logger.info(TAG, "setBundle componentName:" + componentName);
        launchOptions = reactHost.getInitialProperties(pageId, getContext(), false,
                getArguments());
        SharedPerformanceManager instance = SharedPerformanceManager.getInstance(getActivity());
        launchOptions.putInt("firstMessage", instance.getEncryptInt("firstMessage", 0));
        launchOptions.putInt("firstCart", instance.getEncryptInt("cartNum", 0));
        launchOptions.putString(RN_PRD_DETAIL_FEATURE_PUSH_COUPON,
                WhiteListManager.getInstance().getDataByKey(RN_PRD_DETAIL_FEATURE_PUSH_COUPON));
    }

    public final void waitHostInitAndRun() {
        try {
            // await returns false on timeout, and then the app is never started by this fragment.
            if (!reactHost.getInitializedCountDownLatch()
                    .await(WAIT_TIME, TimeUnit.MILLISECONDS)) {
                LogManager.Logger.error(TAG, "wait host init done timeout");
                return;
            }
            Activity activity = getActivity();
            // The fragment may have been detached during the wait, leaving no activity to post to.
            if (activity == null) {
                LogManager.Logger.error(TAG, "wait host init done, activity null return.");
                return;
            }
            // runApp is posted back to the UI thread because it loads the app into views.
            activity.runOnUiThread(this::runAppOnUi);
        } catch (InterruptedException e) {
            LogManager.Logger.error(TAG, "wait thread exception: InterruptedException");
        }
    }

    /**
     * Arguments may be absent, leaving every field null. The null component check comes only after
     * the host and launch options are set up, so those two steps run even when init then throws.
     */
    public final void init() {
        if (getArguments() != null) {
            componentName = getArguments().getString(COMPONENT_NAME);
            hostName = getArguments().getString(HOST_NAME);
            pageId = getArguments().getString(PAGE_ID);
            e2eId = getArguments().getString(E2E_ID);
            parentSpanId = getArguments().getString(PARENT_SPAN_ID);
            rnBundle = RnModule.valueOf(getArguments().getString(MODULE_NAME)).getBundle();
        }
        initReactHost();
        setLaunchOptions();
        if (componentName == null) {
            throw new IllegalStateException("Cannot loadApp if component name is null");
        }
        rootView = createReactRootView();
        // createRootView returns the prebuilt field rather than a new view, so the delegate loads
        // into the same view that onCreateView adds and that onRecreate later replaces.
        // onHostPause goes straight to the host's instance manager.
        reactDelegate = new ReactDelegate(getActivity(), reactHost.getReactNativeHost(), componentName, launchOptions) {
            @Override
            public ReactRootView createRootView() {
                return rootView;
            }

            @Override
            public void onHostPause() {
                reactHost.getReactNativeHost().getReactInstanceManager().onHostPause();
            }
        };
        // onAttach runs before onCreate and throws unless the activity implements the listener, so
        // in practice this is set here.
        if (fragmentListener != null) {
            fragmentListener.onHostCreated(reactDelegate);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Launch options stay null only if init did not complete.
        if (launchOptions == null) {
            LogManager.Logger.error(TAG, "mLaunchOptions null");
            return;
        }
        String smartLifeParams = launchOptions.getString("smartLifeParams");
        if (!TextUtils.isEmpty(smartLifeParams)) {
            // 通知superriseTop 过来的prdParams
            notifyProductParams(smartLifeParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SafeIntent mIntent = new SafeIntent(data);
        // Results go on to the delegate so React Native modules waiting on activity results
        // receive them.
        reactDelegate.onActivityResult(requestCode, resultCode, mIntent, false);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The activity must implement FragmentListener; otherwise attaching fails at once.
        if (!(context instanceof FragmentListener)) {
            throw new IllegalArgumentException("activity must implements FragmentListener");
        }
        fragmentListener = (FragmentListener) context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes the cached height after rotation or resizing so that the next layout pass
        // computes from it.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在create时设置prd初始参数

        init();
        initGlobalLayoutListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // May start the app before rootView has a parent; the LinearLayout wrapper is the parent
        // that onRecreate later swaps views inside.
        maybeWaitAndRun();
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.addView(rootView);
        return linearLayout;
    }

    @Override
    public void onDestroy() {
        LogManager.Logger.info(TAG, "onDestroy");
        super.onDestroy();
        // Modal dialogs of this activity are dismissed before the delegate destroys the host, so
        // they do not outlive the activity window.
        dismissReactModalDialogs();
        reactDelegate.onHostDestroy();
        reactHost.removeErrorRecreateHolder(0, getActivity());
        if (globalLayoutListener != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.Logger.info(TAG, "onPause");
        // Pauses only when the named host's current activity is this fragment's activity, so a
        // host now serving another activity is not paused from here.
        if (getActivity() != JallevioRnManager.getInstance().getLocalHostByName(hostName).getCurrentActivity()) {
            return;
        }
        LogManager.Logger.info(TAG, "onPause1");
        reactDelegate.onHostPause();
    }

    @Override
    public void onRecreate() {
        LogManager.Logger.info(TAG, "onRecreate exception-process");
        // When the bundle reload fails, the old root view stays in place.
        if (!ReactNativeMultiBundleLoadUtils.loadBundle(reactHost, rnBundle)) {
            LogManager.Logger.error(TAG, "onRecreate loadBundle failed return.");
            return;
        }
        //清除无用span
        AnalyticsControl.removeUselessSpan(e2eId);
        ReactRootView reactRootView = createReactRootView();
        // 将此fragment中的rootView切换为新的
        ViewGroup parent = (ViewGroup) rootView.getParent();
        LogManager.Logger.info(TAG, "onRecreate2");
        parent.removeView(rootView);
        parent.addView(reactRootView);
        rootView = reactRootView;
        reactRootView.startReactApplication(reactHost.getReactNativeHost().getReactInstanceManager(), componentName,
                launchOptions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The shared permission utility sees every result first; the stored callback is cleared
        // only when it reports the result as handled, so an unhandled callback waits for the next
        // result.
        PermissionUtils.handlePermissionResult(requestCode, permissions, grantResults);
        LogManager.Logger.info(TAG, "onRequestPermissionsResult");
        if (this.permissionCallback != null) {
            boolean isHandled = this.permissionCallback.onRequestPermissionsResult(
                    requestCode, permissions, grantResults);
            if (isHandled) {
                this.permissionCallback = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.Logger.info(TAG, "onResume");
        reactDelegate.onHostResume();
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode,
                                   PermissionCallback callback) {
        // The callback is stored before the request so the result can reach it; a second request
        // replaces any callback still pending.
        this.permissionCallback = callback;
        requestPermissions(permissions, requestCode);
    }

    /**
     * Runs on the UI thread, either directly or posted after the wait. Multi-load hosts must first
     * load this fragment's bundle, and a failed load aborts the start. For the "Activity"
     * component, tracing spans are reported before loadApp.
     */
    public final void runApp() {
        if (reactHost == null) {
            LogManager.Logger.error(TAG, "runApp host null return.");
            return;
        }
        LogManager.Logger.info(TAG, "runApp start");
        if (reactHost.isMultiLoad) {
            LogManager.Logger.info(TAG, "runApp loadBundle");
            if (!ReactNativeMultiBundleLoadUtils.loadBundle(reactHost, rnBundle)) {
                LogManager.Logger.error(TAG, "runApp loadBundle failed return.");
                return;
            }
        }
        LogManager.Logger.info(TAG, "runApp loadApp");
        if ("Activity".equals(componentName)) {
            // 在runApp 之前完成上报
            GeneralActivitySpan.getInstance().reportRNActivityLoadSpan();
            reportBundleLoadSpan();
        }
        reactDelegate.loadApp();
        // Requests a fresh layout of the root view once the app is loaded.
        rootView.requestLayout();
        LogManager.Logger.info(TAG, "runApp end");
    }

    /**
     * 关闭当前Activity上仍在显示的RN Modal弹窗
     */
    public final void dismissReactModalDialogs() {
        // React Native modal host views register as lifecycle listeners on the ReactContext.
        // Reflection reads that private listener set, and if the field or class cannot be found
        // the exception is logged and nothing is dismissed.
        ReactContext reactContext = reactHost.getReactContext();
        if (reactContext == null) {
            return;
        }

        try {
            Field mLifecycleEventListeners = Class
                    .forName("com.facebook.react.bridge.ReactContext")
                    .getDeclaredField("mLifecycleEventListeners");
            mLifecycleEventListeners.setAccessible(true);
            @SuppressWarnings("unchecked")
            CopyOnWriteArraySet<LifecycleEventListener>
                    lifecycleEventListeners = (CopyOnWriteArraySet<LifecycleEventListener>) mLifecycleEventListeners
                    .get(reactContext);
            if (lifecycleEventListeners == null) {
                return;
            }
            // The listener set is a CopyOnWriteArraySet, so a dismiss that changes it does not
            // disturb this loop.
            for (LifecycleEventListener listener : lifecycleEventListeners) {
                if (!(listener instanceof ReactModalHostView)) {
                    continue;
                }
                Dialog dialog = ((ReactModalHostView) listener).getDialog();
                if (dialog == null) {
                    continue;
                }
                // Only dialogs whose wrapped base context is this fragment's activity are
                // dismissed; modals shown on other activities by a shared host are left open.
                if (dialog.getContext() instanceof ContextWrapper) {
                    // 通过判断Dialog的Context的BaseContext是否为当前Activity
                    if (((ContextWrapper) dialog.getContext()).getBaseContext() == getActivity()) {
                        LogManager.Logger.error(TAG, "has dialog to dismiss");
                        dialog.dismiss();
                    }
                }
            }
        } catch (IllegalAccessException | NoSuchFieldException
                | ClassNotFoundException e) {
            LogManager.Logger.error(TAG, "forceDismissDialog err  exception");
        }
    }

    public ReactNativeBaseHost getReactHost() {
        return reactHost;
    }

    public ReactNativeBaseHost.ErrorRecreateHolder getErrorRecreateHolder() {
        return errorRecreateHolder;
    }

    /**
     * bundle页面载入打点
     */
    public final void reportBundleLoadSpan() {
        // Emits the "begin" stage of the bundle-load span, linked by e2eId and parentSpanId to the
        // trace that opened the page.
        LogManager.Logger.info(TAG, "generateBundleLoadSpan begin point");
        HashMap<String, Object> map = new HashMap<>();
        map.put(E2E_ID, e2eId);
        map.put(PARENT_SPAN_ID, parentSpanId);
        map.put(BUNDLE_LOAD_STAGE, BEGIN_SPAN_STAGE);
        map.put(SPAN_NAME, BUNDLE_LOAD_SPAN);
        HmiLogControl.generateSpanFromRn(getActivity(), map);
    }

    public String getWindowKey(String rnPageName) {
        // HomePage gets its own window-size key; every other component shares the second key.
        if ("HomePage".equals(rnPageName)) {
            return "homePage";
        } else {
            return "SeckillAndSmartLife";
        }
    }

    public final String getWindowEventName(String rnPageName) {
        // The event name must match what the JS side of each component listens for on a size
        // change.
        if ("HomePage".equals(rnPageName)) {
            return "rotateScreen";
        } else {
            return "widthHightChange";
        }
    }

    /**
     * Method-reference target that runOnUiThread uses to reach runApp.
     */
    private void runAppOnUi() {
        runApp();
    }

    /**
     * 给外部用的接口
     */
    public interface FragmentListener {

        /**
         * host生成之后，才可以实例化的顺序
         *
         * @param wrapperHost host
         */
        void onHostCreated(ReactDelegate wrapperHost);
    }
}
