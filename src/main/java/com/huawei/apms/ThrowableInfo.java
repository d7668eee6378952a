/*
 * Describes one throwable in a chain: its message, its formatted stack trace and how deep it sits
 * as a cause. It can be built from a Throwable, which formats the message and trace itself, or
 * from a message and trace that are already formatted, and in both cases it is turned into a
 * three-entry positional JSON array.
 */
package com.huawei.apms;

import org.json.JSONArray;

public class ThrowableInfo extends AbstractApmsComponent {
    /**
     * Platform line separator, for example "\n" on Unix-like systems or "\r\n" on Windows.
     */
    public static final String NEW_LINE = System.lineSeparator();
    public int causeLevel;
    public String message;
    public String stackTrace;

    public ThrowableInfo(Throwable throwable, boolean isCaused, int causeLevel) {
        // For a cause, the message reads like "Caused by: java.io.IOException: disk full";
        // otherwise it is just throwable.toString().
        this.message = isCaused ? CrashLogUtil.newBuilder("Caused by: ").append(throwable.toString()).toString() : throwable.toString();
        String trace = "";
        StackTraceElement[] elements = throwable.getStackTrace();
        if (elements != null && elements.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (StackTraceElement element : elements) {
                stringBuilder.append("\tat ").append(element.toString()).append(NEW_LINE);
            }
            trace = stringBuilder.toString();
        }
        this.stackTrace = trace;
        this.causeLevel = causeLevel;
    }

    /**
     * causeLevel is left at its default of 0 here.
     */
    public ThrowableInfo(String message, String stackTrace) {
        this.message = message;
        this.stackTrace = stackTrace;
    }

    public JSONArray toJson() {
        // Fixed order: message, stack trace, cause level.
        JSONArray exceptionContainer = new JSONArray();
        exceptionContainer.put(JsonDefaults.orNullString(this.message));
        exceptionContainer.put((this.stackTrace == null) ? "null" : this.stackTrace);
        exceptionContainer.put(JsonDefaults.orDefaultNumber(this.causeLevel));
        return exceptionContainer;
    }
}
