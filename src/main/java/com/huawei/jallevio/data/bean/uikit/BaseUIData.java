package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;

/**
 * BaseUIData：字段为调用方读写的服务端 JSON 字段
 */
public class BaseUIData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
