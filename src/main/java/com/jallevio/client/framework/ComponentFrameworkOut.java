/*
 * Holds one static IRnCommonCallBack, which stays null until setRnCallBack runs, and builds a
 * fixed capability JSON string.
 */
package com.jallevio.client.framework;

import com.google.gson.JsonObject;
import com.jallevio.client.rn.env.IRnCommonCallBack;

import java.util.Map;

/**
 * Component Framework Out
 */
public class ComponentFrameworkOut {
    public static IRnCommonCallBack<Map<String, String>> rnCallBack;
    /**
     * Both flags are hard-coded to 0, so the result is always
     * {"supportGlassPreview":0,"isArEngineSupport":0}.
     */
    public static String buildArSupportJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("supportGlassPreview", 0);
        jsonObject.addProperty("isArEngineSupport", 0);
        return jsonObject.toString();
    }

    public static IRnCommonCallBack<Map<String, String>> getRnCallBack() {
        return rnCallBack;
    }

    public static void setRnCallBack(IRnCommonCallBack<Map<String, String>> rnCallBack) {
        ComponentFrameworkOut.rnCallBack = rnCallBack;
    }
}
