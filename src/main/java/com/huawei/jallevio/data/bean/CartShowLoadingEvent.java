/*
 * Holds a loading-indicator flag that can change after creation and a Jiesuan flag that is fixed
 * at construction, since it has no setter.
 */
package com.huawei.jallevio.data.bean;

public class CartShowLoadingEvent {
    private boolean isShowLoading;
    private boolean mIsFromJiesuan;

    /**
     * This form always sets the Jiesuan flag to true.
     */
    public CartShowLoadingEvent(boolean showLoading) {
        this.mIsFromJiesuan = true;
        this.isShowLoading = showLoading;
    }

    public CartShowLoadingEvent(boolean showLoading, boolean isFromOrder) {
        this.isShowLoading = showLoading;
        this.mIsFromJiesuan = isFromOrder;
    }

    public boolean isShowLoading() {
        return this.isShowLoading;
    }

    public boolean ismIsFromJiesuan() {
        return this.mIsFromJiesuan;
    }

    public void setShowLoading(boolean showLoading) {
        this.isShowLoading = showLoading;
    }
}
