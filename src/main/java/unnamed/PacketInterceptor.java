package unnamed;

/**
 * Sees each log record before the sinks do and may change it (LogManager.consumers).
 */
public interface PacketInterceptor {
    void process(EventRecord eventRecord);
}
