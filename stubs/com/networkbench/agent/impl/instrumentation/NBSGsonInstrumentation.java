// Stand-in for the Tingyun NBS agent's Gson wrapper
// (com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation): does the Gson call itself.
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

public class NBSGsonInstrumentation {
    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
