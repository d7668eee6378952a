package com.jallevio.client.rn.utils;

/**
 * 原生rn日志打印服务
 */
public interface IRnlog {

    /**
     * debug级别的日志
     *
     * @param tag     标识
     * @param message 打印的message
     */
    void debug(String tag, String message);

    /**
     * info级别的日志
     *
     * @param tag     标识
     * @param message 打印的message
     */
    void info(String tag, String message);

    /**
     * error级别的日志
     *
     * @param tag     标识
     * @param message 打印的message
     */
    void error(String tag, String message);
}
