/*
 * Installs itself as the process's uncaught-exception handler and turns a Java throwable, or a
 * native crash given as JSON, into a crash report. The report carries stack traces, thread dumps,
 * memory text from Debug.MemoryInfo and /proc files, a device snapshot and logcat, and is written
 * as a JSON file under the app's "apmCrash" files folder. initCrashHandler must run first: it sets
 * logDir and cacheDir, the context reference and mDataHelper, fills the shared
 * DeviceInfoCollector, and schedules crash-file cleanup. uncaughtException collects one fatal
 * report at a time, guarded by CRASH_HANDED, then hands over to the previous handler or kills the
 * process. recordCrash and recordException build the same JSON on the shared pool and upload it;
 * track and EventSaveTask write session marker files that initUploadFiles later uploads.
 */
package com.huawei.apm.crash;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.huawei.apm.crash.log.AgentLog;
import com.huawei.apm.crash.log.AgentLogManager;
import com.huawei.apm.crash.model.CacheFileInfo;
import com.huawei.apm.crash.model.ReportResult;
import com.huawei.apm.crash.util.CustomInfoMake;
import com.huawei.apms.CrashLogUtil;
import com.huawei.apms.DeviceInfoCollector;
import com.huawei.apms.JavaCrashSdk;
import com.huawei.apms.StartEndDataStore;
import com.huawei.apms.CrashPreferences;
import com.huawei.apms.ThreadPoolHolder;
import com.huawei.apms.ContextInfo;
import com.huawei.apms.CacheCleanupTask;
import com.huawei.apms.ThreadInfo;
import com.huawei.apms.CacheCleanupRunnable;
import com.huawei.apms.ThrowableInfo;
import com.huawei.apms.ApplicationInfo2;
import com.huawei.apms.CrashFileManager;
import com.huawei.apms.DeviceInfo2;
import com.huawei.apms.CrashRecord;
import com.huawei.apms.LogFileUtils;
import com.huawei.apms.CrashConfig;
import com.huawei.apms.ProcessInfoRecord;
import com.huawei.apms.CrashReport;
import com.huawei.apms.CrashUploadManager;
import com.huawei.apms.SystemInfo;
import com.huawei.apms.BatteryUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map.Entry;
import java.util.TimeZone;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RootChecker;

public class APMCrashHandler implements UncaughtExceptionHandler {
    public static final AgentLog LOG;
    /**
     * Set by the one thread that wins checkExceptionHandler's compareAndSet and cleared by that
     * same thread in uncaughtException; while it is set, uncaught exceptions on other threads skip
     * collection.
     */
    public static final AtomicBoolean CRASH_HANDED;
    public static final String NATIVE_CRASH_TYPE = "native";
    public static final String JAVA_CRASH_TYPE = "jvm";

    public static final String CRASH_FATAL = "fatal";
    public static final String CRASH_EXCEPTION = "exception";
    /**
     * Lazily created singleton published through getCrashHandler; volatile so the double-checked
     * read sees a fully built instance.
     */
    public static volatile APMCrashHandler crashHandler;
    /**
     * Static and assigned only at the end of initCrashHandler; EventSaveTask with isLogin true
     * dereferences it, so a login save queued before init fails inside run's catch and is only
     * logged.
     */
    public static StartEndDataStore mDataHelper;
    /**
     * Weak so the handler does not keep the Context alive; it is null until initCrashHandler, and
     * getFileInformation dereferences it directly, so collection before init throws, which
     * uncaughtException catches and logs.
     */
    public WeakReference<Context> contextWeakReference;
    /**
     * The previous default handler passed to initCrashHandler; uncaughtException reinstalls it and
     * delegates to it, and when it is null the process is killed instead.
     */
    public UncaughtExceptionHandler defaultCrashHandler;

    /**
     * "<filesDir>/apmCrash", the folder for crash, event, login and custom-log files; cacheDir is
     * the sibling "<filesDir>/cacheCrash" used by the cache-file methods.
     */
    public String logDir;
    public String cacheDir;
    /**
     * Makes initCrashHandler run once per instance; it is set only after every setup step
     * succeeds, so a failure partway leaves it false and a later call repeats the setup.
     */
    public boolean hasInit = false;

    static {
        LOG = AgentLogManager.getAgentLog();
        CRASH_HANDED = new AtomicBoolean(false);
    }

