/*
 * Read-only pair of desc and placeholder strings; with no setters, both start null.
 */
package com.huawei.jallevio.data.bean;

/**
 * AgreementBean
 */
public class AgreementBean {
    private String desc;

    private String placeholder;

    public String getDesc() {
        return desc;
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
