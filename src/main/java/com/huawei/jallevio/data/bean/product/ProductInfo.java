/*
 * Groups basic product data for one item: a base info holding the page type, an sbom base info,
 * and a price info holding the promotional price. ProductBaseInfo and SbomPriceInfo are nested
 * here, while SbomBaseInfo is a separate class.
 */
package com.huawei.jallevio.data.bean.product;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *
 * 商品基本信息
 *
 */
public class ProductInfo{

    private ProductBaseInfo productBaseInfo;

    private SbomBaseInfo sbomBaseInfo;

    private SbomPriceInfo sbomPriceInfo;

    /**
     * ProductBaseInfo is a non-static inner class, so each instance is bound to an enclosing
     * ProductInfo and is created as outer.new ProductBaseInfo().
     */
    public class ProductBaseInfo implements Serializable{
        private static final long serialVersionUID = 6605353884519584716L;
        private String productPageType;

        public String getProductPageType(){
            return productPageType;
        }

        public void setProductPageType(String productPageType){
            this.productPageType = productPageType;
        }
    }

    /**
     * SbomPriceInfo is likewise a non-static inner class; its promoPrice is a BigDecimal that
     * stays null until set.
     */
    public class SbomPriceInfo implements Serializable {
        private static final long serialVersionUID = -5347467399768713789L;
        private BigDecimal promoPrice;

        public BigDecimal getPromoPrice() {
            return promoPrice;
        }

        public void setPromoPrice(BigDecimal promoPrice) {
            this.promoPrice = promoPrice;
        }
    }


    public ProductBaseInfo getProductBaseInfo(){
        return productBaseInfo;
    }


    public SbomBaseInfo getSbomBaseInfo(){
        return sbomBaseInfo;
    }


    public SbomPriceInfo getSbomPriceInfo(){
        return sbomPriceInfo;
    }

    public void setProductBaseInfo(ProductBaseInfo productBaseInfo){
        this.productBaseInfo = productBaseInfo;
    }


    public void setSbomBaseInfo(SbomBaseInfo sbomBaseInfo){
        this.sbomBaseInfo = sbomBaseInfo;
    }

    public void setSbomPriceInfo(SbomPriceInfo sbomPriceInfo) {
        this.sbomPriceInfo = sbomPriceInfo;
    }

}
