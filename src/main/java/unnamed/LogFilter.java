package unnamed;

/**
 * Drops a log record when it matches (LogManager.filters).
 */
public interface LogFilter {
    boolean matches(EventRecord eventRecord);
}
