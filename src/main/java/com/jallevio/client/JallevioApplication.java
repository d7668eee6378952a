/*
 * Builds and tears down the whole process: onCreate reads the stored launch and privacy flags,
 * then runs initAppComponents (environment, logging, service routing, startup spans, APM, WebView
 * data directory, analytics bridge, shortcuts), crash capture for secondary processes,
 * initRouterAndRn (router tables, React Native and, once hasLaunched, the network stack through
 * isEnabled and onPrepare), the UIKit engine and the web error listener. The activity lifecycle
 * callbacks count started activities to detect foreground and background switches, at which points
 * policy, statistics and session reporting start, stop and flush, and pending push messages are
 * shown. Several activity lists from the framework base class act as bounded stacks: when one is
 * full, its oldest activity is finished and dropped before the new one is added. The hasLaunched
 * flag gates most reporting and network work, so a first launch before the user has dismissed the
 * prompt does far less.
 */
package com.jallevio.client;

import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.flavor.channel.ChannelManager;
import com.huawei.jallevio.data.attribution.AdsAttribution;
import com.jallevio.client.framework.utils.EmuiUtils;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.NetworkKit;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.huawei.jallevio.data.manager.scan.codevalueplatform.CodeValuePlatform;
import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.JallevioApm;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.cache.PolicyManager;
import com.jallevio.client.cache.StatisticManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.analytics.AnalyticsContent;
import com.jallevio.client.framework.apm.ApmConfigManager;
import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.bean.PushMsgBean;
import com.jallevio.client.framework.bean.RnProductActivityModel;
import com.jallevio.client.framework.manager.CompressRequestManager;
import com.jallevio.client.framework.rn.OfflineDbCacheManager;
import com.jallevio.client.framework.rn.PageCacheManager;
import com.jallevio.client.framework.rn.JallevioRN;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.discover.IComponentDiscoverNew;
import com.jallevio.client.framework.service.component.in.live.IComponentLive;
import com.jallevio.client.framework.stringupdate.StringUpdateManager;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HmiCustomEventType$CustomEvent;
import com.jallevio.client.monitor.HmiLogControl;
import com.jallevio.client.monitor.EventLogControl;
import com.jallevio.client.monitor.crash.AGConnectCrash;
import com.jallevio.client.monitor.manager.ReportTimeConfigManager;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;
import com.jallevio.client.rn.utils.RnUtils;
import com.jallevio.client.service.activity.RobotOnlineSeviceActivity;
import com.jallevio.client.splash.fragment.HandlesProtocolActivity;
import com.jallevio.client.splash.fragment.SplashActivity;
import com.jallevio.client.splash.fragment.StartAdsActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.xutils.x;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.jallevio.client.flavor.env.EnvUtils;
import unnamed.AppGlobals;
import com.jallevio.client.init.function.GrsInit;
import com.jallevio.client.uikit.manager.UIKitManager;
import unnamed.AppSessionManager;
import unnamed.AppStartupSpan;
import unnamed.AnalyticsControl;
import unnamed.ApmCallbackImpl;
import unnamed.ApmLoggerAdapter;
import unnamed.AndroidVersion;
import unnamed.BadgeUtils;
import unnamed.CdnCacheInterceptor;
import unnamed.CdnCacheInterceptor2;
import com.jallevio.client.cache.interceptor.netkit.NetCacheSaveCacheInterceptor;
import unnamed.CrashGuard;
import unnamed.CrashHandler;
import unnamed.DataCacheManager;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceUtils;
import unnamed.ExceptionCallback;
import unnamed.ErrorReporter;
import com.jallevio.client.framework.net.NetKitConfig;
import com.jallevio.client.framework.utils.BaseUtils;
import unnamed.LogManager;
import com.android.logmaker.LogMaker;
import unnamed.LoginComponentUtils;
import com.huawei.jallevio.network.upload.NetworkUploadManager;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PushMsgWindow;
import com.huawei.jallevio.networkkit.NetworkKitHttpClient;
import unnamed.RnCrashReporter;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SkinManager;
import unnamed.SpanReporter;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UploadEngine;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.ViewUtils3;
import unnamed.WebAnalytics;
import unnamed.WebErrorCallback;
import unnamed.WebViewCacheCleaner;
import com.jallevio.client.proxy.NetworkCustomProxy;
import unnamed.NetworkKitRequestEngine;
import unnamed.ActionCallback;
import com.huawei.jallevio.network.download.NetworkDownloadManager;
import unnamed.ActivityCleaner;
import unnamed.PolicyLoader;

/**
 * application
 *
 */
public class JallevioApplication extends JallevioFrameworkApplication implements Application.ActivityLifecycleCallbacks {
    static {
        // Runs once when the class is initialized, before any instance method, so the native
        // library is loaded before onCreate; if it can't be found, System.loadLibrary throws
        // UnsatisfiedLinkError and class initialization fails.
        loadNllvmLibrary();
    }

    /**
     * Created lazily in onAppForeground and stopped in stopSessionManager; it stays null until the
     * first foreground with hasLaunched set.
     */
    public AppSessionManager appSessionManager;

