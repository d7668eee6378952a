/*
 * Login analytics content: clears the inherited map, then adds load and type only when each is
 * non-null.
 */
package com.jallevio.client.monitor;

public class HiAnalyLogin extends HiAnalyticsContent {

    private static final long serialVersionUID = -1506730805096310968L;

    public HiAnalyLogin(String load, String type) {
        map.clear();
        if (load != null) {
            map.put("load", load);
        }
        if (type != null) {
            map.put("type", type);
        }
    }
}
