/*
 * Holds a code, a message and a list of recommended products. Each product is described by the
 * nested Product class, with image fields, a Long product id, original and promotional prices, and
 * SKU text.
 */
package com.jallevio.client.cart.entities;

import java.math.BigDecimal;
import java.util.List;

public class RecommendProducts {
    /**
     * An int code defaults to 0 when it is never set, unlike the String code in
     * RecommandPrdInfoListEntity.
     */
    private int code;
    
    private String msg;
    
    private List<Product> products;
    
    /**
     * Product is an inner, non-static class, so each instance is tied to an enclosing
     * RecommendProducts; code outside the class can only create one through an existing instance,
     * as in outer.new Product().
     */
    public class Product{
        
        private String photoName;//图片标识
        
        private String photoPath;//图片路径
        
        /**
         * A Long, unlike the String prdId in RecommandPrdInfoEntity, so it can be null, and
         * unboxing it into a long throws NullPointerException when it is unset.
         */
        private Long prdId;
        
        /**
         * The original and promotional prices are independent nullable BigDecimal values. For a
         * displayed saving, price 199.00 and promPrice 159.00 subtract to 40.00, but nothing here
         * performs that subtraction.
         */
        private BigDecimal price;   //商品原始价格
        
        private BigDecimal promPrice;               //商品优惠价
        
        private String skuAbbr;
        
        private String skuCode;
        
        private String skuName;
        
            public String getPhotoName() {
                return photoName;
            }
        
            public String getPhotoPath() {
                return photoPath;
            }
        
            public Long getPrdId() {
                return prdId;
            }
        
            public BigDecimal getPrice() {
                return price;
            }
        
            public BigDecimal getPromPrice() {
                return promPrice;
            }
        
            public String getSkuAbbr() {
                return skuAbbr;
            }
        
            public String getSkuCode() {
                return skuCode;
            }
        
            public String getSkuName() {
                return skuName;
            }
        
            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }
        
            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }
        
            public void setPrdId(Long prdId) {
                this.prdId = prdId;
            }
        
            public void setPrice(BigDecimal price) {
                this.price = price;
            }
        
            public void setPromPrice(BigDecimal promPrice) {
                this.promPrice = promPrice;
            }
        
            public void setSkuAbbr(String skuAbbr) {
                this.skuAbbr = skuAbbr;
            }
        
            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }
        
            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }
        
        
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
    
}
