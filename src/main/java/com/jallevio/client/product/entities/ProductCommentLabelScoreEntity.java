/*
 * Maps one row of the remarkScoreRequestcode table through xUtils annotations, holding the
 * requested product id and SKU id for a comment label score request.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 商品评论标签代码评论信息表
 * 
 */
@Table(name = "remarkScoreRequestcode")
public class ProductCommentLabelScoreEntity extends BaseContent {

    /**
     * 序列化uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * The column keeps the same name as the field.
     */
    @Column(name = "requestPrdId")
    protected String requestPrdId;

    /**
     * The field productSkuId is stored in the column named skuId, so table queries use that name.
     */
    @Column(name = "skuId")
    protected String productSkuId;

    /**
     * 获取商品的skuId的值
     * 
     * @return 商品的skuId的值
     */
    public String getProductSkuId() {
        return productSkuId;
    }

    /**
     * 获取商品的Id的值
     * 
     * @return 商品的Id的值
     */
    public String getRequestPrdId() {
        return requestPrdId;
    }

    /**
     * 设置商品的skuId的值
     * 
     * @param productSkuId String
     */
    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    /**
     * 设置商品的Id的值
     * 
     * @param requestPrdId String
     */
    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }
}
