/*
 * Pairs a string value with a selected flag that starts false; setSelect changes the flag without
 * touching the value.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * AttributeBeen：字段为调用方读写的服务端 JSON 字段
 */
public class AttributeBeen implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value;

    private boolean select;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
