/*
 * Models a promotion query response: a code and success flag wrapping a list of per-SKU display
 * entries. Each entry holds one price-info object and a list of promotion rules, reached through
 * getDetailDispInfos, then getSkuPriceInfo and getPromoRuleList. None of these classes implements
 * Serializable, unlike the neighbouring beans, so instances cannot go through Java object
 * serialization. All members are plain field accessors.
 */
package com.huawei.jallevio.data.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 营促接口
 */
public class PromoProductBean {
    /**
     * code is a String and success a primitive boolean that reads false when unset.
     */
    private String code;

    private boolean success;

    /**
     * Null until set; each entry pairs one SkuPriceInfoBean with its own PromoRuleListBean list.
     */
    private List<DetailDispInfosBean> detailDispInfos;

    public String getCode() {
        return code;
    }

    public List<DetailDispInfosBean> getDetailDispInfos() {
        return detailDispInfos;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetailDispInfos(List<DetailDispInfosBean> detailDispInfos) {
        this.detailDispInfos = detailDispInfos;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One display entry; its two parts are set independently, so either can be null while the
     * other is present.
     */
    public static class DetailDispInfosBean {
        private SkuPriceInfoBean skuPriceInfo;

        private List<PromoRuleListBean> promoRuleList;

        public List<PromoRuleListBean> getPromoRuleList() {
            return promoRuleList;
        }

        public SkuPriceInfoBean getSkuPriceInfo() {
            return skuPriceInfo;
        }

        public void setPromoRuleList(List<PromoRuleListBean> promoRuleList) {
            this.promoRuleList = promoRuleList;
        }

        public void setSkuPriceInfo(SkuPriceInfoBean skuPriceInfo) {
            this.skuPriceInfo = skuPriceInfo;
        }

        /**
         * Price and display data for one SKU. salePrice, unitPrice and orderPrice are independent
         * BigDecimal fields, each null until set; nothing here derives one from another.
         */
        public static class SkuPriceInfoBean {
            private BigDecimal salePrice;

            private String photoPath;

            private String disPrdStatus;

            private String sbomMicroPromoWord;

            private String sbomAbbr;

            /**
             * A primitive long, so an unset id reads 0 rather than null.
             */
            private long disPrdId;

            private TimingRushBuyRuleBean timingRushBuyRule;

            private BigDecimal unitPrice;

            private String sbomPromoWord;

            /**
             * Null until set; the getter returns the stored list itself.
             */
            private List<String> salePortals;

            private String photoName;

            /**
             * buttonMode, priceMode and the status fields are free strings whose values are not
             * checked here.
             */
            private String buttonMode;

            private String sbomCode;

            private String sbomStatus;

            private BigDecimal orderPrice;

            private String priceMode;

            private String sbomName;

            public String getButtonMode() {
                return buttonMode;
            }

            public long getDisPrdId() {
                return disPrdId;
            }

            public String getDisPrdStatus() {
                return disPrdStatus;
            }

            public BigDecimal getOrderPrice() {
                return orderPrice;
            }

            public String getPhotoName() {
                return photoName;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public String getPriceMode() {
                return priceMode;
            }

            public List<String> getSalePortals() {
                return salePortals;
            }

            public BigDecimal getSalePrice() {
                return salePrice;
            }

            public String getSbomAbbr() {
                return sbomAbbr;
            }

            public String getSbomCode() {
                return sbomCode;
            }

            public String getSbomMicroPromoWord() {
                return sbomMicroPromoWord;
            }

            public String getSbomName() {
                return sbomName;
            }

            public String getSbomPromoWord() {
                return sbomPromoWord;
            }

            public String getSbomStatus() {
                return sbomStatus;
            }

            public TimingRushBuyRuleBean getTimingRushBuyRule() {
                return timingRushBuyRule;
            }

            public BigDecimal getUnitPrice() {
                return unitPrice;
            }

            public void setButtonMode(String buttonMode) {
                this.buttonMode = buttonMode;
            }

            public void setDisPrdId(long disPrdId) {
                this.disPrdId = disPrdId;
            }

            public void setDisPrdStatus(String disPrdStatus) {
                this.disPrdStatus = disPrdStatus;
            }

            public void setOrderPrice(BigDecimal orderPrice) {
                this.orderPrice = orderPrice;
            }

            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public void setPriceMode(String priceMode) {
                this.priceMode = priceMode;
            }

            public void setSalePortals(List<String> salePortals) {
                this.salePortals = salePortals;
            }

            public void setSalePrice(BigDecimal salePrice) {
                this.salePrice = salePrice;
            }

            public void setSbomAbbr(String sbomAbbr) {
                this.sbomAbbr = sbomAbbr;
            }

            public void setSbomCode(String sbomCode) {
                this.sbomCode = sbomCode;
            }

            public void setSbomMicroPromoWord(String sbomMicroPromoWord) {
                this.sbomMicroPromoWord = sbomMicroPromoWord;
            }

            public void setSbomName(String sbomName) {
                this.sbomName = sbomName;
            }

            public void setSbomPromoWord(String sbomPromoWord) {
                this.sbomPromoWord = sbomPromoWord;
            }

            public void setSbomStatus(String sbomStatus) {
                this.sbomStatus = sbomStatus;
            }

            public void setTimingRushBuyRule(TimingRushBuyRuleBean timingRushBuyRule) {
                this.timingRushBuyRule = timingRushBuyRule;
            }

            public void setUnitPrice(BigDecimal unitPrice) {
                this.unitPrice = unitPrice;
            }

            /**
             * Declares no fields, so the only thing a SkuPriceInfoBean gets from it is whether the
             * reference is null.
             */
            public static class TimingRushBuyRuleBean {
            }
        }

        /**
         * One promotion rule for the entry; it has the fields of PromotionRulesBean plus
         * promotionDetail, and keeps promoLevel as a primitive int.
         */
        public static class PromoRuleListBean {
            private String promoLabel;

            private String promotionDetail;

            private String ruleDescription;

            private String contentType;

            /**
             * Held as text, not a boolean, so callers compare its string value.
             */
            private String isRealNameAuth;

            /**
             * Unset promoLevel reads 0, so a missing level cannot be told apart from level 0.
             */
            private int promoLevel;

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
    }
}
