package unnamed;

/**
 * Settings of the open SDK's file log. Levels are single bits: error 1, debug 2, warn 4, verbose 8,
 * info 16, header 32.
 */
public final class LogConstants {
    /** Folder under the app's files directory. */
    public static final String LOG_DIR = "opensdk_log";
    /** Levels the file logger keeps: all. */
    public static final int LOG_LEVEL = 63;
    /** Levels written to file: error, warn, info and the header line. */
    public static final int FILE_LOG_LEVEL = 1 | 4 | 16 | 32;
    public static final int MAX_FILE_COUNT = 10;
    public static final int MAX_FILE_SIZE = 1024 * 1024;
    public static final String FILE_SUFFIX = ".log";
    public static final long FLUSH_INTERVAL = 10 * 1000L;
    /** Files older than this are deleted: 7 days. */
    public static final long KEEP_PERIOD = 7 * 24 * 60 * 60 * 1000L;

    private LogConstants() {
    }
}
