/*
 * Maps one row of the productDetailImg table through xUtils annotations, recording the requested
 * product id and SKU id for a product's long detail image.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 长图
 */

@Table(name = "productDetailImg")
// 表名
public class ProductDetailImgContent extends BaseContent {
    /**
     * A fixed serial version of 1 for Java serialization.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "requestPrdId")
    protected String requestPrdId;

    /**
     * Here the field and column share the name skuId, unlike the comment tables, where the field
     * is renamed.
     */
    @Column(name = "skuId")
    protected String skuId;

    /**
     * 获取商品的Id的值
     * 
     * @return 商品的Id的值
     */
    public String getRequestPrdId() {
        return requestPrdId;
    }

    /**
     * 获取商品的skuId的值
     * 
     * @return 商品的skuId的值
     */
    public String getSkuId() {
        return skuId;
    }

    /**
     * 设置商品的Id的值
     * 
     * @param requestPrdId String
     */
    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }

    /**
     * 设置商品的skuId的值
     * 
     * @param skuId String
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

}
