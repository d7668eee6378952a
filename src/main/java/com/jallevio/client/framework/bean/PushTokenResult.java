/*
 * Result bean with a code string and a success flag; success defaults to false, so an answer that
 * never sets it reads as failed.
 */
package com.jallevio.client.framework.bean;

/**
 * Answer of the push token report.
 */
public class PushTokenResult {
    private String code;
    private boolean success;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
