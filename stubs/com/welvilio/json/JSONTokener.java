// Stand-in for the renamed APM agent's JSON tokener (com.welvilio.json.JSONTokener) that
// HTTPTokener extends: reads a string one character at a time.
package com.welvilio.json;

public class JSONTokener {
    private final String source;
    private int index;

    public JSONTokener(String source) {
        this.source = source == null ? "" : source;
    }

    /** The next character, or '\0' at the end of the input. */
    public char next() throws JSONException {
        if (index >= source.length()) {
            return '\0';
        }
        return source.charAt(index++);
    }

    public JSONException syntaxError(String message) {
        return new JSONException(message + " at " + index);
    }
}