    /**
     * Called from onCreate after hasLaunched has been read, since most steps here branch on it.
     * Logging is set up first so the later steps can log, and the lifecycle callbacks are
     * registered only near the end.
     */
    public final void initAppComponents() {
        EnvUtils.applyEnvConfig(this);
        EnvConstants.setEnvironment("");
        initLogging();
        ReportTimeConfigManager.getInstance().init();

        // A process that has launched before gets the full routing init with the application; a
        // first launch only sets the base configuration.
        if (hasLaunched) {
            GrsInit.init(this);
        } else {
            GrsInit.initBaseConfig();
        }
        // Both span methods return early when hasLaunched is false, so startup spans are recorded
        // only for launches after the first.
        initAppStartSpan();
        beginProcSpan();
        initApmAndTracing();

        String processName = AppUtils.getProcessName();
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        // From Android P on, each process that uses WebView needs its own data directory suffix,
        // and it must be set before any WebView exists in that process. Only secondary processes
        // qualify: for a name such as "pkg:vr", split gives ["pkg", "vr"] and the suffix is "vr";
        // the main process, whose name has no colon, keeps the default directory.
        if (sdkInt >= 28 && hasLaunched && processName != null
            && processName.contains(getPackageName() + ":")) {
            String[] split = processName.split(":");
            if (split.length > 1) {
                WebView.setDataDirectorySuffix(split[1]); // 解决webview多进程问题
            }
        }
        ChannelManager.init();
        AndroidVersion.setAppStartTime(System.currentTimeMillis());
        // Hooks analyticsCallback into AppGlobals, so events raised through it reach the reporting
        // controls below.
        AppGlobals.registerCallback(analyticsCallback);
        HiAnalyticsControl.initAnalytics(this);
        // Glide keeps its request on a view tag; giving it a dedicated id keeps it from colliding
        // with the app's own setTag calls. It has to be set before the first Glide load into a
        // view.
        ViewTarget.setTagId(R.id.glide_tag);
        SharedPerformanceManager.getInstance(this).migrateToEncryptedVersion();
        SharedPerformanceManager.getInstance(this).clearWebViewCache();
        registerActivityLifecycleCallbacks(this);
        // ShortcutManager exists only from API 25; every dynamic shortcut is removed and the list
        // is pushed empty, so no shortcut from an earlier run survives.
        if (sdkInt >= Build.VERSION_CODES.N_MR1) { // 7.1
            ShortcutManager sm = getSystemService(ShortcutManager.class);
            sm.removeAllDynamicShortcuts();
            sm.updateShortcuts(new ArrayList<>());
        }
        initStringUpdate();
        CompressRequestManager.getInstance().init();

        // Expired WebView cache is cleared at startup only in the main process, whose name equals
        // the package name; the background switch in onActivityStopped clears it again.
        if (processName != null && processName.equals(getPackageName())) {
            WebViewCacheCleaner.getInstance().clearExpiredCache();
        }
    }

    /**
     * Order matters: the APM config manager is initialized before the page monitor, and the span
     * reporter is configured and initialized before its options are attached. The timeout is 15000
     * ms, i.e. 15 seconds, with sample level 2.
     */
    public final void initApmAndTracing() {
        ApmConfigManager.getInstance().init(this);
        // the page monitoring (start time, page TTI, frames), with the app's page config and event reporter
        JallevioApm.getInstance().setProxyInterface(new ApmCustomProxyInterface()).init(this);
        SpanReporter.getInstance()
                .setDebug(false)
                .setSampleLevel(2)
                .setTimeout(15000L)
                .setLogger(new ApmLoggerAdapter())
                .setCallback(new ApmCallbackImpl())
                .setEnabled(true)
                .setUploadEnabled(true)
                .init(this);
        SpanReporter.getInstance().setConfig(getApmOption());
    }

    /**
     * The monitoring settings handed to the span reporter: the process-wide APM options.
     */
    public ConfigOptions getApmOption() {
        return ConfigOptions.getInstance();
    }

    /**
     * Modules whose ARouter tables (ARouter$$Root$$module, ARouter$$Providers$$module) the
     * arouter-register plugin lists in LogisticsCenter.loadRouterMap. A host without dex files
     * gives ARouter nothing to scan, so they are registered before ARouter.init.
     */
    private static final String[] ROUTER_MODULES = {"arouterapi", "JallevioAR", "JallevioAddress", "JallevioApp",
        "JallevioCart", "JallevioComment", "JallevioCommonH5", "JallevioDiscoverNew", "JallevioFeedback", "JallevioHome",
        "JallevioLive", "JallevioLogin", "JallevioMessage", "JallevioMine", "JallevioMonitor", "JallevioOnlineService",
        "JallevioPay", "JallevioPermission", "JallevioPhotoGraph", "JallevioPrivacy", "JallevioProduct", "JallevioSearch",
        "JallevioShare", "JallevioShop", "JallevioUIKit", "JallevioUpgrade", "JallevioVR", "JallevioVoice"};

    /**
     * For each module two generated class names are registered, e.g. "JallevioCart" yields
     * ...ARouter$$Root$$JallevioCart and ...ARouter$$Providers$$JallevioCart. The private static
     * LogisticsCenter.register is reached by reflection. Root and Providers share one try, so a
     * missing Root table also skips that module's Providers table.
     */
    public final void registerRouterTables() {
        for (String module : ROUTER_MODULES) {
            // Each module on its own: before init a failed register throws, so a table missing
            // from the build skips only its module.
            try {
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$" + module);
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$" + module);
            } catch (ReflectiveOperationException e) {
                LogManager.LogFacade.logError("JallevioApplication", "registerRouterTables " + module + ": " + e);
            }
        }
    }

