/*
 * Describes one benefit with five strings (type, contentType, remark, title, content) and a
 * promoLevel, each stored as given with no checks.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * BenefitInfo：字段为调用方读写的服务端 JSON 字段
 */
public class BenefitInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String type;

    private String contentType;

    private String remark;

    private String title;

    private String content;

    /**
     * Boxed Integer rather than int, so null marks a missing level; unboxing a null
     * getPromoLevel() into an int throws NullPointerException.
     */
    private Integer promoLevel;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getPromoLevel() {
        return promoLevel;
    }

    public void setPromoLevel(Integer promoLevel) {
        this.promoLevel = promoLevel;
    }
}
