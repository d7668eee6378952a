/*
 * Builds a shortcut-entry analytics payload holding the entry name and a fixed press value.
 */
package com.jallevio.client.storage.entities;

import java.util.HashMap;

public class HiAnalytcsShortCut extends HiAnalyticsContent {
    /**
     * Hides the inherited map, so the constructor fills this one, and obtainMap, not getMap,
     * returns it.
     */
    protected HashMap<String, Object> map = new HashMap<String, Object>();
    private static final String PRESS = "1";

    /**
     * 快捷入口
     * 
     * @param name
     *            快捷入口名字
     */
    public HiAnalytcsShortCut(String name) {
        map.clear();
        if (name != null) {
            map.put(HiAnalyticsContent.name, name);
        }
        if (press != null) {
            // press is a non-null static constant, so the press key is always set to "1".
            map.put(press, HiAnalytcsShortCut.PRESS);
        }

    }

    public HashMap<String, Object> obtainMap() {
        return map;
    }

}
