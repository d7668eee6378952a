package com.jallevio.client.home.entities;

/**
 * 闪屏页广告推荐bean
 */

public class TargetMarketData {

    /**
     * These fields are package-private, so code in this package can read them without the
     * accessors.
     */
    TargetMarket data;
    boolean success;

    public TargetMarket getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(TargetMarket data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