    /**
     * Returns true only when collection is enabled, this thread claimed CRASH_HANDED, and the
     * throwable is non-null; a true result makes the caller the flag's owner, responsible for
     * clearing it.
     */
    private boolean checkExceptionHandler(Thread thread, Throwable throwable) {
        if (!CrashConfig.getInstance().isCollectionEnabled()) {
            LOG.info("the collection status is off, do not need to handler exception.");
            return false;
        } else if (!CRASH_HANDED.compareAndSet(false, true)) {
            LOG.warn("apm default uncaughtException handler is handling.");
            return false;
        } else {
            // The flag was already claimed above, so a null throwable must release it here or
            // every later crash would be skipped.
            if (throwable == null) {
                CRASH_HANDED.set(false);
                LOG.info(CrashLogUtil.newBuilder("catch exception: 'null' from thread: ").append(thread.getName()).toString());
                return false;
            } else {
                LOG.info(CrashLogUtil.newBuilder("catch exception: '").append(throwable.getMessage()).append("' from thread: ").append(thread.getName()).toString());
                return true;
            }
        }
    }

    /**
     * Builds the report through getFileInformation and writes its JSON to a new file in logDir;
     * returns null and writes nothing when that yields no report (native type without JSON) or
     * when JSON building throws JSONException.
     */
    private File collectJavaInfo(Throwable throwable, String level, String crashType, JSONObject nativeInfo) {
        try {
            ContextInfo contextInfo = this.getFileInformation(throwable, level, crashType, nativeInfo);
            if (contextInfo == null) {
                return null;
            } else {
                // Suffix follows the type: "jvm" gives ".java.crash", and any other type, such as
                // "native", gives ".native.crash".
                File file = CrashFileManager.createFile(this.logDir, "jvm".equals(crashType) ? ".java.crash" : ".native.crash");
                CrashFileManager.getInstance().writeFile(file, contextInfo.toJson().toString());
                return file;
            }
        } catch (JSONException e) {
            LOG.error("collect crash info failed. Cause: " + (nativeInfo == null ? "" : nativeInfo.toString()));
            return null;
        }
    }

    /**
     * Same collection as collectJavaInfo but returns the JSON text instead of writing a file,
     * giving "" when there is no report or JSON building fails; record uploads this text directly.
     */
    private String collectJavaInfoJson(Throwable throwable, String level, String crashType, JSONObject nativeInfo) {
        try {
            ContextInfo contextInfo = this.getFileInformation(throwable, level, crashType, nativeInfo);
            if (contextInfo == null) {
                return "";
            }
            return contextInfo.toJson().toString();
        } catch (JSONException e) {
            LOG.error("collect crash info failed. Cause: " + (nativeInfo == null ? "" : nativeInfo.toString()));
            return "";
        }
    }

    /**
     * A native crash becomes a single entry built from the "summary" and "stack" keys; if either
     * key is missing the error is logged and the returned list is empty, never null.
     */
    private List<ThrowableInfo> collectStackTraceFromNdk(JSONObject nativeInfo) {
        ArrayList<ThrowableInfo> list = new ArrayList<ThrowableInfo>();

        try {
            list.add(new ThrowableInfo(nativeInfo.getString("summary"), nativeInfo.getString("stack")));
            return list;
        } catch (JSONException e) {
            LOG.error(CrashLogUtil.newBuilder("collect crash info failed. Cause native crash info is error: ").append(nativeInfo.toString()).toString());
            return list;
        }

    }

    /**
     * Snapshot of every live thread from Thread.getAllStackTraces, skipping threads whose stack
     * array is empty; getFileInformation asks for it only on fatal Java crashes.
     */
    private List<ThreadInfo> collectStackTraceFromThread() {
        ArrayList<ThreadInfo> list = new ArrayList<ThreadInfo>();
        Iterator iterator = Thread.getAllStackTraces().entrySet().iterator();

        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            if (((StackTraceElement[]) entry.getValue()).length > 0) {
                list.add(new ThreadInfo((Thread) entry.getKey()));
            }
        }

