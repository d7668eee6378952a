/*
 * LogSink whose two methods both have empty bodies, so every call through it has no effect.
 */
package unnamed;

import com.jallevio.client.apm.logger.LoggerLevel;

public class NoOpLogger implements LogSink {
    @Override
    public void logThrowable(LoggerLevel loggerLevel, String message, Throwable throwable) {
    }

    @Override
    public void log(LoggerLevel loggerLevel, String message, Object... args) {
    }
}
