/*
 * Converts data between React Native bridge types (ReadableMap, ReadableArray, WritableMap,
 * WritableArray), org.json objects, Android Bundles and plain Java maps, and reads typed values
 * out of those maps with fixed fallbacks. JSON-to-React conversion recurses through the object and
 * array overloads of jsonToReact, handing whole numbers to getNumberMap or getNumberArray.
 * React-to-JSON and React-to-Map conversion recurse the same way through their own overload pairs.
 * jsonToBundle and jsonToBundleExtracted call each other through jsonStringToBundle, which turns
 * nested objects into nested Bundles. getJsonObject, jsonStringToBundle and the getNumber helpers
 * log a JSONException through RnLog instead of throwing it; the other JSON converters declare it.
 */
package com.jallevio.client.rn.utils;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据转换工具类，Rn与Native的数据转换
 *
 */
public class RnDataUtil {

    // RnDataUtil TAG
    private static final String TAG = "RNDataUtil";

    /**
     * Builds a response envelope with the keys status, message and data. The data string is stored
     * as given, not parsed. On a JSONException the partly filled object is still returned after
     * the error is logged.
     */
    public static JSONObject getJsonObject(int status, String message, String data) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("message", message);
            json.put("data", data);
        } catch (JSONException e) {
            RnLog.e(TAG, "JSONException");
        }
        return json;
    }

    /**
     * Returns null instead of throwing when the text is not a JSON object, for example "abc" or
     * "[1,2]". jsonToBundleExtracted relies on this null to fall back to a plain string.
     */
    private static Bundle jsonStringToBundle(String jsonString) {
        try {
            return jsonToBundle(new JSONObject(jsonString));
        } catch (JSONException e) {
            RnLog.i(TAG, "jsonStringToBundle e:" + e);
            return null;
        }
    }

    /**
     * Only Integer values become int entries. Every other value, including booleans, doubles,
     * longs and arrays, goes through jsonToBundleExtracted. Example: {"a":1,"b":true,"c":{"d":2}}
     * gives int a=1, string b="true" and a Bundle c that holds int d=2.
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof String) {
                String key = (String) item;
                Object obj = jsonObject.get(key);
                if (obj instanceof Integer) {
                    bundle.putInt(key, (int) obj);
                } else {
                    jsonToBundleExtracted(bundle, key, obj);
                }
            }
        }
        return bundle;
    }

    /**
     * The value is rendered with toString and parsed again, so a nested JSONObject becomes a
     * nested Bundle. A JSONArray such as [1,2] fails to parse as an object and is stored as the
     * string "[1,2]". JSONObject.NULL is stored as the string "null".
     */
    private static <T> void jsonToBundleExtracted(Bundle bundle, String key, T val) {
        Bundle bundle_json = jsonStringToBundle(val.toString());
        if (bundle_json != null) {
            bundle.putBundle(key, bundle_json);
        } else {
            bundle.putString(key, val.toString());
        }
    }

    /**
     * Walks every key and maps each JSON type to its bridge counterpart, recursing into nested
     * objects and arrays. A value of any type not listed is logged and left out of the result.
     */
    public static WritableMap jsonToReact(JSONObject jsonObject) throws JSONException {
        WritableMap writableMap = Arguments.createMap();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof String) {
                String key = (String) item;
                Object obj = jsonObject.get(key);
                // Float and Double are tested before the general Number branch. Otherwise 1.5
                // would reach getNumberMap and be cut to the int 1 by getInt.
                if (obj instanceof Float || obj instanceof Double) {
                    writableMap.putDouble(key, jsonObject.getDouble(key));
                } else if (obj instanceof Number) {
                    writableMap = getNumberMap(key, obj, jsonObject, writableMap);
                } else if (obj instanceof Boolean) {
                    writableMap.putBoolean(key, jsonObject.getBoolean(key));
                } else if (obj instanceof String) {
                    writableMap.putString(key, jsonObject.getString(key));
                } else if (obj instanceof JSONObject) {
                    writableMap.putMap(key, jsonToReact(jsonObject.getJSONObject(key)));
                } else if (obj instanceof JSONArray) {
                    writableMap.putArray(key, jsonToReact(jsonObject.getJSONArray(key)));
                } else if (obj == JSONObject.NULL) {
                    writableMap.putNull(key);
                } else {
                    RnLog.i(TAG, "----1111 jsonToReact else");
                }
            }
        }
        return writableMap;
    }

    /**
     * Long values are written as doubles; any other whole number goes through getInt. Example:
     * 5000000000L is stored as the double 5.0E9, while 42 stays the int 42. The same map is
     * returned, so callers may either reassign it or ignore the result.
     */
    public static WritableMap getNumberMap(String key, Object num, JSONObject jsonObject,
        WritableMap writableMap) {
        try {
            if (num instanceof Long) {
                writableMap.putDouble(key, jsonObject.getLong(key));
            } else {
                writableMap.putInt(key, jsonObject.getInt(key));
            }
        } catch (JSONException e) {
            RnLog.i(TAG, "exception");
        }
        return writableMap;
    }

    /**
     * Array counterpart of getNumberMap. If the read throws, the exception is only logged and
     * nothing is pushed, so every later element ends up one index lower than in the source.
     */
    public static WritableArray getNumberArray(int index, Object num, JSONArray jsonArray,
        WritableArray writableArray) {
        try {
            if (num instanceof Long) {
                writableArray.pushDouble(jsonArray.getLong(index));
            } else {
                writableArray.pushInt(jsonArray.getInt(index));
            }
        } catch (JSONException e) {
            RnLog.i(TAG, "exception");
        }
        return writableArray;
    }

    /**
     * Rebuilds the JSON array element by element in order, using the same type tests as the object
     * overload. An element of an unlisted type is logged and not pushed, so the result can be
     * shorter than the input.
     */
    public static WritableArray jsonToReact( JSONArray array) throws JSONException {
        WritableArray writableArray = Arguments.createArray();
        for (int i = 0; i < array.length(); i++) {
            Object obj = array.get(i);
            if (obj instanceof Float || obj instanceof Double) {
                writableArray.pushDouble(array.getDouble(i));
            } else if (obj instanceof Number) {
                writableArray = getNumberArray(i, obj, array, writableArray);
            } else if (obj instanceof Boolean) {
                writableArray.pushBoolean(array.getBoolean(i));
            } else if (obj instanceof String) {
                writableArray.pushString(array.getString(i));
            } else if (obj instanceof JSONObject) {
                writableArray.pushMap(jsonToReact(array.getJSONObject(i)));
            } else if (obj instanceof JSONArray) {
                writableArray.pushArray(jsonToReact(array.getJSONArray(i)));
            } else if (obj == JSONObject.NULL) {
                writableArray.pushNull();
            } else {
                RnLog.i(TAG, "----jsonToReact else");
            }
        }
        return writableArray;
    }

    /**
     * Converts a bridge map to a JSONObject key by key, recursing into nested maps and arrays. A
     * type not listed in the switch falls to the default branch and its key is left out.
     */
    public static JSONObject reactToJSON(ReadableMap readableMap) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Null:
                    jsonObject.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    jsonObject.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
          /*
           * No boolean value for the type Number. Only int, double. Use int
           * as the datatype
           */
                    // Whole numbers are stored as an int, fractional numbers as a double.
                    double value = readableMap.getDouble(key);
                    // The int cast tests whether the number is whole and fits in an int. 3.0 is
                    // stored as 3 and 3.5 stays 3.5. 3.0E10 casts to Integer.MAX_VALUE, compares
                    // unequal, and is kept as a double.
                    if (value == (int) value) {
                        jsonObject.put(key, (int) value);
                    } else {
                        jsonObject.put(key, value);
                    }
                    break;
                case String:
                    jsonObject.put(key, readableMap.getString(key));
                    break;
                case Map:
                    jsonObject.put(key, reactToJSON(readableMap.getMap(key)));
                    break;
                case Array:
                    jsonObject.put(key, reactToJSON(readableMap.getArray(key)));
                    break;
                default:
                    break;
            }
        }
        return jsonObject;
    }

    /**
     * Array counterpart of the map version, applying the same type rules and the same whole-number
     * test to each element.
     */
    public static JSONArray reactToJSON(ReadableArray array) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            ReadableType type = array.getType(i);
            switch (type) {
                case Null:
                    jsonArray.put(JSONObject.NULL);
                    break;
                case Boolean:
                    jsonArray.put(array.getBoolean(i));
                    break;
                case Number:
          /*
           * No boolean value for the type Number. Only int, double. Use int
           * as the datatype
           */
                    // As in the map version, whole numbers are stored as an int and fractional
                    // numbers as a double.
                    double value = array.getDouble(i);
                    if (value == (int) value) {
                        jsonArray.put((int) value);
                    } else {
                        jsonArray.put(value);
                    }
                    break;
                case String:
                    jsonArray.put(array.getString(i));
                    break;
                case Map:
                    jsonArray.put(reactToJSON(array.getMap(i)));
                    break;
                case Array:
                    jsonArray.put(reactToJSON(array.getArray(i)));
                    break;
                default:
                    break;
            }
        }
        return jsonArray;
    }

    /**
     * Builds a HashMap for Java callers. Null values map to a Java null, nested maps become
     * HashMaps, and nested arrays become Object arrays through reactToArray.
     */
    public static Map<String, Object> reactToMap(ReadableMap readableMap) {
        Map<String, Object> map = new HashMap<>();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType type = readableMap.getType(key);
            switch (type) {
                case Null:
                    map.put(key, null);
                    break;
                case Boolean:
                    map.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
          /*
           * No boolean value for the type Number. Only int, double. Use int
           * as the datatype
           */
                    map.put(key, readableMap.getInt(key));
                    break;
                case String:
                    map.put(key, readableMap.getString(key));
                    break;
                case Map:
                    map.put(key, reactToMap(readableMap.getMap(key)));
                    break;
                case Array:
                    map.put(key, reactToArray(readableMap.getArray(key)));
                    break;
                default:
                    break;
            }
        }
        return map;
    }

    /**
     * Merges the maps held in the elements into one HashMap, and the later element wins on a
     * shared key. Example: [{a:1},{a:2,b:3}] gives {a=2,b=3}. Each element is read with getMap, so
     * the array is expected to hold only maps.
     */
    public static Map<String, Object> reactToMap(ReadableArray readableArray) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < readableArray.size(); i++) {
            map.putAll(reactToMap(readableArray.getMap(i)));
        }
        return map;
    }

    /**
     * The result has one slot per element, in input order. A Null element and an unlisted type
     * both leave their slot null. Numbers are read with getInt, as in reactToMap.
     */
    public static Object[] reactToArray(ReadableArray readableArray) {
        Object[] objects = new Object[readableArray.size()];
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType type = readableArray.getType(i);
            switch (type) {
                case Null:
                    objects[i] = null;
                    break;
                case Boolean:
                    objects[i] = readableArray.getBoolean(i);
                    break;
                case Number:
          /*
           * No boolean value for the type Number. Only int, double. Use int
           * as the datatype
           */
                    objects[i] = readableArray.getInt(i);
                    break;
                case String:
                    objects[i] = readableArray.getString(i);
                    break;
                case Map:
                    objects[i] = reactToMap(readableArray.getMap(i));
                    break;
                case Array:
                    objects[i] = reactToArray(readableArray.getArray(i));
                    break;
                default:
                    break;
            }
        }
        return objects;
    }

    /**
     * Builds the map returned on failure, with the code under "ret" and the text under "msg". A
     * new map is created on each call, so callers can add fields to it.
     */
    public static WritableMap getErrorMap(String ret, String msh){
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("ret", ret);
        writableMap.putString("msg", msh);
        return writableMap;
    }

    public static WritableMap getDefaultErrorMap(){
        return getErrorMap("10", "Json Syntax Error");
    }

    /**
     * Two-level lookup. A missing or non-map value under mapKey yields an empty map, so the final
     * lookup then falls back to "".
     */
    public static String getStringByKey(Map<String,Object> map, String mapKey, String key) {
        map = getMapByKey(map, mapKey);
        return getStringByKey(map, key);
    }

    /**
     * Returns a new empty HashMap, never null, when the map is null, the key is absent or the
     * value is not a Map. Otherwise it returns the stored map itself.
     */
    public static Map<String,Object> getMapByKey(Map<String,Object> map, String key) {
        Map<String,Object> reMap = new HashMap<>();
        if (map != null && map.containsKey(key) && map.get(key) instanceof Map){
            reMap = (Map) map.get(key);
        }
        return reMap;
    }

    /**
     * Returns "" when the map is null, the key is absent or the value is not a String, so an empty
     * value and a missing one look the same.
     */
    public static String getStringByKey(Map<String,Object> map, String key) {
        String value = "";
        if(map != null && map.containsKey(key) && map.get(key) instanceof String) {
            value = (String) map.get(key);
        }
        return value;
    }

    /**
     * Only Integer values count. A Long or Double under the key yields -1, the same as a missing
     * key.
     */
    public static int getNumberByKey(Map<String,Object> map, String key) {
        int value = -1;
        if(map != null && map.containsKey(key) && map.get(key) instanceof Integer) {
            value = (int) map.get(key);
        }
        return value;
    }

    /**
     * A null map, a missing "newApi" key or a value that is not a Boolean all give false.
     */
    public static boolean isNewApi(Map<String, Object> map) {
        if (map == null) {
            return false;
        }
        boolean newApi = false;
        if (map.get("newApi") instanceof Boolean) {
            newApi = (Boolean) map.get("newApi");
        }
        return newApi;
    }
}
