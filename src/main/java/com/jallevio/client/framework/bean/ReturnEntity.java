package com.jallevio.client.framework.bean;

/**
 * Plain answer of the older http requests: a success flag, a message and the data as JSON text.
 */
public class ReturnEntity {
    private boolean success;
    private String msg;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ReturnEntity{success=" + success + ", msg=" + msg + "}";
    }
}
