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
    public String a;

    public String b;

    /**
     * Starts empty. addHeaders merges into it, and a key added later replaces the earlier list.
     */
    public Map<String, List<String>> c = new HashMap<>();

    /**
     * Retry count. It defaults to 0 and no setter is shown.
     */
    public int d;

    // reconnection connection interval, singe: ms
    public int e = 1000;

    // open connect timeout, singe: ms
    public int f = 30 * 1000;

    // connect timeout, singe: ms
    public int g = 10 * 1000;

    // Websocket protocol upgrade.
    public boolean h = true;

    /**
     * 获取http headers
     *
     * @return http headers
     */
    public Map<String, List<String>> getHeaders() {
        return c;
    }

    /**
     * 获取房间id
     *
     * @return 房间id
     */
    public String getRoomId() {
        return b;
    }

    /**
     * 获取重试次数
     *
     * @return 重试次数
     */
    public int getRetryCount() {
        return d;
    }

    /**
     * 获取重连间隔
     *
     * @return 单位ms,重连间隔
     */
    public int getReconnectDelay() {
        return e;
    }

    /**
     * 获取连接超时时间
     *
     * @return 单位ms,连接超时时间
     */
    public int getTimeout() {
        return f;
    }

    /**
     * 获取握手超时时间
     *
     * @return 单位ms,握手超时时间
     */
    public int getConnectTimeout() {
        return g;
    }

    /**
     * 获取url
     *
     * @return url
     */
    public String getUrl() {
        return a;
    }

    /**
     * 是否升级为websocket
     *
     * @return true-升级
     */
    public boolean isUpgrade() {
        return h;
    }

    /**
     * 添加Headers
     *
     * @param headers 参数列表
     */
    public void addHeaders(Map<String, List<String>> headers) {
        // A null map leaves the headers as they are.
        if (headers != null) {
            this.c.putAll(headers);
        }
    }

    /**
     * 设置房间id
     *
     * @param roomId 房间id
     */
    public void setRoomId(String roomId) {
        this.b = roomId;
    }

    /**
     * 设置url
     *
     * @param url url
     */
    public void setUrl(String url) {
        this.a = url;
    }
}
