/*
 * Tracks each activity's lifecycle and builds a per-activity transaction with ttid and ttfd spans,
 * plus the app-start and frame-rate entries. configure must run first: it stores the options,
 * reporter, enabled flag and frame tracker, and only then registers for lifecycle callbacks.
 * Creating an activity closes the earlier transactions and opens a new one, then posts a TTI
 * detector to the main looper. The ttid span is closed on the first draw after resume, and frame
 * metrics are recorded on the first stop. Per-activity state lives in weak-keyed maps and
 * lifecycle bit flags, all cleared on destroy. TTI callbacks close the ttfd span, and the first
 * status written to a span is the one that stays.
 */
package com.jallevio.client.apm.integrations.activity;

import com.jallevio.client.apm.utils.BuildInfoUtils;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.detector.StrategyName;
import com.jallevio.client.apm.logger.LoggerLevel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.TtiDetector;
import unnamed.ImageDetectConfig;
import unnamed.FrameMetricsTracker;
import unnamed.LogSink;
import unnamed.ScreenInfoProvider;
import com.jallevio.client.apm.utils.MainLooperHandler;
import com.jallevio.client.apm.interfaces.IMainActivity;
import unnamed.TaskControl;
import unnamed.TransactionEntryStore;
import unnamed.CallbackRegistry;
import unnamed.AppStartupTimer;
import unnamed.EntryStore;
import com.jallevio.client.apm.integrations.Integration;
import unnamed.TtiFailureListener;
import unnamed.PageIdGenerator;
import unnamed.OneShotDrawListener;

/**
 * Keys in every map here are weakly held, so entries for activities that have been garbage
 * collected drop out even if destroy is never seen.
 */
public class ActivityLifecycleIntegration implements Integration, Application.ActivityLifecycleCallbacks {

    public final Application application;
    /**
     * Notified only when TTI detection ends unsuccessfully, and only if a listener was set.
     */
    public TtiFailureListener listener;
    public ConfigOptions options;
    public LogSink logger;
    public FrameMetricsTracker frameTracker;

    public final WeakHashMap<Activity, TaskControl> ttidSpans = new WeakHashMap<>();
    public final WeakHashMap<Activity, TaskControl> ttfdSpans = new WeakHashMap<>();
    public final WeakHashMap<Activity, EntryStore> transactions = new WeakHashMap<>();
    public final WeakHashMap<Activity, TtiDetector> ttiDetectors = new WeakHashMap<>();

    /**
     * Copied from the options once in configure. Later changes to the options do not affect it.
     */
    public boolean enabled = false;

    /**
     * Used as the start time of every transaction after the first. onActivityPaused and
     * updateLastActivityPauseTime keep it current.
     */
    public long lastPauseTime = System.currentTimeMillis();
    public final MainLooperHandler mainHandler = new MainLooperHandler();

    /**
     * Set after the first onActivityCreated, so cold/warm marking and app-start timing apply to
     * the first activity only.
     */
    public boolean appStarted = false;

    public boolean mainActivityMarked = false;
    /**
     * Goes up on start and down on stop. When it reaches 0, inBackground is set, which stops the
     * app.main_start entry from being recorded.
     */
    public int startedActivityCount = 0;
    public boolean inBackground = false;
    /**
     * The cold or warm start entry of the first transaction. It is finished on resume or first
     * draw, or canceled on destroy if still open.
     */
    public TaskControl appStartSpan;

    public ActivityLifecycleIntegration(Application application) {
        this.application = application;
    }

    /**
     * Registration comes last so that no callback can arrive before options, logger and
     * frameTracker are set.
     */
    @Override
    public void configure(ConfigOptions options) {
        this.options = options;
        this.logger = this.options.getReporter();
        this.enabled = options.isEnabled();

        frameTracker = new FrameMetricsTracker(this.options);

        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Logged before the enabled check, so lifecycle logging depends only on trackingEnabled.
        logLifecycleState(activity, ActivityLifecycleState.CREATED);
        if (!isEnabled(this)) {
            return;
        }
        // The order matters here. The pause time must be adjusted before startTransaction reads
        // it. markColdStart and startTransaction must both see appStarted as false for the first
        // activity before it is set.
        updateLastActivityPauseTime(activity);
        markColdStart(savedInstanceState);
        startTransaction(activity);
        appStarted = true;
        recordLifecycleFlag(activity, 1);
    }

