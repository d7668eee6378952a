package com.jallevio.client.discovernew.entities;

/**
 * Answer of publishing or updating UGC content: whether it succeeded.
 */
public class UGCPulishResp {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
