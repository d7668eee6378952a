/*
 * Describes one product of an order for commenting: its sku code and pid, configuration tags, a
 * tip text and a PointGradesBean, all as settable fields.
 */
package com.huawei.jallevio.data.bean.comment;

import java.util.List;
import java.io.Serializable;

/**
 * OrderProductBean：字段为调用方读写的服务端 JSON 字段
 */
public class OrderProductBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String skuCode;

    private String pid;

    /**
     * The list is stored and returned by reference without copying, so any change a caller makes
     * through the getter shows in this bean.
     */
    private List<String> productConfigTags;

    private String commentTip;

    /**
     * Null until set, so callers reading the grades check for null first.
     */
    private PointGradesBean pointGrades;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<String> getProductConfigTags() {
        return productConfigTags;
    }

    public void setProductConfigTags(List<String> productConfigTags) {
        this.productConfigTags = productConfigTags;
    }

    public String getCommentTip() {
        return commentTip;
    }

    public void setCommentTip(String commentTip) {
        this.commentTip = commentTip;
    }

    public PointGradesBean getPointGrades() {
        return pointGrades;
    }

    public void setPointGrades(PointGradesBean pointGrades) {
        this.pointGrades = pointGrades;
    }
}
