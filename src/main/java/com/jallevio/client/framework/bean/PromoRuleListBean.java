/*
 * Carries one promotion rule's label, level, detail text, content type, rule description and
 * real-name flag as plain fields with getters and setters and no checks.
 */
package com.jallevio.client.framework.bean;

public class PromoRuleListBean {
    private String promoLabel;

    /**
     * Primitive int, so a missing level reads as 0 and cannot be told apart from an explicit 0.
     */
    private int promoLevel;

    private String promotionDetail;

    private String contentType;

    private String ruleDescription;

    /**
     * Kept as a String rather than a boolean, so callers compare its text; it is null until set.
     */
    private String isRealNameAuth;

    /**
     * getter
     */
    public String getContentType() {
        return contentType;
    }

    public String getIsRealNameAuth() {
        return isRealNameAuth;
    }

    public String getPromoLabel() {
        return promoLabel;
    }

    public int getPromoLevel() {
        return promoLevel;
    }

    public String getPromotionDetail() {
        return promotionDetail;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    /**
     * setter
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setIsRealNameAuth(String isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    public void setPromoLabel(String promoLabel) {
        this.promoLabel = promoLabel;
    }

    public void setPromoLevel(int promoLevel) {
        this.promoLevel = promoLevel;
    }

    public void setPromotionDetail(String promotionDetail) {
        this.promotionDetail = promotionDetail;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }
}
