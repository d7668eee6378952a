package com.jallevio.client.monitor;

public class HiAnalytcsCategory extends HiAnalyticsContent {
    private static final long serialVersionUID = 1L;
    /**
     * Clears earlier keys, so after each call the map holds at most the load entry.
     */
    public void setHiAnalytcs(String load) {
        map.clear();
        if (load != null) {
            map.put("load", load);
        }
    }
}
