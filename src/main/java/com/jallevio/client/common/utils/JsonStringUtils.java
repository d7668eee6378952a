/*
 * Converts nested HashMaps and Object arrays into org.json objects and arrays. toJsonObject and
 * toJsonArray call each other, so a map holding an array holding a map is converted all the way
 * down. A JSONException from one put is logged and that entry is left out, and the rest of the
 * conversion continues.
 */
package com.jallevio.client.common.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStringUtils {

    /**
     * json数组对象
     *
     * @param obj object
     * @param <T> 范型
     * @return JSONArray
     */
    public static <T> JSONArray toJsonArray(T obj) {
        JSONArray jsonArray = new JSONArray();
        // Only real Object arrays are converted; a List, a primitive array such as int[], or null
        // all yield an empty JSONArray.
        if (!(obj instanceof Object[])) {
            return jsonArray;
        }
        Object[] list = (Object[])obj;
        if (list.length <= 0) {
            return jsonArray;
        }
        for (int i = 0; i < list.length; i++) {
            Object item = list[i];
            // Only HashMap instances, including subclasses such as LinkedHashMap, are recursed
            // into; other Map types fall to the last branch. Maps are written at index i while
            // other items are appended, which puts each element at position i as long as every
            // earlier put succeeded.
            if (item instanceof HashMap) {
                JSONObject json = toJsonObject((HashMap<String, Object>)item);
                try {
                    jsonArray.put(i, json);
                } catch (JSONException e) {
                    Log.e("JsonStringUtils", "buildJsonArrayBody exception:" + e);
                }
            } else if (item instanceof Object[]) {
                jsonArray.put(toJsonArray(item));
            } else {
                // Items that are neither maps nor arrays keep their own type here, unlike
                // toJsonObject, which turns them into strings.
                jsonArray.put(list[i]);
            }
        }
        return jsonArray;
    }

    /**
     * 自定义的MAP转json格式
     *
     * @param map map
     * @return JSONObject
     */
    public static JSONObject toJsonObject(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map == null) {
            return json;
        }

        Iterator iter = map.entrySet().iterator();
        String key;
        while (iter.hasNext()) {
            try {
                Map.Entry entry = (Map.Entry)iter.next();
                // Keys must be Strings: any other key type makes this cast throw
                // ClassCastException, which the JSONException handler does not catch.
                key = (String)entry.getKey();
                Object val = map.get(key);
                if (val instanceof HashMap) {
                    @SuppressWarnings("unchecked")
                    JSONObject objson = toJsonObject((HashMap<String, Object>)val);
                    json.put(key, objson);
                } else if (val instanceof Object[]) {
                    JSONArray array = toJsonArray(val);
                    json.put(key, array);
                } else {
                    // Leaf values are always written as text: 5 becomes "5", true becomes "true",
                    // and a null value becomes the string "null" rather than JSON null.
                    json.put(key, String.valueOf(val));
                }
            } catch (JSONException e) {
                Log.e("JsonStringUtils", "buildJsonBody exception:" + e);
            }
        }
        return json;
    }
}
