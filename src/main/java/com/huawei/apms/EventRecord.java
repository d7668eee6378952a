/*
 * Event record with a name, type code and creation time, turned into a three-entry positional JSON
 * array.
 */
package com.huawei.apms;

import java.util.Date;

import org.json.JSONArray;

public class EventRecord extends AbstractApmsComponent {
    public String name = "";
    public int type = 4;
    /**
     * Set once when the record is created, in milliseconds since the epoch; later changes to the
     * record do not refresh it.
     */
    public long timestamp = new Date().getTime();

    public JSONArray toJson() {
        JSONArray container = new JSONArray();
        container.put(JsonDefaults.orNullString(this.name));
        container.put(JsonDefaults.orDefaultNumber(this.type));
        container.put(JsonDefaults.orDefaultNumber(this.timestamp));
        return container;
    }
}
