/*
 * Static front end over one replaceable LoggingDelegate that tags messages by simple class name or
 * by a given tag. Every logging method first asks the delegate whether its level is loggable and
 * only then builds the message, so formatting is skipped when the level is off. The level numbers
 * follow android.util.Log: 2 verbose, 3 debug, 4 info, 5 warn, 6 error. Most error-level calls go
 * to e, while logError, logErrorTag and logErrorTagArgs go to wtf.
 */
package unnamed;

import com.facebook.common.logging.FLogDefaultLoggingDelegate;
import com.facebook.common.logging.LoggingDelegate;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class LogHelper {
    /**
     * This is public and mutable, so replacing it sends every call below to the new delegate. Each
     * call reads the field at call time.
     */
    public static LoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();

    public static void logVerbose(Class<?> cls, String format, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (logger.isLoggable(2)) {
            // The four fixed arguments reach formatMessage as one varargs array, so the format's
            // specifiers take arg1 to arg4 in order.
            logger.v(getClassTag(cls), formatMessage(format, arg1, arg2, arg3, arg4));
        }
    }

    public static void logVerboseArgs(Class<?> cls, String format, Object... args) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), formatMessage(format, args));
        }
    }

    public static void logVerboseTag(String tag, String format, Object... args) {
        if (logger.isLoggable(2)) {
            logger.v(tag, formatMessage(format, args));
        }
    }

    public static void logWarn(Class<?> cls, String msg) {
        // Warn methods share threshold 5; message-only variants skip formatting entirely, so a
        // percent sign in msg is printed literally.
        if (logger.isLoggable(5)) {
            logger.w(getClassTag(cls), msg);
        }
    }

    public static void logWarnThrowable(Class<?> cls, String msg, Throwable th) {
        if (logger.isLoggable(5)) {
            logger.w(getClassTag(cls), msg, th);
        }
    }

    public static void logWarnArgs(Class<?> cls, String format, Object... args) {
        if (logger.isLoggable(5)) {
            logger.w(getClassTag(cls), formatMessage(format, args));
        }
    }

    public static void logWarnWithError(Class<?> cls, Throwable th, String format, Object... args) {
        if (isLoggable(5)) {
            // The level is checked here and again inside logWarnThrowable; the outer check only
            // spares the formatting.
            logWarnThrowable(cls, formatMessage(format, args), th);
        }
    }

    public static void logWarnTag(String tag, String msg) {
        if (logger.isLoggable(5)) {
            logger.w(tag, msg);
        }
    }

    public static void logWarnTagThrowable(String tag, String msg, Throwable th) {
        if (logger.isLoggable(5)) {
            logger.w(tag, msg, th);
        }
    }

    public static void logWarnTagArgs(String tag, String format, Object... args) {
        if (logger.isLoggable(5)) {
            // Tag variants skip getClassTag and use the given tag verbatim.
            logger.w(tag, formatMessage(format, args));
        }
    }

    public static void logWarnTagWithError(String tag, Throwable th, String format, Object... args) {
        if (logger.isLoggable(5)) {
            logger.w(tag, formatMessage(format, args), th);
        }
    }

    public static void logError(Class<?> cls, String msg, Throwable th) {
        if (logger.isLoggable(6)) {
            // Error level routed to the delegate's wtf rather than e, unlike logErrorMessage
            // below.
            logger.wtf(getClassTag(cls), msg, th);
        }
    }

    public static void logErrorTag(String tag, String msg, Throwable th) {
        if (logger.isLoggable(6)) {
            logger.wtf(tag, msg, th);
        }
    }

    public static void logErrorTagArgs(String tag, String format, Object... args) {
        if (logger.isLoggable(6)) {
            logger.wtf(tag, formatMessage(format, args));
        }
    }

    public static void logDebug(Class<?> cls, String format, Object arg1) {
        if (logger.isLoggable(3)) {
            // arg1 is typed Object, so even an array passed here becomes a single format argument
            // instead of being spread.
            logger.d(getClassTag(cls), formatMessage(format, arg1));
        }
    }

    public static void logDebugTag(String tag, String msg) {
        if (logger.isLoggable(3)) {
            logger.d(tag, msg);
        }
    }

    public static void logDebugTagArg(String tag, String format, Object arg1) {
        if (logger.isLoggable(3)) {
            logger.d(tag, formatMessage(format, arg1));
        }
    }

    public static void logDebugTagArgs(String tag, String format, Object arg1, Object arg2) {
        if (logger.isLoggable(3)) {
            logger.d(tag, formatMessage(format, arg1, arg2));
        }
    }

    public static void logDebugTagThrowable(String tag, String msg, Throwable th) {
        if (logger.isLoggable(3)) {
            // The Throwable goes to the delegate's d unchanged, and msg is not formatted.
            logger.d(tag, msg, th);
        }
    }

    public static void logErrorMessage(Class<?> cls, String msg) {
        if (logger.isLoggable(6)) {
            // Unlike logError, this uses the delegate's e method and takes no Throwable.
            logger.e(getClassTag(cls), msg);
        }
    }

    public static void logErrorMessageThrowable(Class<?> cls, String msg, Throwable th) {
        if (logger.isLoggable(6)) {
            logger.e(getClassTag(cls), msg, th);
        }
    }

    public static void logErrorArgs(Class<?> cls, String format, Object... args) {
        if (logger.isLoggable(6)) {
            logger.e(getClassTag(cls), formatMessage(format, args));
        }
    }

    public static void logErrorWithError(Class<?> cls, Throwable th, String format, Object... args) {
        if (logger.isLoggable(6)) {
            logger.e(getClassTag(cls), formatMessage(format, args), th);
        }
    }

    public static void logErrorTagMessage(String tag, String msg) {
        if (logger.isLoggable(6)) {
            logger.e(tag, msg);
        }
    }

    public static void logErrorTagThrowable(String tag, String msg, Throwable th) {
        if (logger.isLoggable(6)) {
            logger.e(tag, msg, th);
        }
    }

    public static void logErrorTagArgsFormat(String tag, String format, Object... args) {
        if (logger.isLoggable(6)) {
            logger.e(tag, formatMessage(format, args));
        }
    }

    public static void logInfoTag(String tag, String msg) {
        // Info variants with one to four arguments or varargs all end in the delegate's i with the
        // formatted text.
        if (logger.isLoggable(4)) {
            logger.i(tag, msg);
        }
    }

    public static void logInfoTagArg(String tag, String format, Object arg1) {
        if (logger.isLoggable(4)) {
            logger.i(tag, formatMessage(format, arg1));
        }
    }

    public static void logInfoTagArgs(String tag, String format, Object arg1, Object arg2) {
        if (logger.isLoggable(4)) {
            logger.i(tag, formatMessage(format, arg1, arg2));
        }
    }

    public static void logInfoTagArgs3(String tag, String format, Object arg1, Object arg2, Object arg3) {
        if (logger.isLoggable(4)) {
            logger.i(tag, formatMessage(format, arg1, arg2, arg3));
        }
    }

    public static void logInfoTagArgs4(String tag, String format, Object arg1, Object arg2, Object arg3, Object arg4) {
        if (logger.isLoggable(4)) {
            logger.i(tag, formatMessage(format, arg1, arg2, arg3, arg4));
        }
    }

    public static void logInfoTagVarargs(String tag, String format, Object... args) {
        if (logger.isLoggable(4)) {
            logger.i(tag, formatMessage(format, args));
        }
    }

    public static void logVerboseMessage(Class<?> cls, String msg) {
        if (logger.isLoggable(2)) {
            // The message goes out unformatted, which logVerboseArgs3 relies on after formatting
            // its own text.
            logger.v(getClassTag(cls), msg);
        }
    }

    public static void logVerboseArg(Class<?> cls, String format, Object arg1) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), formatMessage(format, arg1));
        }
    }

    public static void logVerboseArgs2(Class<?> cls, String format, Object arg1, Object arg2) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), formatMessage(format, arg1, arg2));
        }
    }

    public static void logVerboseArgs3(Class<?> cls, String format, Object arg1, Object arg2, Object arg3) {
        if (isLoggable(2)) {
            // Formats once the level passes, then logVerboseMessage checks the level a second time
            // before logging.
            logVerboseMessage(cls, formatMessage(format, arg1, arg2, arg3));
        }
    }

    public static String formatMessage(String format, Object... args) {
        // A null Locale means no localization, so output is the same on every device; for example
        // %.1f of 1.5 gives 1.5 even where the locale uses a decimal comma.
        return String.format(null, format, args);
    }

    public static String getClassTag(Class<?> cls) {
        // The simple name drops the package, so the class unnamed.LogHelper yields the tag
        // LogHelper.
        return cls.getSimpleName();
    }

    public static boolean isLoggable(int level) {
        // Reads the logger field at call time, so it reflects any delegate swapped in later.
        return logger.isLoggable(level);
    }

    public static void setLogLevel(int level) {
        // Changes the threshold only on the delegate installed now; a delegate assigned afterwards
        // keeps its own threshold.
        logger.setMinimumLoggingLevel(level);
    }
}
