package com.jallevio.client.apm.logger;

import com.jallevio.client.apm.ConfigOptions;

/**
 * wrapper logger
 */
public class LoggerWrapper implements ILogger {
    public final ILogger logger;
    public final ConfigOptions options;

    public LoggerWrapper(ILogger logger, ConfigOptions options) {
        this.logger = logger;
        this.options = options;
    }

    /**
     * loggable log level
     * @param level {@link LoggerLevel}
     * @param message message content
     * @param throwable exception
     */
    @Override
    public void log(LoggerLevel level, String message, Throwable throwable) {
        // A null wrapped logger silently drops every message.
        if (logger != null && isLoggable(level)) {
            // ensure log switch is open and log level gte default
            logger.log(level, message, throwable);
        }
    }

    @Override
    public void logFormat(LoggerLevel level, String message, Object... args) {
        if (logger != null && isLoggable(level)) {
            logger.logFormat(level, message, args);
        }
    }

    /**
     * Logs only when options exist, logging is enabled and the level's ordinal is at or above the
     * configured level. This relies on LoggerLevel being declared from least to most severe.
     */
    public boolean isLoggable(LoggerLevel level) {
        if (options == null) {
            return false;
        }
        LoggerLevel defaultLevel = options.getLogLevel();
        return options.isLogEnabled() && level.ordinal() >= defaultLevel.ordinal();
    }
}
