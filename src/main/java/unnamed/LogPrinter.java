package unnamed;

/**
 * Where LogUtils sends its lines: one method per level, a message and, for warnings and errors,
 * the throwable that caused them.
 */
public interface LogPrinter {
    void debug(String msg);

    void info(String msg);

    void warn(String msg, Throwable tr);

    void error(String msg, Throwable e);
}
