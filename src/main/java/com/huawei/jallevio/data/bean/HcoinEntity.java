/*
 * Holds an hcoin value as a String, null until set, so a caller needing a number must parse it.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * HcoinEntity：字段为调用方读写的服务端 JSON 字段
 */
public class HcoinEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String hcoin;

    public String getHcoin() {
        return hcoin;
    }

    public void setHcoin(String hcoin) {
        this.hcoin = hcoin;
    }
}
