package com.jallevio.client.product.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠品项
 */
public class GiftInfoItem {
    /**赠品的skuID*/
    private String giftSkuId;
    /**赠品skuCode*/
    private String giftSkuCode;
    /**赠品名称*/
    private String gifProName;
    /**赠品图片地址*/
    private String imgPath;
    /**赠品ID*/
    private String giftId;
    /**赠品列表*/
    private List<GiftInfo> giftInfoList;

    /**已选中赠品的skuID*/
    private String selectGiftSkuId;
    /**已选中赠品ID*/
    private String selectGiftId;
    /**已选中赠品图片地址*/
    private String selectGiftImgPath;
    /**已选中赠品名称*/
    private String selectGiftProName;

    /**默认构造函数*/
    public GiftInfoItem(){

    }
    /**
     * 构造函数
     *
     * @param giftInfo GiftInfo 赠品信息
     */
    public GiftInfoItem(GiftInfo giftInfo){
        // A null giftInfo leaves every field null, the same as the no-argument constructor.
        if (giftInfo != null) {
            this.giftSkuId = giftInfo.getGiftSkuId();
            this.imgPath = giftInfo.getImgPath();
            this.giftId = giftInfo.getGiftId();
            this.gifProName = giftInfo.getGifPrdName();
            this.giftSkuCode = giftInfo.getSkuCode();
            // The selected-gift fields start out filled from this same gift, so a new item already
            // has a gift chosen.
            this.selectGiftId = giftInfo.getGiftId();
            this.selectGiftSkuId = giftInfo.getGiftSkuId();
            this.selectGiftImgPath = giftInfo.getImgPath();
            this.selectGiftProName = giftInfo.getGifPrdName();
        }
    }

    /**
     *设置赠品属性
     *@param giftInfo GiftInfo
     */
    public void setAttr(GiftInfo giftInfo){
        // Only the gift's own fields are updated here; the selected-gift fields keep their earlier
        // values, and a null giftInfo changes nothing.
        if (giftInfo != null) {
            this.giftSkuId = giftInfo.getGiftSkuId();
            this.imgPath = giftInfo.getImgPath();
            this.giftId = giftInfo.getGiftId();
            this.gifProName = giftInfo.getGifPrdName();
            this.giftSkuCode = giftInfo.getSkuCode();
        }
    }

    /**
     * 获取giftSkuId
     * @return 返回 赠品的skuid
     */
    public String obtainGiftSkuId() {
        return giftSkuId;
    }

    /**
     * 设置giftSkuId
     * @param giftSkuId String
     */
    public void setGiftSkuId(String giftSkuId) {
        this.giftSkuId = giftSkuId;
    }

    /**
     * 获取giftinfo列表
     * @return 返回 赠品列表
     */
    public List<GiftInfo> getGiftInfoList() {
        // Returns the stored list itself, not a copy; it is null until setGiftInfoList or
        // addGiftInfo runs.
        return giftInfoList;
    }

    /**
     * 设置giftinfo列表
     * @param giftInfoList List<GiftInfo>
     */
    public void setGiftInfoList(List<GiftInfo> giftInfoList) {
        // The caller's list is kept by reference, so later changes on either side show up in both.
        this.giftInfoList = giftInfoList;
    }

    /**
     * 添加giftinfo
     * @param giftInfo GiftInfo
     */
    public void addGiftInfo(GiftInfo giftInfo) {
        // The list is created on the first add, so an item that never had a gift added keeps a
        // null list.
        if (this.giftInfoList == null) {
            giftInfoList = new ArrayList<GiftInfo>();
        }
        // Null entries and duplicates are accepted, and insertion order is kept.
        giftInfoList.add(giftInfo);
    }

    /**
     * 获取赠品的名称
     * @return 返回 赠品的名称
     */
    public String getGifProName() {
        return gifProName;
    }

    /**
     * 设置赠品的名称
     * @param gifProName String
     */
    public void setGifProName(String gifProName) {
        this.gifProName = gifProName;
    }

    /**
     * 获取赠品的图片地址
     * @return 返回赠品的图片地址
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * 设置赠品的图片地址
     * @param imgPath String
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * 获取赠品的id
     * @return 返回赠品的ID
     */
    public String getGiftId() {
        return giftId;
    }

    /**
     * 设置赠品的id
     * @param giftId String
     */
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * 获取赠品的skucode
     * @return 返回赠品的skucode
     */
    public String getGiftSkuCode() {
        return giftSkuCode;
    }

    /**
     * 设置赠品的skucode
     * @param giftSkuCode String
     */
    public void setGiftSkuCode(String giftSkuCode) {
        this.giftSkuCode = giftSkuCode;
    }

    /**
     * 获取已选中赠品的id
     * @return 返回已选中赠品的id
     */
    public String getSelectGiftId() {
        return selectGiftId;
    }

    /**
     * 设置已选中赠品的id
     * @param selectGiftId String
     */
    public void setSelectGiftId(String selectGiftId) {
        this.selectGiftId = selectGiftId;
    }

    /**
     * 获取已选中赠品的skuid
     * @return 返回已选中赠品的skuid
     */
    public String getSelectGiftSkuId() {
        return selectGiftSkuId;
    }

    /**
     * 设置已选中赠品的skuid
     * @param selectGiftSkuId String
     */
    public void setSelectGiftSkuId(String selectGiftSkuId) {
        this.selectGiftSkuId = selectGiftSkuId;
    }

    /**
     * 获取已选中赠品的图片地址
     * @return 返回已选中赠品的图片地址
     */
    public String getSelectGiftImgPath() {
        return selectGiftImgPath;
    }

    /**
     * 设置已选中赠品的图片地址
     * @param selectGiftImgPath String
     */
    public void setSelectGiftImgPath(String selectGiftImgPath) {
        this.selectGiftImgPath = selectGiftImgPath;
    }

    /**
     * 获取已选中赠品的名称
     * @return 返回 已选中赠品的名称
     */
    public String getSelectGiftProName() {
        return selectGiftProName;
    }

    /**
     * 设置已选中赠品的名称
     * @param selectGiftProName String
     */
    public void setSelectGiftProName(String selectGiftProName) {
        this.selectGiftProName = selectGiftProName;
    }

}
