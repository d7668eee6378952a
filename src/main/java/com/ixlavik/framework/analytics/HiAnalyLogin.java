/*
 * Builds a login event from load and type entries, omitting null values; typeKey equals the
 * inherited type key, so both name one entry.
 */
package com.ixlavik.framework.analytics;

public class HiAnalyLogin extends HiAnalyticsContent {
    private static String typeKey = "type";

    public HiAnalyLogin(String loadValue, String typeValue) {
        map.clear();
        if (loadValue != null) {
            map.put(load, loadValue);
        }
        if (typeValue != null) {
            map.put(typeKey, typeValue);
        }
    }
}
