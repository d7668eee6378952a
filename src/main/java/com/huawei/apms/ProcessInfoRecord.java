/*
 * A name, value and type triple, serialized as a three-element JSON array in that order. value and
 * type turn null into the text "null", while name goes through JsonDefaults.wrap.
 */
package com.huawei.apms;

import org.json.JSONArray;

public class ProcessInfoRecord extends AbstractApmsComponent {
    public String name;
    public String value;
    public String type;

    public ProcessInfoRecord() {

    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        array.put(JsonDefaults.wrap(name));
        array.put(value == null ? "null" : value);
        array.put(type != null ? type : "null");
        return array;
    }
}
