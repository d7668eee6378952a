/*
 * Describes one item in the flash-sale list: prices, image, name, SKU codes and a link, all kept
 * as strings with no parsing, plus an int type. Values come from setters or JSON binding, while
 * the three-argument constructor builds an entry that holds only type, image and link.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * 秒杀商品列表.
 */
public class SeckillPrd extends ResponseBean {

    /**
     * Prices are stored as raw text, so callers format or compare them themselves, and the getters
     * return them unchanged.
     */
    private String originalPrice;

    private String photoPath;

    private String prdId;

    private String salePrice;

    private String sbomAbbr;

    private String skuCode;

    private String skuId;

    /**
     * Defaults to 0 when neither the constructor nor setType sets it.
     */
    private int type;

    private String hrefUrl;

    /**
     * Used for binding: all fields start null and type starts at 0.
     */
    public SeckillPrd() {
    }

    /**
     * Leaves every price, id and name field null, so code reading such an entry must not assume
     * those values are present.
     */
    public SeckillPrd(int type,String photoPath,String hrefUrl){
        this.type = type;
        this.photoPath = photoPath;
        this.hrefUrl = hrefUrl;
    }

    /**获取秒杀商品跳转链接.
     * @return 秒杀商品跳转链接
     */
    public String obtainHrefUrl() {
        return hrefUrl;
    }

    /**获取秒杀商品原价.
     * @return 秒杀商品原价
     */
    public String obtainOriginalPrice() {
        return originalPrice;
    }

    /**获取秒杀商品图片路径.
     * @return 秒杀商品图片路径
     */
    public String obtainPhotoPath() {
        return photoPath;
    }

    /**获取秒杀商品编码.
     * @return 秒杀商品编码
     */
    public String obtainPrdId() {
        return prdId;
    }

    /**获取秒杀商品 商品秒杀价.
     * @return 秒杀商品商品秒杀价
     */
    public String obtainSalePrice() {
        return salePrice;
    }

    /**获取秒杀商品名称.
     * @return 秒杀商品名称
     */
    public String obtainSbomAbbr() {
        return sbomAbbr;
    }

    /**获取秒杀商品SkuCode.
     * @return 秒杀商品SkuCode
     */
    public String obtainSkuCode() {
        return skuCode;
    }

    /**获取秒杀商品SkuId.
     * @return 秒杀商品SkuId
     */
    public String obtainSkuId() {
        return skuId;
    }

    /**获取秒杀商品占位类型.
     * @return 秒杀商品占位类型
     */
    public int obtainType() {
        return type;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