    /**
     * If the gap since the last pause is over 150 ms and the app has started, the transaction
     * starts now. Example: paused at 1000, created at 1400, diff 400, so lastPauseTime becomes
     * 1400. A diff of 100 keeps 1000.
     */
    private void updateLastActivityPauseTime(Activity activity){
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - this.lastPauseTime;
        logger.log(LoggerLevel.DEBUG, ">> lastPauseTime: %s | currentTime: %s | diff: %s", this.lastPauseTime, currentTime, diff);
        // 应用已启动且距上次暂停超过 150ms 时，以当前时间作为事务起点
        if (this.appStarted && diff > 150) {
            logger.log(LoggerLevel.WARNING, ">> reset last pause time to current: %s", activity);
            this.lastPauseTime = currentTime;
        }
    }

    // 生命周期标记位：1 已创建，2 已恢复，4 已停止
    public final void recordLifecycleFlag(Activity activity, int flag) {
        Integer value = activityFlags.get(activity);
        if (value == null) {
            value = flag;
        } else if ((value & flag) == 0) {
            value |= flag;
        }
        activityFlags.put(activity, value);
    }

    /**
     * Acts only before the first activity is created. A null saved-state bundle means a cold
     * start, and any bundle means warm.
     */
    public final void markColdStart(Bundle bundle) {
        if (!appStarted) {
            boolean isColdStart = bundle == null;
            AppStartupTimer.getInstance().setColdStart(isColdStart);
        }
    }

    /**
     * Latches once: the first IMainActivity seen sets the flag, and later calls return early.
     */
    public final void markMainActivity(Activity activity) {
        if (mainActivityMarked) {
            return;
        }
        if (activity instanceof IMainActivity) {
            mainActivityMarked = true;
        }
    }

    public final void startTransaction(Activity activity) {
        if (!enabled) {
            return;
        }

        // Earlier activities' spans are closed first, so only the new activity's ttid and ttfd are
        // left open.
        finishAllTransactions();
        long start;
        Long appStartBeginTime = AppStartupTimer.getInstance().getAppStartBeginTime();
        // The first transaction is backdated to the recorded app start when one exists. Every
        // later one starts at lastPauseTime.
        if (!appStarted && appStartBeginTime != null) {
            start = appStartBeginTime;
        } else {
            start = lastPauseTime;
        }
        String activityName = buildTransactionName(activity);
        EntryStore transaction = new TransactionEntryStore("transaction", activityName, start);

        // Uses the same condition as above, so only the first transaction gets an app-start entry,
        // named cold or warm by markColdStart's result.
        if (!appStarted && appStartBeginTime != null) {
            appStartSpan = transaction.findEntry(AppStartupTimer.getInstance().isColdStart() ? "app.start.cold" : "app.start.warm");
            finishAppStartSpan();
        }

        TaskControl ttidSpan = transaction.findEntry("ui.ttid");
        ttidSpans.put(activity, ttidSpan);

        TaskControl ttfdSpan = transaction.findEntry("ui.ttfd");
        ttfdSpans.put(activity, ttfdSpan);

        transactions.put(activity, transaction);
        // Registered under the activity's hashCode and unregistered on destroy with the same key.
        CallbackRegistry.getInstance().register(activity.hashCode(), transaction);

        // Rules come from the singleton, not from the options passed to configure.
        ImageDetectConfig rule = ConfigOptions.getInstance().getActivityRule(activity.getClass().getSimpleName());
        // When a rule exists with detection disabled, ttfd is closed at its own start time, a zero
        // duration with Success, and no detector is posted.
        if (rule != null && !rule.isDetectEnable()) {
            ttfdSpan.updateRecord(ttfdSpan.getStartTime(), "Success");
        } else {
            postTtiDetection(activity, transaction, ttfdSpan, start);
        }
    }

