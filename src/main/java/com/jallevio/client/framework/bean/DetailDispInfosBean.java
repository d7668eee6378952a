/*
 * Pairs a product's price information with its list of promotion rules, and does nothing more than
 * hold them.
 */
package com.jallevio.client.framework.bean;

import java.util.List;

public class DetailDispInfosBean {
    /**
     * Null until set; callers should check before iterating.
     */
    private List<PromoRuleListBean> promoRuleList;
    private SkuPriceInfoBean skuPriceInfo;

    public List<PromoRuleListBean> getPromoRuleList() {
        return this.promoRuleList;
    }

    public SkuPriceInfoBean getSkuPriceInfo() {
        return this.skuPriceInfo;
    }

    public void setPromoRuleList(List<PromoRuleListBean> list) {
        this.promoRuleList = list;
    }

    public void setSkuPriceInfo(SkuPriceInfoBean bean) {
        this.skuPriceInfo = bean;
    }
}
