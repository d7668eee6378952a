package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * MsgModelWithStyle：字段为调用方读写的服务端 JSON 字段
 */
public class MsgModelWithStyle implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
