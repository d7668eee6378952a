/*
 * Builds insertion-ordered maps for analytics reports. Each builder starts from the one before it,
 * so "click" always comes first and the other keys follow in the order they are given.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Value maps for HiAnalyticsControl.reportMapValue: the "click" entry first, then the given
 * key/value pairs in order.
 */
public class AnalyticsParams {
    public static LinkedHashMap<String, Object> clickParams(String click) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("click", click);
        return params;
    }

    public static LinkedHashMap<String, Object> clickParamsWith(String click, String key, String value) {
        LinkedHashMap<String, Object> params = clickParams(click);
        // If the key is "click", this overwrites the click value, but the entry keeps its first
        // position because LinkedHashMap keeps insertion order when a key is put again.
        params.put(key, value);
        return params;
    }

    public static LinkedHashMap<String, Object> buildParams(String click, String key1, String value1,
            String key2, String value2) {
        LinkedHashMap<String, Object> params = clickParamsWith(click, key1, value1);
        params.put(key2, value2);
        return params;
    }
}