    /**
     * Router tables must be registered before VMRouter.init so route lookups find every module.
     * The VR broadcast is sent only for a launched-before process, and requestAbTest receives
     * hasLaunched as its agreement flag.
     */
    public final void initRouterAndRn() {
        registerRouterTables();
        VMRouter.init(this);
        if (hasLaunched) {
            sendVrProcessBroadcast();
        }
        DataCacheManager.getInstance().init(this);
        JallevioRN.init(this, hasLaunched);
        RnBusinessReportProxy.init(new RnCrashReporter(this));
        // The return value is ignored; the call is made for its side effects, which when
        // hasLaunched is set include onPrepare building the network stack.
        isEnabled();
        requestAbTest(hasLaunched);
    }

    /**
     * Clears overdue ad attribution first, then routes WebView render and HTTP errors into event
     * spans: each span carries a fixed eventType and the raw extra map under "extraInfo", tagged
     * with the matching custom event type.
     */
    public final void registerWebErrorListener() {
        AdsAttribution.getInstance().clearOverdueAttribution();
        WebAnalytics.getInstance().setErrorCallback(new WebErrorCallback() {
            @Override
            public void onRenderError(Map<String, String> extra) {
                Map<String, Object> contentMap = new HashMap<>();
                contentMap.put("eventType", "web_render_error");
                contentMap.put("extraInfo", extra);
                HmiLogControl.generateEventSpan(getApplicationContext(), contentMap,
                        HmiCustomEventType$CustomEvent.WEB_RENDER_ERROR);
            }

            @Override
            public void onHttpError(Map<String, String> extra) {
                Map<String, Object> contentMap = new HashMap<>();
                contentMap.put("eventType", "web_http_error");
                contentMap.put("extraInfo", extra);
                HmiLogControl.generateEventSpan(getApplicationContext(), contentMap,
                        HmiCustomEventType$CustomEvent.WEB_HTTP_ERROR);
            }
        });
    }

    /**
     * Registered with AppGlobals in initAppComponents; each method forwards one kind of event to
     * the analytics, event log or span controls. Methods that take a map or content drop the call
     * when it is null. The field is initialized at construction, so it is non-null when registered
     * in onCreate.
     */
    public AnalyticsControl.AnalyticsDelegate analyticsCallback = new AnalyticsControl.AnalyticsDelegate() {
        @Override
        public void onEvent(Context context, String representativeContent, String eventId) {
            HiAnalyticsControl.reportStringValue(context, representativeContent, eventId);
        }

        @Override
        public void onEventWithMapImpl(Context context, String eventId, LinkedHashMap linkedHashMap) {
            HiAnalyticsControl.reportMapValue(context, eventId, linkedHashMap);
        }

        @Override
        public void reportEventStatusImpl(Map<String, Object> contentMap, boolean success) {
            EventLogControl.generateEventReport(contentMap, success);
        }

        @Override
        public void onAgcBusinessReportImpl(Context ctx, Map<String, String> map) {
            if (map != null) {
                HiAnalyticsControl.reportAgcCrash(ctx, map);
            }
        }

        @Override
        public String generateE2eIdImpl(String traceId) {
            // The page id is built from the trace id passed in, the same way initAppStartSpan
            // builds its id from "appstart".
            return HmiLogControl.buildPageId(traceId);
        }

        @Override
        public String hmiLogImpl(Context ctx, Map<String, Object> extra) {
            if (extra != null) {
                return HmiLogControl.generateSpanFromRn(ctx, extra);
            }
            // With no span data there is no span id to return, so callers get an empty string.
            return "";
        }

        @Override
        public void createEventSpan(Context ctx, Map<String, Object> extra) {
            if (extra != null) {
                // Spans created through this path are all tagged OTHER_CUSTOM_UNKNOWN_ERROR,
                // whatever the map holds.
                HmiLogControl.generateEventSpan(ctx, extra, HmiCustomEventType$CustomEvent.OTHER_CUSTOM_UNKNOWN_ERROR);
            }
        }

        @Override
        public void createSpan(Context ctx, Map<String, Object> extra) {
            if (extra != null) {
                HmiLogControl.generateSpanForHttpRequest(ctx, extra);
            }
        }

        @Override
        public void onEventWithContentImpl(Context context, String key, AnalyticsContent analyticsContent) {
            if (analyticsContent != null) {
                // The content is copied into a new analytics content object built from its map
                // rather than passed through as is.
                HiAnalyticsControl.reportHiAnalyticsValue(context, key, new HiAnalyticsContent(analyticsContent.getMap()));
            }
        }

        @Override
        public void removeSpanImpl(String e2eId) {
            // Null or empty ids are ignored, so removal is only attempted for a real e2e id.
            if (!TextUtils.isEmpty(e2eId)) {
                HmiLogControl.removeSpansByE2eId(e2eId);
            }
        }
    };

    public final void initLogging() {
        // Errors and cancels reported by the logger's init are ignored.
        ActionCallback callback = new ActionCallback() {
            @Override public void onError(String error) {}
            @Override public void onCancel() {}
        };
        // Logging is on only if neither the test environment's switch nor the log_close resource turns it
        // off; the backend's APK_LOG_MODE then decides where it goes (file, system log or nowhere).
        boolean enLogValue = !EnvConstants.isDebugMode() && !getResources().getBoolean(R.bool.log_close);
        String mode = SharedPerformanceManager.getInstance(this).getEncryptString("APK_LOG_MODE", "");
        // LogManager and LogMaker each get their config before their init, and both get the same
        // mode and the same on/off flag.
        LogManager.setLogConfig(mode, DeviceUtils.isEmotionUi());
        LogManager.init(this, callback, null, enLogValue, true, false, getPackageName());
        // The same set-up for LogMaker, the engine behind the LogMaker.Companion calls.
        LogMaker.setConfig(mode, DeviceUtils.isEmotionUi());
        LogMaker.init(this, null, null, enLogValue, true, false, getPackageName());
    }

