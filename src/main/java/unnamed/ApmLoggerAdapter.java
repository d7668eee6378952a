/*
 * Forwards APM log calls into LogManager under the fixed module name "APM". log formats its
 * arguments into the tag, and logThrowable picks the LogManager level from the LoggerLevel.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.apm.logger.LoggerLevel;

/**
 * 将APM日志转发到应用日志
 */
public class ApmLoggerAdapter implements LogSink {

    @Override
    public void logThrowable(@NonNull LoggerLevel loggerLevel, @NonNull String tag, @Nullable Throwable throwable) {
        // FATAL and ERROR share the error channel; any level not named here falls through to
        // logDebug.
        switch (loggerLevel) {
            case FATAL:
            case ERROR:
                LogManager.Companion.logError("APM", tag);
                break;
            case INFO:
                LogManager.Companion.logInfo("APM", tag);
                break;
            case WARNING:
                LogManager.Companion.logWarn("APM", tag);
                break;
            default:
                LogManager.Companion.logDebug("APM", tag);
                break;
        }
    }

    @Override
    public void log(@NonNull LoggerLevel loggerLevel, @NonNull String tag, @Nullable Object... args) {
        // Null or empty args skip String.format, so a tag containing % is logged as is.
        if (null == args || args.length == 0) {
            logThrowable(loggerLevel, tag, null);
        } else {
            // The tag acts as the format pattern, so "took %d ms" with args {5} logs "took 5 ms";
            // a pattern that does not fit the args throws out of log.
            logThrowable(loggerLevel, String.format(tag, args), null);
        }
    }
}
