package unnamed;

import com.jallevio.client.apm.ConfigOptions;
import com.jallevio.client.apm.logger.LoggerLevel;

/**
 * The reporter that ConfigOptions.setReporter installs: hands each message on to the given sink
 * when the configuration's log switch is on and the level is at least the configured one (the
 * LogSink form of apm.logger.LoggerWrapper).
 */
public class ConfiguredLogSink implements LogSink {
    public final LogSink sink;

    public final ConfigOptions options;

    public ConfiguredLogSink(LogSink sink, ConfigOptions options) {
        this.sink = sink;
        this.options = options;
    }

    @Override
    public void logThrowable(LoggerLevel level, String msg, Throwable throwable) {
        if (sink != null && isLoggable(level)) {
            sink.logThrowable(level, msg, throwable);
        }
    }

    @Override
    public void log(LoggerLevel level, String type, Object... msgs) {
        if (sink != null && isLoggable(level)) {
            sink.log(level, type, msgs);
        }
    }

    public boolean isLoggable(LoggerLevel level) {
        return options != null && options.isLogEnabled() && level.ordinal() >= options.getLogLevel().ordinal();
    }
}
