/*
 * Checked exception carrying an integer category code and a message; each constructor and getter
 * writes a trace log entry.
 */
package com.jallevio.client.recommend.base;

import unnamed.Logger2;

public class VMException extends Exception{
    /**
     * 参数、系统异常
     */
    public final static int PARAMS_ERROR = 1000;

    /**
     * 网络异常
     */
    public final static int NETWORK_ERROR = 1001;

    /**
     * 数据解析异常
     */
    public final static int JSON_ERROR = 1002;

    private int code;

    private String msg;

    /**
     * Delegates with an empty message, so getMsg() is non-null here; two trace entries are logged,
     * one per constructor.
     */
    public VMException(int type) {
        this(type, "");
        Logger2.INSTANCE.trace("VMException", "VMException");
    }

    /**
     * super() sets no Throwable message, so getMessage() returns null and the text is reachable
     * only through getMsg().
     */
    public VMException(int type, String msg) {
        super();
        Logger2.INSTANCE.trace("VMException", "VMException");
        this.code = type;
        this.msg = msg;
    }

    public int getCode() {
        Logger2.INSTANCE.trace("VMException", "getCode");
        return code;
    }

    public String getMsg() {
        Logger2.INSTANCE.trace("VMException", "getMsg");
        return msg;
    }
}
