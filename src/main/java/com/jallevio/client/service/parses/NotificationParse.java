/*
 * Reads a notification JSON object into a map of up to five string fields. Only keys that are
 * present are copied, and empty or "null" values become empty strings.
 */
package com.jallevio.client.service.parses;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class NotificationParse extends AbstractParse {

    public static Map<String, String> parseNotification(String json) throws JSONException {
        Map<String, String> temp = new HashMap<String, String>();

        // Malformed JSON throws JSONException to the caller rather than returning an empty map.
        JSONObject jsonObj = NBSJSONObjectInstrumentation.init(json);
        // An absent key leaves no entry, so get on the map returns null for it. A present "null"
        // value is stored as "".
        if (jsonObj.has("message")) {
            temp.put("message", dealwithNull(jsonObj.getString("message")));
        }
        if (jsonObj.has("title")) {
            temp.put("title", dealwithNull(jsonObj.getString("title")));
        }
        if (jsonObj.has("gotoUrl")) {
            temp.put("gotoUrl", dealwithNull(jsonObj.getString("gotoUrl")));
        }
        if (jsonObj.has("type")) {
            temp.put("type", dealwithNull(jsonObj.getString("type")));
        }
        if (jsonObj.has("serviceType")) {
            temp.put("serviceType", dealwithNull(jsonObj.getString("serviceType")));
        }
        return temp;
    }

}
