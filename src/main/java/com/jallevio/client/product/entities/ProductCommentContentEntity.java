/*
 * Maps one row of the remarkRequestContent table through xUtils annotations, recording the
 * requested product id and SKU id of a comment request.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 评论
 */
@Table(name = "remarkRequestContent")
//表名
public class ProductCommentContentEntity extends BaseContent {
    /**
     * 序列化uid
     */
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so subclasses in the package can set it without the setter.
     */
    @Column(name = "requestPrdId")
    protected String requestPrdId;

    /**
     * The Java field is prdskuId but the column is named skuId, so queries on the table must use
     * skuId.
     */
    @Column(name = "skuId")
    protected String prdskuId;
    
    /**
     * 获取商品的skuId的值
     *
     * @return 商品的skuId的值
     */
    public String getPrdskuId() {
        return prdskuId;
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
     * @param prdskuId String
     */
    public void setPrdskuId(String prdskuId) {
        this.prdskuId = prdskuId;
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
