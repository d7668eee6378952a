package unnamed;

/**
 * A log output: takes one entry (level bit, thread, time, tag, message, throwable).
 */
public abstract class LogTree {
    public abstract void log(int level, Thread thread, long currentTimeMills, String tag, String msg, Throwable tr);
}
