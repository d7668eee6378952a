/*
 * Carries an agreement type code and a country string as a serializable pair; agrType reads 0 and
 * country reads null until they are set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * AgrInfoBean：字段为调用方读写的服务端 JSON 字段
 */
public class AgrInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int agrType;

    private String country;

    public int getAgrType() {
        return agrType;
    }

    public void setAgrType(int agrType) {
        this.agrType = agrType;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
