package com.jallevio.client.framework.entity;

import java.io.Serializable;

/**
 * 闹钟实体
 */
public class AlarmEntity implements Serializable {
    /**
     * Keep this value fixed so that instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = -6503496543043338204L;

    /**
     * Key strings whose values equal the field names below. Renaming a field does not change them,
     * so keep the two in step by hand.
     */
    public static final String NAME = "goodsName";
    public static final String ID = "goodsId";
    public static final String START_TIME = "startTime";
    public static final String LEFT_TIME = "leftTime";
    public static final String SKUID = "goodsSkuId";
    public static final String SKU_CODE = "goodsSkuCode";
    public static final String URL = "goodsUrl";
    public static final String REMIND_TYPE = "isRemindBegin";


    private String goodsId;
    private String goodsName;
    private String startTime;
    private String leftTime;
    private String goodsUrl;
    private String goodsSkuId;
    private String goodsSkuCode;
    /**
     * Defaults to false until setRemindBegin is called.
     */
    private boolean isRemindBegin;


    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String obtainGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String obtainStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String obtainGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsSkuCode() {
        return goodsSkuCode;
    }

    public void setGoodsSkuCode(String goodsSkuCode) {
        this.goodsSkuCode = goodsSkuCode;
    }

    public boolean isRemindBegin() {
        return isRemindBegin;
    }

    public void setRemindBegin(boolean remindBegin) {
        isRemindBegin = remindBegin;
    }

    /**
     * Sets only these five fields. startTime, goodsUrl and isRemindBegin keep whatever values were
     * set earlier.
     */
    public void initData(String goodsId, String goodsSkuId, String goodsSkuCode, String goodsName, String leftTime) {
        this.goodsId = goodsId;
        this.goodsSkuId = goodsSkuId;
        this.goodsSkuCode = goodsSkuCode;
        this.goodsName = goodsName;
        this.leftTime = leftTime;
    }
}
