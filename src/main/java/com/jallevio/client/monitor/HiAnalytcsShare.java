package com.jallevio.client.monitor;

/**
 * 分享打点
 */
public class HiAnalytcsShare extends HiAnalyticsContent {
    private static final long serialVersionUID = 1L;

    /**
     * Null values are skipped; a repeated key overwrites the earlier value.
     */
    public void putKeyValue(String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