    /**
     * Marks the "proc" stage as begun; for a first launch only the log line is written.
     */
    public final void beginProcSpan() {
        LogManager.LogFacade.logInfo("JallevioApplication", "appStartProcSpan mNotRemindPolicy = " + hasLaunched);
        if (!hasLaunched) {
            return;
        }
        AppStartupSpan.recordStartupSpan(this, "proc", "begin");
    }

    /**
     * The same SkinManager supplies the wrapped Resources that getResources returns, with
     * StringUpdateManager as its loader.
     */
    public final void initStringUpdate() {
        SkinManager.getInstance().setLoader(new StringUpdateManager()).init(this);
    }

    /**
     * Reached only through isEnabled when hasLaunched is set. It initializes the network kit, sets
     * its options (privacy flag read from preferences, HTTP DNS on) and a pool of 8 connections
     * kept alive 5 minutes, then wires the request engine, upload and download managers and the
     * shared HTTP client.
     */
    @Override
    public void onPrepare() {
        RequestSender.registerRnCallback();
        NetworkKit.init(getApplicationContext(), new NetworkKit.Callback() {
            @Override
            public void onResult(boolean isSupportTls) {
                LogManager.LogFacade.logInfo("JallevioApplication", "initNetworkKit onResult");
            }
        });
        try {
            JSONObject options = new JSONObject();
            options.put("ha_tag", "jallevio_networkkit");
            // Reads the current agreement from preferences, so the network options follow what the
            // user has signed at this point.
            options.put("enable_privacy_policy", SharedPerformanceManager.getDefaultInstance()
                    .getBoolean2("agree_privacy_policy", false));
            options.put("enable_httpdns", true);
            NetworkKit.getInstance().setOptions(options.toString());
            NetworkKit.getInstance().initConnectionPool(8, 5L, TimeUnit.MINUTES);
        } catch (JSONException e) {
            LogManager.LogFacade.logInfo("JallevioApplication", "initNetworkKit exception:");
        }

        // The three interceptors are added in this order to the provider that the request engine
        // uses.
        NetKitConfig httpInterceptorProvider = new NetKitConfig();
        httpInterceptorProvider.addInterceptor(new CdnCacheInterceptor());
        httpInterceptorProvider.addInterceptor(new NetCacheSaveCacheInterceptor());
        httpInterceptorProvider.addInterceptor(new CdnCacheInterceptor2());

        NetworkKitRequestEngine.getInstance()
            .setInterceptorProvider(httpInterceptorProvider);
        UploadEngine.getInstance()
                .initUploadManager(this);
        // Upload and download managers are told whether this is the main process so each can act
        // on it.
        boolean inMainProcess = AppUtils.isCurrentProcess(getPackageName());

        NetworkDownloadManager.getInstance().init(this, inMainProcess);

        NetworkUploadManager.getInstance().init(this, new NetworkUploadManager.Proxy() {
            @Override
            public Map<String, String> getHeaders() {
                return UploadEngine.getInstance().buildHeaders();
            }
        }, inMainProcess);

        // The HTTP client takes the engine's client only after the interceptor provider has been
        // set on it.
        NetworkKitHttpClient.init(NetworkKitRequestEngine.getInstance().getClient(), this);
        NetworkKitHttpClient.setProxy(new NetworkCustomProxy());
    }

    /**
     * For a launched-before process, starts the reporting queues and opens the root "appStartup"
     * span: the e2e id built from "appstart" is kept in versionName, the span has parent "0" and
     * stage "begin", and the returned span id is kept in appKey.
     */
    public void initAppStartSpan() {
        LogManager.LogFacade.logInfo("JallevioApplication", "initAppStartSpan mNotRemindPolicy = " + hasLaunched);
        if (!hasLaunched) {
            return;
        }
        HmiLogControl.initReporter();
        EventLogControl.initReportQueue();
        versionName = HmiLogControl.buildPageId("appstart");
        HashMap<String, Object> contentMap = new HashMap<>();
        contentMap.put("e2eId", versionName);
        contentMap.put("parentSpanId", "0");
        contentMap.put("stage", "begin");
        contentMap.put("name", "appStartup");
        appKey = HmiLogControl.generateSpanFromRn(this, contentMap);
    }

