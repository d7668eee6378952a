/*
 * A name/value pair serialized as a two-element JSON array; a null field is written as the text
 * "null".
 */
package com.huawei.apms;

import org.json.JSONArray;

public class TextInfoRecord extends AbstractApmsComponent {
    public String name;
    public String value;

    @Override
    public JSONArray toJsonArray() {
        JSONArray res = new JSONArray();
        res.put(JsonDefaults.orNullString(name));
        res.put(JsonDefaults.orNullString(value));
        return res;
    }

}
