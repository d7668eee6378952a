/*
 * Builds log lines by appending an exception's message to a prefix and sends them to an AgentLog
 * at warn or error level.
 */
package com.huawei.apms;

import com.huawei.apm.crash.log.AgentLog;

import java.io.IOException;

public class CrashLogUtil {
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * An exception with no message appends the text "null".
     */
    public static void logIoWarning(IOException e, StringBuilder sb, AgentLog agentLog) {
        sb.append(e.getMessage());
        agentLog.warn(sb.toString());
    }

    public static void logError(Exception exc, StringBuilder sb, AgentLog agentLog) {
        sb.append(exc.getMessage());
        agentLog.error(sb.toString());
    }
}
