/*
 * Generates random span ids, and page ids built from the page map in ConfigOptions.
 */
package com.jallevio.client.apm.utils;

import android.text.TextUtils;

import com.jallevio.client.apm.ConfigOptions;

import java.util.Map;
import java.util.UUID;

/**
 * spanId 控件ID 生成
 *
 */
public class IDUtils {
    /**
     * 生成页面ID
     * @param key String
     * @return String
     */
    public static String getPageId(String key) {
        Map<String, String> pages = ConfigOptions.getInstance().getPageMap();
        // Null is returned when the map is missing or empty, or when it holds no non-empty entry
        // for the key.
        if (pages == null || pages.isEmpty()) {
            return null;
        }
        final String page = pages.get(key);
        if (TextUtils.isEmpty(page)) {
            return null;
        }
        return formatPageId(page);
    }

    /**
     * 格式化页面ID生成规则
     * @param page String
     * @return String
     */
    public static String formatPageId(String page) {
        // The result has the form page#<page>#<32 hex characters>.
        return String.format("page#%s#%s", page, generateId());
    }

    /**
     * 生成随机spanId
     * @return String
     */
    public static String generateId() {
        // Removing the four dashes from a random UUID leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
