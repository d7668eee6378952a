/*
 * Holds one json string as given, without parsing or validating it, and null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * MenuInfoDB：字段为调用方读写的服务端 JSON 字段
 */
public class MenuInfoDB implements Serializable {
    private static final long serialVersionUID = 1L;

    private String json;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
