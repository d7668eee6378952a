/*
 * Sends the app's log calls either straight to logcat or through a background worker into filters,
 * gates, one consumer and several file and archive sinks, chosen by the logMode string. init
 * stores the context, log directory, key provider and callbacks, and only in "log_logmarker" mode
 * does it post a clearing pass and call setEnabled, which builds the worker and sinks through
 * createSinks. Every log method folds its input into an EventRecord, and dispatchLog routes it by
 * mode. The worker hands it back to processRecord, which applies filters, then gates, then the
 * first consumer, then the sinks in order. All state is static, and setLogConfig must run before
 * init because init reads logMode to decide whether sinks get built.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogManager {
    /**
     * Set by init to the external cache directory plus "/log", or the internal cache directory
     * when that comes out empty; the file writers, the path observers and zipLogFile all read it.
     */
    public static String logFilePath;

    /**
     * Null until createSinks runs and again after releaseResources; entry order matters because
     * notifySinks stops at the first sink that claims a record.
     */
    public static CopyOnWriteArrayList<LoadCallback2> sinks;

    /**
     * Checked by every record builder and again by processRecord; changed through setEnabled, or
     * set directly by init outside the logmarker mode.
     */
    public static boolean enabled = false;

    /**
     * Created lazily by startClearThread and dropped by stopClearThread; both run on the main
     * thread through mainHandler, so they never overlap.
     */
    public static HandlerThread clearThread;

    public static Handler clearHandler;

    /**
     * "log_logmarker" uses the worker and sinks, "log_system" writes to logcat, "log_no" drops
     * everything; only setLogConfig changes it.
     */
    public static String logMode = "log_logmarker";
    /**
     * Copied into every EventRecord; init replaces it with the flag tag, keeping "?" when that tag
     * is empty.
     */
    public static String defaultTag = "?";
    /**
     * Gets a CountingInterceptor only when init received isFeatureOpen; otherwise it stays empty
     * and notifyConsumers returns at once.
     */
    public static CopyOnWriteArrayList<PacketInterceptor> consumers;
    /**
     * createSinks leaves this empty, and allowsRecord passes every record while it is empty.
     */
    public static CopyOnWriteArrayList<LogGate> interceptors;

    // 是否是安全版本
    public static boolean secureMode = false;

    /**
     * Runs the StateCallback built in startWorker; replaced by each createSinks call and cleared
     * by stopWorker.
     */
    public static CallbackThread logWorker;

    /**
     * A record matched by any entry is dropped before the gates are asked.
     */
    public static CopyOnWriteArrayList<LogFilter> filters;

    /**
     * Rebuilt by each init with a size-limit observer and a default observer, then notified on the
     * clear thread.
     */
    public static CopyOnWriteArrayList<PathObserver> pathObservers;

    /**
     * The actionCallback from init, handed only to the ZipArchiveSink.
     */
    public static ActionCallback archiveConfig;

    public static boolean consumerEnabled;
    /**
     * Given to all three file writers unless secureMode is set, in which case they get null.
     */
    public static LogKeyProvider keyProvider;
    public static Context appContext;
    /**
     * The Handler binds to the main Looper, so any thread may load this class. scheduleClear and
     * stopClearHandler post through it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 初始化日志打包器
     *
     * @param context 上下文指定logging缓存目录
     * @param actionCallback 日志打包回调
     * @param keyProvider 加密方式
     * @param isDebug 是否支持debug日志打印
     * @param isFeatureOpen 是否打开日志统计开关
     * @param isSecurityVersion 是否是安全版本
     * @param flagTag TAG标识tag
     */
    public static void init(Context context, ActionCallback actionCallback, LogKeyProvider keyProvider, boolean isDebug,
                            boolean isFeatureOpen, boolean isSecurityVersion, String flagTag) {
        // A null context or tag returns before any field is touched, so the logging state stays as
        // it was.
        if (context == null || null == flagTag) {
            return;
        }
        // The external cache directory is required even though the internal one is the fallback
        // for the path itself.
        File externalCacheDir = context.getExternalCacheDir();
        if (null == externalCacheDir) {
            return;
        }

        consumerEnabled = isFeatureOpen;
        secureMode = isSecurityVersion;
        appContext = context.getApplicationContext();
        LogManager.keyProvider = keyProvider;
        archiveConfig = actionCallback;

        // A failed canonical path leaves logFilePath at its earlier value; the check below decides
        // whether to fall back.
        try {
            logFilePath = externalCacheDir.getCanonicalPath() + File.separatorChar + "log";
        } catch (Exception e) {
            LogManager.logError("LogMaker", "IOException");
        }

        try {
            // Fallback example: the app's internal cache directory plus "/log".
            if (LogMasker.isEmpty(logFilePath)) {
                logFilePath = context.getCacheDir().getCanonicalPath() + File.separatorChar + "log";
            }
        } catch (IOException e) {
            LogManager.logError("LogMaker", "mLogFilePath IOException");
        }

        // Without a directory no observers, worker or sinks are set up, and enabled keeps its
        // previous value.
        if (LogMasker.isEmpty(logFilePath)) {
            return;
        }

        defaultTag = LogMasker.isEmpty(flagTag) ? "?" : flagTag;
        pathObservers = new CopyOnWriteArrayList<>();
        pathObservers.add(new SizeLimitObserver(-1L));
        pathObservers.add(new DefaultPathObserver());

        // Outside logmarker mode only the switch is set; no worker, sinks or clear thread exist,
        // so dispatchLog can only print to logcat or drop.
        if (!"log_logmarker".equals(logMode)) {
            LogManager.enabled = isDebug;
            return;
        }

        // setEnabled builds sinks only when isDebug differs from the current switch, so a second
        // init with the same flag creates no new worker.
        scheduleClear();
        setEnabled(isDebug);
    }

    /**
     * Also where the worker's onStop callback ends up, through onSinkShutdown.
     */
    public static void shutdown() {
        releaseResources();
    }

    public static void scheduleClear() {
        // Posting keeps clear-thread creation on the main thread, in order with stopClearThread.
        mainHandler.post(LogManager::startClearThread);
    }

    public static void startClearThread() {
        if (clearThread == null) {
            clearThread = new HandlerThread("clearThread");
            clearThread.start();
            clearHandler = new Handler(clearThread.getLooper(), LogManager::onClearMessage);
        }
        // Removing pending messages before sending one folds repeated schedules into a single
        // pass.
        clearHandler.removeCallbacksAndMessages(null);
        clearHandler.sendEmptyMessage(0);
    }

    /**
     * Returning false lets the Handler fall through to its own handleMessage, which does nothing
     * for a plain Handler.
     */
    public static boolean onClearMessage(Message message) {
        notifyPathObservers();
        return false;
    }

    public static void stopWorker() {
        // Only acts in logmarker mode; if the mode changes while a worker runs, this call leaves
        // that worker running.
        if ("log_logmarker".equals(logMode) && logWorker != null) {
            logWorker.quitSafely();
            logWorker = null;
        }
    }

    public static void stopClearHandler() {
        mainHandler.post(LogManager::stopClearThread);
    }

    public static void stopClearThread() {
        if (null != clearHandler) {
            clearHandler.removeCallbacksAndMessages(null);
            clearHandler = null;
        }
        if (null != clearThread) {
            clearThread.quitSafely();
            clearThread = null;
        }
    }

    /**
     * Stops the worker first, then drops the record pipeline; sinks get onStop before their list
     * is nulled, and later records find empty lists and go nowhere.
     */
    public static void releaseResources() {
        stopWorker();
        if (interceptors != null) {
            interceptors.clear();
            interceptors = null;
        }
        if (filters != null) {
            filters.clear();
            filters = null;
        }
        if (consumers != null) {
            consumers.clear();
            consumers = null;
        }
        if (pathObservers != null) {
            pathObservers.clear();
            pathObservers = null;
        }
        if (sinks == null) {
            return;
        }
        for (int i = 0; i < sinks.size(); i++) {
            if (sinks.get(i) == null) {
                continue;
            }
            sinks.get(i).onStop();
        }
        sinks.clear();
        sinks = null;
    }

    public static String zipLogFile() {
        if (null != logFilePath) {
            try {
                // logFilePath is assigned only in init, after appContext, so appContext is set
                // whenever this line runs.
                String zipPath = appContext.getCacheDir().getCanonicalPath() + File.separatorChar + "logTemp.zip";
                File zipFile = new File(zipPath);
                // An existing archive is replaced by an empty file before zipping the log
                // directory into it.
                if (zipFile.exists() && zipFile.isFile()) {
                    zipFile.delete();
                    zipFile.createNewFile();
                }
                boolean isFinished = ZipUtil.zipFile(logFilePath, zipPath, false);
                if (isFinished) {
                    return zipPath;
                }
            } catch (IOException e) {
                LogManager.logError("LogMaker", "getZipLogFile IOException" + e.getMessage());
            }
        }
        // The empty string covers no directory, an IO failure and a zip that did not finish.
        return "";
    }

    /**
     * The tag is not the record's tag: ("A", "b") logs "A b" under a fixed tag, a null tag
     * becomes "", and a null msg is left out.
     */
    public static void logDebug(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logDebugPlain("JallevioLog", tag);
    }

    /**
     * Keeps the given tag and masks the message with isFormat false, so the record's marker is 0.
     */
    public static void logDebugPlain(String tag, String msg) {
        if (!enabled) {
            return;
        }
        logDebugFormatted(tag, msg, false);
    }

    /**
     * Folds tag and message like logDebug, but goes to the raw builder: no masking, and the flag
     * becomes marker 1.
     */
    public static void logDebugFlagged(boolean isSuperlog, String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logDebugRaw(isSuperlog, "JallevioLog", tag);
    }

    public static void logDebugRaw(boolean zipMarker, String tag, String msg) {
        if (!enabled) {
            return;
        }
        // Level codes across the builders are 0 verbose, 1 debug, 2 info, 3 warn and 4 error, the
        // numbers that dispatchLog's switch maps to Log.v through Log.e. Raw builders put 1 or 0
        // in the last slot.
        EventRecord logInfo = new EventRecord(tag, 1, msg, android.os.Process.myPid(),
                Thread.currentThread().getId(), defaultTag, zipMarker ? 1 : 0);
        dispatchLog(logInfo);
    }

    public static void logDebugFormatted(String tag, String msg, boolean isFormat) {
        if (!enabled) {
            return;
        }
        // Formatted builders pass the message through LogMasker.maskIfNeeded and put 2 in the last
        // slot when isFormat is set, otherwise 0.
        EventRecord logInfo = new EventRecord(tag, 1, LogMasker.maskIfNeeded(msg, isFormat),
                android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isFormat ? 2 : 0);
        dispatchLog(logInfo);
    }

    public static void logInfo(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logInfoPlain("JallevioLog", tag);
    }

    public static void logInfoPlain(String tag, String msg) {
        if (!enabled) {
            return;
        }
        logInfoFormatted(tag, msg, false);
    }

    /**
     * Despite its name, isFormat here becomes the raw marker 1 in logInfoRaw; it does not turn on
     * masking.
     */
    public static void logInfoFlagged(boolean isFormat, String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logInfoRaw(isFormat, "JallevioLog", tag);
    }

    public static void logInfoRaw(boolean zipMarker, String tag, String msg) {
        if (!enabled) {
            return;
        }
        EventRecord logInfo = new EventRecord(tag, 2, msg, android.os.Process.myPid(),
                Thread.currentThread().getId(), defaultTag, zipMarker ? 1 : 0);
        dispatchLog(logInfo);
    }

    public static void logInfoFormatted(String tag, String msg, boolean isFormat) {
        if (!enabled) {
            return;
        }
        EventRecord logInfo = new EventRecord(tag, 2, LogMasker.maskIfNeeded(msg, isFormat),
                android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isFormat ? 2 : 0);
        dispatchLog(logInfo);
    }

    /**
     * Same folding as logDebug: ("A", "b") gives the message "A b" under "JallevioLog", at verbose
     * level.
     */
    public static void logVerbose(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logVerbosePlain("JallevioLog", tag);
    }

    public static void logVerbosePlain(String tag, String msg) {
        if (!enabled) {
            return;
        }
        logVerboseFormatted(tag, msg, false);
    }

    public static void logVerboseFormatted(String tag, String msg, boolean isFormat) {
        if (!enabled) {
            return;
        }
        EventRecord logInfo = new EventRecord(tag, 0, LogMasker.maskIfNeeded(msg, isFormat),
                android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isFormat ? 2 : 0);
        dispatchLog(logInfo);
    }

    public static void logWarn(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logWarnPlain("JallevioLog", tag);
    }

    public static void logWarnPlain(String tag, String msg) {
        if (!enabled) {
            return;
        }
        logWarnFormatted(tag, msg, false);
    }

    public static void logWarnFormatted(String tag, String msg, boolean isFormat) {
        if (!enabled) {
            return;
        }
        EventRecord logInfo = new EventRecord(tag, 3, LogMasker.maskIfNeeded(msg, isFormat),
                android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isFormat ? 2 : 0);
        dispatchLog(logInfo);
    }

    public static void logError(String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logErrorPlain("JallevioLog", tag);
    }

    /**
     * Folds tag and message into one text, then lets isFormat decide masking in logErrorFormatted.
     */
    public static void logErrorWithTag(String tag, String msg, boolean isFormat) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logErrorFormatted("JallevioLog", tag, isFormat);
    }

    /**
     * needZips travels unchanged into the record's last slot as 1 or 0.
     */
    public static void logErrorFlagged(boolean needZips, String tag, String msg) {
        if (tag == null) {
            tag = "";
        }
        if (msg != null) {
            tag = tag + " " + msg;
        }
        logErrorRaw(needZips, "JallevioLog", tag);
    }

    public static void logErrorRaw(boolean needZips, String tag, String msg) {
        if (!enabled) {
            return;
        }
        EventRecord logInfo = new EventRecord(tag, 4, msg, android.os.Process.myPid(),
                Thread.currentThread().getId(), defaultTag, needZips ? 1 : 0);
        dispatchLog(logInfo);
    }

    public static void logErrorPlain(String tag, String msg) {
        if (!enabled) {
            return;
        }
        logErrorFormatted(tag, msg, false);
    }

    public static void logErrorFormatted(String tag, String msg, boolean isFormat) {
        if (!enabled) {
            return;
        }
        EventRecord logInfo = new EventRecord(tag, 4, LogMasker.maskIfNeeded(msg, isFormat),
                android.os.Process.myPid(), Thread.currentThread().getId(), defaultTag, isFormat ? 2 : 0);
        dispatchLog(logInfo);
    }

    /**
     * darkMode wins over s. Otherwise empty or null gives "log_system", "1" gives "log_logmarker",
     * "2" gives "log_no", and anything else, e.g. "3", gives "log_system".
     */
    public static void setLogConfig(String s, boolean darkMode) {
        if (darkMode) {
            logMode = "log_logmarker";
            Log.i("JallevioLog", "setBbdEmuiConfig1=" + logMode);
            return;
        }
        if (TextUtils.isEmpty(s)) {
            logMode = "log_system";
            Log.i("JallevioLog", "setBbdEmuiConfig2=" + logMode);
            return;
        }
        if (s.equals("1")) {
            logMode = "log_logmarker";
        } else if (s.equals("2")) {
            logMode = "log_no";
        } else {
            logMode = "log_system";
        }
        Log.i("JallevioLog", "setBbdEmuiConfig3=" + logMode);
    }

    /**
     * Each call starts a new worker and replaces every list, so earlier filters, gates and sinks
     * are discarded without onStop.
     */
    public static void createSinks() {
        startWorker();
        interceptors = new CopyOnWriteArrayList<>();
        filters = new CopyOnWriteArrayList<>();
        consumers = new CopyOnWriteArrayList<>();
        sinks = new CopyOnWriteArrayList<>();
        if (consumerEnabled) {
            // CountingInterceptor is the only consumer ever added here, so notifyConsumers reaches
            // nothing else.
            consumers.add(new CountingInterceptor());
        }
        LogEntryFormatter currentEventFormatter = new LogEntryFormatter();
        // 20971520 is 20 × 1024 × 1024 bytes, the same limit for all three writers; secureMode
        // makes each writer get a null key, so it writes plain text.
        FileWriterSink fileWriter = new FileWriterSink(appContext, secureMode ? null : keyProvider,
                logFilePath, 20971520L);
        // Each file sink gets its own line buffer of 200 × 1024 = 204800 bytes.
        BufferedFormattedSink formConsumer =
                new BufferedFormattedSink(currentEventFormatter, new LineBufferingConsumer(200 * 1024), fileWriter);
        // Sink order is the formatted file sink, logcat, the archive sink, then the zip sink; an
        // earlier sink that claims a record hides it from the later ones.
        sinks.add(formConsumer);
        sinks.add(new LogcatAppender());
        ThreadLocalLogFormatter customEventFormatter = new ThreadLocalLogFormatter();
        ArchiveFileWriter archiveWriter =
                new ArchiveFileWriter(appContext, secureMode ? null : keyProvider, logFilePath, 20971520L);
        sinks.add(new ArchiveBufferedSink(customEventFormatter,
                new LineBufferingConsumer(200 * 1024), archiveWriter));
        ThreadLocalLogFormatter rawZipFormatter = new ThreadLocalLogFormatter();
        ZipArchiveWriter rawZipWriter =
                new ZipArchiveWriter(appContext, secureMode ? null : keyProvider, logFilePath, 20971520L);
        sinks.add(new ZipArchiveSink(rawZipFormatter, new LineBufferingConsumer(200 * 1024), rawZipWriter,
                archiveConfig));
    }

    public static void startWorker() {
        // The callback only forwards, so the worker drives processRecord, startSinks, flushSinks
        // and shutdown on its own thread.
        logWorker = new CallbackThread("LogMaker", new StateCallback() {
            @Override
            public void onStart() {
                onSinkStart();
            }

            @Override
            public void onEvent(@NonNull EventRecord eventRecord) {
                onRecord(eventRecord);
            }

            @Override
            public void onPause() {
                onSinkFlush();
            }

            @Override
            public void onStop() {
                onSinkShutdown();
            }
        });
        logWorker.start();
    }

    /**
     * Null or empty sinks, e.g. after releaseResources, drop the record quietly.
     */
    public static void notifySinks(EventRecord formattedLog) {
        if (sinks == null || sinks.size() == 0) {
            return;
        }
        for (int i = 0; i < sinks.size(); i++) {
            LoadCallback2 appLogInfo = sinks.get(i);
            if (appLogInfo == null) {
                continue;
            }
            // true means the sink took the record, and iteration stops there.
            if (appLogInfo.shouldHandle(formattedLog)) {
                return;
            }
        }
    }

    public static void notifyConsumers(EventRecord logInfo) {
        if (consumers == null || consumers.size() == 0) {
            return;
        }
        // only the first non-null consumer receives the record
        for (int i = 0; i < consumers.size(); i++) {
            PacketInterceptor filter = consumers.get(i);
            if (filter == null) {
                continue;
            }
            filter.process(logInfo);
            return;
        }
    }

    /**
     * Static forwarders to LogManager's builders; the two-argument forms fold tag and message
     * under "JallevioLog".
     */
    public static class LogFacade {
        public static void logDebug(String tag, String msg) {
            LogManager.logDebug(tag, msg);
        }

        public static void logDebugFlagged(boolean isSuperlog, String tag, String msg) {
            LogManager.logDebugFlagged(isSuperlog, tag, msg);
        }

        public static void logError(String tag, String msg) {
            LogManager.logError(tag, msg);
        }

        public static void logErrorWithTag(String tag, String msg, boolean isFormat) {
            LogManager.logErrorWithTag(tag, msg, isFormat);
        }

        public static void logErrorFlagged(boolean isSuperlog, String tag, String msg) {
            LogManager.logErrorFlagged(isSuperlog, tag, msg);
        }

        public static void logInfo(String tag, String msg) {
            LogManager.logInfo(tag, msg);
        }

        public static void logInfoFlagged(boolean isSuperlog, String tag, String msg) {
            LogManager.logInfoFlagged(isSuperlog, tag, msg);
        }

        public static void logVerbose(String tag, String msg) {
            LogManager.logVerbose(tag, msg);
        }

        public static void logWarn(String tag, String msg) {
            LogManager.logWarn(tag, msg);
        }

        /**
         * These isFormat overloads go to the formatted builders and keep the caller's tag, unlike
         * the two-argument forms.
         */
        public static void logDebug(String tag, String msg, boolean isFormat) {
            LogManager.logDebugFormatted(tag, msg, isFormat);
        }

        public static void logInfo(String tag, String msg, boolean isFormat) {
            LogManager.logInfoFormatted(tag, msg, isFormat);
        }

        public static void logError(String tag, String msg, boolean isFormat) {
            LogManager.logErrorFormatted(tag, msg, isFormat);
        }

        // The short and older names that callers use for the same levels.
        public static void info(String tag, String msg) {
            LogManager.logInfo(tag, msg);
        }

        public static void i(String tag, String msg) {
            LogManager.logInfo(tag, msg);
        }

        public static void log(String tag, String msg) {
            LogManager.logInfo(tag, msg);
        }

        public static void log(boolean isSuperlog, String tag, String msg) {
            LogManager.logInfoFlagged(isSuperlog, tag, msg);
        }

        public static void print(String tag, String msg) {
            LogManager.logInfo(tag, msg);
        }

        public static void printInfo(String tag, String msg) {
            LogManager.logInfo(tag, msg);
        }

        public static void printLog(String tag, String msg) {
            LogManager.logInfo(tag, msg);
        }

        public static void debug(String tag, String msg) {
            LogManager.logDebug(tag, msg);
        }

        public static void d(String tag, String msg) {
            LogManager.logDebug(tag, msg);
        }

        public static void logD(String tag, String msg) {
            LogManager.logDebug(tag, msg);
        }

        public static void error(String tag, String msg) {
            LogManager.logError(tag, msg);
        }

        public static void e(String tag, String msg) {
            LogManager.logError(tag, msg);
        }

        public static void logException(String tag, String msg) {
            LogManager.logError(tag, msg);
        }

        public static void warn(String tag, String msg) {
            LogManager.logWarn(tag, msg);
        }

        public static void w(String tag, String msg) {
            LogManager.logWarn(tag, msg);
        }

        public static void logWarning(String tag, String msg) {
            LogManager.logWarn(tag, msg);
        }

        public static void v(String tag, String msg) {
            LogManager.logVerbose(tag, msg);
        }

        /**
         * Returns the single shared instance; every method is static, so calls through it act the
         * same as calls on the class.
         */
        public static LogFacade get() {
            return FACADE;
        }
    }

    // The other names under which callers reach the same forwarders.
    public static class Companion extends LogFacade {
    }

    public static class Logger extends LogFacade {
    }

    public static class LogMaster extends LogFacade {
    }

    public static class Printer extends LogFacade {
    }

    public static class ErrorLogger extends LogFacade {
    }

    public static class Facade extends LogFacade {
    }

    public static class LoggerProx extends LogFacade {
    }

    public static class HmsLogger extends LogFacade {
    }

    public static class UserBehaviorLog extends LogFacade {
    }

    public static class ILogger extends LogFacade {
    }

    /**
     * One instance behind every getter below.
     */
    public static final LogFacade FACADE = new LogFacade();

    public static LogFacade getInstance() {
        return FACADE;
    }

    public static LogFacade getLogger() {
        return FACADE;
    }

    public static LogFacade getLog() {
        return FACADE;
    }

    public static LogFacade getLogInstance() {
        return FACADE;
    }

    public static LogFacade getUnTracker() {
        return FACADE;
    }

    public static LogFacade getHomeLog() {
        return FACADE;
    }

    public static LogFacade getDefault() {
        return FACADE;
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void log(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void print(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void error(String tag, String msg) {
        logError(tag, msg);
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }

    public static void warn(String tag, String msg) {
        logWarn(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        logWarn(tag, msg);
    }

    /**
     * The worker's callbacks; each only forwards to the matching step below.
     */
    public static void onRecord(EventRecord eventRecord) {
        processRecord(eventRecord);
    }

    public static void onSinkStart() {
        startSinks();
    }

    public static void onSinkFlush() {
        flushSinks();
    }

    /**
     * Ends in releaseResources, which calls stopWorker and quits the worker from its own callback.
     */
    public static void onSinkShutdown() {
        shutdown();
    }

    /**
     * Starts every non-null sink in list order.
     */
    public static void startSinks() {
        if (sinks == null || sinks.size() == 0) {
            return;
        }
        for (int i = 0; i < sinks.size(); i++) {
            LoadCallback2 appLogInfo = sinks.get(i);
            if (appLogInfo == null) {
                continue;
            }
            appLogInfo.onStart();
        }
    }

    /**
     * Calls onFinish on every non-null sink when the worker reports a pause.
     */
    public static void flushSinks() {
        if (sinks == null || sinks.size() == 0) {
            return;
        }
        for (int i = 0; i < sinks.size(); i++) {
            LoadCallback2 appLogInfo = sinks.get(i);
            if (appLogInfo == null) {
                continue;
            }
            appLogInfo.onFinish();
        }
    }

    public static void processRecord(EventRecord logInfo) {
        // Checked again because a record queued while enabled may reach the worker after
        // setEnabled(false).
        if (!enabled) {
            return;
        }
        // Filters go first: one match drops the record before the gates or consumers see it.
        if (isFiltered(logInfo)) {
            return;
        }

        if (!allowsRecord(logInfo)) {
            return;
        }

        // The consumer sees every record that passes, whichever sink later claims it.
        notifyConsumers(logInfo);
        notifySinks(logInfo);
    }

    public static boolean isFiltered(EventRecord logInfo) {
        if (filters == null || filters.size() == 0) {
            return false;
        }
        for (int i = 0; i < filters.size(); i++) {
            LogFilter filter = filters.get(i);

            if (filter == null) {
                continue;
            }

            if (filter.matches(logInfo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An empty or null gate list lets everything through; a list holding only null entries lets
     * nothing through.
     */
    public static boolean allowsRecord(EventRecord logInfo) {
        if (interceptors == null || interceptors.size() == 0) {
            return true;
        }

        for (int i = 0; i < interceptors.size(); i++) {
            LogGate interceptor = interceptors.get(i);
            if (interceptor == null) {
                continue;
            }
            if (interceptor.allows(logInfo)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs on the clear thread; each observer gets the same directory string.
     */
    public static void notifyPathObservers() {
        if (pathObservers == null || LogMasker.isEmpty(logFilePath)) {
            return;
        }

        for (int i = 0; i < pathObservers.size(); i++) {
            pathObservers.get(i).onPathChanged(logFilePath);
        }
    }

    public static void setEnabled(boolean enabled) {
        // No change, no work: setEnabled(true) twice does not build a second worker.
        if (LogManager.enabled == enabled) {
            return;
        }
        LogManager.enabled = enabled;
        if (enabled) {
            createSinks();
        } else {
            if (null != logWorker) {
                // Disabling stops the worker and posts the clear thread's teardown, but leaves the
                // sink lists in place until shutdown.
                logWorker.onStop();
            }
            stopClearHandler();
        }
    }

    /**
     * Only in logmarker mode with a live worker; it calls the worker's onStart.
     */
    public static void flushLogWorker() {
        if ("log_logmarker".equals(logMode) && logWorker != null) {
            logWorker.onStart();
        }
    }

    /**
     * Chooses the route per record: logcat, drop, or the worker queue.
     */
    public static void dispatchLog(EventRecord formattedLog) {
        if ("log_system".equals(logMode)) {
            // In system mode a record whose getLevel() is 1 is not printed at all.
            if (formattedLog.getLevel() == 1) {
                return;
            }
            switch (formattedLog.getCode()) {
                case 0:
                    Log.v(formattedLog.getTargetName(), formattedLog.getSourceName());
                    break;
                case 1:
                    Log.d(formattedLog.getTargetName(), formattedLog.getSourceName());
                    break;
                case 2:
                    Log.i(formattedLog.getTargetName(), formattedLog.getSourceName());
                    break;
                case 3:
                    Log.w(formattedLog.getTargetName(), formattedLog.getSourceName());
                    break;
                case 4:
                    Log.e(formattedLog.getTargetName(), formattedLog.getSourceName());
                    break;
                // A code outside 0 to 4 is printed nowhere.
                default:
                    break;
            }
            return;
        } else if ("log_no".equals(logMode)) {
            return;
        }
        // In logmarker mode with no worker, e.g. after an init run in another mode, records are
        // dropped until setEnabled builds one.
        if (null != logWorker) {
            logWorker.onEvent(formattedLog);
        }
    }
}
