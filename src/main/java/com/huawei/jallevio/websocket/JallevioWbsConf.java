package com.huawei.jallevio.websocket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebSocket配置信息
 */
public class JallevioWbsConf {

    /**
     * Read by getUrl and passed to IO.socket by JallevioWbsManager.connect.
     */
    public String url;

    public String roomId;

    /**
     * Starts empty. addHeaders merges into it, and a key added later replaces the earlier list.
     */
    public Map<String, List<String>> headers = new HashMap<>();

    /**
     * Retry count. It defaults to 0 and no setter is shown.
     */
    public int retryCount;

    // reconnection connection interval, singe: ms
    public int reconnectDelay = 1000;

    // open connect timeout, singe: ms
    public int timeout = 30 * 1000;

    // connect timeout, singe: ms
    public int connectTimeout = 10 * 1000;

    // Websocket protocol upgrade.
    public boolean upgrade = true;

    /**
     * 获取http headers
     *
     * @return http headers
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * 获取房间id
     *
     * @return 房间id
     */
    public String getRoomId() {
        return roomId;
    }

    /**
     * 获取重试次数
     *
     * @return 重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 获取重连间隔
     *
     * @return 单位ms,重连间隔
     */
    public int getReconnectDelay() {
        return reconnectDelay;
    }

    /**
     * 获取连接超时时间
     *
     * @return 单位ms,连接超时时间
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * 获取握手超时时间
     *
     * @return 单位ms,握手超时时间
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 获取url
     *
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 是否升级为websocket
     *
     * @return true-升级
     */
    public boolean isUpgrade() {
        return upgrade;
    }

    /**
     * 添加Headers
     *
     * @param headers 参数列表
     */
    public void addHeaders(Map<String, List<String>> headers) {
        // A null map leaves the headers as they are.
        if (headers != null) {
            this.headers.putAll(headers);
        }
    }

    /**
     * 设置房间id
     *
     * @param roomId 房间id
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * 设置url
     *
     * @param url url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
