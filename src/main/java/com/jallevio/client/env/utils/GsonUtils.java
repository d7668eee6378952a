/*
 * Builds one shared Gson lazily, with nulls serialized and HTML escaping off. fromJson returns
 * null instead of throwing on bad input.
 */
package com.jallevio.client.env.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class GsonUtils {
    public static Gson instance = null;

    public static Gson getGson() {
        if (instance != null) {
            return instance;
        }
        instance = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
        return instance;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }


}
