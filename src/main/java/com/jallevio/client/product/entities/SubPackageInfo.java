/*
 * Describes one item inside a gift package: product ID, SKU code and name, prices, photo paths,
 * quantity, attribute lists and the attribute text chosen on the client. It is built either empty
 * for deserialization or from a SkuInfo plus client-side values.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 礼包明细
 */
public class SubPackageInfo implements Serializable {

    private Long disPrdId; // {Long}产品ID
    private String sbomCode; // {String}SKU编码
    private String sbomName; // {String}SKU名称
    private String price; // {String}SKU价格
    private String photoName; // {String}图片名称
    private String photoCompletePath; // 图片的完整链接，根据baseurl和photoPath组装成
    private String photoPath; // {String}图片相对路径
    private String sbomAbbr; // {String}来自云店管家接口， SKU简称
    private String quantity; // {String}礼包子产品的数量
    private String packagePrice; // {String}SKU组合为礼包时的价格
    private String defaultAttrName; //云店管家接口：非云店管家接口不用管子产品默认属性名
    private List<String> salePortalList; //云店管家接口：可售渠道 子产品下是否有gbomCode来决定是否可售
    private List<SkuAttrValue> gbomAttrList; //云店管家接口：子产品属性列表
    // 客户端生成数据
    private String choosedAttr; // 详情页包括等增加的已选择的条件，需要客户端拼接

    /**
     * Leaves every field null for a deserializer or setter to fill.
     */
    public SubPackageInfo() {

    }

    /**
     * The product ID must be a decimal string, because Long.valueOf throws NumberFormatException
     * for null, empty or non-numeric input. Only the ID, name, code, full photo path and chosen
     * attributes are filled; prices, quantity and attribute lists stay null.
     */
    public SubPackageInfo(SkuInfo skuInfo, String photoCompletePath, String choosedAttr) {
        this.disPrdId = Long.valueOf(skuInfo.getPrdId());
        this.sbomName = skuInfo.obtainSkuName();
        this.sbomCode = skuInfo.getSkuCode();
        this.photoCompletePath = photoCompletePath;
        this.choosedAttr = choosedAttr;
    }

    public String getChoosedAttr() {
        return choosedAttr;
    }

    public String getDefaultAttrName() {
        return defaultAttrName;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public List<SkuAttrValue> getGbomAttrList() {
        return gbomAttrList;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getPhotoCompletePath() {
        return photoCompletePath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public List<String> getSalePortalList() {
        return salePortalList;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public String getSbomName() {
        return sbomName;
    }

    /**
     * Returns the code copied from SkuInfo.getSkuCode, or the one given to setSbomCode.
     */
    public String obtainSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }
}
