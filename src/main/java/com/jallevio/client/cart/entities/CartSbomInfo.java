/*
 * Mutable holder for one cart product's shop, purchase-limit, image and SKU-attribute data; each
 * private field has a plain getter and setter, and nothing is computed or checked here.
 */
package com.jallevio.client.cart.entities;

import com.huawei.jallevio.data.bean.GbomAttr;

import java.util.List;

public class CartSbomInfo {

     private String productId;//商品ID
     
     private String shopCode;//店铺ID
     
     private String shopName;//店铺名称
     
     /**
      * Both limits are ints, so an unset value reads as 0 rather than null, and a zero limit
      * cannot be told apart from one that was never set.
      */
     private int productLimit;//限购数量
     
     /**
      * Stored beside productLimit with no link between the two; no code here compares or clamps
      * either limit.
      */
     private int sbomLimit;
     
     private String photoName;//图片标识
     
     private String photoPath;//图片路径
     
     /**
      * The getter returns this same list reference and the setter stores the caller's list, so
      * changes made on either side are shared.
      */
     private List<GbomAttr> skuAttrValues;

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getProductId() {
        return productId;
    }

    public int getProductLimit() {
        return productLimit;
    }

    public int getSbomLimit() {
        return sbomLimit;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public List<GbomAttr> getSkuAttrValues() {
        return skuAttrValues;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductLimit(int productLimit) {
        this.productLimit = productLimit;
    }

    public void setSbomLimit(int sbomLimit) {
        this.sbomLimit = sbomLimit;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSkuAttrValues(List<GbomAttr> skuAttrValues) {
        this.skuAttrValues = skuAttrValues;
    }
    
}
