/*
 * Serializable holder for a single connection flag; it is false until setConnect runs, and
 * isConnect reads it back.
 */
package com.jallevio.client.vevent.network.model;

import java.io.Serializable;

/**
 * RN端网络状态数据类
 */

public class NetworkData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = 1060876689618307966L;

    /**
     * RN端网络状态
     */
    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }
}
