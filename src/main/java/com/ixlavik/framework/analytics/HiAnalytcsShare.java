/*
 * Starts with an empty map; putParam adds arbitrary key-value pairs, ignoring null values but not
 * null keys.
 */
package com.ixlavik.framework.analytics;

public class HiAnalytcsShare extends HiAnalyticsContent {

    public HiAnalytcsShare() {
        map.clear();
    }

    public void putParam(String key, String value) {
        if (value != null)
            map.put(key, value);
    }
}
