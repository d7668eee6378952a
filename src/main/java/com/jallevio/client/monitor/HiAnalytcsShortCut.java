/*
 * Builds a shortcut press event: index as a boxed Integer, not a string as in the parent, only
 * when position is zero or more; name when non-null; press always "1".
 */
package com.jallevio.client.monitor;

public class HiAnalytcsShortCut extends HiAnalyticsContent {
    private String indexKey = "index";
    private String nameKey = "name";
    private String pressValue = "1";

    public HiAnalytcsShortCut(int position, String nameValue) {
        map.clear();
        if (position >= 0) {
            map.put(indexKey, position);
        }
        if (nameValue != null) {
            map.put(nameKey, nameValue);
        }
        map.put(PRESS, pressValue);
    }
}
