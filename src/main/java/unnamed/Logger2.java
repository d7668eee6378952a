/*
 * Forwards every call to a static LogManager method chosen by level, passing tag and message
 * unchanged except where a method name and its arguments are joined into one message. Calls that
 * take a boolean hand it on to a flagged or formatted LogManager variant.
 */
package unnamed;

/**
 * The app's short logger: each call is a tag and a message, written through LogManager, the
 * app's log engine that JallevioApplication.initLogging sets up. Callers reach the one instance
 * under several names (Companion, INSTANCE, logger, LOG, ...).
 */
public final class Logger2 {
    /**
     * The class has no fields besides these aliases, so each call's effect depends only on
     * LogManager.
     */
    public static final Logger2 INSTANCE = new Logger2();
    public static final Logger2 Companion = INSTANCE;
    public static final Logger2 instance = INSTANCE;
    public static final Logger2 logger = INSTANCE;
    public static final Logger2 log = INSTANCE;
    public static final Logger2 LOG = INSTANCE;
    public static final Logger2 LOGGER = INSTANCE;
    public static final Logger2 Logger = INSTANCE;

    public void info(String tag, String msg) {
        LogManager.logInfo(tag, msg);
    }

    /**
     * The flag goes straight through to logInfoFlagged; what it changes is decided there.
     */
    public void info(boolean isFormat, String tag, String msg) {
        LogManager.logInfoFlagged(isFormat, tag, msg);
    }

    public void i(String tag, String msg) {
        LogManager.logInfo(tag, msg);
    }

    public void log(String tag, String msg) {
        LogManager.logInfo(tag, msg);
    }

    public void log(boolean isFormat, String tag, String msg) {
        LogManager.logInfoFlagged(isFormat, tag, msg);
    }

    /** Entry of a method: its class and what the call carried. */
    public void trace(String tag, String msg) {
        LogManager.logInfo(tag, msg);
    }

    public void traceCall(boolean isFormat, String tag, String msg) {
        LogManager.logInfoFlagged(isFormat, tag, msg);
    }

    public void traceMethod(String tag, String method, String args) {
        // Method and arguments are joined with no separator, so "load" and "(42)" become
        // "load(42)"; a null part becomes the text "null" by string concatenation.
        LogManager.logInfo(tag, method + args);
    }

    public void trace(String tag, String method, String args) {
        LogManager.logInfo(tag, method + args);
    }

    public void log(String tag, String method, String args) {
        LogManager.logInfo(tag, method + args);
    }

    public void logMethod(String tag, String method, String args) {
        LogManager.logInfo(tag, method + args);
    }

    public void debug(String tag, String msg) {
        LogManager.logDebug(tag, msg);
    }

    public void d(String tag, String msg) {
        LogManager.logDebug(tag, msg);
    }

    public void d(boolean isFormat, String tag, String msg) {
        LogManager.logDebugFlagged(isFormat, tag, msg);
    }

    public void verbose(String tag, String msg) {
        LogManager.logVerbose(tag, msg);
    }

    public void verbose(boolean isFormat, String tag, String msg) {
        // The flag is passed last here, unlike the Flagged calls, which take it first.
        LogManager.logVerboseFormatted(tag, msg, isFormat);
    }

    public void v(String tag, String msg) {
        LogManager.logVerbose(tag, msg);
    }

    public void warn(String tag, String msg) {
        LogManager.logWarn(tag, msg);
    }

    public void w(String tag, String msg) {
        LogManager.logWarn(tag, msg);
    }

    /**
     * The message is always passed on whatever the flag; logWarnFormatted receives the flag last
     * and decides its effect.
     */
    public void warnIf(boolean isFormat, String tag, String msg) {
        LogManager.logWarnFormatted(tag, msg, isFormat);
    }

    public void error(String tag, String msg) {
        LogManager.logError(tag, msg);
    }

    /**
     * Same call as error; no throwable can be given through this class.
     */
    public void e(String tag, String msg) {
        LogManager.logError(tag, msg);
    }
}
