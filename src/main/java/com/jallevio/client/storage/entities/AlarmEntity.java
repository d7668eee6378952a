/*
 * Carries one product reminder as strings: goods ID, SKU ID, SKU code, name, URL, remaining time
 * and start time. It is filled either by Jackson through its setters or in one step by initData.
 * The public constants spell out each field's name as text.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 商品提醒实体，可序列化，可json化
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmEntity implements Serializable {
    /**
     * Each constant's text equals the name of the matching private field, so renaming a field
     * without updating its constant makes the two disagree.
     */
    public static final String ID = "goodsId";

    public static final String LEFT_TIME = "leftTime";

    public static final String NAME = "goodsName";

    public static final String SKUID = "goodsSkuId";

    public static final String SKU_CODE = "goodsSkuCode";

    public static final String START_TIME = "startTime";

    public static final String URL = "goodsUrl";
    /**
     * 序列化
     */
    private static final long serialVersionUID = -6503496543043338204L;
    /**
     * 商品ID号
     */
    private String goodsId;
    /**
     * 商品名字
     */
    private String goodsName;

    /**
     * 商品skuID
     */
    private String goodsSkuId;

    /**
     * 商品skuCode
     */
    private String goodsSkuCode;

    private String goodsUrl;

    /**
     * Both times are kept as raw strings; nothing here parses them or checks their format.
     */
    private String leftTime;
    private String startTime;

    /**
     * 获取商品名字
     */
    public String getGoodsName() {
        return goodsName;
    }

    /**
     * 获取商品skuCode
     */
    public String getGoodsSkuCode() {
        return goodsSkuCode;
    }

    /**
     * 获取商品URL
     *
     * @return 商品URL
     */
    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getLeftTime() {
        return leftTime;
    }

    /**
     * @param goodsId
     * @param goodsSkuId
     * @param goodsSkuCode
     * @param goodsName
     * @param leftTime
     */
    public void initData(String goodsId, String goodsSkuId, String goodsSkuCode, String goodsName, String leftTime) {
        // Sets five fields together and leaves goodsUrl and startTime as they were, so an entity
        // reused after initData still holds the URL and start time from earlier calls.
        this.goodsId = goodsId;
        this.goodsSkuId = goodsSkuId;
        this.goodsSkuCode = goodsSkuCode;
        this.goodsName = goodsName;
        this.leftTime = leftTime;
    }

    /**
     * 获取商品ID
     *
     * @return 商品ID
     */
    public String obtainGoodsId() {
        // Like obtainGoodsSkuId and obtainStartTime, this is not a get or is method, so Jackson
        // omits the value when serializing while still reading it in through the setter.
        return goodsId;
    }

    /**
     * 获取商品SKUID
     *
     * @return 商品SKUID
     */
    public String obtainGoodsSkuId() {
        return goodsSkuId;
    }

    /**
     * 获取提醒开始时间
     */
    public String obtainStartTime() {
        return startTime;
    }

    /**
     * 设置商品ID
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * 设置商品名字
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * 设置商品skuCode
     */
    public void setGoodsSkuCode(String goodsSkuCode) {
        this.goodsSkuCode = goodsSkuCode;
    }

    /**
     * 设置商品skuID
     */
    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    /**
     * 设置商品URL
     */
    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * 设置提醒开始时间
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
