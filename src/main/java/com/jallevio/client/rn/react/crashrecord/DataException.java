/*
 * Checked exception that holds only a message string, so callers must catch it or declare it
 * wherever it is thrown.
 */
package com.jallevio.client.rn.react.crashrecord;

/**
 * 数据预期外异常类
 */
public class DataException extends Exception {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -2161933748097799716L;

    /**
     * 构造函数。
     *
     * @param message 提示信息
     */
    public DataException(String message) {
        super(message);
    }
}
