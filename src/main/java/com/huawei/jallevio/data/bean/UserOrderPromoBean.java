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
    }
}
