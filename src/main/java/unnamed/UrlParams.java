/*
 * Collects key/value pairs in a Builder's HashMap and joins them in buildParams. The result is a
 * query string like a=1&b=2 and a key list like a;b. Order follows HashMap iteration, not
 * insertion, and a repeated key keeps only its last value. Values are appended as given, with no
 * encoding.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class UrlParams {
    /**
     * Shares the builder's map by reference, so addParam calls made after build change later
     * buildParams output.
     */
    public Builder builder;

    public static final class Builder {
        public Map<String, String> params = new HashMap<>(4);

        public Builder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public UrlParams build() {
            return new UrlParams(this);
        }
    }

    public UrlParams(Builder builder) {
        this.builder = builder;
    }

    /**
     * Returns two strings: index 0 holds the pairs joined by &, index 1 the keys joined by ;. Each
     * trailing separator is cut off. With no entries, both are empty strings.
     */
    public String[] buildParams() {
        String[] params = new String[2];
        Set<Map.Entry<String, String>> entrySet = builder.params.entrySet();
        Iterator<Map.Entry<String, String>> it = entrySet.iterator();

        StringBuffer buffer = new StringBuffer("");
        StringBuffer keys = new StringBuffer("");
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            buffer.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            keys.append(entry.getKey()).append(";");
        }

        params[0] = TextUtils.isEmpty(buffer) ? "" : buffer.substring(0,buffer.length()-1);
        params[1] = TextUtils.isEmpty(keys) ? "" : keys.substring(0,keys.length()-1);
        return params;
    }
}
