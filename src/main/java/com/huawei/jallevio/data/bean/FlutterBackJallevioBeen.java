/*
 * Carries a single flutterBackChannel string, null until set, in a serializable object.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * FlutterBackJallevioBeen：字段为调用方读写的服务端 JSON 字段
 */
public class FlutterBackJallevioBeen implements Serializable {
    private static final long serialVersionUID = 1L;

    private String flutterBackChannel;

    public String getFlutterBackChannel() {
        return flutterBackChannel;
    }

    public void setFlutterBackChannel(String flutterBackChannel) {
        this.flutterBackChannel = flutterBackChannel;
    }
}