    /**
     * Posting defers detection until after the current lifecycle callback, when the content view
     * is set up.
     */
    public final void postTtiDetection(Activity activity, EntryStore transaction, TaskControl ttfdSpan, long start) {
        mainHandler.post(new TtiDetectorTask(this, activity, transaction, ttfdSpan, start));
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        logLifecycleState(activity, ActivityLifecycleState.RESUMED);
        if (!enabled) {
            return;
        }

        Long appStartBeginTime = AppStartupTimer.getInstance().getAppStartBeginTime();
        Long appStartEndTime = AppStartupTimer.getInstance().getAppStartEndTime();

        // The app-start end time is recorded once: only when a begin time exists and no end has
        // been stored yet.
        if (appStartBeginTime != null && appStartEndTime == null) {
            AppStartupTimer.getInstance().recordAppStartEnd();
        }
        finishAppStartSpan();

        TaskControl ttidSpan = ttidSpans.get(activity);
        final View rootView = activity.findViewById(android.R.id.content);
        // On API 16 and later with a content view, ttid is handled on the first draw. Otherwise a
        // main-looper post is used.
        if (BuildInfoUtils.getSdkInt() >= android.os.Build.VERSION_CODES.JELLY_BEAN && rootView != null) {
            OneShotDrawListener.addDrawListener(rootView, () ->
                    finishTtidSpan(ttidSpan)
            );
        } else {
            mainHandler.post(() -> finishTtfdSpan(ttidSpan));
        }

        // Bit 2 is set after the checks above, so onActivityStarted can tell whether the activity
        // has been resumed before.
        recordLifecycleFlag(activity, 2);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        logLifecycleState(activity, ActivityLifecycleState.STARTED);
        if (!enabled) {
            return;
        }
        // True while the activity is created but not yet resumed, so frame tracking starts only on
        // its first start.
        if (hasFlag(activity, 2)) {
            startFrameTracking(activity);
            logger.log(LoggerLevel.DEBUG, "=== first resume: " + getActivityName(activity));
        } else {
            logger.log(LoggerLevel.DEBUG, "=== second resume: " + getActivityName(activity));
        }
        startedActivityCount++;
    }

    /**
     * Returns true only when flags exist for the activity and the given bit is clear. Example:
     * value 1 and flag 2 gives true, value 3 and flag 2 gives false, and an unknown activity gives
     * false.
     */
    public final boolean hasFlag(Activity activity, int flag) {
        Integer value = activityFlags.get(activity);
        return value != null && (value & flag) == 0;
    }

