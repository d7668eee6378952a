package unnamed;

/**
 * Told by CrashGuard of each throwable it caught: on the main thread, or on another thread.
 */
public interface ExceptionCallback {
    void onException(Throwable throwable);

    void onThreadException(Thread thread, Throwable throwable);
}
