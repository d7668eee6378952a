/*
 * Maps one row of the ProductBasicInfo table through xUtils annotations, with the SKU id, the
 * requested product id and a type column for the product JSON.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ProductBasicInfo")
public class ProductBasicInfoContent extends BaseContent {

    @Column(name = "skuId")
    public String skuId;
    @Column(name = "requestPrdId")
    public String requestPrdId;
    /**
     * 商品json的类型
     */
    @Column(name = "type")
    public String type;

}
