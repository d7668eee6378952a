/*
 * Static logging facade: every method forwards to the public static logger, which starts as a
 * DefaultLogPrinter and can be reassigned to redirect all output.
 */
package unnamed;

/**
 * 打印日志的工具类
 */
public class LogUtils {
    public static LogPrinter logger = new DefaultLogPrinter();

    /**
     * 打印调试日志
     */
    public static void logDebug(String msg) {
        logger.debug(msg);
    }

    /**
     * 打印普通日志
     */
    public static void logInfo(String msg) {
        logger.info(msg);
    }

    /**
     * 打印警告
     */
    public static void logWarn(String msg, Throwable tr) {
        logger.warn(msg, tr);
    }

    /**
     * 打印异常
     */
    public static void logError(String msg, Throwable e) {
        logger.error(msg, e);
    }

    /**
     * 打印带标签的普通日志
     */
    public static void log(String tag, String msg) {
        // The tag is folded into one info line, e.g. tag "Net" and msg "timeout" give "Net:
        // timeout".
        logger.info(tag + ": " + msg);
    }

    /**
     * 打印带标签的异常
     */
    public static void logException(String tag, Throwable e) {
        logger.error(tag, e);
    }
}
