/*
 * Describes one preferential-purchase offer: the main package code, the offer code, its time
 * window, a coupon flag and the packaged products that make up the offer. All values are plain
 * fields with getters and setters.
 */
package com.jallevio.client.cart.entities;

import java.util.List;

public class PrefereBuyInfo {
    private String mainSBOMCode;//主套餐CODE
    private String prefereCode;//优惠CODE
    /**
     * Start and end times are kept as strings; nothing here parses them or checks that the start
     * comes before the end.
     */
    private String  beginTime;//开始时间
    private String  endTime;//结束时间
    /**
     * Kept as a string rather than a boolean, so the text is stored exactly as supplied and the
     * caller must interpret it.
     */
    private String isUseCoupon;//是否可用优惠券
    /**
     * The list reference is shared with the caller through both accessors.
     */
    private List<PrefereBuyPrd> prefereBuyPrdList;//购满优惠套餐详情
 



    public String getBeginTime() {
        return beginTime;
    }


    
    public String getEndTime() {
        return endTime;
    }


    
    public String getIsUseCoupon() {
        return isUseCoupon;
    }


    
    public String getMainSBOMCode() {
        return mainSBOMCode;
    }


    
    public List<PrefereBuyPrd> getPrefereBuyPrdList() {
        return prefereBuyPrdList;
    }


    
    public String getPrefereCode() {
        return prefereCode;
    }


    
    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }


    
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    
    public void setIsUseCoupon(String isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }


    
    public void setMainSBOMCode(String mainSBOMCode) {
        this.mainSBOMCode = mainSBOMCode;
    }


    
    public void setPrefereBuyPrdList(List<PrefereBuyPrd> prefereBuyPrdList) {
        this.prefereBuyPrdList = prefereBuyPrdList;
    }


    
    public void setPrefereCode(String prefereCode) {
        this.prefereCode = prefereCode;
    }

    
    
}
