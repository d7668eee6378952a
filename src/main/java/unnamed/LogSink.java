/*
 * Declares a logging contract: one call logs a throwable by level, another logs varargs messages
 * by level and type.
 */
package unnamed;

import com.jallevio.client.apm.logger.LoggerLevel;

public interface LogSink {
    void logThrowable(LoggerLevel level, String msg, Throwable throwable);

    void log(LoggerLevel level, String type, Object... msgs);
}
