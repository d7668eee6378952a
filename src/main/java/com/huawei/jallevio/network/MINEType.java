/*
 * Names the two request body types with their Content-Type text, and tells text responses from
 * binary ones by their Content-Type.
 */
package com.huawei.jallevio.network;

import android.text.TextUtils;

/**
 * 请求体的数据类型；toString 给出请求头 Content-Type 的值
 */
public enum MINEType {
    MIME_TYPE_JSON("application/json; charset=utf-8"),
    MIME_TYPE_FORM("application/x-www-form-urlencoded; charset=utf-8");

    private final String value;

    MINEType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * 返回体是否为文本（text/*、json、xml、javascript）
     */
    public static boolean isTextStream(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return false;
        }
        // Lower-casing makes the match case-insensitive: "Application/JSON; charset=UTF-8"
        // contains json and counts as text, while "image/png" does not.
        String type = contentType.toLowerCase();
        return type.startsWith("text/") || type.contains("json") || type.contains("xml")
            || type.contains("javascript");
    }
}
