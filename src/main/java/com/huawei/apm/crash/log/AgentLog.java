/*
 * Logging contract for the crash module: level constants 3 to 6, one shared tag, per-level message
 * methods and a level that can be read and set.
 */
package com.huawei.apm.crash.log;

public interface AgentLog {
    int DEBUG = 3;

    public static final int INFO = 4;

    public static final int WARN = 5;

    public static final int ERROR = 6;

    String TAG = "Crash_JAVA";

    void debug(String msg);

    void error(String msg);

    void error(String msg, Throwable throwable);

    int getLevel();

    void info(String msg);

    void setLevel(int i);

    void warn(String msg);
}
