package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * RegionVO：字段为调用方读写的服务端 JSON 字段
 */
public class RegionVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
