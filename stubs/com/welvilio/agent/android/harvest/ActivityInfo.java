// Stand-in for the renamed APM agent's activity trace hooks
// (com.welvilio.agent.android.harvest.ActivityInfo): each hook is recorded in the local log, and a
// start or resume trace is timed from its begin hook to its end hook.
package com.welvilio.agent.android.harvest;

import android.os.SystemClock;
import android.util.Log;

public class ActivityInfo {
    private static final String TAG = "WelvilioAgent";
    private static long startTraceTime;
    private static long resumeTraceTime;

    public static synchronized void startTraceActivity(String name) {
        startTraceTime = SystemClock.uptimeMillis();
        Log.d(TAG, "start trace " + name);
    }

    public static synchronized void endTraceActivity(String name) {
        Log.d(TAG, "create " + name + ": " + (SystemClock.uptimeMillis() - startTraceTime) + " ms");
    }

    public static synchronized void onStartTrace(String name) {
        Log.d(TAG, "start " + name);
    }

    public static synchronized void endStartTrace(String name) {
        Log.d(TAG, "started " + name + ": " + (SystemClock.uptimeMillis() - startTraceTime) + " ms");
    }

    public static synchronized void resumeActivity(String name, String superName) {
        resumeTraceTime = SystemClock.uptimeMillis();
        Log.d(TAG, "resume " + name + " (" + superName + ")");
    }

    public static synchronized void endResumeTrace(String name) {
        Log.d(TAG, "resumed " + name + ": " + (SystemClock.uptimeMillis() - resumeTraceTime) + " ms");
    }

    public static void pauseActivity(String name) {
        Log.d(TAG, "pause " + name);
    }

    public static void stopActivity() {
        Log.d(TAG, "stop");
    }

    public static void finishActivity(String name) {
        Log.d(TAG, "finish " + name);
    }
}
