/*
 * Carries the honor area page data as an AbstractMessageEntity: a countdown timer array, a hot
 * list, an accessory list, a list of purchase goods and a list of other items. Every member is a
 * plain getter or setter. The array and lists are handed out and replaced by reference, and any
 * field left unset reads as null.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.channel.entities.HonorPurchaseGoodsEntity;
import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

/**
 * 荣耀专区对象
 *
 */

public class HonorChannelEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = 5039852409230835639L;
    /**
     * No rule is placed on this array's length or values, and getCountDownTimer returns this same
     * array, so a change made through the returned reference shows here as well.
     */
    private long[] countDownTimer;
    private HonorAdsListEntity honorHotList;
    private HonorAccessoryListEntity honorAccessoryList;
    private List<HonorPurchaseGoodsEntity> honorPurchaseList;
    private HonorOthersListEntity honorOthersList;

    public long[] getCountDownTimer() {
        return countDownTimer;
    }

    public HonorAccessoryListEntity getHonorAccessoryList() {
        return honorAccessoryList;
    }

    public HonorAdsListEntity getHonorHotList() {
        return honorHotList;
    }

    public HonorOthersListEntity getHonorOthersList() {
        return honorOthersList;
    }

    public List<HonorPurchaseGoodsEntity> getHonorPurchaseList() {
        return honorPurchaseList;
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
