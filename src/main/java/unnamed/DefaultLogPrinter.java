package unnamed;

/**
 * LogUtils' printer: writes each line through the app's log engine, LogManager, under the tag
 * "LogUtils"; a throwable is written after its message.
 */
public class DefaultLogPrinter implements LogPrinter {
    private static final String TAG = "LogUtils";

    @Override
    public void debug(String msg) {
        LogManager.logDebug(TAG, msg);
    }

    @Override
    public void info(String msg) {
        LogManager.logInfo(TAG, msg);
    }

    @Override
    public void warn(String msg, Throwable tr) {
        LogManager.logWarn(TAG, withThrowable(msg, tr));
    }

    @Override
    public void error(String msg, Throwable e) {
        LogManager.logError(TAG, withThrowable(msg, e));
    }

    private static String withThrowable(String msg, Throwable tr) {
        return tr == null ? msg : msg + ": " + tr;
    }
}
