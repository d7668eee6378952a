/*
 * Groups the display data returned for one SKU: its price and status record, its promotion rules
 * and a tag photo. Instances are the elements of QuerySkuDetailDispInfoResp's list, and any of the
 * three parts is null when the JSON leaves it out.
 */
package com.jallevio.client.coupon.entities;

import com.jallevio.client.framework.bean.TagPhoto;

import java.io.Serializable;
import java.util.List;

public class SKUDetailDispInfo implements Serializable{

    private SKUOrderPriceInfo skuPriceInfo;
    /**
     * Null when the key is missing and empty when the JSON sends an empty array, so callers need
     * to handle both.
     */
    private List<SKUPromotionRuleInfo> promoRuleList;
    private TagPhoto tagPhoto;

    public List<SKUPromotionRuleInfo> getPromoRuleList() {
        return promoRuleList;
    }

    public SKUOrderPriceInfo getSkuPriceInfo() {
        return skuPriceInfo;
    }

    public TagPhoto getTagPhoto() {
        return tagPhoto;
    }

    public void setPromoRuleList(List<SKUPromotionRuleInfo> promoRuleList) {
        this.promoRuleList = promoRuleList;
    }

    public void setSkuPriceInfo(SKUOrderPriceInfo skuPriceInfo) {
        this.skuPriceInfo = skuPriceInfo;
    }

    public void setTagPhoto(TagPhoto tagPhoto) {
        this.tagPhoto = tagPhoto;
    }

    @Override
    public String toString() {
        return "SKUDetailDispInfo{" +
                "skuPriceInfo=" + skuPriceInfo +
                ", promoRuleList=" + promoRuleList +
                ", tagPhoto=" + tagPhoto +
                '}';
    }
}
