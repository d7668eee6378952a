/*
 * Copies up to eight known fields of a notification JSON string into a flat string map, passing
 * each value through emptyIfNull.
 */
package com.jallevio.client.framework.parses;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationParse extends AbstractParse {

    /**
     * A key absent from the JSON is left out of the map rather than set to "", so callers must
     * tell a missing entry from an empty value; text that is not a JSON object throws
     * JSONException.
     */
    public static Map<String, String> parseNotification(String product) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        JSONObject data = new JSONObject(product);
        if (data.has("message")) {
            map.put("message", emptyIfNull(data.getString("message")));
        }
        if (data.has("title")) {
            map.put("title", emptyIfNull(data.getString("title")));
        }
        if (data.has("gotoUrl")) {
            map.put("gotoUrl", emptyIfNull(data.getString("gotoUrl")));
        }
        if (data.has("type")) {
            map.put("type", emptyIfNull(data.getString("type")));
        }
        if (data.has("serviceType")) {
            map.put("serviceType", emptyIfNull(data.getString("serviceType")));
        }
        if (data.has("msgType")) {
            map.put("msgType", emptyIfNull(data.getString("msgType")));
        }
        if (data.has("extendparam")) {
            map.put("extendparam", emptyIfNull(data.getString("extendparam")));
        }
        if (data.has("iconUrl")) {
            map.put("iconUrl", emptyIfNull(data.getString("iconUrl")));
        }
        return map;
    }
}
