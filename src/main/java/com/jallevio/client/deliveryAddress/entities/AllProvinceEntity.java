/*
 * Holds the all-provinces reply that Gson fills by reflection; with no setters, the fallback
 * instance posted on failure keeps both lists null.
 */
package com.jallevio.client.deliveryAddress.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AllProvinceEntity implements Serializable {
    private List<List<Map<String, String>>> data;
    private List<String> values;

    public List<List<Map<String, String>>> getData() {
        return data;
    }

    public List<String> getValues() {
        return values;
    }
}
