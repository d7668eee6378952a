/*
 * Maps one row of the ProductBasicPackage table through xUtils annotations, with the SKU id, the
 * requested product id and a type column that marks basic info versus bundled sale data.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 商品基础信息表
 * 
 */
@Table(name = "ProductBasicPackage")
public class ProductBasicPackageContent extends BaseContent {
    @Column(name = "skuId")
    public String skuId;
    @Column(name = "requestPrdId")
    public String requestPrdId;
    /**
     * 表示是商品基础信息还是搭售信息
     * 
     */
    @Column(name = "type")
    public String type;

}
