/*
 * Records a thread's name, priority, state and stack trace when built, and turns them into a
 * four-entry positional JSON array.
 */
package com.huawei.apms;

import org.json.JSONArray;

public class ThreadInfo extends AbstractApmsComponent {
    public int priority;
    public String stackTrace;
    public String state;
    public String threadName;

    public ThreadInfo(Thread thread) {
        this.threadName = thread.getName();
        this.priority = thread.getPriority();
        this.state = thread.getState().toString();
        String trace = "";
        // A thread that has not started or has ended reports no frames, and its trace is then left
        // as the empty string.
        StackTraceElement[] elements = thread.getStackTrace();
        if (elements.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement element : elements) {
                // Each frame becomes a line like "\tat pkg.Cls.m(Cls.java:10)" ending in "\n",
                // while ThrowableInfo ends its lines with the platform separator.
                stringBuilder.append("\tat ").append(element.toString()).append("\n");
            }
            trace = stringBuilder.toString();
        }
        this.stackTrace = trace;
    }

    public JSONArray toJson() {
        // Fixed order: thread name, priority, state, stack trace; a null state or trace becomes
        // the string "null".
        JSONArray container = new JSONArray();
        container.put(JsonDefaults.orNullString(this.threadName));
        container.put(JsonDefaults.orDefaultNumber(this.priority));
        container.put((this.state == null) ? "null" : this.state);
        container.put((this.stackTrace == null) ? "null" : this.stackTrace);
        return container;
    }
}
