/*
 * Holds file-logging settings as public fields set once in the constructor, plus a process-wide
 * debug switch that the nested Logger checks.
 */
package unnamed;

import android.util.Log;

public class LogConfig {
    /**
     * Static and initially true, so debug output stays on for every caller until some code sets it
     * to false.
     */
    public static boolean debugEnabled = true;

    /** File log settings, read by LogWriter. */
    public String logDir;
    public int logLevel;
    public int maxFileCount;
    public int maxFileSize;
    public String fileSuffix;
    public int bufferLines;
    public long flushInterval;
    public long keepPeriod;

    public LogConfig(String logDir, int logLevel, int maxFileCount, int maxFileSize, String fileSuffix,
            int bufferLines, long flushInterval, long keepPeriod) {
        this.logDir = logDir;
        this.logLevel = logLevel;
        this.maxFileCount = maxFileCount;
        this.maxFileSize = maxFileSize;
        this.fileSuffix = fileSuffix;
        this.bufferLines = bufferLines;
        this.flushInterval = flushInterval;
        this.keepPeriod = keepPeriod;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static class Logger {
        public static void debug(String tag, String message) {
            if (isDebugEnabled()) {
                Log.d(tag, message);
            }
        }

        /**
         * Errors ignore the debug switch and always go to Log.e.
         */
        public static void error(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