    /**
     * visibleActivities holds every created activity until onActivityDestroyed removes it; its
     * last entry is the newest, which onActivityResumed reads.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        visibleActivities.add(activity);
        trackDiscoverActivity(activity);
    }

    /**
     * currentActivity is updated only for activities whose package starts with
     * com.jallevio.client.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getPackageName()
            .startsWith("com.jallevio.client")) {
            currentActivity = activity;
        }
        // While privacy is marked agreed, resuming any activity other than the account-auth
        // WebViewActivity while the newest created activity is that WebViewActivity resets the
        // flag to not agreed.
        if (LoginComponentUtils.isPrivacyAgreed() && !activity.toString()
            .startsWith("com.huawei.hwidauth.ui.WebViewActivity")) {
            if (visibleActivities != null) {
                String currentName = visibleActivities.get(visibleActivities.size() - 1)
                    .toString();
                LogManager.LogFacade.logInfo("JallevioApplication", "onActivityResumed name = " + currentName);
                if (currentName.startsWith("com.huawei.hwidauth.ui.WebViewActivity")) {
                    LoginComponentUtils.setPrivacyAgreed(false);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lifecycleState--;
        // lifecycleState counts activities that are started but not yet stopped. Reaching
        // 0 means nothing is visible, so this is the switch to background. packageBackground makes
        // sure the block runs once per switch.
        if (lifecycleState == 0 && !packageBackground) {
            packageSwitchTime = System.currentTimeMillis();
            packageBackground = true;
            // On the switch to background: the badge is cleared to 0, toasts are cancelled, policy
            // loading stops, statistics are reported before their reporting stops, span, fixed and
            // remaining event queues are flushed, and the session is stopped.
            BadgeUtils.showBadgeIcon(this, 0);
            ToastUtils.getInstance()
                    .cancel();
            LogManager.LogFacade.logDebug("JallevioApplication", "\u5e94\u7528\u7a0b\u5e8f\u4ece\u524d\u53f0\u5207\u6362\u5230\u540e\u53f0");
            PolicyLoader.getInstance()
                .stop();
            StatisticManager.getInstance()
                    .reportAndClear();
            HmiLogControl.flushBatch();
            StatisticManager.getInstance()
                    .stopReporting();
            WebViewCacheCleaner.getInstance().clearExpiredCache();
            stopSessionManager();
            EventLogControl.flushFixedQueue();
            EventLogControl.flushAllQueue();
            notifyAppBackground();
        }
        // Runs on every stop, not only on the switch to background.
        onActivityRemoved();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted up first, so the matching decrement in onActivityStopped keeps the number of
        // started-but-not-stopped activities exact.
        lifecycleState++;

        // The pid stored at the last start, -1 if none. An equal pid means this start is in the
        // same process as before; a new process differs and the stored value is replaced at the
        // end of this method.
        int periviousPid = SharedPerformanceManager.getInstance(AppGlobals.getApplication())
            .getEncryptInt("APPPid", -1);
        int currentPid = android.os.Process.myPid();
        String pushData = SharedPerformanceManager.getDefaultInstance()
                .getEncryptString("PUSH_MSG_DATA_JALLEVIO_SHOW", "");

        // A message stored under PUSH_MSG_DATA_JALLEVIO_SHOW is shown on the first started
        // activity that is not the splash, ads or protocol page, then removed, so it shows at most
        // once.
        if (!TextUtils.isEmpty(pushData) && !(activity instanceof SplashActivity) && !(activity instanceof StartAdsActivity)
            && !(activity instanceof HandlesProtocolActivity) && !TextUtils.isEmpty(pushData)) {
            showPushMessage(activity, pushData);
            SharedPerformanceManager.getDefaultInstance().remove("PUSH_MSG_DATA_JALLEVIO_SHOW");
        }
        if (packageBackground) { // 如果之前记录时处于后台，则说明正在后台切到前台
            packageBackground = false;
            LogManager.LogFacade.logDebug("JallevioApplication", "\u5e94\u7528\u7a0b\u5e8f\u4ece\u540e\u53f0\u5207\u6362\u5230\u524d\u53f0");
            onAppForeground();
            PolicyLoader.getInstance().start();
            StatisticManager.getInstance().startReporting();
            // The foreground report is sent only when hasReport is false and the process is the
            // one recorded before, e.g. returning from background in the same process; in a fresh
            // process the pids differ on its first start and nothing is sent. The content fields
            // are fixed values, with the accessibility mode as a string.
            if (!hasReport && periviousPid == currentPid) {
                int clipBoardNum = EmuiUtils.getAccessibilityMode(activity);
                HiAnalyticsContent.ContentBean contentBean = new HiAnalyticsContent.ContentBean();
                contentBean.setStartType(2)
                    .setPullUpType(3)
                    .setPullUpApp(null)
                    .setTitle(null)
                    .setUrl(null)
                    .setAccessibilityType(String.valueOf(clipBoardNum));
                HiAnalyticsControl.reportHiAnalyticsValue(AppGlobals.getApplication(), "100000001",
                        new HiAnalyticsContent(contentBean));
            }
            // Cleared after each foreground switch so the next return from background can report
            // again.
            hasReport = false;
            showPendingPush(activity);
            LoginComponentUtils.checkAccountToggle(activity, 12);
            notifyAppForeground();
        }
        if (periviousPid != currentPid) {
            SharedPerformanceManager.getInstance(AppGlobals.getApplication())
                .putEncryptedInt(currentPid, "APPPid");
        }
        onActivityAdded();
    }

    /**
     * Does nothing on a first launch. Otherwise it creates the session manager on first use and
     * starts it on every foreground, including the call at the end of onCreate.
     */
    @Override
    public void onAppForeground() {
        if (!hasLaunched) {
            return;
        }
        if (appSessionManager == null) {
            appSessionManager = new AppSessionManager();
        }
        appSessionManager.start(this);
    }

    /**
     * Splash, ads and protocol pages are skipped so the message stays stored until an ordinary
     * page starts. The key is removed once it has been handed to showPushMessage, whether or not
     * the window actually appears.
     */
    public final void showPendingPush(Activity activity) {
        if (activity instanceof SplashActivity || activity instanceof StartAdsActivity
            || activity instanceof HandlesProtocolActivity) {
            return;
        }

        String pushData = SharedPerformanceManager.getDefaultInstance()
                .getEncryptString("PUSH_MSG_DATA", "");
        if (!TextUtils.isEmpty(pushData)) {
            showPushMessage(activity, pushData);
            SharedPerformanceManager.getDefaultInstance().remove("PUSH_MSG_DATA");
        }
    }

