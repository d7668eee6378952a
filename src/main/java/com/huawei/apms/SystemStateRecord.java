/*
 * A snapshot of device state, flattened into an eight-element positional JSON array in field
 * declaration order. It covers root status, battery level, model, memory use, foreground flag,
 * extras, free storage and uptime.
 */
package com.huawei.apms;

import org.json.JSONArray;

public class SystemStateRecord extends AbstractApmsComponent {
    public boolean isRooted;
    public int batteryLevel;
    public String deviceModel;
    public int memoryUsage;
    public boolean isForeground;
    public JSONArray extras = new JSONArray();
    public long freeStorage;
    public long uptime;

    public SystemStateRecord() {
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        array.put(JsonDefaults.wrap(isRooted));
        array.put(JsonDefaults.wrap(batteryLevel));
        array.put(deviceModel == null ? "null" : deviceModel);
        array.put(JsonDefaults.wrap(memoryUsage));
        array.put(JsonDefaults.wrap(isForeground));
        // extras starts as an empty array rather than null, so this slot is [] when nothing was
        // added.
        array.put(extras);
        array.put(JsonDefaults.wrap(freeStorage));
        array.put(JsonDefaults.wrap(uptime));
        return array;
    }
}
