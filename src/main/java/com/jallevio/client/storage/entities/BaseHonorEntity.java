package com.jallevio.client.storage.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

/**
 * base版本prd参数实体类
 *
 */
public class BaseHonorEntity extends AbstractMessageEntity {

    /**
     * prdDescription.
     */
    private String prdDescription = null;

    /**
     * prdId.
     */
    private String prdId = null;

    /**
     * prdName.
     */
    private String prdName = null;

    /**
     * prdPicUrl.
     */
    private String prdPicUrl = null;

    /**
     * prdStatus.
     */
    private int prdStatus;

    /**
     * prdUnitPrice.
     */
    private String prdUnitPrice = null;

    /**
     * tagPhotoUrl.
     */
    private String tagPhotoUrl = null;

    /**
     * getPrdDescription.
     *
     * @return prdDescription
     */
    public String getPrdDescription() {
        // Every String field here starts as null until set, so any of these getters can return
        // null.
        return prdDescription;
    }

    /**
     * getPrdId.
     *
     * @return prdId
     */
    public String getPrdId() {
        return prdId;
    }

    /**
     * getPrdName.
     *
     * @return prdName
     */
    public String getPrdName() {
        return prdName;
    }

    /**
     * getPrdPicUrl.
     *
     * @return prdPicUrl
     */
    public String getPrdPicUrl() {
        return prdPicUrl;
    }

    /**
     * getPrdStatus.
     *
     * @return prdStatus
     */
    public int getPrdStatus() {
        // A primitive int, so the status reads 0 until it is set.
        return prdStatus;
    }

    /**
     * getPrdUnitPrice.
     *
     * @return prdUnitPrice
     */
    public String getPrdUnitPrice() {
        // The unit price is kept as a string and never parsed here. Any arithmetic on it must
        // handle a null or non-numeric value.
        return prdUnitPrice;
    }

    /**
     * getTagPhotoUrl.
     *
     * @return tagPhotoUrl
     */
    public String getTagPhotoUrl() {
        // Independent of prdPicUrl: either one can be null while the other is set.
        return tagPhotoUrl;
    }

    /**
     * setPrdDescription.
     *
     * @param prdDescription 参数
     */
    public void setPrdDescription(String prdDescription) {
        this.prdDescription = prdDescription;
    }

    /**
     * setPrdId.
     *
     * @param prdId 参数
     */
    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    /**
     * setPrdName.
     *
     * @param prdName 参数
     */
    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    /**
     * setPrdPicUrl.
     *
     * @param prdPicUrl 参数
     */
    public void setPrdPicUrl(String prdPicUrl) {
        this.prdPicUrl = prdPicUrl;
    }

    /**
     * setPrdStatus.
     *
     * @param prdStatus 参数
     */
    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }

    /**
     * setPrdUnitPrice.
     *
     * @param prdUnitPrice 参数
     */
    public void setPrdUnitPrice(String prdUnitPrice) {
        this.prdUnitPrice = prdUnitPrice;
    }

    /**
     * setTagPhotoUrl.
     *
     * @param tagPhotoUrl 参数
     */
    public void setTagPhotoUrl(String tagPhotoUrl) {
        this.tagPhotoUrl = tagPhotoUrl;
    }
}
