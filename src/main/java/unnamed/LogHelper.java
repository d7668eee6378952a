package unnamed;

import com.facebook.common.logging.FLogDefaultLoggingDelegate;
import com.facebook.common.logging.LoggingDelegate;
import com.facebook.infer.annotation.Nullsafe;

/**
 * Every method checks the level before formatting, so a disabled level never pays for
 * String.format. The level numbers match the android.util.Log priorities, from 2 (verbose) to 6
 * (error).
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class LogHelper {
    /**
     * This is public and mutable, so replacing it sends every call below to the new delegate. Each
     * call reads the field at call time.
     */
    public static LoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();

    public static void logVerbose(Class<?> cls, String str, Object obj, Object obj2, Object obj3, Object obj4) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), formatMessage(str, obj, obj2, obj3, obj4));
        }
    }

    public static void logVerboseArgs(Class<?> cls, String str, Object... objArr) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), formatMessage(str, objArr));
        }
    }

    public static void logVerboseTag(String str, String str2, Object... objArr) {
        if (logger.isLoggable(2)) {
            logger.v(str, formatMessage(str2, objArr));
        }
    }

    public static void logWarn(Class<?> cls, String str) {
        if (logger.isLoggable(5)) {
            logger.w(getClassTag(cls), str);
        }
    }

    public static void logWarnThrowable(Class<?> cls, String str, Throwable th) {
        if (logger.isLoggable(5)) {
            logger.w(getClassTag(cls), str, th);
        }
    }

    public static void logWarnArgs(Class<?> cls, String str, Object... objArr) {
        if (logger.isLoggable(5)) {
            logger.w(getClassTag(cls), formatMessage(str, objArr));
        }
    }

    public static void logWarnWithError(Class<?> cls, Throwable th, String str, Object... objArr) {
        // The level is checked here and again inside logWarnThrowable. That costs nothing beyond
        // the second check.
        if (isLoggable(5)) {
            logWarnThrowable(cls, formatMessage(str, objArr), th);
        }
    }

    public static void logWarnTag(String str, String str2) {
        if (logger.isLoggable(5)) {
            logger.w(str, str2);
        }
    }

    public static void logWarnTagThrowable(String str, String str2, Throwable th) {
        if (logger.isLoggable(5)) {
            logger.w(str, str2, th);
        }
    }

    public static void logWarnTagArgs(String str, String str2, Object... objArr) {
        if (logger.isLoggable(5)) {
            logger.w(str, formatMessage(str2, objArr));
        }
    }

    public static void logWarnTagWithError(String str, Throwable th, String str2, Object... objArr) {
        if (logger.isLoggable(5)) {
            logger.w(str, formatMessage(str2, objArr), th);
        }
    }

    public static void logError(Class<?> cls, String str, Throwable th) {
        if (logger.isLoggable(6)) {
            // Unlike logErrorMessageThrowable, this goes through critical() rather than e(), so
            // the two error paths may be handled differently.
            logger.wtf(getClassTag(cls), str, th);
        }
    }

    public static void logErrorTag(String str, String str2, Throwable th) {
        if (logger.isLoggable(6)) {
            logger.wtf(str, str2, th);
        }
    }

    public static void logErrorTagArgs(String str, String str2, Object... objArr) {
        if (logger.isLoggable(6)) {
            logger.wtf(str, formatMessage(str2, objArr));
        }
    }

    public static void logDebug(Class<?> cls, String str, Object obj) {
        if (logger.isLoggable(3)) {
            logger.d(getClassTag(cls), formatMessage(str, obj));
        }
    }

    public static void logDebugTag(String str, String str2) {
        if (logger.isLoggable(3)) {
            logger.d(str, str2);
        }
    }

    public static void logDebugTagArg(String str, String str2, Object obj) {
        if (logger.isLoggable(3)) {
            logger.d(str, formatMessage(str2, obj));
        }
    }

    public static void logDebugTagArgs(String str, String str2, Object obj, Object obj2) {
        if (logger.isLoggable(3)) {
            logger.d(str, formatMessage(str2, obj, obj2));
        }
    }

    public static void logDebugTagThrowable(String str, String str2, Throwable th) {
        if (logger.isLoggable(3)) {
            logger.d(str, str2, th);
        }
    }

    public static void logErrorMessage(Class<?> cls, String str) {
        if (logger.isLoggable(6)) {
            logger.e(getClassTag(cls), str);
        }
    }

    public static void logErrorMessageThrowable(Class<?> cls, String str, Throwable th) {
        if (logger.isLoggable(6)) {
            logger.e(getClassTag(cls), str, th);
        }
    }

    public static void logErrorArgs(Class<?> cls, String str, Object... objArr) {
        if (logger.isLoggable(6)) {
            logger.e(getClassTag(cls), formatMessage(str, objArr));
        }
    }

    public static void logErrorWithError(Class<?> cls, Throwable th, String str, Object... objArr) {
        if (logger.isLoggable(6)) {
            logger.e(getClassTag(cls), formatMessage(str, objArr), th);
        }
    }

    public static void logErrorTagMessage(String str, String str2) {
        if (logger.isLoggable(6)) {
            logger.e(str, str2);
        }
    }

    public static void logErrorTagThrowable(String str, String str2, Throwable th) {
        if (logger.isLoggable(6)) {
            logger.e(str, str2, th);
        }
    }

    public static void logErrorTagArgsFormat(String str, String str2, Object... objArr) {
        if (logger.isLoggable(6)) {
            logger.e(str, formatMessage(str2, objArr));
        }
    }

    public static void logInfoTag(String str, String str2) {
        if (logger.isLoggable(4)) {
            logger.i(str, str2);
        }
    }

    public static void logInfoTagArg(String str, String str2, Object obj) {
        if (logger.isLoggable(4)) {
            logger.i(str, formatMessage(str2, obj));
        }
    }

    public static void logInfoTagArgs(String str, String str2, Object obj, Object obj2) {
        if (logger.isLoggable(4)) {
            logger.i(str, formatMessage(str2, obj, obj2));
        }
    }

    public static void logInfoTagArgs3(String str, String str2, Object obj, Object obj2, Object obj3) {
        if (logger.isLoggable(4)) {
            logger.i(str, formatMessage(str2, obj, obj2, obj3));
        }
    }

    public static void logInfoTagArgs4(String str, String str2, Object obj, Object obj2, Object obj3, Object obj4) {
        if (logger.isLoggable(4)) {
            logger.i(str, formatMessage(str2, obj, obj2, obj3, obj4));
        }
    }

    public static void logInfoTagVarargs(String str, String str2, Object... objArr) {
        if (logger.isLoggable(4)) {
            logger.i(str, formatMessage(str2, objArr));
        }
    }

    public static void logVerboseMessage(Class<?> cls, String str) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), str);
        }
    }

    public static void logVerboseArg(Class<?> cls, String str, Object obj) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), formatMessage(str, obj));
        }
    }

    public static void logVerboseArgs2(Class<?> cls, String str, Object obj, Object obj2) {
        if (logger.isLoggable(2)) {
            logger.v(getClassTag(cls), formatMessage(str, obj, obj2));
        }
    }

    public static void logVerboseArgs3(Class<?> cls, String str, Object obj, Object obj2, Object obj3) {
        // The level is checked again in logVerboseMessage. Formatting still happens only once,
        // after the first check passes.
        if (isLoggable(2)) {
            logVerboseMessage(cls, formatMessage(str, obj, obj2, obj3));
        }
    }

    /**
     * A null Locale means no localization is applied, so the output does not depend on the device
     * locale. A pattern that does not match its arguments throws IllegalFormatException to the
     * caller, and nothing here catches it.
     */
    public static String formatMessage(String str, Object... objArr) {
        return String.format(null, str, objArr);
    }

    public static String getClassTag(Class<?> cls) {
        // A null class throws NullPointerException. An anonymous class yields an empty tag.
        return cls.getSimpleName();
    }

    public static boolean isLoggable(int i) {
        return logger.isLoggable(i);
    }

    public static void setLogLevel(int i) {
        // The level passed in has the same numbering as the checks above.
        logger.setMinimumLoggingLevel(i);
    }
}
