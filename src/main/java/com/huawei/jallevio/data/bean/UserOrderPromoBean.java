/*
 * Groups order promotions by product: a list of entries, each holding an SBOM code and that
 * product's OrderPromotionRulesBean list. The nested types expose getters only, so no method here
 * changes their values once they are filled.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;
import java.io.Serializable;

/**
 * UserOrderPromoBean：字段为调用方读写的服务端 JSON 字段
 */
public class UserOrderPromoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SbomOrderPromotionRuleListBean> sbomOrderPromotionRuleList;

    public List<SbomOrderPromotionRuleListBean> getSbomOrderPromotionRuleList() {
        return sbomOrderPromotionRuleList;
    }

    public void setSbomOrderPromotionRuleList(List<SbomOrderPromotionRuleListBean> sbomOrderPromotionRuleList) {
        this.sbomOrderPromotionRuleList = sbomOrderPromotionRuleList;
    }

    /**
     * SbomOrderPromotionRuleListBean
     */
    public static class SbomOrderPromotionRuleListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String sbomCode;

        private List<OrderPromotionRulesBean> orderPromotionRules;

        public String getSbomCode() {
            return sbomCode;
        }

        public List<OrderPromotionRulesBean> getOrderPromotionRules() {
            return orderPromotionRules;
        }

        /**
         * One order promotion of the product: its kind (contentType 1 discount, 2 reduction, 3 free
         * shipping, other gift coupons), its text, its time and the products it applies to.
         */
        public static class OrderPromotionRulesBean implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * contentType is kept as a string, so its codes are text such as "1" rather than int
             * values.
             */
            private String contentType;

            private String ruleDescription;

            private String promotionTag;

            /**
             * startTime and endTime are primitive longs, so an absent value reads 0, and no check
             * here keeps startTime before endTime.
             */
            private long startTime;

            private long endTime;

            /**
             * applySbomCodes is independent of the owning entry's sbomCode; nothing here checks
             * that it contains that code, and it is null when absent.
             */
            private List<String> applySbomCodes;

            public String getContentType() {
                return contentType;
            }

            public String getRuleDescription() {
                return ruleDescription;
            }

            public String getPromotionTag() {
                return promotionTag;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public List<String> getApplySbomCodes() {
                return applySbomCodes;
            }
        }
    }
}
