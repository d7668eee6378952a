/*
 * Contract for writing tagged log messages and recording caught exceptions.
 */
package unnamed;

public interface ErrorReporter {
    // 日志打印
    void logMessage(String tag, String msg);

    void recordException(Throwable throwable);
}
