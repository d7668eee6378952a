package com.jallevio.client.comment.utils;

import android.text.TextUtils;

/**
 * comment modules utils
 *
 */
public class CommentModuleUtils {

    /**
     * CommentModuleUtils#getQueryParam
     * get query param
     *
     * @param url        url
     * @param queryParam query param name
     * @return query param value, empty when not found
     */
    public static String getQueryParam(String url, String queryParam) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String value = "";
        int pos = url.indexOf("?");
        // Without a "?" pos is -1, so the whole url is scanned as the query. A trailing "?" gives
        // len 0 and an empty result.
        int len = url.length() - pos - 1;
        if (len > 0) {
            String query = url.substring(pos + 1);
            String collection = query;
            String[] contents = collection.split("&");
            for (String content : contents) {
                // The prefix includes "=", so "id" does not match "pid=3". The first match wins,
                // and the value is not URL-decoded.
                if (content.startsWith(queryParam + "=")) {
                    value = content.substring(queryParam.length() + 1);
                    break;
                }
            }
        }
        return value;
    }
}
