/*
 * Stand-in for the HMS location kit's step payload (com.huawei.location.lite.common.chain.Data,
 * Huawei SDK, not served): named values passed between steps; b is the empty payload.
 */
package com.huawei.location.lite.common.chain;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Data {
    public static final Data b = new Data(Collections.<String, Object>emptyMap());

    private final Map<String, Object> values;

    public Data(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new HashMap<>(values));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Data && values.equals(((Data) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data{" + values + "}";
    }
}
