/*
 * Sends each log call to the Android log tree, to a file writer when the level passes the file
 * filter, and to an optional external LogTree with messages that contain a token masked.
 * getInstance builds the singleton with double-checked locking, creating the file writer in
 * initLogger before it publishes the instance. The static initialized flag makes the first log
 * call write a package-name and SDK-version line. The static helpers map debug, info, warn, error
 * and verbose to levels 2, 16, 4, 1 and 8.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class OpenSdkLogger {

    public LogTree externalLogger;

    public LogWriter fileLogger;

    /**
     * Volatile so the unlocked read in getInstance sees a fully built logger.
     */
    public static volatile OpenSdkLogger instance;

    /**
     * Set once the singleton exists and cleared after the version line is written.
     */
    public static boolean initialized;

    public static OpenSdkLogger getInstance() {
        if (instance == null) {
            synchronized (OpenSdkLogger.class) {
                if (instance == null) {
                    OpenSdkLogger logger = new OpenSdkLogger();
                    logger.initLogger();
                    initialized = true;
                    instance = logger;
                }
            }
        }
        return instance;
    }

    public void log(int level, String tag, String message, Throwable throwable) {
        if (initialized) {
            String packageName = AppContext2.getPackageName();
            // With an empty package name the version line is skipped, and since initialized stays
            // true it is tried again on the next call.
            if (!TextUtils.isEmpty(packageName)) {
                packageName += " SDK_VERSION:3.5.18.lite";
                // Without a file writer the whole call returns here, before the message itself is
                // sent to the Android log.
                if (fileLogger == null) {
                    return;
                }
                AndroidLogTree.INSTANCE.log(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", packageName, null);
                fileLogger.log(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", packageName, null);
                initialized = false;
            }
        }
        AndroidLogTree.INSTANCE.log(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
        // Only levels accepted by FILE_LOG_LEVEL through hasFlag reach the file writer.
        if (TokenUtils.BitFlags.hasFlag(LogConstants.FILE_LOG_LEVEL, level)) {
            if (fileLogger == null) {
                return;
            }
            fileLogger.log(level, Thread.currentThread(), System.currentTimeMillis(), tag, message, throwable);
        }
        if (externalLogger != null) {
            // Exceptions from the external logger are caught and sent to Logcat, so they never
            // leave log.
            try {
                externalLogger.log(level, Thread.currentThread(), System.currentTimeMillis(), tag, maskSensitive(message), throwable);
            } catch (Exception e) {
                Log.e(tag, "Exception", e);
            }
        }
    }

    /**
     * Returns empty text for null or empty input. A message that contains a token key is replaced
     * whole by a fixed mask, not only at the token.
     */
    public final String maskSensitive(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        if (TokenUtils.containsTokenKey(message)) {
            return "xxxxxx";
        }
        return message;
    }

    public final void initLogger() {
        LogConfig logConfig = new LogConfig(
                LogConstants.LOG_DIR,
                LogConstants.LOG_LEVEL,
                LogConstants.MAX_FILE_COUNT,
                LogConstants.MAX_FILE_SIZE,
                LogConstants.FILE_SUFFIX,
                10,
                LogConstants.FLUSH_INTERVAL,
                LogConstants.KEEP_PERIOD
        );
        fileLogger = new LogWriter(logConfig);
    }


    public static final void debug(String tag, String text) {
        OpenSdkLogger.getInstance().log(2, tag, text, null);
    }

    public static final void debugWithThrowable(String tag, String text, Throwable throwable) {
        OpenSdkLogger.getInstance().log(2, tag, text, throwable);
    }

    public static final void info(String tag, String text) {
        OpenSdkLogger.getInstance().log(16, tag, text, null);
    }

    public static final void infoWithThrowable(String tag, String text, Throwable throwable) {
        OpenSdkLogger.getInstance().log(16, tag, text, throwable);
    }

    public static final void warn(String tag, String text) {
        OpenSdkLogger.getInstance().log(4, tag, text, null);
    }

    public static final void error(String tag, String text) {
        OpenSdkLogger.getInstance().log(1, tag, text, null);
    }

    public static final void errorWithThrowable(String tag, String text, Throwable throwable) {
        OpenSdkLogger.getInstance().log(1, tag, text, throwable);
    }

    public static final void verbose(String tag, String text) {
        OpenSdkLogger.getInstance().log(8, tag, text, null);
    }

}
