/*
 * Receives the network library's error and info log lines, each with a tag.
 */
package com.huawei.jallevio.network;

/**
 * 网络库的日志输出，由 HttpEngine 设置
 */
public interface HttpLogger {
    void logError(String tag, String string);

    void logInfo(String tag, String string);
}