    /**
     * Days to keep a push visible come from preferences, "2" by default. A message is shown only
     * while its age is within that window: with 2 days the limit is 2 × 24 × 60 × 60 × 1000 =
     * 172,800,000 ms, so a push from one day ago shows and one from three days ago does not. The
     * 24L forces long arithmetic so large day counts don't overflow int.
     */
    public final void showPushMessage(Activity activity, String pushData) {
        String pushShowDays = SharedPerformanceManager.getDefaultInstance().getEncryptString("PUSH_MSG_PERSIST_DAY", "2");
        try {
            Gson gson = new Gson();
            PushMsgBean pushMsgBean = gson.fromJson(pushData, PushMsgBean.class);
            long currentTime = pushMsgBean.getCurrentTime();
            long currentTimeMillis = System.currentTimeMillis();
            // 判断在现在时间点，距离push时间若超过弹窗周期，则不显示
            if (currentTimeMillis - currentTime <= Integer.parseInt(pushShowDays) * 24L * 60L * 60L * 1000L) {
                PushMsgWindow.getInstance().show(activity, pushMsgBean);
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and nothing is shown.
            LogManager.LogFacade.logError("JallevioApplication", "showPushMsgLogic JsonSyntaxException: ");
        }
    }

    /**
     * Removes the activity from both the created list and the discover cache; destroying the
     * account-auth WebViewActivity while privacy is marked agreed resets that flag.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        visibleActivities.remove(activity);
        cachedActivities.remove(activity);
        if (LoginComponentUtils.isPrivacyAgreed()) {
            String currentName = activity.toString();
            LogManager.LogFacade.logInfo("JallevioApplication", "onActivityDestroyed currentName = " + currentName);
            if (currentName.startsWith("com.huawei.hwidauth.ui.WebViewActivity")) {
                LoginComponentUtils.setPrivacyAgreed(false);
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.i("JallevioLog", "JallevioApplication attachBaseContext start-abc");
    }

    /**
     * AppGlobals gets the application before anything else, since later code such as
     * onActivityStarted reads it. hasLaunched and the privacy flag are read from preferences
     * before initAppComponents, which depends on both. The final onAppForeground starts the
     * session at cold start.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.setApplication(this);
        // xUtils (the data runnables' database, @ContentView pages) as the older framework.CommonApplication set it up
        x.Ext.init(this);
        Log.i("JallevioLog", "JallevioApplication onCreate start-abc");
        SharedPerformanceManager sharedPer = SharedPerformanceManager.getInstance(this);
        // uid and TID are anonymized before they reach the system log.
        Log.i("JallevioLog", "JallevioApplication onCreate start-abc :" + BaseUtils.anonymizeText(sharedPer.getEncryptString("uid", ""))
                + "," + BaseUtils.anonymizeText(sharedPer.getEncryptString("TID", "")));
        hasLaunched = sharedPer.isNotRemind();
        DeviceInfoHelper.setPrivacyAgreed(sharedPer.getBoolean2("agree_privacy_policy", false));
        initAppComponents();

        // Crash capture is set up only outside the main process: newer than Android R uses
        // CrashHandler, older versions the global CrashGuard.
        if (!AppUtils.isCurrentProcess(getPackageName())) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                initSxCrashReporting();
            } else {
                // global exception interception
                initGlobalCrashHandler();
            }
        }

        initRouterAndRn();
        // the UIKit (Tangram) engine's image loading, which its pages' builders need first
        UIKitManager.init(this, true, false);
        // do extra initialization
        registerWebErrorListener();
        // Initialized with the app key from AppIdsConstants after the router and web listener are
        // in place.
        CodeValuePlatform.init(this, AppIdsConstants.getAppKey());
        onAppForeground();
    }

    /**
     * Whether outside callers (the system's global search) may be served: the app has been launched
     * before and the privacy agreement is signed.
     */
    public boolean isAppReady() {
        // Reads both flags fresh from preferences rather than using hasLaunched, so an agreement
        // signed after startup counts.
        SharedPerformanceManager sharedPer = SharedPerformanceManager.getInstance(this);
        return sharedPer.isNotRemind() && sharedPer.getBoolean2("agree_privacy_policy", false);
    }

    /**
     * The crash handler's log callback writes a fixed message under the given tag, ignoring msg,
     * and flushes the log worker; each exception is recorded with the current uid as user id.
     */
    public final void initSxCrashReporting() {
        CrashHandler.getInstance()
                .init(this, new ErrorReporter() {
                    @Override
                    public void logMessage(String tag, String msg) {
                        LogManager.LogFacade.logError(tag, "CrashHandler logout");
                        LogManager.flushLogWorker();
                    }

                    @Override
                    public void recordException(Throwable e) {
                        String privateUid = SharedPerformanceManager.getDefaultInstance()
                                .getEncryptString("uid", "");
                        AGConnectCrash.getInstance()
                                .setUserId(privateUid);
                        AGConnectCrash.getInstance().recordException(e);
                    }
                }, true);
    }

    public final void initGlobalCrashHandler() {
        // Both callbacks go through doExceptionWork; a plain exception is attributed to the
        // current thread.
        CrashGuard.install(this, new ExceptionCallback() {
            @Override
            public void onException(Throwable throwable) {
                doExceptionWork(Thread.currentThread(), throwable);
            }

            @Override
            public void onThreadException(Thread thread, Throwable throwable) {
                doExceptionWork(thread, throwable);
            }
        });
    }

    /**
     * Records the throwable with the stored uid as user id, logs the thread name (null when no
     * thread is given) with the full stack text, and flushes the log worker. Only in the ":vr"
     * process of a launched-before app is the process then killed.
     */
    private void doExceptionWork(Thread ex, Throwable throwable) {
        String privateUid = SharedPerformanceManager.getDefaultInstance().getEncryptString("uid", "");
        AGConnectCrash.getInstance().setUserId(privateUid);
        AGConnectCrash.getInstance().recordException(throwable);
        String threadName = null;
        if (ex != null) {
            threadName = ex.getName();
        }
        LogManager.LogFacade.logError("JallevioApplication", "doExceptionWork thread:" + threadName + " throwable:" + AppUtils.getStackTraceText(throwable));
        LogManager.flushLogWorker();
        if (hasLaunched && (getPackageName() + ":vr").equals(AppUtils.getProcessName())) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Glide drops all of its memory cache whenever the system reports low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 回调运行在UI线程中，是同步的，Glide 会显示内存不足，并释放Glide 中使用的所有内存
        Glide.get(this).clearMemory();
        LogManager.LogFacade.logInfo("JallevioApplication", "onLowMemory");
    }

    /**
     * application resource
     */
    @Override
    public Resources getResources() {
        // The skinned resources are requested until SkinManager returns one, and that result is
        // then cached; while it returns null, every call falls back to the plain resources.
        if (wrappedResources == null) {
            wrappedResources = SkinManager.getInstance().getSkinResources(super.getResources());
        }
        if (wrappedResources == null) {
            return super.getResources();
        } else {
            return wrappedResources;
        }
    }

    /**
     * level
     * @param level  level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogManager.LogFacade.logInfo("JallevioApplication", "level: " + level);
        // 回调运行在UI线程中，是同步的，Glide 会显示内存不足，并释放Glide 中使用的所有内存
        if (level == Application.TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        } else {
            Glide.get(this).trimMemory(level);
        }
        if (level == Application.TRIM_MEMORY_COMPLETE) {
            LogManager.LogFacade.logInfo("JallevioApplication", "onTrimMemory");
        }
    }

    @Override
    public boolean isEnabled() {
        LogManager.LogFacade.logInfo("JallevioApplication", "initNetworkKit");
        PolicyManager.getInstance().setAppVersion(12608300);
        RnUtils.addRnUrl();
        if (!hasLaunched) {
            return false;
        }
        onPrepare();
        return true;
    }

    @Override
    public boolean isDebugMode() {
        if (BaseUtils.isListEmpty(activityStack)) {
            return false;
        }
        if (activityStack.get(0) instanceof SinglePageActivity || isLiveActivity2(activityStack.get(0))) {
            return true;
        }
        return false;
    }

    @Override
    public void onAppExit() {
        for (Activity activity : activityStack) {
            if (!ActivityCleaner.skipUiModeActivities.contains(activity.getClass().getSimpleName())) {
                // Restore activity
                activity.recreate();
            }
        }
    }

    /**
     * Keeps at most 6 discover activities: when a seventh is created, the oldest one is finished
     * and dropped before the new one is added.
     */
    public void trackDiscoverActivity(Activity activity) {
        if (isDiscoverActivity(activity)) {
            if (cachedActivities.size() >= 6) {
                cachedActivities.get(0).finish();
                cachedActivities.remove(0);
            }
            cachedActivities.add(activity);
        }
    }

    @Override
    public boolean isTabSelected(int index) {
        LogManager.LogFacade.logInfo("JallevioApplication", "removeCarDetailActivity");
        if (pausedActivities.size() > index) {
            pausedActivities.get(index)
                    .finish();
            pausedActivities.remove(index);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isProductActivity(RnProductActivityModel productActivityModel) {
        return rnProductActivities.remove(productActivityModel);
    }

    @Override
    public boolean isActivityPaused(Activity activity) {
        return stoppedActivities.remove(activity);
    }

    @Override
    public boolean isActivityResumed(Activity activity) {
        return pausedActivities.remove(activity);
    }

    @Override
    public boolean isActivityStopped(Activity activity) {
        return startedActivities.remove(activity);
    }

    @Override
    public boolean isLoggedIn() {
        return initialized;
    }

    @Override
    public void setLoggedIn(boolean login) {
        initialized = login;
    }

    @Override
    public void onProductActivityAdded(RnProductActivityModel productActivityModel) {
        if (rnProductActivities.size() >= 2) {
            rnProductActivities.get(0)
                    .getActivity()
                    .finish();
            rnProductActivities.remove(0);
        }
        rnProductActivities.add(productActivityModel);
    }

    @Override
    public void onActivityChanged(int index, Activity activity) {
        activityStack.add(index, activity);
    }

    @Override
    public void onActivityResumed2(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    @Override
    public void onActivityPaused2(Activity activity) {
        LogManager.LogFacade.logInfo("JallevioApplication", "addRnActivityActivity num:" + AndroidVersion.getRnActivityMaxCount());

        if (stoppedActivities.size() >= AndroidVersion.getRnActivityMaxCount() && !ViewUtils3.isPinned(activity)) {
            LogManager.LogFacade.logInfo("JallevioApplication", "remove oldest activity");
            stoppedActivities.get(0).finish();
            stoppedActivities.remove(0);
        }
        stoppedActivities.add(activity);
    }

    @Override
    public void onActivityStopped2(Activity activity) {
        if (pausedActivities.size() >= 3) {
            pausedActivities.get(0)
                    .finish();
            pausedActivities.remove(0);
        }
        pausedActivities.add(activity);
    }

    @Override
    public void onActivityStarted2(Activity activity) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityDestroyed2(Activity activity) {
        if (startedActivities.size() >= 2) {
            startedActivities.get(0)
                    .finish();
            startedActivities.remove(0);
        }
        startedActivities.add(activity);
    }

    /**
     * Does nothing if no session was ever started.
     */
    public final void stopSessionManager() {
        if (appSessionManager != null) {
            appSessionManager.stop(this);
        }
    }

    @Override
    public void onBackgroundChanged(boolean isBackground) {
        JallevioRN.createReactContext(isBackground);
    }

    /**
     * wrappedResources
     */
    public Resources wrappedResources = null;

    @Override
    public void onAppResumed() {
        EventBus.getDefault().removeAllStickyEvents();
        SharedPerformanceManager.getInstance(this).clearQueueData();
        AppGlobals.clearPageName();
        hasReport = false;
        AndroidVersion.setStarted(false);
        LogManager.flushLogWorker();

        for (Activity currentActivity : activityStack) {
            if (currentActivity == null) {
                continue;
            }
            if (currentActivity instanceof RobotOnlineSeviceActivity) {
                currentActivity.finish();
            }
            activityStack.remove(currentActivity);
            break;
        }

        for (Activity next : activityStack) {
            if (next != null) {
                next.finish();
            }
        }
        activityStack.clear();

        // Analytics, span, event and statistics queues are flushed before the delayed shutdown
        // below.
        HiAnalyticsControl.flushEventBatch();
        HmiLogControl.flushBatch();
        EventLogControl.flushAllQueue();
        StatisticManager.getInstance()
                .reportAndClear();

        // 延迟后关闭数据库
        AppGlobals.getMainHandler().postDelayed(new Runnable() {
            @Override public void run() {
                finishAliveActivities();
                closeDatabases();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 600L);

        stopSessionManager();
    }

    /**
     * Closes the three local databases; called only just before the process is killed.
     */
    public final void closeDatabases() {
        DataBaseManager.getInstance().closeDb();
        OfflineDbCacheManager.getInstance().closeDb();
        PageCacheManager.getInstance().closeDb();
    }

    @Override
    public void onAppBackground() {
        for (Activity currentActivity : activityStack) {
            if (currentActivity != null) {
                currentActivity.finish();
            }
        }
    }

    /**
     * Skips null entries and activities that are already destroyed.
     */
    public final void finishAliveActivities() {
        for (Activity currentActivity : visibleActivities) {
            if (null != currentActivity && !currentActivity.isDestroyed()) {
                currentActivity.finish();
            }
        }
    }

    @Override
    public int getAppType() {
        if (rnProductActivities == null) {
            return 0;
        }
        return rnProductActivities.size();
    }

    @Override
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public int getAppId() {
        return AppGlobals.getScreenType();
    }

    /**
     * Only the ":vr" process sends this broadcast; its action is the package name plus
     * ".vr.process", and only receivers holding the package's ".web.process.permission" can
     * receive it.
     */
    public final void sendVrProcessBroadcast() {
        String processName = AppUtils.getProcessName();
        if ((this.getPackageName() + ":vr").equals(processName)) {
            Intent intent = new Intent(this.getPackageName() + ".vr.process");
            this.sendBroadcast(intent, this.getPackageName() + ".web.process.permission");
        }
    }

    /**
     * The name is mapped to the platform's file name for it, i.e. libnllvm.so.
     */
    public static void loadNllvmLibrary() {
        System.loadLibrary("nllvm");
    }

    /**
     * Looks up the live component through its router path; if the component is absent or of
     * another type, the activity is not treated as live.
     */
    public final boolean isLiveActivity2(Activity activity) {
        IComponent object = VMRouter.navigation("/component_live/live");
        if (object instanceof IComponentLive) {
            IComponentLive componentLive = (IComponentLive) object;
            return componentLive.isLiveActivity(activity);
        }
        return false;
    }

    /**
     * The request is made only when hasAgreePrivacy is true and neither the protocol nor the
     * privacy statement still needs signing. For example, agreed with need_sign_protocol true
     * means no request; agreed with both false records the request time and fetches the AB test
     * info.
     */
    public final void requestAbTest(boolean hasAgreePrivacy) {
        LogManager.LogFacade.logInfo("JallevioApplication", "requestABTest");
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(this);
        boolean isPrivacyChecked = !hasAgreePrivacy || sharedPerformanceManager.getBoolean2("need_sign_protocol", false)
                || sharedPerformanceManager.getBoolean2("need_sign_privacy_statement", false);
        if (!isPrivacyChecked) {
            AndroidVersion.setAbTestRequestTime(System.currentTimeMillis());
            ABTestManager.getInstance()
                    .getABTestInfo();
        }
    }

    /**
     * Looks up the discover component through its router path; without it no activity counts as a
     * discover page, so trackDiscoverActivity caches nothing.
     */
    public final boolean isDiscoverActivity(Activity activity) {
        IComponent object = VMRouter.navigation("/component_discoverNew/discoverNew");
        if (object instanceof IComponentDiscoverNew) {
            IComponentDiscoverNew componentDiscover = (IComponentDiscoverNew) object;
            return componentDiscover.isDiscoverNewActivity(activity);
        }
        return false;
    }
}
