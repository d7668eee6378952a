/*
 * Holds one promotion rule shown on a product detail page as a serializable object with plain
 * accessors.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 商品详情促销规则
 */
public class PromotionRulesBean implements Serializable {

    private static final long serialVersionUID = -4333722205734910391L;

    /** 内容类型 */
    private String contentType;

    /** 实名认证 */
    private String isRealNameAuth;

    /** 营销文案 */
    private String promoLabel;

    /** 促销规则等级 */
    private Integer promoLevel;

    /** 促销信息摘要 */
    private String ruleDescription;

    public String getContentType() {
        return contentType;
    }

    /**
     * isRealNameAuth is held as text, not a boolean.
     */
    public String getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public String getPromoLabel() {
        return promoLabel;
    }

    /**
     * Returns an Integer that is null when absent; unboxing it, for example in a comparison with
     * <, throws NullPointerException. PromoProductBean.PromoRuleListBean keeps the same value as a
     * primitive int that reads 0 instead.
     */
    public Integer getPromoLevel() {
        return promoLevel;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setIsRealNameAuth(String isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public void setPromoLabel(String promoLabel) {
        this.promoLabel = promoLabel;
    }

    public void setPromoLevel(Integer promoLevel) {
        this.promoLevel = promoLevel;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }
}
