/*
 * Maps a JSON string onto AlarmEntity with Gson, going through the NBS instrumentation wrapper,
 * and returns null when the text is not valid JSON for that type.
 */
package com.jallevio.client.service.parses;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.AlarmEntity;

/**
 * Alarm的JSON解析类
 * 
 */
@NBSInstrumented
public abstract class AlarmParse extends AbstractParse {

    private final static String TAG = "AlarmParse";

    public static AlarmEntity getAlarmParse(String json) {
        AlarmEntity entity = null;
        try {
            Gson gSon = new Gson();
            // A new Gson is built on each call. Only JsonSyntaxException is caught, so any other
            // runtime exception reaches the caller.
            entity = NBSGsonInstrumentation.fromJson(gSon, json, AlarmEntity.class);
        } catch (JsonSyntaxException e) {

            LogMaker.error(TAG, "getAlarmParse Json parse exception : " + e.toString());
        }
        return entity;
    }
}
