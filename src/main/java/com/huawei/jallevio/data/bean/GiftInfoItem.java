/*
 * Display model for one gift, built from any of four source types (GiftInfoNew, GiftInfo, SkuInfo,
 * SbomTargetGiftInfo) or refreshed from a GiftInfo through setAttr. Each path fills the same core
 * fields: ids, name, SKU code and stock quantity. Every path except the SkuInfo one also builds an
 * image URL with BaseImageUtils.buildImageUrl from the photo path, a fixed "428_428_" prefix and
 * the photo name. A null source leaves every field at its default, with quantity at -1.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.jallevio.client.framework.utils.BaseImageUtils;

public class GiftInfoItem implements Serializable {

    /**
     * serialversionuid
     */
    private static final long serialVersionUID = -1681954955348952869L;

    /**
     * 赠品id
     */
    private String giftId;

    /**
     * 赠品Sku Id
     */
    private String giftSkuId;

    /**
     * 赠品图片路径
     */
    private String imgPath;

    /**
     * 赠品名字
     */
    private String gifProName;

    /**
     * 赠品组 需要显示的属性
     */
    private List<GiftInfo> giftInfoList;

    /**
     * Filled from getSkuCode, getGiftSkuCode or getSbomCode, depending on which source type built
     * the item.
     */
    private String giftSkuCode;

    // 当前选中的赠品库存
    private int quantity = -1;

    // 当前操作的赠品
    private GiftInfo operationGiftItem;

    // displayType为3时的促销ID
    private Long actId;

    /**
     * Set together with actId: from a GiftInfo only when its displayType is "3", and from any
     * non-null SbomTargetGiftInfo.
     */
    private String targetPromotion;

    /**
     * 添加赠品信息
     *
     * @param info
     *        GiftInfo
     */
    public void addGiftInfo(GiftInfo info) {
        // The list is created on the first add, so getGiftInfoList returns null until addGiftInfo
        // or setGiftInfoList is called.
        if (giftInfoList == null) {
            giftInfoList = new ArrayList<GiftInfo>();
        }
        giftInfoList.add(info);
    }

    /**
     * Overwrites the ids, name, SKU code, image URL and quantity from info but leaves actId,
     * targetPromotion, giftInfoList and operationGiftItem unchanged. A null info changes nothing.
     */
    public void setAttr(GiftInfo info) {
        if (info != null) {
            this.giftSkuId = info.getGiftSkuId();
            this.imgPath = BaseImageUtils.buildImageUrl(info.getPhotoPath(), "428_428_",
                    info.getPhotoName());
            this.giftId = info.getGiftId();
            this.gifProName = info.getSbomName();
            this.giftSkuCode = info.getSkuCode();
            this.quantity = info.getQuantity();
        }
    }

    public GiftInfoItem(GiftInfoNew info) {
        if (info != null) {
            // GiftInfoNew keeps its ids as long values, so they are converted to strings here. An
            // sbomId that was never set (-1) becomes the string "-1".
            this.giftId = String.valueOf(info.getGiftId());
            this.imgPath = BaseImageUtils.buildImageUrl(info.getPhotoPath(), "428_428_",
                    info.getPhotoName());
            this.giftSkuId = String.valueOf(info.getGiftSkuId());
            this.giftSkuCode = info.getGiftSkuCode();
            this.gifProName = info.getGiftPrdName();
            this.quantity = info.getQuantity();
        }
    }

    public GiftInfoItem(GiftInfo info) {
        if (info != null) {
            this.giftId = info.getGiftId();
            this.imgPath = BaseImageUtils.buildImageUrl(info.getPhotoPath(), "428_428_",
                    info.getPhotoName());
            this.giftSkuId = info.getGiftSkuId();
            this.giftSkuCode = info.getSkuCode();
            this.gifProName = info.getSbomName();
            this.quantity = info.getQuantity();
            // Only displayType "3" carries promotion data. Any other value, including null, leaves
            // actId and targetPromotion null.
            if ("3".equals(info.getDisplayType())) {
                this.actId = info.getActId();
                this.targetPromotion = info.getTargetPromotion();
            }
        }
    }

    /**
     * Takes a finished image URL instead of building one and reads no quantity, so quantity stays
     * -1. The source's disPrdId becomes giftId.
     */
    public GiftInfoItem(SkuInfo info, String imgPath) {
        if (info != null) {
            this.giftSkuId = info.getSkuId();
            this.imgPath = imgPath;
            this.giftId = info.getDisPrdId();
            this.gifProName = info.getSbomName();
            this.giftSkuCode = info.getSbomCode();
        }
    }

    /**
     * actId comes from the caller, not from info, and giftId is disPrdId converted to a string.
     */
    public GiftInfoItem(SbomTargetGiftInfo info, Long actId) {
        if (info != null) {
            this.giftId = String.valueOf(info.getDisPrdId());
            this.imgPath = BaseImageUtils.buildImageUrl(info.getPhotoPath(), "428_428_",
                    info.getPhotoName());
            this.giftSkuId = info.getSbomId();
            this.giftSkuCode = info.getSbomCode();
            this.gifProName = info.getSbomName();
            this.quantity = info.getQuantity();
            this.actId = actId;
            this.targetPromotion = info.getTargetPromotion();
        }
    }

    public String getGiftId() {
        return giftId;
    }

    public String obtainGiftSkuId() {
        return giftSkuId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getGifProName() {
        return gifProName;
    }

    public List<GiftInfo> getGiftInfoList() {
        return giftInfoList;
    }

    public String getGiftSkuCode() {
        return giftSkuCode;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftSkuId(String giftSkuId) {
        this.giftSkuId = giftSkuId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setGifProName(String gifProName) {
        this.gifProName = gifProName;
    }

    public void setGiftInfoList(List<GiftInfo> giftInfoList) {
        this.giftInfoList = giftInfoList;
    }

    public void setGiftSkuCode(String giftSkuCode) {
        this.giftSkuCode = giftSkuCode;
    }

    public GiftInfo getOperationGiftItem() {
        return operationGiftItem;
    }

    /**
     * Only stores the reference; unlike setAttr, it copies none of the gift's fields into this
     * item.
     */
    public void setOperationAttr(GiftInfo info) {
        this.operationGiftItem = info;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Long getActId() {
        return actId;
    }

    public String getTargetPromotion() {
        return targetPromotion;
    }
}
