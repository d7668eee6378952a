/*
 * Data for one seckill product: sale and original prices as strings, an abbreviated name, an int
 * type, sku and product ids, a photo path and a link.
 */
package com.huawei.zhixuan.vmalldata.network.response;

public class SecKillPrd {
    /**
     * Prices are kept as strings, so any arithmetic or comparison needs parsing first.
     */
    private String salePrice;
    private String sbomAbbr;
    private int type;
    /**
     * skuCode, prdId and skuId have getters but no setters, so their values can only come from
     * direct field assignment and are otherwise null.
     */
    private String skuCode;
    private String prdId;
    private String photoPath;
    private String originalPrice;
    private String skuId;
    private String hrefUrl;

    public String getHrefUrl() {
        return hrefUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSbomAbbr() {
        return sbomAbbr;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuId() {
        return skuId;
    }

    public int getType() {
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

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSbomAbbr(String sbomAbbr) {
        this.sbomAbbr = sbomAbbr;
    }

    public void setType(int type) {
        this.type = type;
    }
}
