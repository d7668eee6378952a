/*
 * Converts JSON text into plain Java containers. A JSON array becomes an ArrayList whose elements
 * are each re-parsed from their string form, and a JSON object becomes a LinkedHashMap of keys to
 * string values. Any other value, or text that fails to parse, comes back as the input string
 * itself. parseJson rejects empty input and delegates to parseJsonValue, which recurses through
 * parseJson for each array element.
 */
package com.jallevio.client.framework.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.LogManager;

public class HandlerJson {

    public static HashSet<Class> basicTypes = new HashSet<Class>() {
        {
            add(Object.class);
            add(int.class);
            add(Long.class);
            add(Float.class);
            add(Double.class);
            add(Integer.class);
            add(String.class);
            add(boolean.class);
            add(double.class);
            add(float.class);
            add(long.class);
            add(Date.class);
        }
    };

    public static Map<Class<?>, ArrayList<Object>> objectCache = new HashMap<Class<?>, ArrayList<Object>>();

    public static <T> T parseJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        } else {
            // The cast is unchecked: T must match what parseJsonValue returns (a list, map or
            // string), or a ClassCastException surfaces at the caller's assignment.
            return (T) parseJsonValue(jsonStr);
        }
    }

    public static Object parseJsonValue(String jsonStr) {
        Map<String, String> jsonObject = new LinkedHashMap<>();
        try {
            Object obj = new JSONTokener(jsonStr).nextValue();
            Object value;
            JSONArray jsonArray;
            if (obj instanceof JSONArray) {
                LogManager.Logger.info("Handler_Json", "obj is json array");
                jsonArray = new JSONArray(jsonStr);
                ArrayList<Object> jsonList = new ArrayList();
                // An empty array yields a one-element list holding the original text, so "[]"
                // gives ["[]"], while an empty object below yields an empty map.
                if (jsonArray.length() <= 0) {
                    jsonList.add(jsonStr);
                    return jsonList;
                }
                for (int i = 0; i < jsonArray.length(); ++i) {
                    // getString gives each element's text, so [1,{"a":2}] becomes ["1", {a="2"}];
                    // an empty-string element becomes null through parseJson's empty check.
                    value = jsonArray.getString(i);
                    jsonList.add(parseJson((String) value));
                }

                return jsonList;
            }

            if (obj instanceof JSONObject) {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (jsonObj.length() <= 0) {
                    return jsonObject;
                }
                Iterator keys = jsonObj.keys();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Object values are kept as text without recursion, so {"a":{"b":1}} maps a to
                    // the string {"b":1}.
                    value = jsonObj.getString(key);
                    jsonObject.put(key, (String) value);
                }

                return jsonObject;
            }

            return jsonStr;
        } catch (JSONException je) {
            LogManager.Logger.error("Handler_Json","JSONException");
            return jsonStr;
        }
    }
}
