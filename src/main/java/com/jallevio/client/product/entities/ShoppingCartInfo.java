/*
 * Key fields for adding an item to the shopping cart: bundle, main SKU, product type, quantity and
 * SKU. The boxed Integer fields keep an absent JSON value as null rather than 0, so unboxing one
 * without a check can throw a NullPointerException.
 */
package com.jallevio.client.product.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 加入购物车key
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShoppingCartInfo{
    
    private Integer bundleId;

    private Integer mainSkuId;

    private Integer productType;

    private Integer quantity;

    private Integer skuId;

    public Integer getBundleId(){
        return bundleId;
    }

    public Integer getMainSkuId(){
        return mainSkuId;
    }

    public Integer getProductType(){
        return productType;
    }

    public Integer getQuantity(){
        return quantity;
    }

    public Integer getSkuId(){
        return skuId;
    }

    public void setBundleId(Integer bundleId){
        this.bundleId = bundleId;
    }

    public void setMainSkuId(Integer mainSkuId){
        this.mainSkuId = mainSkuId;
    }

    public void setProductType(Integer productType){
        this.productType = productType;
    }

    public void setQuantity(Integer quantity){
        this.quantity = quantity;
    }

    public void setSkuId(Integer skuId){
        this.skuId = skuId;
    }

}
