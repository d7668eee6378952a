/*
 * Serializable record of a product reminder, holding the goods id, SKU id and code, name, link, a
 * remind flag and the left and start times as plain strings. The public constants give a string
 * key for most fields, and each key's text equals the name of the field it matches. initData fills
 * only five of the fields, and the remaining fields are set one by one through their setters.
 */
package com.huawei.jallevio.data.common;

import java.io.Serializable;

/**
 * 闹钟数据实体
 */
public class AlarmEntity implements Serializable {
    /**
     * Every key constant's text is that field's Java name, so REMIND_TYPE is the string
     * isRemindBegin.
     */
    public static final String ID = "goodsId";

    public static final String LEFT_TIME = "leftTime";

    public static final String NAME = "goodsName";

    public static final String REMIND_TYPE = "isRemindBegin";

    public static final String SKUID = "goodsSkuId";

    public static final String SKU_CODE = "goodsSkuCode";

    public static final String START_TIME = "startTime";

    /**
     * 商品url键名
     */
    public static final String URL = "goodsUrl";

    /**
     * Fixed so that serialized instances stay readable after compatible edits; changing it makes
     * older serialized data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6503496543043338204L;

    /**
     * 商品ID
     */
    private String goodsId;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 商品SKU编码
     */
    private String goodsSkuCode;

    /**
     * 商品skuId
     */
    private String goodsSkuId;

    /**
     * 商品url
     */
    private String goodsUrl;

    /**
     * 是否开始
     */
    private boolean isRemindBegin;

    /**
     * 剩余时间
     */
    private String leftTime;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 获取商品名称
     * @return 商品名称
     */
    public String getGoodsName() {
        // Returns the name as set by initData or setGoodsName, or null if neither ran.
        return goodsName;
    }

    public String getGoodsSkuCode() {
        return goodsSkuCode;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getLeftTime() {
        return leftTime;
    }

    /**
     * Sets the ids, code, name and left time in one call; goodsUrl, startTime and isRemindBegin
     * keep whatever values they already had.
     */
    public void initData(String goodsId, String goodsSkuId, String goodsSkuCode, String goodsName, String leftTime) {
        this.goodsId = goodsId;
        this.goodsSkuId = goodsSkuId;
        this.goodsSkuCode = goodsSkuCode;
        this.goodsName = goodsName;
        this.leftTime = leftTime;
    }

    public boolean isRemindBegin() {
        return isRemindBegin;
    }

    /**
     * Reads goodsId; it pairs with setGoodsId and initData.
     */
    public String obtainGoodsId() {
        return goodsId;
    }

    public String obtainGoodsSkuId() {
        return goodsSkuId;
    }

    /**
     * 获取开始时间
     * @return 开始时间
     */
    public String obtainStartTime() {
        return startTime;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSkuCode(String goodsSkuCode) {
        this.goodsSkuCode = goodsSkuCode;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setRemindBegin(boolean isRemindBegin) {
        this.isRemindBegin = isRemindBegin;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
