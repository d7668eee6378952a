/*
 * Builds an analytics payload by clearing the inherited map, then storing the given name under the
 * key held in the parent's name field and the click state under "click". Null arguments are
 * skipped.
 */
package com.jallevio.client.mine.entities;

import com.jallevio.client.monitor.HiAnalyticsContent;

public class HiAnalyticsSetting extends HiAnalyticsContent {

    private static final long serialVersionUID = -2756662715754243087L;

    public HiAnalyticsSetting(String name, String clickState) {
        map.clear();
        if (name != null) {
            map.put(super.name, name);
        }
        if (clickState != null) {
            map.put("click", clickState);
        }
    }
}
