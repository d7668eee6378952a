package com.jallevio.client.framework.base;

import java.io.Serializable;

public class ResponseBean implements Serializable {
    /**
     * Values for responseCode. They are separate from the String code and the success flag.
     */
    public static final int NETWORK_ERROR = 2;
    public static final int OK = 0;
    public static final int SERVER_ERROR = 1;
    private static final long serialVersionUID = -2091183301744596292L;
    private String code;
    private String msg;
    private int requestFlag;
    /**
     * Starts at SERVER_ERROR (1), so a bean never given a code fails judgeResponseCode(OK).
     */
    private int responseCode = 1;
    private boolean success;

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getRequestFlag() {
        return this.requestFlag;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Exact match only; no code counts as close to another.
     */
    public boolean judgeResponseCode(int expectedCode) {
        return this.responseCode == expectedCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
