/*
 * Builds a drag event with ADID, URL and drag entries, skipping each null argument; dragType is a
 * public per-instance key field.
 */
package com.ixlavik.framework.analytics;

public class HiAnalytcsDrag extends HiAnalyticsContent {

    public String dragType = "drag";

    public HiAnalytcsDrag(String adIdValue, String urlValue, String dragValue) {
        map.clear();
        if (adIdValue != null) {
            map.put(ADID, adIdValue);
        }

        if (urlValue != null) {
            map.put(URL, urlValue);
        }

        if (dragValue != null) {
            map.put(dragType, dragValue);
        }
    }
}
