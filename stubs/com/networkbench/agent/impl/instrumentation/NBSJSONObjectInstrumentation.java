// Stand-in for the Tingyun NBS agent's JSONObject wrapper
// (com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation): parses for real.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}
