/*
 * Maps rows of the ProductBasicInfo table through xUtils annotations, adding three public string
 * columns to what BaseContent holds.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.BaseContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ProductBasicInfo")
public class ProductBasicInfoContent extends BaseContent {
    private static final long serialVersionUID = -6340893881607453231L;

    @Column(name = "requestPrdId")
    public String requestPrdId;


    @Column(name = "skuId")
    public String skuId;


    @Column(name = "type")
    public String type;

}
