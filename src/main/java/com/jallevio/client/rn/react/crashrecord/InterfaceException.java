/*
 * Checked exception with only a message; its own type lets callers catch it apart from other
 * Exception subclasses.
 */
package com.jallevio.client.rn.react.crashrecord;

/**
 * 接口预期外异常类
 */
public class InterfaceException extends Exception {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 5595661811756879309L;

    /**
     * 构造函数。
     *
     * @param message 提示信息
     */
    public InterfaceException(String message) {
        super(message);
    }
}
