/*
 * A checked exception that always takes a message argument and optionally a cause. There is no
 * no-argument or cause-only constructor, so every caller must supply message text.
 */
package com.huawei.security.dbwatermark.exception;

/**
 * 此类用于数字水印SDK的异常抛出
 */
public class WatermarkSdkException extends Exception {
    private static final long serialVersionUID = 6433080673343856264L;

    /**
     * 构造函数
     *
     * @param msg 异常信息
     */
    public WatermarkSdkException(String msg) {
        super(msg);
    }

    /**
     * 含有异常信息和异常对象的构造函数
     *
     * @param msg 异常信息
     * @param throwable 异常对象
     */
    public WatermarkSdkException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

}
