// Stand-in for the renamed APM agent's logger (com.welvilio.log.AgentLogger): writes to the local
// Android log.
package com.welvilio.log;

import android.util.Log;

public class AgentLogger {
    private static final AgentLogger INSTANCE = new AgentLogger();

    public static AgentLogger getInstance() {
        return INSTANCE;
    }

    public void error(String message, Throwable cause) {
        Log.e("WelvilioAgent", message, cause);
    }
}
