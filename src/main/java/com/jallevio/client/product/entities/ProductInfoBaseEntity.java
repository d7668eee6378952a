package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * 商品基础信息实体类
 */
public class ProductInfoBaseEntity implements Serializable {

    /**
     * Defaults to false, so a response without the flag counts as a failure.
     */
    private boolean success;

    /**商品Id，存储用来判断*/
    protected String requestPrdId;
    /**商品sku，存储用来判断*/
    protected String requestSkuCode;

    /**
     * The product of a queryDisplayProductByVersion answer; null in the other answers.
     */
    private com.huawei.jallevio.data.bean.ProductBasicInfoEntity displayPrdVo;

    /**
     * The server's message, e.g. why a query failed.
     */
    private String info;

    public boolean isSuccess() {
        return success;
    }

    public com.huawei.jallevio.data.bean.ProductBasicInfoEntity getDisplayPrdVo() {
        return displayPrdVo;
    }

    public String getInfo() {
        return info;
    }

    /**
     * 请求接口参数中使用的商品id
     * 
     * @return 商品Id
     */
    public String obtainRequestPrdId() {
        return requestPrdId;
    }

    /**
     * 请求接口参数中使用的商品sku编码
     * 
     * @return 商品Sku编码
     */
    public String obtainRequestSkuCode() {
        return requestSkuCode;
    }

    /**
     * 设置请求参数
     * 
     * @param productId 商品Id
     * @param skuCode 商品skuCode
     */
    public void setRequest(String productId, String skuCode) {
        // Overwrites both values together; either one may be null.
        this.requestPrdId = productId;
        this.requestSkuCode = skuCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
