/*
 * Pairs a string-to-string ArrayMap named viewCountMap with a success flag; the map is public
 * besides its accessors, while success is package-private and false until set.
 */
package com.jallevio.client.discover.entities;

import android.util.ArrayMap;

public class ViewMap {
    public ArrayMap<String, String> viewCountMap;
    boolean success;

    public ArrayMap<String, String> getViewCountMap() {
        return viewCountMap;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setViewCountMap(ArrayMap<String, String> viewCountMap) {
        this.viewCountMap = viewCountMap;
    }
}
