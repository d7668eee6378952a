/*
 * Logging contract: a plain message with an optional throwable, or a format string with arguments.
 */
package com.jallevio.client.apm.logger;

/**
 * define logger
 */
public interface ILogger {
    void log(LoggerLevel level, String message, Throwable throwable);

    void logFormat(LoggerLevel level, String message, Object... args);
}
