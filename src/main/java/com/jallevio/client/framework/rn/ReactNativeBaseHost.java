/*
 * Hosts one React Native instance for the app's RN pages. It builds a ReactNativeHost whose
 * bundle, package list and JS executor all come from this class, and it registers the native
 * services that pages reach through RnSoul. When the instance reports a context, mReactContext is
 * set, subclasses get onReactContextInitialized, and the latch and recovery lock are released.
 * When developer support is off, a replaced default JS exception handler reports the error, clears
 * the loaded bundles, may route home, sets a per-branch bundle flag and recreates the context
 * after a delay; mRecreateLock lets only one recovery run until the next context init.
 * HomePageCacheManager results are moved to the main thread before they reach the overridable
 * hooks.
 */
package com.jallevio.client.framework.rn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.brentvatne.exoplayer.ReactExoplayerViewManager;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.dylanvann.fastimage.IImageLoadedSpanCallback;
import com.facebook.react.JavaOnlyReactInstanceManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.DefaultJSExceptionHandler;
import com.facebook.react.bridge.JavaScriptExecutorFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.devsupport.JSException;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.horcrux.svg.SvgPackage;
import com.reactnativecommunity.blurview.BlurViewPackage;
import com.reactnativecommunity.webview.RNCWebView;
import com.reactnativecommunity.webview.RNCWebViewManager;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.reactnativecommunity.webview.RNCWebViewWrapper;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.cache.HomePageCacheManager;
import com.jallevio.client.framework.rn.inter.IReactInstanceEventCompat;
import com.jallevio.client.framework.rn.vapi.VApiPackage;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.UrlFilterUtil;
import com.jallevio.client.rn.communication.CommunicationPackage;
import com.jallevio.client.rn.react.crashrecord.ReactAgcBusinessPackage;
import com.jallevio.client.rn.communication.ICommunicationInvoke;
import com.jallevio.client.rn.communication.IInvoker;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.communication.ReactNativeInvoker;
import com.jallevio.client.rn.communication.RnSoul;
import com.jallevio.client.rn.device.IRnDevice;
import com.jallevio.client.rn.device.RnDeviceService;
import com.jallevio.client.rn.env.IRnCommon;
import com.jallevio.client.rn.env.RnCommonCacheImpl;
import com.jallevio.client.rn.env.RnCommonDataImpl;
import com.jallevio.client.rn.env.RnCommonService;
import com.jallevio.client.rn.localimage.RNLocalImagePackage;
import com.jallevio.client.rn.multibundle.RnBundle;
import com.jallevio.client.rn.page.IRnPage;
import com.jallevio.client.rn.page.RnPageService;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;
import com.jallevio.client.rn.react.nestedscrollview.RNNestedScrollViewPackage;
import com.jallevio.client.rn.react.refresh.smartrefreshlayout.ReactRefreshLayoutPackage;
import com.jallevio.client.rn.react.viewpager.RNCViewPagerPackage;
import com.jallevio.client.rn.voice.RnVoiceService;
import com.jallevio.client.voice.manager.RnVoiceManager;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCleaner;
import unnamed.AddonReactPackage;
import unnamed.AnalyticsControl;
import unnamed.AndroidVersion;
import unnamed.AppGlobals;
import unnamed.AppJsExecutorFactory;
import unnamed.CommonReactPackage;
import unnamed.ComponentReactPackage;
import unnamed.DeviceUtils;
import unnamed.ExtensionReactPackage;
import unnamed.ExtraReactPackage;
import unnamed.FeatureReactPackage;
import unnamed.JsRuntimeConfig;
import unnamed.LogManager;
import unnamed.ModuleReactPackage;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PageUtils;
import unnamed.PluginReactPackage;
import unnamed.ResultCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SkinManager;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.TitleIndexProvider;
import unnamed.ViewUtils3;

public abstract class ReactNativeBaseHost {
    /**
     * Initial capacity of mBundles.
     */
    public static final int DEFAULT_CAPACITY = 16;
    private static final String TAG = "ReactNativeBaseHost";
    /**
     * Size at which isRepeatClick evicts an entry from clickMap before it records a new one.
     */
    private static final int CLICKMAP_LENGTH = 3;
    public ReactNativeHost mReactNativeHost;
    public CommunicationPackage mCommunicationPackage;
    public RnSoul mRnSoul;
    public boolean isSimpleRn;
    public IReactInstanceEventCompat mReactInstanceEventCompat;
    /**
     * Bundles reported as loaded through addLoadedBundle. handleJsException empties the set,
     * because a recreated context has none of them loaded.
     */
    public volatile Set<RnBundle> mBundles = new HashSet<>(DEFAULT_CAPACITY);
    /**
     * Default only; the public constructor always overwrites it with its argument.
     */
    public boolean isMultiLoad = true;
    /**
     * Filled by the private constructor with a one-element list and handed to
     * FastImageViewPackage.
     */
    public List<String> deviceListOfMaxSize;
    public HomePageCacheManager mHomePageCacheManager;
    private BundleStrategy mBundleStrategy;
    private ReactContext mReactContext;
    /**
     * Supplies the asset name and the input to BundleStrategy when the ReactNativeHost resolves
     * its bundle.
     */
    private RnBundle mInitialBundle;
    private String mLoadBundleName;
    private String mDiscoveryPageId;
    private String mDiscoveryRelatedPageType;
    private String mCategoryRelatedPageType;
    private String mCategoryPageId;
    private String mHomePageId;
    private String mHomeRelatedPageType;
    private String mMinePageId;
    private String mMineRelatedPageType;
    /**
     * Holds the last initialBundleName passed to getInitialProperties. It becomes the pageId in
     * every error report and in handleExtra.
     */
    private String temAgcPageId;
    private int mComponentBundleVersion;
    private IActiveListener mActiveListener;
    private IRefreshMainPageListener mRefreshMainPageListener;

    /**
     * The JS exception handler sets this from false to true before it starts a recovery. Only the
     * context-init listener sets it back, so any exception that arrives in between is logged and
     * dropped.
     */
    private final AtomicBoolean mRecreateLock = new AtomicBoolean(false);
    /**
     * Count of one, so only the first context init opens it. handleJsException ignores exceptions
     * while it is still closed.
     */
    private final CountDownLatch mInitializedCountDownLatch = new CountDownLatch(1);

    /**
     * Main-thread handler that HomePageCacheManager callbacks use to hop off worker threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once a recreation has been scheduled. Nothing in this class clears it, so every later
     * context init also calls each holder's onRecreate.
     */
    private boolean mIsErrorResume;
    /**
     * Maps the handleExtra error codes to the exceptionType sent in its business report.
     */
    private Map<String, String> mErrorMap = new HashMap<>();

