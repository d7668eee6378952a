/*
 * Serializable holder for one host string from the React Native side; hostStr stays null until
 * setHostStr runs.
 */
package com.jallevio.client.vevent.network.model;

import java.io.Serializable;

/**
 * RN端域名数据类
 */

public class HostData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = -4422506300114567322L;

    /**
     * RN端设置域名信息
     */
    private String hostStr;

    public String getHostStr() {
        return hostStr;
    }

    public void setHostStr(String hostStr) {
        this.hostStr = hostStr;
    }
}
