package com.jallevio.client.framework.crash;

/**
 * logging callback for crashes
 */
public interface ILogout {
    /**
     * Receives the formatted crash text, tagged "CrashHandler".
     */
    void log(String tag, String msg);

    /**
     * Called for each caught throwable before its stack text is built.
     */
    void recordException(Throwable t);
}
