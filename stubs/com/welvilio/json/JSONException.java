// Stand-in for the renamed APM agent's JSON exception (com.welvilio.json.JSONException), thrown by
// JSONTokener.
package com.welvilio.json;

public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}
