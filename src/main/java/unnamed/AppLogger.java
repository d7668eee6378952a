/*
 * Routes app log messages to two sinks: the LiteLog instance held in logger first, then the static
 * LogPrinter, with an optional file copy through LogFileHelper in between. Each level method
 * prints to logger, writes a file entry only when saveToFile is true, and forwards to LogPrinter
 * last; logResponse instead formats a LogMessage's content and never reaches LogPrinter.
 */
package unnamed;

import android.util.Log;

/**
 * app级别日志工具类
 *
 */
public final class AppLogger implements TypedTag<LogMessage> {
    /**
     * Created once per AppLogger in the constructor; every method prints through it before any
     * other sink.
     */
    public final LiteLog logger;

    public AppLogger() {
        logger = new LiteLog();
    }

    /**
     * 输出Warning日志
     */
    public final void logWarning(String tag, String message) {
        logger.printLog(Log.WARN, tag, message);
        LogPrinter.warn(tag, message, null);
    }

    /**
     * 输出Info日志
     */
    public final void logDebug(String tag, String message) {
        logger.printLog(Log.INFO, tag, message);
        LogPrinter.info(tag, message, null);
    }

    /**
     * 输出Info日志, 可以决策是否记录到文件
     */
    public final void logDebugToFile(String tag, String message, boolean saveToFile) {
        logger.printLog(Log.INFO, tag, message);
        if (saveToFile) {
            LogFileHelper.writeToFile(LogFileHelper.buildEntry(tag, message), tag);
        }
        LogPrinter.info(tag, message, null);
    }

    /**
     * 输出Response日志, 可以决策是否记录到文件
     */
    public final void logResponse(String tag, Object message, boolean saveToFile) {
        // The cast means a message that is not a LogMessage throws ClassCastException before
        // anything is printed or saved.
        LogMessage logMessage = (LogMessage) message;
        logger.printLog(Log.ERROR, tag, LogFileHelper.formatContent(logMessage.getContent()));
        if (saveToFile) {
            LogFileHelper.writeToFile(LogFileHelper.buildResponseEntry(tag, logMessage.getContent()), tag);
        }
    }

    /**
     * 输出Error日志
     */
    public final void logError(String tag, String message) {
        logger.printLog(Log.ERROR, tag, message);
        LogPrinter.error(tag, message, null);
    }

    /**
     * 输出Error日志, 可以显示堆栈信息
     */
    public final void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        // Only logger receives the throwable, so the stack trace reaches that sink alone;
        // LogPrinter is given null.
        logger.printLogWithThrowable(Log.ERROR, tag, message, throwable);
        LogPrinter.error(tag, message, null);
    }

    /**
     * 输出Error日志, 可以决策是否记录到文件
     */
    public final void logErrorToFile(String tag, String message, boolean saveToFile) {
        logger.printLog(Log.ERROR, tag, message);
        if (saveToFile) {
            LogFileHelper.writeToFile(LogFileHelper.buildEntry(tag, message), tag);
        }
        LogPrinter.error(tag, message, null);
    }
}