        return list;
    }

    /**
     * Walks the cause chain: index 0 is the throwable itself with the flag false, each cause
     * follows with the flag true and its depth. Example: a RuntimeException caused by an
     * IOException caused by an EOFException yields three entries with indices 0, 1 and 2.
     */
    private List<ThrowableInfo> collectStackTraceFromThrowable(Throwable throwable) {
        ArrayList<ThrowableInfo> arrayList = new ArrayList<ThrowableInfo>();
        arrayList.add(new ThrowableInfo(throwable, false, 0));
        int i = 1;

        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            arrayList.add(new ThrowableInfo(cause, true, i));
            ++i;
        }

        return arrayList;
    }

    private String collectSummary(Throwable throwable) {
        // Takes only the top frame; an empty stack trace gives null here and an empty "at" part
        // below.
        StackTraceElement stackTraceElement = throwable.getStackTrace().length == 0 ? null : throwable.getStackTrace()[0];
        // Produces "ClassName|(at frame)", for example "java.lang.IllegalStateException|(at
        // com.example.Foo.bar(Foo.java:42))", or "java.lang.IllegalStateException|(at )" when
        // there is no frame.
        return String.format(Locale.ENGLISH, "%s|(at %s)", new Object[]{throwable.getClass().getName(), stackTraceElement != null ? stackTraceElement.toString() : ""});
    }

    /**
     * The method is synchronized and also double-checks inside a class lock; either way every
     * caller gets the same instance, created on the first call.
     */
    public static synchronized APMCrashHandler getCrashHandler() {
        if (crashHandler == null) {
            synchronized (APMCrashHandler.class) {
                if (crashHandler == null) {
                    crashHandler = new APMCrashHandler();
                }
            }

            return crashHandler;
        }

        return crashHandler;

    }

    /**
     * Works in two phases. First, if the context is still alive and this is the main process, it
     * queues a login EventSaveTask covering the interval from JavaCrashSdk.lastTimestamp to now.
     * Then it builds the CrashReport with its summary, stacks, custom data, device snapshot,
     * logcat and memory text; the result is null only for a native type without JSON.
     */
    private ContextInfo getFileInformation(Throwable throwable, String level, String crashType, JSONObject nativeInfo) throws JSONException {
        LOG.debug("start recordCrash");
        Context context = this.contextWeakReference.get();
        if (context != null) {
            String processName = null;
            Exception processNameError = null;

            // API level 28 and above exposes Application.getProcessName; older levels call
            // ActivityThread.currentProcessName by reflection and fall back to the package name if
            // that throws.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    processName = Application.getProcessName();
                } catch (Exception e) {
                    processNameError = e;
                }
            } else {
                try {
                    Class activityThread = Class.forName("android.app.ActivityThread");
                    Method currentProcessName = activityThread.getMethod("currentProcessName");
                    processName = (String) currentProcessName.invoke((Object) null);
                } catch (Throwable t) {
                    // Fall back to the package name when the reflective lookup fails.
                    try {
                        processName = context.getPackageName();
                    } catch (Exception e) {
                        processNameError = e;
                    }
                }
            }

            // Any failure leaves the name "", which never equals the package name, so no login
            // event is queued for this crash.
            if (processNameError != null) {
                AgentLog agentLog = AgentLogManager.getAgentLog();
                CrashLogUtil.logError(processNameError, CrashLogUtil.newBuilder("ProcessUtil getProcessName e : "), agentLog);
                processName = "";
            }

            // The process name equals the package name only in the app's main process, so
            // secondary processes do not write login events.
            if (processName.equals(context.getPackageName())) {
                ThreadPoolHolder.getInstance().executor.execute(new EventSaveTask(this.logDir, JavaCrashSdk.lastTimestamp, System.currentTimeMillis(), true));
            }
        }

        // Native reports depend entirely on the JSON from the native side, so without it nothing
        // is collected and callers get null or "".
        if ("native".equals(crashType) && nativeInfo == null) {
            LOG.error("collect native crash info failed. Cause: jni callback is null");
            return null;
        } else {
            LOG.debug("creat crashEvent");
            // Java crashes are stamped with the current time; native crashes use the "eventtime"
            // value from the JSON, keeping the time recorded when the crash happened.
            long eventTime = "jvm".equals(crashType) ? System.currentTimeMillis() : nativeInfo.getLong("eventtime");
            CrashReport crashEvent = new CrashReport(eventTime, level, crashType, CustomInfoMake.getInstance().getUserId(), JavaCrashSdk.lastTimestamp);
            if ("jvm".equals(crashType)) {
                crashEvent.summary = this.collectSummary(throwable);
                crashEvent.stackTraces = this.collectStackTraceFromThrowable(throwable);
                // Only fatal reports carry all-thread dumps; recordException's "exception" level
                // leaves threadStacks unset.
                if ("fatal".equals(level)) {
                    crashEvent.threadStacks = this.collectStackTraceFromThread();
                }
            } else {
                crashEvent.summary = nativeInfo.getString("summary");
                crashEvent.stackTraces = this.collectStackTraceFromNdk(nativeInfo);
            }

            crashEvent.customKeyValues = CustomInfoMake.getInstance().getCustomKeyValueInfoList();
            crashEvent.customLogs = CustomInfoMake.getInstance().getCustomLogInfo(this.logDir);
            crashEvent.deviceSnapshot = SystemInfo.getDeviceSnapshot(this.contextWeakReference.get());
            crashEvent.logcat = LogFileUtils.getLogcat();

            // memoryBuilder receives the finished process section and then the /proc sections;
            // processBuilder starts with a title and a two-row Pss(KB) header.
            String lineSeparator = System.lineSeparator();
            StringBuilder memoryBuilder = new StringBuilder();
            StringBuilder processBuilder = new StringBuilder();
            processBuilder.append("Process Summary (From: android.os.Debug.MemoryInfo)");
            processBuilder.append(System.getProperty("line.separator"));
            processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"", "Pss(KB)"}));
            processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"", "------"}));

            try {
                Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
                // API level 23 and above reads named summary stats; older levels approximate from
                // the dirty-page fields, marking the approximations with "~ ".
                if (Build.VERSION.SDK_INT >= 23) {
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Java Heap:", memoryInfo.getMemoryStat("summary.java-heap")}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Native Heap:", memoryInfo.getMemoryStat("summary.native-heap")}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Code:", memoryInfo.getMemoryStat("summary.code")}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Stack:", memoryInfo.getMemoryStat("summary.stack")}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Graphics:", memoryInfo.getMemoryStat("summary.graphics")}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Private Other:", memoryInfo.getMemoryStat("summary.private-other")}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"System:", memoryInfo.getMemoryStat("summary.system")}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_TOTAL_FORMAT, new Object[]{"TOTAL:", memoryInfo.getMemoryStat("summary.total-pss"), "TOTAL SWAP:", memoryInfo.getMemoryStat("summary.total-swap")}));
                } else {
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Java Heap:", "~ " + memoryInfo.dalvikPrivateDirty}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Native Heap:", String.valueOf(memoryInfo.nativePrivateDirty)}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"Private Other:", "~ " + memoryInfo.otherPrivateDirty}));
                    // System is derived as total Pss minus private dirty minus private clean; for
                    // example 120000 - 80000 - 10000 gives 30000 KB.
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"System:", String.valueOf(memoryInfo.getTotalPss() - memoryInfo.getTotalPrivateDirty() - memoryInfo.getTotalPrivateClean())}));
                    processBuilder.append(String.format(Locale.US, LogFileUtils.MEMORY_ROW_FORMAT, new Object[]{"TOTAL:", String.valueOf(memoryInfo.getTotalPss())}));
                }
            } catch (Exception e) {
                AgentLog memoryLog = LogFileUtils.LOG;
                CrashLogUtil.logError(e, CrashLogUtil.newBuilder("get process memory detail failed. Cause: "), memoryLog);
            }

            // Order of the memory text: the Debug.MemoryInfo section, then /proc/meminfo,
            // /proc/self/status and /proc/self/limits, each introduced by a "-" separator line and
            // a title.
            crashEvent.memoryInfo =
                    memoryBuilder.append(processBuilder.toString())
                            .append("-").append(lineSeparator)
                            .append(" System Summary (From: /proc/meminfo)")
                            .append(lineSeparator).append(LogFileUtils.readFileContent("/proc/meminfo"))
                            .append("-").append(lineSeparator)
                            .append(" Process Status (From: /proc/PID/status)")
                            .append(lineSeparator).append(LogFileUtils.readFileContent("/proc/self/status"))
                            .append("-").append(lineSeparator)
                            .append(" Process Limits (From: /proc/PID/limits)")
                            .append(lineSeparator).append(LogFileUtils.readFileContent("/proc/self/limits"))
                            .toString();

            LOG.debug(CrashLogUtil.newBuilder("crashEvent: ").append(crashEvent.toString()).toString());
            return new ContextInfo(crashEvent);
        }
    }

    /**
     * Runs collection and upload on the shared pool and returns the FutureTask for the caller to
     * wait on. The callable turns any exception into ReportResult(false, message), so get()
     * reports failures as results; null comes back only when building or submitting the task
     * throws.
     */
    private FutureTask<ReportResult> record(final Throwable throwable, final String level) {
        try {
            FutureTask<ReportResult> futureTask = new FutureTask<ReportResult>(new Callable() {
                @Override
                public Object call() throws Exception {
                    ReportResult result;
                    try {
                        String json = APMCrashHandler.this.collectJavaInfoJson(throwable, level, "jvm", (JSONObject) null);
                        result = CrashUploadManager.getInstance().uploadPath(json, true);
                    } catch (Exception e) {
                        APMCrashHandler.LOG.error(CrashLogUtil.newBuilder("handle custom record exception failed. Cause: ").append(e.getMessage()).toString());
                        result = new ReportResult(false, e.getMessage());
                    }

                    return result;
                }
            });
            ThreadPoolHolder.getInstance().executor.execute(futureTask);
            return futureTask;
        } catch (Exception e) {
            AgentLog log = LOG;
            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("creat futureTask failed. Cause: "), log);
            return null;
        }
    }

    /**
     * Hands the file to CrashFileManager's cache; any exception is logged and not rethrown.
     */
    public void cacheFile(File file) {
        try {
            CrashFileManager.getInstance().addCacheFile(file);
        } catch (Exception e) {
            AgentLog log = LOG;
            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("create cache file failed. Cause: "), log);
        }

    }

    /**
     * The name is resolved under cacheDir; before initCrashHandler cacheDir is null, and string
     * concatenation then gives a path starting "null/". Returns the result of delete, or false
     * when the file is absent.
     */
    public boolean deleteCacheFile(String s) {
        File file = new File(this.cacheDir + "/" + s);
        if (file.exists()) {
            return file.delete();
        } else {
            LOG.warn("cache file doesn't exists.");
            return false;
        }
    }

    /**
     * Reads a cache file by name under cacheDir, returning "" when it does not exist.
     */
    public String getCacheFileContent(String s) {
        File file = new File(this.cacheDir + "/" + s);
        if (file.exists()) {
            return CrashFileManager.getInstance().readFile(file);
        } else {
            LOG.warn("cache file doesn't exists.");
            return "";
        }
    }

    /**
     * One-time setup; returns this at once if it already ran. Order matters: directories first,
     * then the shared collector, the custom log file, the context reference, preferences, the file
     * manager's folders and cleanup, and finally hasInit and mDataHelper.
     */
    public APMCrashHandler initCrashHandler(Context context, UncaughtExceptionHandler uncaughtExceptionHandler) {
        LOG.debug("init crash handler start.");
        if (this.hasInit) {
            LOG.info("crash handler has been initialized");
            return this;
        } else {
            this.defaultCrashHandler = uncaughtExceptionHandler;
            this.logDir = context.getFilesDir() + "/apmCrash";
            this.cacheDir = context.getFilesDir() + "/cacheCrash";

            DeviceInfoCollector collector = DeviceInfoCollector.getInstance();
            collector.context = context;
            collector.sdkVersion = "1.5.2.503";
            collector.sdkPackageName = "com.huawei.apm.crash";

            // Each collector section is filled only while it is still null, and the collector is a
            // shared instance, so the first values built stay for the life of the process.
            if (collector.appInfo == null) {
                collector.appInfo = new ApplicationInfo2();
                String packageName = collector.context.getPackageName();
                DeviceInfoCollector.LOG.debug("using app packageId " + packageName);
                collector.appInfo.packageName = packageName;
                PackageManager packageManager = collector.context.getPackageManager();
                PackageInfo packageInfo;
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                } catch (Throwable e) {
                    DeviceInfoCollector.LOG.error(CrashLogUtil.newBuilder("get package version failed. Cause: ").append(e.getMessage()).toString());
                    packageInfo = null;
                }

                // A missing versionName is only logged; whatever packageInfo holds is still stored
                // below.
                if (packageInfo == null || packageInfo.versionName == null || packageInfo.versionName.length() <= 0) {
                    DeviceInfoCollector.LOG.error("the app doesn't have a version defined, ensure 'versionName' has been defined in build.gradle or AndroidManifest.xml.");
                }

                if (packageInfo != null) {
                    String versionName = packageInfo.versionName;
                    AgentLog collectorLog = DeviceInfoCollector.LOG;
                    collectorLog.debug("using app version " + versionName);
                    collector.appInfo.versionName = versionName;
                    int versionCode = packageInfo.versionCode;
                    collectorLog.debug("using app versionCode " + versionCode);
                    collector.appInfo.versionCode = versionCode;
                }

                // Replaces packageName with the app's display label; if the lookup throws, the
                // variable keeps the package id, so appName falls back to it.
                try {
                    packageName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
                } catch (Throwable e) {
                    DeviceInfoCollector.LOG.warn(CrashLogUtil.newBuilder("get appName failed, use packageName instead. Cause: ").append(e.getMessage()).toString());
                }

                DeviceInfoCollector.LOG.debug("using app name " + packageName);
                collector.appInfo.appName = packageName;
            }

            if (collector.deviceInfo == null) {
                String manufacturer = "";
                String model = "";
                String arch;
                // If reading these throws, manufacturer and model keep their "" defaults and arch
                // becomes "".
                try {
                    manufacturer = Build.MANUFACTURER;
                    model = Build.MODEL;
                    arch = System.getProperty("os.arch");
                } catch (Throwable e) {
                    DeviceInfoCollector.LOG.warn(CrashLogUtil.newBuilder("get architecture info failed. Cause: ").append(e.getMessage()).toString());
                    arch = "";
                }

                DeviceInfo2 deviceInfo = new DeviceInfo2(manufacturer, arch, model, RootChecker.getRootStatus());
                deviceInfo.batteryInfo = BatteryUtils.getBatteryInfo(collector.context);

                DisplayMetrics metrics = new DisplayMetrics();
                Display display = BatteryUtils.getDisplay(collector.context);
                String resolution;
                if (display != null) {
                    display.getRealMetrics(metrics);
                    // Height comes first, so a portrait screen of 1080 by 2340 pixels gives
                    // "2340x1080" before formatResolution.
                    resolution = BatteryUtils.formatResolution(metrics.heightPixels + "x" + metrics.widthPixels);
                } else {
                    resolution = BatteryUtils.formatResolution("");
                }
                deviceInfo.resolution = resolution;

                Display refreshDisplay = BatteryUtils.getDisplay(collector.context);
                deviceInfo.refreshRate = refreshDisplay == null ? 0.0F : refreshDisplay.getRefreshRate();

                Context collectorContext = collector.context;
                String screenSize;
                if (collectorContext != null && collectorContext.getResources() != null && collectorContext.getResources().getConfiguration() != null) {
                    // The low four bits of screenLayout hold the size class: 1 small, 2 normal, 3
                    // large, anything above 3 xlarge, and 0 unknown.
                    int sizeClass = collectorContext.getResources().getConfiguration().screenLayout & 0xf;
                    if (sizeClass == 1) {
                        screenSize = "small";
                    } else if (sizeClass == 2) {
                        screenSize = "normal";
                    } else if (sizeClass == 3) {
                        screenSize = "large";
                    } else if (sizeClass > 3) {
                        screenSize = "xlarge";
                    } else {
                        screenSize = "unknown";
                    }
                } else {
                    screenSize = "unknown";
                }
                deviceInfo.screenSize = screenSize;
                deviceInfo.cpuAbi = SystemInfo.getCpuAbi();

                // Read the "Hardware" line of /proc/cpuinfo.
                String hardware = "";
                FileInputStream stream = null;
                BufferedReader reader = null;
                try {
                    stream = new FileInputStream("/proc/cpuinfo");
                    reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Takes the first line containing "Hardware" that has text after a colon;
                        // the line is split on every colon and only the second piece is kept, so
                        // "Hardware : XYZ" yields "XYZ".
                        if (line.contains("Hardware") && line.split(":").length > 1) {
                            hardware = line.split(":")[1].trim();
                            break;
                        }
                    }
                } catch (Throwable e) {
                    SystemInfo.LOG.warn("open /proc/cpuinfo file failed. Cause: " + e.getMessage());
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("close /proc/cpuinfo file failed. Cause: "), SystemInfo.LOG);
                        }
                    }
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("close /proc/cpuinfo file failed. Cause: "), SystemInfo.LOG);
                        }
                    }
                }
                deviceInfo.hardware = hardware;

                ActivityManager.MemoryInfo memoryInfo = null;
                try {
                    memoryInfo = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager = (ActivityManager) collector.context.getSystemService("activity");
                    if (activityManager == null) {
                        memoryInfo = null;
                    } else {
                        activityManager.getMemoryInfo(memoryInfo);
                    }
                } catch (Throwable e) {
                    SystemInfo.LOG.warn(CrashLogUtil.newBuilder("get memory info failed. Cause: ").append(e.getMessage()).toString());
                }
                // -1 marks total memory as unknown when no ActivityManager was returned.
                deviceInfo.totalMemory = memoryInfo != null ? memoryInfo.totalMem : -1L;

                long totalStorage = -1L;
                try {
                    File dataDirectory = Environment.getDataDirectory();
                    StatFs fs = new StatFs(dataDirectory.getPath());
                    long blockSize = fs.getBlockSize();
                    // blockSize is held as a long, so the product is computed in long arithmetic;
                    // for example 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes without
                    // int overflow.
                    totalStorage = fs.getBlockCount() * blockSize;
                } catch (Throwable e) {
                    // storage size stays unknown (-1)
                }
                deviceInfo.totalStorage = totalStorage;
                collector.deviceInfo = deviceInfo;
            }

            if (collector.osInfo == null) {
                CrashRecord osInfo = new CrashRecord("Android", collector.sdkPackageName, collector.sdkVersion);
                osInfo.osVersion = Build.VERSION.RELEASE;
                osInfo.romVersion = BatteryUtils.getRomVersion();
                String incremental = null;
                // Only for the manufacturer named in this check is the incremental build string
                // used; every other device, or an empty value, uses Build.DISPLAY.
                if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    incremental = Build.VERSION.INCREMENTAL;
                }
                osInfo.buildVersion = TextUtils.isEmpty(incremental) ? Build.DISPLAY : incremental;
                collector.osInfo = osInfo;
            }

            if (collector.localeInfo == null) {
                ProcessInfoRecord localeInfo = new ProcessInfoRecord();
                TimeZone zone = TimeZone.getDefault();
                // Zone ID plus its short standard-time name, for example "America/New_York/EST".
                localeInfo.timeZone = zone.getID() + "/" + zone.getDisplayName(false, 0);
                Context collectorContext = collector.context;
                if (collectorContext != null && collectorContext.getResources() != null && collector.context.getResources().getConfiguration() != null
                        && collector.context.getResources().getConfiguration().locale != null) {
                    Locale locale = collector.context.getResources().getConfiguration().locale;
                    // Language and country joined by "_", for example "en_US"; a locale without a
                    // country gives "en_".
                    localeInfo.setLanguage(locale.getLanguage() + "_" + locale.getCountry());
                } else {
                    localeInfo.setLanguage("");
                }
                if (collector.context != null) {
                    localeInfo.carrier = "";
                }
                collector.localeInfo = localeInfo;
            }

            collector.collectDeviceInfo();

            // Writes an empty "custom.log.log" only when the log folder exists or could be
            // created.
            String logDir = this.logDir;
            if (LogFileUtils.ensureDirectory(logDir)) {
                File customLogFile = new File(logDir + "/custom.log.log");
                CrashFileManager.getInstance().writeFile(customLogFile, "");
            }
            this.contextWeakReference = new WeakReference<Context>(context);
            CrashPreferences.init(context);
            CrashFileManager.getInstance().setLogDir(this.logDir);
            CrashFileManager.getInstance().setCacheDir(this.cacheDir);

            CrashFileManager fileManager = CrashFileManager.getInstance();
            // clearDelay picks the cleanup mode: negative disables it, 0 starts a cleanup thread
            // now, and a positive value schedules it on a Timer that many milliseconds later.
            if (fileManager.logDir != null) {
                int clearDelay = fileManager.clearDelay;
                if (clearDelay >= 0) {
                    try {
                        if (clearDelay == 0) {
                            CrashFileManager.LOG.info("need to clear crash file now.");
                            new Thread(new CacheCleanupRunnable(fileManager), "FileManager").start();
                        } else {
                            CrashFileManager.LOG.info("need to clear crash file later.");
                            new Timer("FileManager").schedule(new CacheCleanupTask(fileManager), fileManager.clearDelay);
                        }
                    } catch (Exception e) {
                        AgentLog fileManagerLog = CrashFileManager.LOG;
                        CrashLogUtil.logError(e, CrashLogUtil.newBuilder("manage file failed. Cause: "), fileManagerLog);
                    }
                }
            }

            // Set only after every step above has succeeded; mDataHelper is created just after it
            // and is needed by login EventSaveTasks.
            this.hasInit = true;
            mDataHelper = new StartEndDataStore(context.getApplicationContext(), context.getPackageName());
            LOG.info("init crash handler success");
            return this;
        }
    }

    /**
     * Does nothing when collection is off. Otherwise it uploads every file in dirPath after a 5000
     * ms delay, one pool task per file; names ending ".login.temp" pass false as the flag and all
     * others pass true. new Handler() binds to the calling thread's Looper, so the caller must be
     * on a thread that has one.
     */
    public void initUploadFiles(final String dirPath) {
        if (!CrashConfig.getInstance().isCollectionEnabled()) {
            LOG.info("the collection status is off, do not need to upload.");
        } else {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (final File file : CrashFileManager.listFiles(new File(dirPath))) {
                        Runnable uploadTask = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CrashUploadManager.getInstance().upload(file, !file.getName().endsWith(".login.temp"));
                                } catch (Exception e) {
                                    AgentLog log = APMCrashHandler.LOG;
                                    CrashLogUtil.logError(e, CrashLogUtil.newBuilder("upload to ha failed. Cause: "), log);
                                }

                            }
                        };
                        ThreadPoolHolder.getInstance().executor.execute(uploadTask);
                    }
                }
            }, 5000L);
        }
    }

    /**
     * Writes a fatal native report from the JSON and discards the returned file; a null throwable
     * is fine because the native path never reads it.
     */
    public void recordNdkCrash(JSONObject json) {
        try {
            LOG.debug("start recordNdkCrash");
            this.collectJavaInfo((Throwable) null, "fatal", "native", json);
            return;
        } catch (Throwable e) {
            LOG.error((CrashLogUtil.newBuilder("handle record native exception failed. Cause: ").append(e.getMessage())).toString());
        }

    }

    /**
     * event 0 refreshes the session timestamp and device info, 1 queues a pause event file, and 2
     * turns the pause file into a login file; any other value does nothing. Nothing is done while
     * collection is off, and failures are logged.
     */
    public void track(int event, long startTime, long endTime) {
        try {
            if (!CrashConfig.getInstance().isCollectionEnabled()) {
                LOG.info("the collection status is off, do not need to save login info.");
                return;
            }

            if (event == 0) {
                LOG.debug("track start.");
                JavaCrashSdk.getInstance().updateTimestamp();
                DeviceInfoCollector.getInstance().collectDeviceInfo();
            } else if (event == 1) {
                LOG.debug("track pause. paused time :" + endTime);

                ThreadPoolHolder.getInstance().executor.execute(new EventSaveTask(this.logDir, startTime, endTime, false));
            } else if (event == 2) {
                LOG.debug("track end.");
                // Gives "<logDir>/apm_crash_.pause.temp".
                final String filePath = String.format(Locale.US, "%s/%s_%s", this.logDir, "apm_crash", ".pause.temp");

                // Renames the pause file onto the file from CrashFileManager.createFile only if
                // both exist; the boolean from renameTo is not checked.
                class SaveLoginFileTask implements Runnable {

                    @Override
                    public void run() {
                        try {
                            File pauseFile = new File(filePath);
                            if (!pauseFile.exists()) {
                                return;
                            }

                            File loginFile = CrashFileManager.createFile(logDir, ".login.temp");
                            if (!loginFile.exists()) {
                                return;
                            }

                            pauseFile.renameTo(loginFile);
                        } catch (Exception e) {
                            AgentLog log = APMCrashHandler.LOG;
                            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("save login file failed. Cause: "), log);
                        }

                    }
                }

                SaveLoginFileTask saveLoginFileTask = new SaveLoginFileTask();
                ThreadPoolHolder.getInstance().executor.execute(saveLoginFileTask);
            }
        } catch (Exception e) {
            AgentLog log = LOG;
            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("track event failed. Cause: "), log);
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (this.defaultCrashHandler != null) {
            // Reinstalling the previous handler first sends later uncaught exceptions, on any
            // thread, straight to it instead of back into this class.
            Thread.setDefaultUncaughtExceptionHandler(this.defaultCrashHandler);
        }

        // Records whether this thread claimed CRASH_HANDED, so only the claiming thread clears it
        // below.
        boolean owner = false;
        try {
            // Collection errors are caught here so that delegation or process termination below
            // still happens.
            if (checkExceptionHandler(thread, throwable)) {
                owner = true;
                collectJavaInfo(throwable, "fatal", "jvm", (JSONObject) null);
            }
        } catch (Throwable e) {
            LOG.error(CrashLogUtil.newBuilder("handle uncaught exception failed. Cause: ").append(e.getMessage()).toString());
        }

        // Cleared by the thread that set it, before delegating, because the previous handler may
        // not return. If there is no previous handler, the process is killed so it never continues
        // after an uncaught exception.
        if (owner) {
            CRASH_HANDED.set(false);
        }
        if (this.defaultCrashHandler != null) {
            this.defaultCrashHandler.uncaughtException(thread, throwable);
        } else {
            Process.killProcess(Process.myPid());
        }

    }

    /**
     * Delegates to CrashFileManager's cache listing.
     */
    public List<CacheFileInfo> getCacheFiles() {
        return CrashFileManager.getInstance().getCacheFiles();
    }

    /**
     * Fatal level, so the report also includes all-thread dumps.
     */
    public FutureTask<ReportResult> recordCrash(Throwable throwable) {
        return this.record(throwable, "fatal");
    }

    /**
     * Exception level, so the report has the throwable's chain but no thread dumps.
     */
    public FutureTask<ReportResult> recordException(Throwable throwable) {
        return this.record(throwable, "exception");
    }

    /**
     * Stored under logDir, which is null until initCrashHandler has run.
     */
    public void setCustomLogInfo(String key, int value) {
        CustomInfoMake.getInstance().setCustomLogInfo(this.logDir, key, value);
    }

    /**
     * Writes a session event as a report JSON with empty level and type, using the pause time as
     * the event time and the start time as the session start. Login events go to a ".login.temp"
     * file and record the end state through mDataHelper; other events go to an event file from
     * CrashFileManager.createEventFile. Any failure, including mDataHelper still being null, is
     * logged.
     */
    public static class EventSaveTask implements Runnable {
        public String logDir;
        public long startTime;
        public long pausedTime;
        public boolean isLogin;

        public EventSaveTask(String logDir, long startTime, long pausedTime, boolean isLogin) {
            this.logDir = logDir;
            this.startTime = startTime;
            this.pausedTime = pausedTime;
            this.isLogin = isLogin;
        }

        @Override
        public void run() {
            try {
                CrashReport crashEvent = new CrashReport(pausedTime, "", "", CustomInfoMake.getInstance().getUserId(), startTime);
                ContextInfo contextInfo = new ContextInfo(crashEvent);

                File file;
                if (isLogin) {
                    file = CrashFileManager.createFile(logDir, ".login.temp");
                    APMCrashHandler.mDataHelper.saveEndState(true);
                } else {
                    file = CrashFileManager.createEventFile(logDir);
                }

                CrashFileManager.getInstance().writeFile(file, contextInfo.toJson().toString());
            } catch (Exception e) {
                AgentLog log = APMCrashHandler.LOG;
                CrashLogUtil.logError(e, CrashLogUtil.newBuilder("save login event data failed. Cause: "), log);
            }

        }
    }
}
