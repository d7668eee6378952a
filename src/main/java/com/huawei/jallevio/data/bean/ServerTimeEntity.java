/*
 * Adds the server's time value to a ResponseBean answer; serverTime is a long and reads 0 if the
 * answer did not set it.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * ServerTimeEntity：字段为调用方读写的服务端 JSON 字段
 */
public class ServerTimeEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
