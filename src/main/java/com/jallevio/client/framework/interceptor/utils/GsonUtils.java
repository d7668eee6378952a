/*
 * Wraps one lazily built Gson that serializes null fields and leaves HTML characters unescaped.
 * Every parse or serialize exception is turned into a null result.
 */
package com.jallevio.client.framework.interceptor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtils {



    public static Gson gson;

    /**
     * 将JSON字符串转换为Map
     * @param map 需要解析的JSON字符串
     * @return Map，解析失败时返回null
     */
    public static Map<String,String> fromJsonToStringMap(String map) {
        try {
            // Null is returned both on any exception and whenever Gson itself yields null, so
            // callers cannot tell these cases apart.
            return getGson().fromJson(map, new TypeToken<Map<String,String>>(){}.getType());
        } catch (Exception e) {

        }
        return null;
    }

    public static Gson getGson() {
        // This check is not synchronized, so threads racing here may each build an instance, and
        // the last write wins.
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        }
        return gson;
    }


    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return getGson().fromJson(json,cls);
        } catch (Exception e) {

        }
        return null;
    }

    public static String toJson(Object object) {
        try {
            return getGson().toJson(object);
        } catch (Exception e) {

        }
        return null;
    }



}
