/*
 * Carries a list of rush-buy SKU entries together with a success flag and a single time value; the
 * class has plain accessors and no logic.
 */
package com.jallevio.client.product.entities;

import java.util.List;

/**
 * 秒杀普通商品 SKU List
 */
public class SkuRushbuyInfoEntity {

    /**
     * The time checks on each entry read only that entry's own currentTime, so this value affects
     * them only if it is copied in, for example through initCurrentTime.
     */
    private long currentTime;

    private boolean success;

    private List<SkuRushBuyInfo> skuRushBuyInfoList;

    //Getter
    public long getCurrentTime() {
        return currentTime;
    }

    public List<SkuRushBuyInfo> getSkuRushBuyInfoList() {
        return skuRushBuyInfoList;
    }

    public boolean isSuccess() {
        return success;
    }

    //Setter
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setSkuRushBuyInfoList(List<SkuRushBuyInfo> skuRushBuyInfoList) {
        this.skuRushBuyInfoList = skuRushBuyInfoList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
