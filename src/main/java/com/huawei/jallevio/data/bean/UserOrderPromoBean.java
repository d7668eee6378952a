package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * UserOrderPromoBean：字段为调用方读写的服务端 JSON 字段
 */
public class UserOrderPromoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sbomOrderPromotionRuleList;

    public String getSbomOrderPromotionRuleList() {
        return sbomOrderPromotionRuleList;
    }

    public void setSbomOrderPromotionRuleList(String sbomOrderPromotionRuleList) {
        this.sbomOrderPromotionRuleList = sbomOrderPromotionRuleList;
    }

    /**
     * SbomOrderPromotionRuleListBean
     */
    public static class SbomOrderPromotionRuleListBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
