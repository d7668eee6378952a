package unnamed;

/**
 * Lets a log record through (LogManager.interceptors: a record passes when one gate allows it).
 */
public interface LogGate {
    boolean allows(EventRecord eventRecord);
}
