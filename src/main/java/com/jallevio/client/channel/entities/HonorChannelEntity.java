/*
 * Message entity that gathers the parts of one channel response: a countdown timer array, an
 * accessory block, a hot-ads block, an "others" block and a list of purchase-goods entries. Every
 * field starts null and is reached only through plain getters and setters, so consumers must check
 * each part before using it.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

public class HonorChannelEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = 5039852409230835639L;
    /**
     * The getter and setter pass the same array reference through, so a caller that changes the
     * returned array also changes what this entity holds.
     */
    private long[] countDownTimer;
    private HonorAccessoryListEntity honorAccessoryList;
    private HonorAdsListEntity honorHotList;
    private HonorOthersListEntity honorOthersList;
    private List<HonorPurchaseGoodsEntity> honorPurchaseList;

    public long[] getCountDownTimer() {
        return this.countDownTimer;
    }

    public HonorAccessoryListEntity getHonorAccessoryList() {
        return this.honorAccessoryList;
    }

    public HonorAdsListEntity getHonorHotList() {
        return this.honorHotList;
    }

    public HonorOthersListEntity getHonorOthersList() {
        return this.honorOthersList;
    }

    public List<HonorPurchaseGoodsEntity> getHonorPurchaseList() {
        return this.honorPurchaseList;
    }

    public void setCountDownTimer(long[] countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    public void setHonorAccessoryList(HonorAccessoryListEntity honorAccessoryList) {
        this.honorAccessoryList = honorAccessoryList;
    }

    public void setHonorHotList(HonorAdsListEntity honorHotList) {
        this.honorHotList = honorHotList;
    }

    public void setHonorOthersList(HonorOthersListEntity honorOthersList) {
        this.honorOthersList = honorOthersList;
    }

    public void setHonorPurchaseList(List<HonorPurchaseGoodsEntity> honorPurchaseList) {
        this.honorPurchaseList = honorPurchaseList;
    }
}