    public final void startFrameTracking(Activity activity) {
        frameTracker.addActivity(activity);
    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {
        logLifecycleState(activity, ActivityLifecycleState.PRE_PAUSED);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        logLifecycleState(activity, ActivityLifecycleState.PAUSED);
        // Recorded even when disabled. It becomes the start of the next transaction.
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        logLifecycleState(activity, ActivityLifecycleState.STOPPED);
        if (!enabled) {
            return;
        }
        markMainActivity(activity);
        // True until bit 4 is recorded below, so frame metrics are taken on the first stop only.
        if (hasFlag(activity, 4)) {
            recordFrameMetrics(activity);
            logger.log(LoggerLevel.DEBUG, "=== first stop: " + getActivityName(activity));
        } else {
            logger.log(LoggerLevel.DEBUG, "=== second stop: " + getActivityName(activity));
        }
        startedActivityCount--;
        if (startedActivityCount == 0) {
            inBackground = true;
            logger.log(LoggerLevel.WARNING, "enter the background");
        }

        recordLifecycleFlag(activity, 4);
    }

    /**
     * Tracking stops before the completed frames are taken. The frozen and slow rates are written
     * to their entries only if the activity still has a transaction.
     */
    public final void recordFrameMetrics(Activity activity) {
        frameTracker.removeActivity(activity);

        FrameMetricsTracker.FrameCounts counts = frameTracker.takeCompletedFrames(activity);
        if (counts != null) {
            options.getReporter().log(LoggerLevel.DEBUG, ">> [Frames Monitor] " + counts);

            EntryStore transaction = transactions.get(activity);
            if (transaction != null) {
                TaskControl frozenSpan = transaction.findEntry("frames.frozen");
                TaskControl slowSpan = transaction.findEntry("frames.slow");
                frozenSpan.setDeadline(counts.getFrozenFrameRate());
                slowSpan.setDeadline(counts.getSlowFrameRate());
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        logLifecycleState(activity, ActivityLifecycleState.SAVE_INSTANCE_STATE);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        logLifecycleState(activity, ActivityLifecycleState.DESTROYED);
        if (!enabled) {
            return;
        }
        // Cancels the app-start span if it is still open. Spans that have already finished are
        // left as they are.
        finishSpanWithStatus(appStartSpan, "Canceled");
        finishTransaction(activity);
        CallbackRegistry.getInstance().unregister(activity.hashCode());

        // All per-activity state is removed, so a recreated instance starts with fresh flags and
        // spans.
        ttidSpans.remove(activity);
        ttfdSpans.remove(activity);
        transactions.remove(activity);
        ttiDetectors.remove(activity);

        clearFlags(activity);
    }

    public final void clearFlags(Activity activity) {
        activityFlags.remove(activity);
    }

    /**
     * Removals go to ttiDetectors, not to the transactions map being iterated. Transactions stay
     * mapped but are cleared by finishTransactionSpans.
     */
    public final void finishAllTransactions() {
        for (final Map.Entry<Activity, EntryStore> entry : transactions.entrySet()) {
            final Activity activity = entry.getKey();
            TtiDetector classInfo = ttiDetectors.get(activity);
            if (null != classInfo) {
                classInfo.finishDetection();
                logger.log(LoggerLevel.DEBUG, "tti detector stop");
                ttiDetectors.remove(activity);
            }
            EntryStore transaction = transactions.get(activity);
            finishTransactionSpans(transaction, ttidSpans.get(activity), ttfdSpans.get(activity));
        }
    }

    public final void finishTransaction(Activity activity) {
        EntryStore transaction = transactions.get(activity);
        finishTransactionSpans(transaction, ttidSpans.get(activity), ttfdSpans.get(activity));
        TtiDetector classInfo = ttiDetectors.get(activity);
        if (null != classInfo) {
            classInfo.finishDetection();
        }
    }

    /**
     * Open ttid spans are only labeled. An open ttfd span ends at ttid's deadline, or at its own
     * start when that is null, which gives a zero duration. Example: ttid deadline 1500 means ttfd
     * ends at 1500 with Deadline Exceeded.
     */
    public final void finishTransactionSpans(EntryStore transaction,
                                             TaskControl ttidSpan,
                                             TaskControl ttfdSpan) {
        if (ttidSpan != null && !ttidSpan.isReady()) {
            ttidSpan.setLabel("Deadline Exceeded");
        }

        if (ttfdSpan != null && !ttfdSpan.isReady()) {

            Long ttidEndTime = null;
            if (ttidSpan != null)
                ttidEndTime = ttidSpan.getDeadline();

            if (ttidEndTime == null)
                ttidEndTime = ttfdSpan.getStartTime();

            ttfdSpan.updateRecord(ttidEndTime, "Deadline Exceeded");
        }

        if (transaction != null) {
            transaction.clear();
        }
    }

    public final void finishSpanWithStatus(TaskControl span, String status) {
        long end = System.currentTimeMillis();
        finishSpanAt(span, end, status);
    }

    public final void finishSpanNow(TaskControl span) {
        long end = System.currentTimeMillis();
        finishSpanSuccess(span, end);
    }

    public final void finishSpanSuccess(TaskControl span, long endTimeMillis) {
        finishSpanAt(span, endTimeMillis, "Success");
    }

    /**
     * Null spans and spans that are already ready are skipped, so the first status written to a
     * span stays.
     */
    public final void finishSpanAt(TaskControl span,
                                   long endTimeMillis, String status) {
        if (span == null) {
            return;
        }
        if (!span.isReady()) {
            span.updateRecord(endTimeMillis, status);
        }
    }

    public final String getActivityName(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /**
     * Tries three sources in order: the formatted screen info; otherwise the page id registered
     * for the class simple name; otherwise the formatted simple name. An exception from
     * getScreenInfo falls through to the next source.
     */
    public final String buildTransactionName(Activity activity) {
        String activityName = getActivityName(activity);
        String screenInfo = null;
        if (activity instanceof ScreenInfoProvider){
            try {
                screenInfo = ((ScreenInfoProvider) activity).getScreenInfo();
            } catch (Exception ignore) {}
        }

        String pageId = "";
        if (!TextUtils.isEmpty(screenInfo))
            pageId = PageIdGenerator.formatPageId(screenInfo);

        if (TextUtils.isEmpty(pageId)) {
            String keyPageId = PageIdGenerator.getPageIdByKey(activityName);
            if (!TextUtils.isEmpty(keyPageId))
                pageId = keyPageId;
        }
        if (TextUtils.isEmpty(pageId))
            pageId = PageIdGenerator.formatPageId(activityName);

        return pageId;
    }

    /**
     * Returns an empty string for activities without a transaction.
     */
    public String getTransactionName(Activity activity) {
        EntryStore entryStore = this.transactions.get(activity);
        return entryStore == null ? "" : entryStore.getName();
    }

    public final boolean isFirstActivityPending(Activity activity) {
        return !mainActivityMarked && activity instanceof IMainActivity;
    }

    /**
     * ttfd ends now with Success. For the first main activity, app.main_start is added from the
     * app start time, only while still in the foreground, and markMainActivity ensures this
     * happens once.
     */
    public final void onFirstActivity(Activity activity, EntryStore transaction, TaskControl ttfdSpan) {
        finishSpanNow(ttfdSpan);
        if (isFirstActivityPending(activity)) {
            AppStartupTimer.getInstance().markAppMainStart();
            Long appStartBeginTime = AppStartupTimer.getInstance().getAppStartBeginTime();
            Long appMainStartDuration = AppStartupTimer.getInstance().getAppMainStartDuration();
            if (appMainStartDuration != null && appStartBeginTime != null) {
                if (!inBackground) {
                    TaskControl mainStartEntry = transaction.createEntry("app.main_start", appStartBeginTime);
                    finishSpanNow(mainStartEntry);
                }
            }
            markMainActivity(activity);
        }
    }

    private void finishTtidSpan(TaskControl span) {
        finishSpanIfOpen(span);
    }

    private void finishTtfdSpan(TaskControl span) {
        finishSpanIfOpen(span);
    }

    /**
     * Calls reset only on spans that are non-null and not yet ready.
     */
    public final void finishSpanIfOpen(TaskControl span) {
        if (span != null && !span.isReady()) {
            span.reset();
        }
    }

    public final void logLifecycleState(Activity activity,
                                        ActivityLifecycleState state) {
        // Logs nothing before configure has run, and nothing while trackingEnabled is off.
        if (options == null || !options.isTrackingEnabled()) {
            return;
        }
        final String logMessage = String.format("[Activity] %s: %s", getActivityName(activity), state.getState());
        logger.log(LoggerLevel.DEBUG, logMessage);
    }

    /**
     * Uses the recorded end time rather than the current time. Before recordAppStartEnd, it does
     * nothing.
     */
    public final void finishAppStartSpan() {
        Long appStartEndTime = AppStartupTimer.getInstance().getAppStartEndTime();
        if (isEnabled(this) && appStartEndTime != null) {
            finishSpanSuccess(appStartSpan, appStartEndTime);
        }
    }

    /**
     * Holds the lifecycle bit flags per activity. Field initializers run at construction, so the
     * map exists before any callback.
     */
    public final WeakHashMap<Activity, Integer> activityFlags = new WeakHashMap<>();

    //==================== 类型定义 ======================

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityOnceState {}

    //==================== 内部类 - TtiDetectorTask ======================

    static class TtiDetectorTask implements Runnable {
        private final ActivityLifecycleIntegration integration;
        private final Activity activity;
        private final EntryStore transaction;
        private final TaskControl ttfdSpan;
        private final long startTime;

        TtiDetectorTask(ActivityLifecycleIntegration integration,
                        Activity activity,
                        EntryStore transaction,
                        TaskControl ttfdSpan,
                        long start) {
            this.integration = integration;
            this.activity = activity;
            this.transaction = transaction;
            this.ttfdSpan = ttfdSpan;
            this.startTime = start;
        }

        @Override
        public void run() {
            // TTI检测器(屏幕交互)
            final View rootView = activity.findViewById(android.R.id.content);
            final TtiDetector.TtiListener listener = new TtiDetectorCallback(this);
            final TtiDetector ttiDetector = new TtiDetector(
                    rootView,
                    startTime,
                    listener,
                    getOptions(integration).getReporter());

            configureTtiDetectorFor(integration, ttiDetector, activity.getClass().getSimpleName());

            ttiDetector.startDetection();
            getTtiDetectors(integration).put(activity, ttiDetector);
        }
    }

    /**
     * Each outcome closes ttfd: completion with Canceled, timeout with Deadline Exceeded,
     * detection with Success at the current time. Because open spans are finished only once, the
     * first outcome to arrive decides the status.
     */
    static class TtiDetectorCallback implements TtiDetector.TtiListener {
        private final TtiDetectorTask task;

        TtiDetectorCallback(TtiDetectorTask task) {
            this.task = task;
        }

        @Override
        public void onComplete(boolean success, String msg) {
            if (!isEnabled(task.integration)) {
                return;
            }

            task.ttfdSpan.setVisible(success);
            task.ttfdSpan.setTitle(msg);
            finishSpanFor(task.integration, task.ttfdSpan, "Canceled");
            if (!success && getListener(task.integration) != null) {
                getListener(task.integration).onFailure(msg);
            }
        }

        @Override
        public void onTimeout(boolean success, String msg) {
            if (!isEnabled(task.integration)) {
                return;
            }
            task.ttfdSpan.setVisible(success);
            task.ttfdSpan.setTitle(msg);
            finishSpanFor(
                    task.integration,
                    task.ttfdSpan,
                    "Deadline Exceeded");

            //tti回调
            if (!success && getListener(task.integration) != null) {
                getListener(task.integration).onFailure(msg);
            }
        }

        @Override
        public void onDetected(Long endTimeMillis) {
            if (!isEnabled(task.integration)) {
                return;
            }
            finishAppStart(task.integration, task.activity, task.transaction, task.ttfdSpan);
        }
    }

    /**
     * These static accessors give the nested task and callback access to the integration's fields
     * and methods.
     */
    public static boolean isEnabled(ActivityLifecycleIntegration integration){
        return integration.enabled;
    }

    public static void finishAppStart(ActivityLifecycleIntegration integration, Activity activity, EntryStore transaction, TaskControl ttfdSpan) {
        integration.onFirstActivity(activity, transaction, ttfdSpan);
    }

    public static void finishSpanFor(ActivityLifecycleIntegration integration, TaskControl span, String status){
        integration.finishSpanWithStatus(span, status);
    }

    public static TtiFailureListener getListener(ActivityLifecycleIntegration integration){
        return integration.listener;
    }

    public static ConfigOptions getOptions(ActivityLifecycleIntegration integration) {
        return integration.options;
    }

    public static void configureTtiDetectorFor(ActivityLifecycleIntegration integration, TtiDetector ttiDetector, String name) {
        integration.configureTtiDetector(ttiDetector, name);
    }

    /**
     * Whitelist membership sets setRnPage. Height limits apply only when a rule exists, detection
     * is enabled, and its strategy name equals AREA ignoring case, so "area" also matches.
     */
    public final void configureTtiDetector(TtiDetector ttiDetector, String name) {
        //tti白名单
        ttiDetector.setRnPage(ConfigOptions.getInstance().getActivityWhitelist().contains(name));

        //tti自定义规则设置
        ImageDetectConfig detectRule = ConfigOptions.getInstance().getActivityRule(name);
        if (detectRule == null) {
            return;
        }

        if (!detectRule.isDetectEnable()) {
            return;
        }
        if(StrategyName.AREA.name().equalsIgnoreCase(detectRule.getStrategyName())){
            ttiDetector.updateLimits(detectRule.getDetectMinHeight(), detectRule.getDetectMaxHeight());
        }
    }

    /**
     * Returns the live map as a raw type, so the task can add detectors to it.
     */
    public static WeakHashMap getTtiDetectors(ActivityLifecycleIntegration integration) {
        return integration.ttiDetectors;
    }

    public void setListener(TtiFailureListener listener) {
        this.listener = listener;
    }

}
