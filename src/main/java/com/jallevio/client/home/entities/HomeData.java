/*
 * Pairs a success flag with a GridInfoAndNoticeInfo payload; nothing links the two, so data may be
 * null whatever the flag says.
 */
package com.jallevio.client.home.entities;

public class HomeData {
    boolean success;
    GridInfoAndNoticeInfo data;

    public GridInfoAndNoticeInfo getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(GridInfoAndNoticeInfo data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
