// Stand-in for the APM crash SDK's entry point (com.huawei.apm.crash.APMCrash, Huawei SDK, not
// served): written from the app's callers. It hands out the one Crash recorder.
package com.huawei.apm.crash;

public final class APMCrash {
    private static final Crash INSTANCE = new Crash();

    public static Crash getInstance() {
        return INSTANCE;
    }
}
