/*
 * Turns org.json trees into plain Java maps and lists, and builds the JSON text for an alarm
 * entity. toMap and toList recurse through fromJson, so nested objects become HashMaps, nested
 * arrays ArrayLists, JSONObject.NULL becomes null and other values pass through unchanged.
 * getAsList and getAsMap read such entries back and return null when the key is absent or the
 * value has another type.
 */
package com.jallevio.client.utils;

import com.jallevio.client.common.entities.AlarmEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    public static List<Object> getAsList(Map<String, Object> json, String key) {
        Object obj = json.get(key);
        return obj == null || !(obj instanceof List<?>) ? null : (List<Object>) json.get(key);
    }

    public static HashMap<String, String> getAsMap(Map<String, Object> json, String key) {
        Object obj = json.get(key);
        // Maps built by toMap are HashMaps, so the cast holds for them; the types of the keys and
        // values are not checked.
        return obj == null || !(obj instanceof Map<?, ?>) ? null : (HashMap<String, String>) json.get(key);
    }

    private static Object fromJson(Object json) throws JSONException {
        Object value = null;
        if (json == JSONObject.NULL) {
            value = null;
        } else if (json instanceof JSONObject) {
            value = JsonUtil.toMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            value = JsonUtil.toList((JSONArray) json);
        } else {
            value = json;
        }
        return value;
    }

    /**
     * A JSONException is logged and the partly filled object is returned, so keys after the
     * failing put are missing; org.json's put with a null value leaves that key out.
     */
    public static String getAlarmJson(AlarmEntity entity) {
        JSONObject results = new JSONObject();
        try {
            results.put("goodsName", entity.getGoodsName());
            results.put("goodsId", entity.obtainGoodsId());
            results.put("goodsSkuId", entity.obtainGoodsSkuId());
            results.put("goodsSkuCode", entity.getGoodsSkuCode());
            results.put("startTime", entity.obtainStartTime());
            results.put("leftTime", entity.getLeftTime());
            results.put("goodsUrl", entity.getGoodsUrl());
        } catch (JSONException e) {
            Logger.e(TAG, "getAlarmJson JSONException e = " + e.toString());
        }
        return results.toString();
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            // Each element goes through fromJson, so nested arrays and objects are converted depth
            // first.
            list.add(fromJson(array.get(i)));
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            map.put(key, fromJson(value));
        }
        return map;
    }

}
