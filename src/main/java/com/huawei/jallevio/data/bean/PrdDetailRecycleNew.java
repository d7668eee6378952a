/*
 * Holds a single activity type string for a product detail; it is null until set, and no value is
 * checked against a known set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * PrdDetailRecycleNew：字段为调用方读写的服务端 JSON 字段
 */
public class PrdDetailRecycleNew implements Serializable {
    private static final long serialVersionUID = 1L;

    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
