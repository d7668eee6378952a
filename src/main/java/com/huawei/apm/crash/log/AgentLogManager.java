/*
 * Gives every caller the same static SynchronizedLogger as its AgentLog; the field is public and
 * can be reassigned.
 */
package com.huawei.apm.crash.log;

import com.huawei.apms.SynchronizedLogger;

public class AgentLogManager {
    public static SynchronizedLogger instance = new SynchronizedLogger();

    public static AgentLog getAgentLog() {
        return instance;
    }
}
