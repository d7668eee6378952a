// Stand-in for the Tingyun NBS agent's activity lifecycle hooks
// (com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation): each hook is recorded in the
// local log; a restart or resume is timed from its begin hook to its end hook.
package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;

import com.networkbench.agent.impl.f.f;

public class NBSAppInstrumentation {
    private static String activityName;
    private static long beginTime;

    private static synchronized void begin(String phase, String name) {
        activityName = name;
        beginTime = SystemClock.uptimeMillis();
        f.d(phase + " begin " + name);
    }

    private static synchronized void end(String phase) {
        f.d(phase + " end " + activityName + ": " + (SystemClock.uptimeMillis() - beginTime) + " ms");
    }

    public static void activityCreateEndIns() {
        f.d("create end");
    }

    public static void activityStartEndIns() {
        f.d("start end");
    }

    public static void activityRestartBeginIns(String name) {
        begin("restart", name);
    }

    public static void activityRestartEndIns() {
        end("restart");
    }

    public static void activityResumeBeginIns(String name) {
        begin("resume", name);
    }

    public static void activityResumeEndIns() {
        end("resume");
    }

    public static void onPostCreateEvent(String name) {
        f.d("post create " + name);
    }

    public static void onPostResumeEvent(String name) {
        f.d("post resume " + name);
    }
}
