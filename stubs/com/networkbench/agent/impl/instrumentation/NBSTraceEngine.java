// Stand-in for the Tingyun NBS agent's method tracer
// (com.networkbench.agent.impl.instrumentation.NBSTraceEngine): times a traced method on the current
// thread and records its duration in the local log.
package com.networkbench.agent.impl.instrumentation;

import android.os.SystemClock;

import com.networkbench.agent.impl.f.f;

public class NBSTraceEngine {
    private static final ThreadLocal<String> TRACE_NAME = new ThreadLocal<>();
    private static final ThreadLocal<Long> TRACE_START = new ThreadLocal<>();

    public static void startTracing(String name) {
        TRACE_NAME.set(name);
        TRACE_START.set(SystemClock.uptimeMillis());
    }

    public static void exitMethod() {
        String name = TRACE_NAME.get();
        Long start = TRACE_START.get();
        if (name == null || start == null) {
            return;
        }
        TRACE_NAME.remove();
        TRACE_START.remove();
        f.d("trace " + name + ": " + (SystemClock.uptimeMillis() - start) + " ms");
    }
}
