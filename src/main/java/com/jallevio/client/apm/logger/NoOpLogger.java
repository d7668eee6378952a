/*
 * Discards every log and format call, so it can fill any place that needs an ILogger while
 * producing no output.
 */
package com.jallevio.client.apm.logger;

/**
 * define log no operation
 */
public class NoOpLogger implements ILogger {
    @Override
    public void log(LoggerLevel level, String message, Throwable throwable) {
        // empty
    }

    @Override
    public void logFormat(LoggerLevel level, String message, Object... args) {
        // empty
    }
}
