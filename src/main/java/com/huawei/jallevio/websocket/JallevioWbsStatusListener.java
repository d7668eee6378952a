package com.huawei.jallevio.websocket;

/**
 * socket状态管理监听器
 */
public interface JallevioWbsStatusListener {
    /**
     * 连接成功时通知
     */
    void onOpen();

    /**
     * 服务器断开的回调
     *
     * @param reason - errorMessage
     */
    void onClosed(String reason);

    /**
     * 错误
     *
     * @param errorMessage - 错误信息
     */
    void onError(String errorMessage);

    /**
     * 消息回调
     *
     * @param data - 消息
     */
    void onMessage(String data);

    /**
     * 客户端连接失败的回调，连续失败3次时回调；连接成功后清除内部的失败次数
     *
     * @param errorMessage - 失败原因
     **/
    void onFailure(String errorMessage);
}
