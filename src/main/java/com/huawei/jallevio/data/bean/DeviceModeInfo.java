/*
 * Pairs a name with a long id. The name is null and the id is 0 until each is set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * DeviceModeInfo：字段为调用方读写的服务端 JSON 字段
 */
public class DeviceModeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
