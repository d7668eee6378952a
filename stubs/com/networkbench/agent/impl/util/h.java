// Stand-in for the Tingyun NBS agent's configuration holder (com.networkbench.agent.impl.util.h).
// The agent is never started with an app key here, so O() (the key the agent runs under) is empty.
package com.networkbench.agent.impl.util;

public class h {
    private static final h INSTANCE = new h();

    private String appKey = "";

    public static h i() {
        return INSTANCE;
    }

    public String O() {
        return appKey;
    }
}