    {
        // "0" is used when there is no current React context, "1" when there is no current
        // activity, and "2" for the main tab of JallevioWapActivity.
        mErrorMap.put("0", "HomePageEvent0");
        mErrorMap.put("1", "HomePageEvent1");
        mErrorMap.put("2", "HomePageEvent2");
    }

    /**
     * Static, so all hosts share it. Keys are click kinds, 65 being the close-page click, and
     * values are the last accepted time in milliseconds.
     */
    private static ArrayMap<Integer, Long> clickMap = new ArrayMap<>(CLICKMAP_LENGTH);
    /**
     * Both flags are read from stored preferences when the host is built, defaulting to true, and
     * the setters below write them back.
     */
    private boolean isMultiTabMainPage =
        SharedPerformanceManager.getDefaultInstance().getBoolean2("isMultiTabMainPage", true);
    private boolean isMainPageToRefresh =
        SharedPerformanceManager.getDefaultInstance().getBoolean2("isRefreshMainPage", true);
    /**
     * Passed to both the page service and VApiPackage, so close, active and loaded events from
     * either path arrive here.
     */
    private IClosePageListener mClosePageListener = new IClosePageListener() {
        @Override
        public void onClosePage() {
            // Drops a close within 300 ms of the last accepted one. Example: with a close accepted
            // at t=1000, a call at t=1200 gives 200 <= 300 and returns; one at t=1400 gives 400 >
            // 300 and proceeds.
            if (isRepeatClick(300, 65)) {
                return;
            }
            // The current activity comes from the React context, which is null before the first
            // init and during recovery.
            if (mReactContext == null) {
                LogManager.getInstance().logError(TAG, "onClosePage mReactContext = null return");
                return;
            }
            final Activity activity = mReactContext.getCurrentActivity();
            // JallevioWapActivity is never finished from here.
            if (activity == null || activity.getClass().getSimpleName().equals("JallevioWapActivity")) {
                return;
            }
            int size = JallevioFrameworkApplication.getInstance().getVisibleActivities().size();
            // When this is the only visible activity, the home route is opened with
            // FLAG_ACTIVITY_CLEAR_TOP before finishing, so the home page is left behind it.
            if (size == 1) {
                LogManager.getInstance().logError(TAG, "dealPullUp back to homePage");
                VMPostcard vmPostcard = new VMPostcard("/home/main");
                vmPostcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                VMRouter.navigation(activity, vmPostcard);
            }
            // The video-map clear is posted to the UI thread, while finish() runs straight after
            // on the calling thread, so the clear may run after finish was requested.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReactExoplayerViewManager.clearVideoMap(activity);
                }
            });
            activity.finish();
            LogManager.getInstance().logDebug(TAG, "onClosePage " + activity.getClass().getSimpleName());
            // The accepted time is stored only here, after a real close, so isRepeatClick measures
            // the window from the last close that went through.
            clickMap.put(65, System.currentTimeMillis());
        }

        @Override
        public void onFinishedRnCarDetailActivity(int tabIndex) {
            LogManager.getInstance().logDebug(TAG, "onFinishedRnCarDetailActivity");
            // Forwards the tab index to the application; the result of isTabSelected is not used.
            JallevioFrameworkApplication.getInstance().isTabSelected(tabIndex);
        }

        @Override
        public void onActivePage() {
            // Forwarded to the active listener only while a React context exists, unlike
            // onPageLoaded, which always forwards.
            if (mReactContext == null) {
                LogManager.getInstance().logError(TAG, "onActivePage mReactContext = null return");
                return;
            }
            LogManager.getInstance().logInfo(TAG, "onActivePage activity:" + mReactContext.getCurrentActivity());
            if (getActiveListener() != null) {
                getActiveListener().onActivePage();
            }
        }

        @Override
        public void onPageLoaded() {
            LogManager.getInstance().logInfo(TAG, "onPageLoaded");
            if (getActiveListener() != null) {
                getActiveListener().onPageLoaded();
            }
        }
    };

    /**
     * Chooses developer support for the ReactNativeHost and the executor factory. When it returns
     * false, initReactInstanceManager installs the custom JS exception handler.
     */
    public abstract boolean getUseDeveloperSupport();

    /**
     * Called on every context init, including each one after a recovery, after mReactContext has
     * been set.
     */
    public abstract void onReactContextInitialized(ReactContext reactContext);

    /**
     * This counts as the old product bundle only on index 0 and only while JallevioRnManager reports
     * 0 for the BP bundle.
     */
    private boolean isRnProductOldBundle(int index, String activityName) {
        return "RnProductDetailActivity".equals(activityName) && (0 == index)
                && (0 == JallevioRnManager.getInstance().getBpBundleAndBbd());
    }

    /**
     * The cart page lives on tab 3 of JallevioWapActivity or on index 0 of RnCartActivity. Both count
     * as the old bundle only while the cart bundle value is 0.
     */
    private boolean isRnCartOldBundle(int index, String activityName) {
        return (("JallevioWapActivity".equals(activityName) && (3 == index))
                || ("RnCartActivity".equals(activityName) && (0 == index)))
                && (0 == JallevioRnManager.getInstance().getBpCartBundleAndBbd());
    }

    /**
     * Reads the last time for key before evicting. An ArrayMap keeps entries sorted by key hash,
     * so removeAt(0) drops the entry with the smallest Integer key once the map holds three. With
     * no time yet, it records now and reports false. Otherwise it reports whether the gap is
     * within the window and leaves the stored time unchanged.
     */
    private boolean isRepeatClick(long repeatTimeMills, int key) {
        long millis = System.currentTimeMillis();
        Long lastTime = clickMap.get(key);
        if (clickMap.size() >= CLICKMAP_LENGTH) {
            clickMap.removeAt(0);
        }
        if (lastTime == null) {
            clickMap.put(key, millis);
            return false;
        }
        return millis - lastTime <= repeatTimeMills;
    }

    /**
     * The car page counts as the old bundle only on index 0 of RnCarDetailActivity while the car
     * bundle value is 0.
     */
    private boolean isRnCarOldBundle(int index, String activityName) {
        return "RnCarDetailActivity".equals(activityName) && (0 == index)
                && (0 == JallevioRnManager.getInstance().getCarBundleAndBbd());
    }

    /**
     * Reached only through this() from the public constructor.
     */
    private ReactNativeBaseHost() {
        this.deviceListOfMaxSize = Arrays.asList(new String[]{"GRL-AL10"});
    }

    /**
     * Order matters here. mRnSoul and its services, mBundleStrategy and mInitialBundle must all
     * exist before initReactNativeHost, because that method already asks the host for its instance
     * manager. HomePageCacheManager is built last and receives the isSimpleRn argument.
     */
    public ReactNativeBaseHost(Context context, RnBundle initialBundle, boolean isSimpleRn, boolean isMultiLoad,
            BundleStrategy tempBundleStrategy) {
        this();
        this.isMultiLoad = isMultiLoad;
        mRnSoul = new RnSoul();
        // 初始化通用rn勾子函数
        mRnSoul.init(new ReactNativeRouterService(context) {
            @Override
            public Context getCurrentContext() {
                return mReactContext.getCurrentActivity();
            }
        }, new ReactNativeNetworkService(context, this), new ReactNativeDeviceService(context) {
            @Override
            public Activity getCurrentActivity() {
                return mReactContext.getCurrentActivity();
            }
        }, new ReactNativeAnalyticsService(context),
                new ReactNativeCommonService(context, ViewUtils3.getContentHeightDp(context), null, this,
                        new RnCommonDataImpl(), new RnCommonCacheImpl()),
                new ReactNativePageService(context, mClosePageListener,this), new ReactNativeOnlineCarService(context),
                new ReactNativeCartService(context));
        // 语音: the pages' voice input (invokeNative voice.*), recorded for the page that asks and answered through
        // this host
        RnVoiceService voiceService = new RnVoiceService();
        // Before authorizing or starting voice, the current activity and this host are handed to
        // RnVoiceManager, so the result goes to whichever page is showing at that moment.
        voiceService.setImpl(new ReactNativeVoiceService(context) {
            @Override
            public boolean authorizationVoice() {
                attachVoice();
                return super.authorizationVoice();
            }

            @Override
            public void startVoice() {
                attachVoice();
                super.startVoice();
            }
        });
        // Pages reach this service under the name "voice".
        mRnSoul.registerNativeService("voice", voiceService);
        mBundleStrategy = tempBundleStrategy;
        mInitialBundle = initialBundle;
        initReactNativeHost();
        mHomePageCacheManager = new HomePageCacheManager(this, isSimpleRn) {
            @Override
            public void onSuccess2Host(final Map<String, Object> dataMap, final boolean isRefresh,
                    final String rnReqParams, final String lastPageReuseInfo) {
                // Compares the main looper's thread with the current one. Calls from other threads
                // are posted to mHandler and others run inline, so onNetworkSuccessWrap always
                // runs on the main thread.
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    LogManager.getInstance().logInfo(TAG, "onSuccess2Host post");
                    mHandler.post(() -> onNetSuccess(dataMap, isRefresh, rnReqParams, lastPageReuseInfo));
                } else {
                    onNetSuccess(dataMap, isRefresh, rnReqParams, lastPageReuseInfo);
                }
            }

            @Override
            public void onChangeStateBar(final boolean isMain, final String statusBarColor) {
                // Same main-thread hop as above, for the status bar hook.
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    LogManager.getInstance().logInfo(TAG, "onChangeStateBar post");
                    mHandler.post(() -> onStateBarProcess(isMain, statusBarColor));
                } else {
                    onStateBarProcess(isMain, statusBarColor);
                }
            }
        };
    }

    private void attachVoice() {
        // getCurrentActivity can be null here before the first context init or during recovery.
        RnVoiceManager.getInstance().setMContext(getCurrentActivity());
        RnVoiceManager.getInstance().setHost(this);
    }

    private void onNetSuccess(Map<String, Object> dataMap, boolean isRefresh, String rnReqParams,
            String lastPageReuseInfo) {
        onNetworkSuccessWrap(dataMap, isRefresh, rnReqParams, lastPageReuseInfo);
    }

    /**
     * Empty hook for subclasses. It is reached only through onNetSuccess, so it runs on the main
     * thread.
     */
    public void onNetworkSuccessWrap(Map<String, Object> dataMap, boolean isRefresh, String rnReqParams,
            String lastPageReuseInfo) {

    }

    private void onStateBarProcess(boolean isMain, String statusBarColor) {
        onStateBar(isMain, statusBarColor);
    }

    /**
     * Empty hook for subclasses, reached on the main thread through onStateBarProcess.
     */
    public void onStateBar(boolean isMain, String statusbarColor) {

    }

    /**
     * One ReactNativeInvoker over mRnSoul serves every call that comes through the communication
     * package. That package is built before the host because getReactPackages puts it into the
     * package list.
     */
    private void initReactNativeHost() {
        LogManager.getInstance().logInfo(TAG, "initReactNativeHost start-abc");
        ReactNativeInvoker invoker = new ReactNativeInvoker(AppGlobals.getApplication(), mRnSoul);
        mCommunicationPackage = new CommunicationPackage(new ICommunicationInvoke() {
            @Override
            public IInvoker getInvoker() {
                return invoker;
            }
        });
        mReactNativeHost = new ReactNativeHost(AppGlobals.getApplication()) {
            @Nullable
            @Override
            public String getBundleAssetName() {
                LogManager.getInstance()
                        .logInfo(TAG, "getBundleAssetName:" + mInitialBundle.getBundleName());
                // The asset name is always the initial bundle's name, whatever strategy resolves
                // the file.
                return mInitialBundle.getBundleName();
            }

            @Nullable
            @Override
            public String getJSBundleFile() {
                // The field is checked directly, so a null strategy yields no bundle path here,
                // even though getBundleStrategy reports ASSET for the same state.
                if (mBundleStrategy == null) {
                    LogManager.getInstance().logError(TAG, "mBundleStrategy:null");
                    return null;
                }
                String jsBundleFile =
                        mBundleStrategy.getInitialBundlePath(getApplication(), ReactNativeBaseHost.this, mInitialBundle);
                LogManager.getInstance().logInfo(TAG, "getJSBundleFile:" + jsBundleFile);
                return jsBundleFile;
            }

            @Override
            public List<ReactPackage> getPackages() {
                // Builds a fresh list on every call; see getReactPackages.
                return getReactPackages();
            }

            @Override
            public boolean getUseDeveloperSupport() {
                return ReactNativeBaseHost.this.getUseDeveloperSupport();
            }

            @Override
            public String getJSMainModuleName() {
                // Module name requested from the development server.
                return "index";
            }

            @Nullable
            @Override
            public JavaScriptExecutorFactory getJavaScriptExecutorFactory() {
                // A new factory is built on each call, using the current JS runtime config and the
                // developer-support flag.
                return new AppJsExecutorFactory(AppGlobals.getApplication(),
                        JallevioFrameworkApplication.getInstance().getPackageName(), JsRuntimeConfig.getConfig(),
                        getUseDeveloperSupport());
            }

            @Override
            protected ReactInstanceManager createReactInstanceManager() {
                // Uses the custom instance manager with the same package list and
                // developer-support flag as the host.
                return new JavaOnlyReactInstanceManager(getApplication(), getPackages(), getUseDeveloperSupport());
            }
        };
        initReactInstanceManager();
    }

    private void initReactInstanceManager() {
        // The listener runs on every context creation. mReactContext is set before the subclass
        // hook so that hook can use getReactContext, holders are notified only after a recovery,
        // and the lock and latch are released last.
        mReactNativeHost.getReactInstanceManager().addReactInstanceEventListener(reactContext -> {
            LogManager.getInstance()
                    .logInfo(TAG, "onReactContextInitialized basic bundle has preloaded " +
                            reactContext.getCurrentActivity() + " start-abc exception-process");
            mReactContext = reactContext;
            onReactContextInitialized(reactContext);
            // During a recovery, each registered holder learns that the new context is ready.
            if (mIsErrorResume) {
                for (ErrorRecreateHolder holder : mErrorRecreateHolders) {
                    LogManager.getInstance().logInfo(TAG, "initReactNativeHost2 holder:" + holder + " exception-process");
                    holder.errorRecreateListener.onRecreate();
                }
            }
            // Lets the next JS exception start another recovery.
            mRecreateLock.set(false);
            // Opens the latch on the first init; later countDown calls have no effect.
            mInitializedCountDownLatch.countDown();
        });
        DevSupportManager mDevSupportManager = mReactNativeHost.getReactInstanceManager().getDevSupportManager();
        // With developer support on, the manager keeps its default exception handling.
        if (!getUseDeveloperSupport()) {
            LogManager.getInstance().logInfo(TAG, "initReactNativeHost2 setExceptionHandler");
            try {
                setExceptionHandler(mDevSupportManager);
            } catch (NoSuchFieldException | IllegalAccessException e2) {
            	// If the reflection fails, only a log is written and the default handler stays in
            	// place.
            	LogManager.getInstance().logError(TAG,"setExceptionHandler error");
            }
        }
    }

    /**
     * Returns null before the first init and after clearAndReCreateCtx until the next init.
     */
    public Activity getCurrentActivity() {
        if (mReactContext != null) {
            return mReactContext.getCurrentActivity();
        }
        return null;
    }

    public IRefreshMainPageListener getRefreshMainPageListener() {
        return mRefreshMainPageListener;
    }

    public void setRefreshMainPageListener(IRefreshMainPageListener refreshMainPageListener) {
        this.mRefreshMainPageListener = refreshMainPageListener;
    }

    /**
     * Writes the same preference key the field is read from at construction, then tells
     * mRefreshMainPageListener, if one is set.
     */
    public void setMainPageToRefresh(boolean isMainPageToRefresh) {
        this.isMainPageToRefresh = isMainPageToRefresh;
        SharedPerformanceManager.getDefaultInstance().putBoolean("isRefreshMainPage", isMainPageToRefresh);
        notifyMainpageToRefershLayout();
    }

    public boolean isMainPageToRefresh() {
        return isMainPageToRefresh;
    }

    public boolean isMultiTabMainPage() {
        return isMultiTabMainPage;
    }

    /**
     * Also sets the refresh flag to the same value. Example: passing false stores both keys as
     * false and notifies the refresh listener once.
     */
    public void setMultiTabMainPage(boolean multiTabMainPage) {
        this.isMultiTabMainPage = multiTabMainPage;
        SharedPerformanceManager.getDefaultInstance()
                .putBoolean("isMultiTabMainPage", isMultiTabMainPage);
        setMainPageToRefresh(isMultiTabMainPage);
    }

    public void noticeConfigurationChanged() {
        noticeNativeServiceConfigChg();
    }

    /**
     * Acts only when the "page" service is an RnPageService whose impl is a
     * ReactNativePageService. In every other case it does nothing.
     */
    public void noticeNativeServiceAtyDestroy() {
        RnSoul rnSoul = this.mRnSoul;
        if (rnSoul == null) {
            return;
        }
        Map<String, INativeService> nativeServiceMap = rnSoul.getNativeServiceMap();
        if (nativeServiceMap == null) {
            return;
        }
        INativeService pageService = nativeServiceMap.get("page");
        if (pageService instanceof RnPageService) {
            IRnPage impl = ((RnPageService) pageService).getImpl();
            if (impl instanceof ReactNativePageService) {
                ((ReactNativePageService) impl).releaseWebDialog();
            }
        }
    }

    /**
     * Acts only when the "common" service is an RnCommonService whose impl is a
     * ReactNativeCommonService.
     */
    public void noticeNativeServiceConfigChg() {
        RnSoul rnSoul = this.mRnSoul;
        if (rnSoul == null) {
            return;
        }
        Map<String, INativeService> nativeServiceMap = rnSoul.getNativeServiceMap();
        if (nativeServiceMap == null) {
            return;
        }
        INativeService commonService = nativeServiceMap.get("common");
        if (commonService instanceof RnCommonService) {
            IRnCommon impl = ((RnCommonService) commonService).getImpl();
            if (impl instanceof ReactNativeCommonService) {
                ((ReactNativeCommonService) impl).notifyConfigureChg();
            }
        }
    }

    public Set<RnBundle> getBundles() {
        // Returns the live set, not a copy, so callers see handleJsException clear it.
        return mBundles;
    }

    public void addLoadedBundle(RnBundle bundle) {
        LogManager.getInstance().logInfo(TAG, "addLoadedBundle " + bundle.getComponentName());
        // Duplicates, judged by RnBundle's equals and hashCode, are kept only once.
        mBundles.add(bundle);
        logLoadedBundle();
    }

    public void removeLoadedBundle(String bundleName) {
        LogManager.getInstance().logInfo(TAG, "addLoadedBundle " + bundleName);
        RnBundle bundleNeededToRemove = null;
        // Finds the first bundle whose component name equals bundleName. When none matches,
        // remove(null) leaves the set unchanged.
        Iterator<RnBundle> bundleIterator = mBundles.iterator();
        while (bundleIterator.hasNext()) {
            RnBundle bundle = bundleIterator.next();
            if (bundle.getComponentName().equals(bundleName)) {
                bundleNeededToRemove = bundle;
                break;
            }
        }
        mBundles.remove(bundleNeededToRemove);
        logLoadedBundle();
    }

    private void logLoadedBundle() {
        // Logs the component names separated by spaces, under the concrete subclass's name.
        StringBuffer sb = new StringBuffer();
        for (RnBundle bundle : mBundles) {
            sb.append(bundle.getComponentName() + " ");
        }
        LogManager.getInstance().logInfo(TAG, this.getClass().getSimpleName() + "-loadedBundles:" + sb);
    }

    public boolean hasLoadBundle(RnBundle bundle) {
        return mBundles.contains(bundle);
    }

    public BundleStrategy getBundleStrategy() {
        // Reports ASSET when no strategy was given.
        return mBundleStrategy == null ? BundleStrategy.ASSET : mBundleStrategy;
    }

    public CommunicationPackage getCommunicationReactPackage() {
        return mCommunicationPackage;
    }

    public RnSoul getRnSoul() {
        return mRnSoul;
    }

    /**
     * Fills the given Bundle, or a new one when it is null, and overwrites any keys it sets. It
     * also records initialBundleName as temAgcPageId, the page id that later error reports use.
     */
    public Bundle getInitialProperties(final String initialBundleName, Context context, boolean isHomePage,
            Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("pageId", initialBundleName);

        bundle.putString("local", Locale.getDefault().getCountry());
        bundle.putString("language", Locale.getDefault().getLanguage());
        // The tip key is the branch name, looked up among the skin strings.
        String tipKey = getTipKeyByBranch();
        bundle.putString("RnPromptMsg", SkinManager.getInstance().getSkinString(tipKey));
        // 是否为预装应用
        bundle.putBoolean("isPreInstalledPackage", BaseUtils.getSessionFlag());

        // When a service is missing or of another type, its properties are left out.
        INativeService commonService = mRnSoul.getNativeServiceMap().get("common");
        if (commonService instanceof RnCommonService) {
            handleServiceBundle(context, bundle, ((RnCommonService) commonService).getImpl());
        }
        INativeService deviceService = mRnSoul.getNativeServiceMap().get("device");
        if (deviceService instanceof RnDeviceService) {
            handleDeviceBundle(context, bundle, ((RnDeviceService) deviceService).getImpl());
        }
        // uid is added only when the caller already put "preview" as true into the bundle.
        if (bundle.getBoolean("preview", false)) {
            bundle.putString("uid", SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", ""));
        }
        bundle.putString("transparentExtraInfo", SharedPerformanceManager.getInstance(context)
                .getEncryptString("transparentExtraInfo", ""));
        setTemAgcPageId(initialBundleName);
        return bundle;
    }

    /**
     * Both abTest and userAbTest get the same getABStrategy value. rnPageHeight is the content
     * height in dp, sent as a string.
     */
    private static void handleServiceBundle(Context context, Bundle bundle, IRnCommon rnCommonImpl) {
        bundle.putString("apiEnv", rnCommonImpl.getApiEnv());
        bundle.putString("abTest", rnCommonImpl.getABStrategy());
        bundle.putString("userAbTest", rnCommonImpl.getABStrategy());
        bundle.putString("rnPageHeight", ViewUtils3.getContentHeightDp(context) + "");
        bundle.putString("networkFields", rnCommonImpl.getNetworkBaseFields());
        bundle.putBoolean("darkMode", rnCommonImpl.getRnDarkModeStatus());
        bundle.putString("darkConfigInfo", rnCommonImpl.getDarkModeInfo());
        bundle.putString("appPackageName", rnCommonImpl.getAppPackageName());
        bundle.putString("tid", AndroidVersion.getTid());
        // 是否已登录
        boolean isLogin = BaseUtils.isLoggedIn(AppGlobals.getApplication());
        // 原生告知RN登录态
        bundle.putBoolean("isLogin", isLogin);
        bundle.putBoolean("isVpro",
                SharedPerformanceManager.getDefaultInstance().getBoolean2("isVpro", false));
        bundle.putFloat("fontSize", FontUtils.getFontScale());
        bundle.putFloat("densityScale", FontUtils.getDensityScale());
        bundle.putBundle("nativeProps", ReactNativeProps.getNativeProps(context, rnCommonImpl));
        LogManager.getInstance().logInfo(TAG, "getInitialProperties isLogin:" + isLogin);
    }

    private static void handleDeviceBundle(Context context, Bundle bundle, IRnDevice rnDeviceImpl) {
        bundle.putBoolean("isMateX", rnDeviceImpl.isMateX());
        bundle.putBoolean("isPad", rnDeviceImpl.isPad());
        bundle.putString("os", rnDeviceImpl.getOsSystem());
        bundle.putString("deviceKind", DeviceUtils.getDeviceKind(context));
        String data = WhiteListManager.getInstance()
                .getDataByKey("feature_product_pagetype_switch");
        // The two whitelist values are added only when they are not blank, so RN sees no key
        // rather than an empty value.
        if (!BaseUtils.isBlankString(data)) {
            bundle.putString("prdPageTypeSwitch", data);
        }
        String isOpenRnCouponUse = WhiteListManager.getInstance()
                .getDataByKey("is_open_rn_coupon_use");
        if (!BaseUtils.isBlankString(isOpenRnCouponUse)) {
            bundle.putString("isOpenRnCouponUse", isOpenRnCouponUse);
        }
    }

    private String getTipKeyByBranch() {
        // The branch name doubles as the skin key for the RN prompt message.
        return getBranch();
    }

    public String getLoadBundleName() {
        return mLoadBundleName;
    }

    public void setLoadBundleName(String loadBundleName) {
        this.mLoadBundleName = loadBundleName;
    }

    public String getDiscoveryPageId() {
        return mDiscoveryPageId;
    }

    public void setDiscoveryPageId(String discoveryPageId) {
        this.mDiscoveryPageId = discoveryPageId;
    }

    public String getDiscoveryRelatedPageType() {
        return mDiscoveryRelatedPageType;
    }

    public void setDiscoveryRelatedPageType(String discoveryRelatedPageType) {
        this.mDiscoveryRelatedPageType = discoveryRelatedPageType;
    }

    public String getCategoryRelatedPageType() {
        return mCategoryRelatedPageType;
    }

    public void setCategoryRelatedPageType(String categoryRelatedPageType) {
        this.mCategoryRelatedPageType = categoryRelatedPageType;
    }

    public String getCategoryPageId() {
        return mCategoryPageId;
    }

    public void setCategoryPageId(String categoryPageId) {
        this.mCategoryPageId = categoryPageId;
    }

    public String getHomePageId() {
        return mHomePageId;
    }

    public void setHomePageId(String homePageId) {
        this.mHomePageId = homePageId;
    }

    public String getHomeRelatedPageType() {
        return mHomeRelatedPageType;
    }

    public void setHomeRelatedPageType(String homeRelatedPageType) {
        this.mHomeRelatedPageType = homeRelatedPageType;
    }

    public String getMinePageId() {
        return mMinePageId;
    }

    public void setMinePageId(String minePageId) {
        this.mMinePageId = minePageId;
    }

    public String getMineRelatedPageType() {
        return mMineRelatedPageType;
    }

    public void setMineRelatedPageType(String mineRelatedPageType) {
        this.mMineRelatedPageType = mineRelatedPageType;
    }

    public String getTemAgcPageId() {
        return temAgcPageId;
    }

    public void setTemAgcPageId(String temAgcPageId) {
        this.temAgcPageId = temAgcPageId;
    }

    /**
     * The branch selects the bundle flag in bundleExceptionSwitch ("bp", "car", "bp_cart") and is
     * sent with every report. "cp", matched ignoring case, also triggers the load-bundle event.
     */
    public abstract String getBranch();

    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public int getComponentBundleVersion() {
        return mComponentBundleVersion;
    }

    public void setComponentBundleVersion(int componentBundleVersion) {
        this.mComponentBundleVersion = componentBundleVersion;
    }

    private List<ReactPackage> getReactPackages() {
        // A new list is built on each call. mCommunicationPackage is the one shared instance,
        // while the other packages are new objects. VApiPackage gets this host and the close
        // listener.
        return Arrays.<ReactPackage>asList(new ReactNativeMainReactPackage(null), mCommunicationPackage, new SvgPackage(),
                new CommonReactPackage(), new RNCViewPagerPackage(), new RNNestedScrollViewPackage(),
                new ExtraReactPackage(), getGestureHandlerPackage(), getFastImagePackage(), new AddonReactPackage(),
                getRncWebViewPackage(), new PluginReactPackage(), new RNLocalImagePackage(),
                new ReactRefreshLayoutPackage(), new FeatureReactPackage(), new ModuleReactPackage(),
                new ComponentReactPackage(), new BlurViewPackage(), new ExtensionReactPackage(),
                new VApiPackage(ReactNativeBaseHost.this, mClosePageListener), new ReactAgcBusinessPackage());
    }

    private FastImageViewPackage getFastImagePackage() {

        // Image load timings are recorded only for URLs that contain GeneralActivitySpan's first
        // image URL. Example: with a first URL of img/p1.webp, a load of cdn/img/p1.webp?s=2
        // matches.
        return new FastImageViewPackage(deviceListOfMaxSize, new IImageLoadedSpanCallback() {

            @Override
            public void imageLoadBegin(String urlWithImg) {
                if (isUrlValid(urlWithImg)) {
                    GeneralActivitySpan.getInstance().setmImageLoadBeginTime();
                }
            }

            @Override
            public void imageLoadComplated(String uriStr, boolean isSuccess) {
                if (isUrlValid(uriStr)) {
                    GeneralActivitySpan.getInstance().reportImageLoadSpan();
                }
            }

            private boolean isUrlValid(String undergrowthURL) {
                String mFirstImgUrlValid = GeneralActivitySpan.getInstance().getmFirstImgUrl();
                // An empty loaded URL or an empty recorded URL never matches.
                return !TextUtils.isEmpty(undergrowthURL) && !TextUtils.isEmpty(mFirstImgUrlValid)
                        && undergrowthURL.contains(mFirstImgUrlValid);
            }
        });
    }

    private RNGestureHandlerPackage getGestureHandlerPackage() {
        return new RNGestureHandlerPackage(new ResultCallback<Map<String, String>>() {
            @Override
            public void onResult(@Nullable Map<String, String> result) {
                // A null or empty result is ignored.
                if (result == null || result.size() == 0) {
                    return;
                }
                String prdUrl = result.get("prdUrl");
                try {
                    // prdUrl must be JSON with prdId and skuCode; productPageType is optional and
                    // defaults to an empty string. A missing key, or a null mReactContext, ends in
                    // a caught exception that is only logged.
                    JSONObject jsonObject = new JSONObject(prdUrl);
                    String prdID = jsonObject.getString("prdId");
                    String skuCode = jsonObject.getString("skuCode");
                    String productPageType = "";
                    if (jsonObject.has("productPageType")) {
                        productPageType = jsonObject.getString("productPageType");
                    }
                    PageUtils.jumpProductDetail(mReactContext.getCurrentActivity(), prdID, skuCode, productPageType);
                } catch (JSONException | NullPointerException e2) {
                    LogManager.getInstance().logError(TAG, "JSONException");
                }
            }
        });
    }

    private RNCWebViewPackage getRncWebViewPackage() {
        return new RNCWebViewPackage() {
            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                LogManager.getInstance().logInfo(TAG, "createViewManagers");
                // Registers only the customized web view manager below in place of the package's
                // own managers.
                return Collections.<ViewManager>singletonList(getRNWebView());
            }
        };
    }

    private RNCWebViewManager getRNWebView() {
        return new RNCWebViewManager() {
            @Override
            public RNCWebViewWrapper createViewInstance(ThemedReactContext reactContext) {
                LogManager.getInstance().logInfo(TAG, "createRNCWebViewInstance");
                RNCWebView rnwebView = new RNCWebView(reactContext);
                // Every RN web view has geolocation turned off. It is limited to the hosts that
                // are keys of filteredUrls, without matching their subdomains.
                rnwebView.getSettings().setGeolocationEnabled(false);
                Set decryptUrls = ((AbstractMap) UrlFilterUtil.filteredUrls).keySet();
                rnwebView.setWhitelistNotMatchSubDomain(
                        (String[]) decryptUrls.toArray(new String[decryptUrls.size()]));
                // Each new view gets the current theme's dark setting; a forceDarkOn prop can
                // change it later.
                ActivityCleaner.resumeWebView(rnwebView);
                setDarkModeForRnWebview(rnwebView, ViewUtils3.isDarkMode());
                return new RNCWebViewWrapper(reactContext, rnwebView);
            }

            @Override
            @ReactProp(name = "forceDarkOn")
            public void setForceDarkOn(RNCWebViewWrapper wrapper, boolean forceDarkOn) {
                LogManager.getInstance().logInfo(TAG, "setForceDarkOn");
                // For a declared RNCWebViewWrapper parameter, this check only filters out null.
                if (wrapper instanceof RNCWebViewWrapper) {
                    setDarkModeForRnWebview(wrapper.getWebView(), forceDarkOn);
                }
            }

            private void setDarkModeForRnWebview(RNCWebView webview, boolean isDarkMode) {
                LogManager.getInstance().logInfo(TAG, "setDarkModeForRnWebview isDarkMode on: " + isDarkMode);
                // Force dark is applied only on Android Q (API 29) and above; older versions are
                // left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (isDarkMode) {
                        webview.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
                    } else {
                        webview.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
                    }
                }
            }
        };
    }

    /**
     * Lets callers wait until the first React context exists.
     */
    public CountDownLatch getInitializedCountDownLatch() {
        return mInitializedCountDownLatch;
    }

    public void setReactInstanceEventCompat(IReactInstanceEventCompat reactInstanceEventCompat) {
        this.mReactInstanceEventCompat = reactInstanceEventCompat;
    }

    public ReactContext getReactContext() {
        return mReactContext;
    }

    public IActiveListener getActiveListener() {
        return mActiveListener;
    }

    public void setActiveListener(IActiveListener activeListener) {
        this.mActiveListener = activeListener;
    }

    private void goHome(Context context) {
        // Unlike the close-page path, this navigation sets no intent flags.
        VMRouter.navigation(context, new VMPostcard("/home/main"));
    }

    /**
     * mReactContext is nulled first, so getCurrentActivity returns null during recovery. The
     * instance manager's private attached-roots set is then cleared by reflection, so the new
     * context starts with no attached roots. If the reflection fails, no recreation is scheduled
     * and mRecreateLock stays set, since only a context init clears it.
     */
    private void clearAndReCreateCtx() {
        try {
            mReactContext = null;

            Field fieldMAttachedReactRoots = ReactInstanceManager.class.getDeclaredField("mAttachedReactRoots");
            fieldMAttachedReactRoots.setAccessible(true);
            Set<?> mAttachedReactRoots = (Set<?>) fieldMAttachedReactRoots
                    .get(mReactNativeHost.getReactInstanceManager());
            mAttachedReactRoots.clear();
        } catch (NoSuchFieldException | IllegalAccessException e2) {
            LogManager.getInstance().logError(TAG, "handleException2 error");
            return;
        }
        LogManager.getInstance()
                .logError(TAG, "handleException2 start recreate react context exception-process");
        reCreateContext();
    }

    public List<ErrorRecreateHolder> getErrorRecreateHolders() {
        // Returns the live list.
        return mErrorRecreateHolders;
    }

    /**
     * Holders that receive onRecreate once a recovered context is ready.
     */
    private final List<ErrorRecreateHolder> mErrorRecreateHolders = new ArrayList<>();

    public void addErrorRecreateHolder(ErrorRecreateHolder holder) {
        // No duplicate check is made, so adding the same holder twice makes it run twice.
        mErrorRecreateHolders.add(holder);
    }

    public void removeErrorRecreateHolder(int titleIndex, Activity jallevioWapActivity) {
        Iterator<ErrorRecreateHolder> iterator = mErrorRecreateHolders.iterator();
        while (iterator.hasNext()) {
            ErrorRecreateHolder holder = iterator.next();
            // Matches on the same activity instance and tab index, and removes only the first
            // match.
            if (holder.activity == jallevioWapActivity && holder.fragmentIndex == titleIndex) {
                LogManager.getInstance()
                        .logError(TAG, "removeErrorRecreateHolder start-abc exception-process index:" + titleIndex);
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Ties a tab index and an activity to a listener, so removeErrorRecreateHolder can find it and
     * the context-init listener can call it after recovery.
     */
    public static class ErrorRecreateHolder {
        private int fragmentIndex;
        private Activity activity;
        private ErrorRecreateListener errorRecreateListener;

        public ErrorRecreateHolder(int titleIndex, Activity activity, ErrorRecreateListener errorRecreateListener) {
            this.fragmentIndex = titleIndex;
            this.activity = activity;
            this.errorRecreateListener = errorRecreateListener;
        }
    }

    public interface ErrorRecreateListener {
        void onRecreate();
    }

    /**
     * Replaces DisabledDevSupportManager's private mDefaultJSExceptionHandler by reflection. The
     * new handler logs the exception type, then starts handleJsException only for the caller that
     * switches mRecreateLock from false to true.
     */
    private void setExceptionHandler(DevSupportManager mDevSupportManager)
            throws NoSuchFieldException, IllegalAccessException {
        // 设置自定义异常处理
        LogManager.getInstance().logInfo(TAG, "setExceptionHandler start-abc");
        Field field = DisabledDevSupportManager.class.getDeclaredField("mDefaultJSExceptionHandler");
        field.setAccessible(true);
        field.set(mDevSupportManager, new DefaultJSExceptionHandler() {
            @Override
            public void handleException(Exception e2) {
                LogManager.getInstance().logError(TAG, "handleException");
                if (e2 instanceof JSException) {
                    LogManager.getInstance().logError(TAG, "is JSException");
                }
                if (e2 instanceof JavascriptException) {
                    LogManager.getInstance().logError(TAG, "is JavascriptException");
                }
                if (mRecreateLock.compareAndSet(false, true)) {
                    handleJsException(e2);
                }
            }
        });

    }

    /**
     * At most one flag is set, chosen by branch, and only when the matching JallevioRnManager value
     * is 0. Any other branch is only logged.
     */
    private void bundleExceptionSwitch(String branch) {
        if (TextUtils.equals(branch, "bp")
                && (0 == JallevioRnManager.getInstance().getBpBundleAndBbd())) {
            JallevioRnManager.getInstance().setBpBundleEx(true);
        } else if (TextUtils.equals(branch, "car")
                && (0 == JallevioRnManager.getInstance().getCarBundleAndBbd())) {
            JallevioRnManager.getInstance().setCarBundleEx(true);
        } else if (TextUtils.equals(branch, "bp_cart")
                && (0 == JallevioRnManager.getInstance().getBpCartBundleAndBbd())) {
            JallevioRnManager.getInstance().setBpCartBundleEx(true);
        } else {
            LogManager.getInstance().logError(TAG, "exceptionSwitchBundle else");
        }
    }

    /**
     * Steps run in order: report, register the exception with JallevioRnManager while
     * mReactContext is still set, clear bundles, check context and activity, remove holders,
     * choose the route, set the branch flag, then recreate.
     */
    private void handleJsException(Exception e2) {
        int titleIndex = 0;
        LogManager.getInstance().logError(TAG, "handleException2 exception-process Hot1124");
        // Exceptions before the first init are only logged. The lock stays set until that first
        // init clears it.
        if (mInitializedCountDownLatch.getCount() > 0) {
            LogManager.getInstance().logError(TAG, "the first init undone no handle exception");
            return;
        }
        reportLoadBundleException(e2);
        JallevioRnManager.getInstance().exceptionBPRegister(mReactContext, getBranch());
        mBundles.clear();
        ReactContext sContext = mReactNativeHost.getReactInstanceManager().getCurrentReactContext();
        // With no current context, only handleExtra runs and nothing is recreated.
        if (sContext == null) {
            LogManager.getInstance().logError(TAG, "reactContext null handleExtra");
            handleExtra("0");
            return;
        }
        final Activity activity = sContext.getCurrentActivity();
        LogManager.getInstance()
                .logError(TAG, "handleException2 remove errorRecreateListener key = " + activity + " exception-process");
        if (null == activity) {
            LogManager.getInstance().logError(TAG, "activity null handleExtra");
            handleExtra("1");
            return;
        }
        // titleIndex stays 0 unless the activity supplies one.
        if (activity instanceof TitleIndexProvider) {
            titleIndex = ((TitleIndexProvider) activity).getTitleIndex();
        }

        final String activityName = activity.getClass().getSimpleName();
        // Runs before routing. Holders of old product, car and cart pages are kept so their
        // onRecreate still fires.
        removeErrorRecreate(activity, titleIndex, activityName);

        // The main tab of JallevioWapActivity is only reported, never recreated. The method returns
        // before the bundle switch and the recreate, so mRecreateLock stays set.
        if ("JallevioWapActivity".equals(activityName) && (titleIndex == 0)) {
            LogManager.getInstance().logError(TAG, "this is main index 0 handleExtra");
            handleExtra("2");
            return;
        }

        // Other tabs of JallevioWapActivity stay where they are and only wait for the recreate. Old
        // product, car and cart bundles also skip the jump home.
        if ("JallevioWapActivity".equals(activityName)) {
            LogManager.getInstance().logError(TAG, "other tab do nothing only recreate");
        } else if (isRnProductOldBundle(titleIndex, activityName) || isRnCarOldBundle(titleIndex, activityName)
                || isRnCartOldBundle(titleIndex, activityName)) {
            LogManager.getInstance().logError(TAG, "product/car/cart old bundle exception not go home");
        } else {
            LogManager.getInstance().logError(TAG, "go home");
            goHome(activity);
        }

        // The branch flag is set before the recreate is scheduled.
        bundleExceptionSwitch(getBranch());
        clearAndReCreateCtx();
    }

    /**
     * Removes the holder for this activity and index unless the page is an old product, car or
     * cart bundle, in which case the holder stays for the recovery.
     */
    private void removeErrorRecreate(final Activity activity, int titleIndex, String activityName) {
        if (isRnProductOldBundle(titleIndex, activityName)) {
            LogManager.getInstance().logInfo(TAG, "product not remove error recreate holder");
        } else if (isRnCarOldBundle(titleIndex, activityName)) {
            LogManager.getInstance().logInfo(TAG, "car not remove error recreate holder");
        } else if (isRnCartOldBundle(titleIndex, activityName)) {
            LogManager.getInstance().logInfo(TAG, "cart not remove error recreate holder");
        } else {
            LogManager.getInstance().logInfo(TAG, "remove error recreate holder:" + titleIndex);
            removeErrorRecreateHolder(titleIndex, activity);
        }
    }

    /**
     * Sends two reports: a business report with pageType 5 and an event with homeFlag 5. Example:
     * errorType "1" gives exceptionType "HomePageEvent1" and jumpOldHomeReason "1".
     */
    private void handleExtra(String errorType) {
        LogManager.getInstance().logInfo(TAG, "handleExtra errorType:" + errorType);
        Map<String, String> eventHashMap = new HashMap<>();
        eventHashMap.put("pageType", "5");
        eventHashMap.put("pageId", temAgcPageId);
        // An errorType outside "0", "1" and "2" maps to null.
        eventHashMap.put("exceptionType", mErrorMap.get(errorType));
        eventHashMap.put("jumpOldHomeReason", errorType + "");
        eventHashMap.put("branch", getBranch());
        AnalyticsControl.onAgcBusinessReport(null, eventHashMap);

        LinkedHashMap<String, Object> mEventHashMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> mHashMap = new LinkedHashMap<>();
        mHashMap.put("homeFlag", "5");
        mEventHashMap.put("actionName", "用户进入首页标志");
        mEventHashMap.put("pageId", temAgcPageId);
        mEventHashMap.put("content", mHashMap);
        mEventHashMap.put("branch", getBranch());

        // mReactContext is passed as it is and may be null here.
        AnalyticsControl.onEventWithMap(mReactContext, "100012488", mEventHashMap);
    }

    private void reCreateContext() {
        // The recreation runs on the UI thread after 600 ms, and the resume flag is set right
        // after the call on that same thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mReactNativeHost.getReactInstanceManager().recreateReactContextInBackground();
                mIsErrorResume = true;
            }
        }, 600L);

    }

    /**
     * The same data goes to up to three channels. The analytics event gets a copy made before
     * exceptionType is added, so only the business report carries it.
     */
    private void reportLoadBundleException(Exception e2) {
        String branch = getBranch();
        String javascriptException = e2.getClass().getSimpleName();
        String pageId = getTemAgcPageId();
        String javascriptExceptionContent = AppUtils.getStackTraceText(e2);

        Map<String, String> exceptionMap = new HashMap<>();
        exceptionMap.put("exception", javascriptException);
        exceptionMap.put("pageId", pageId);
        exceptionMap.put("stack", javascriptExceptionContent);
        exceptionMap.put("domain", branch);
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>(exceptionMap);
        AnalyticsControl.onEventWithMap(AppGlobals.getApplication(), "910000028", linkedHashMap);

        exceptionMap.put("exceptionType", "HotUpdateBundleLoadException");
        RnBusinessReportProxy.getInstance().report(null, exceptionMap);

        // Only the "cp" branch, matched ignoring case, adds the load-bundle event.
        if ("cp".equalsIgnoreCase(branch)) {
            reportLoadBundleEvent(javascriptException, pageId, javascriptExceptionContent);
        }

    }

    private void reportLoadBundleEvent(String javascriptException, String pageId, String javascriptExceptionContent) {
        // The span event needs a React context; the status report is sent either way.
        if (mReactContext != null) {
            Map<String, String> eventExtraInfoMap = new HashMap<>();
            eventExtraInfoMap.put("exceptionName", javascriptException);
            eventExtraInfoMap.put("pageId", pageId);
            eventExtraInfoMap.put("stack", javascriptExceptionContent);
            Map<String, Object> map = new HashMap<>();
            map.put("eventType", "page_error_load_bundle_fail");
            map.put("extraInfo", eventExtraInfoMap);
            AnalyticsControl.generateEventSpan(mReactContext, map);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("visibleErrorType", "200");
        map.put("subEventCategory", "page_blank#load_bundle_fail");
        map.put("eventCategory", "portal_error");
        map.put("stack", javascriptExceptionContent);
        AnalyticsControl.reportEventStatus(map, true);

    }

    private void notifyMainpageToRefershLayout() {
        // Nothing happens when no refresh listener is set.
        if (mRefreshMainPageListener != null) {
            mRefreshMainPageListener.onRefreshMainPageLayout();
        }
    }

    /**
     * Receives the active and loaded page events that mClosePageListener forwards.
     */
    public interface IActiveListener {
        void onPageLoaded();

        void onActivePage();
    }

    public interface IRefreshMainPageListener {
        void onRefreshMainPageLayout();
    }

    /**
     * Callbacks the page service and VApiPackage invoke on this host.
     */
    public interface IClosePageListener {
        void onClosePage();

        void onActivePage();

        void onFinishedRnCarDetailActivity(int tabSelected);

        void onPageLoaded();
    }

    public HomePageCacheManager getmHomePageCacheManager() {
        return mHomePageCacheManager;
    }
}
