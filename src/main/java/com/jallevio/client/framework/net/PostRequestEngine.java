/*
 * Converts a parameter map to a JSONObject with JsonStringUtils; GeneralRequestEx uses it to build
 * POST bodies.
 */
package com.jallevio.client.framework.net;

import com.jallevio.client.common.utils.JsonStringUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * PostRequestEngine
 *
 */
public class PostRequestEngine extends NetworkKitRequestEngine {

    public static JSONObject buildParams(Map<String, Object> params) {

        return JsonStringUtils.toJsonObject(params);
    }
}
