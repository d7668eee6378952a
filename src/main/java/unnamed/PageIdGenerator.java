/*
 * Builds page ids from APM configuration tags by adding a fresh random UUID to a tag value.
 */
package unnamed;

import android.text.TextUtils;

import com.jallevio.client.apm.ConfigOptions;

import java.util.Map;
import java.util.UUID;

public class PageIdGenerator {
    /**
     * Returns null when there are no tags or the key's value is empty. For example, the value home
     * gives page#home# followed by 32 hex digits, because the UUID's dashes are removed.
     */
    public static String getPageIdByKey(String key) {
        Map<String, String> tags = ConfigOptions.getInstance().getTags();
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        String tagValue = tags.get(key);
        if (TextUtils.isEmpty(tagValue)) {
            return null;
        }
        return formatPageId(tagValue);
    }

    public static String formatPageId(String originalKey) {
        String uuid = generateUuid();
        return String.format("page#%s#%s", originalKey, uuid);
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
