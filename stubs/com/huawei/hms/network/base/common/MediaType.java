// Stand-in for the HMS network kit (com.huawei.hms.network): written from the app's callers; requests go out through OkHttp.
package com.huawei.hms.network.base.common;

/**
 * A content type as written, e.g. "application/json; charset=utf-8".
 */
public final class MediaType {
    private final String value;

    private MediaType(String value) {
        this.value = value;
    }

    /**
     * null for null or blank text.
     */
    public static MediaType parse(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return new MediaType(value.trim());
    }

    @Override
    public String toString() {
        return value;
    }
}
