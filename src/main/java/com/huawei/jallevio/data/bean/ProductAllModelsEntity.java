/*
 * Extends ResponseBean with the models payload for one product: a DataEntity, a result message and
 * an SKU id, all behind plain accessors with no checks.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * ProductAllModelsEntity
 * 商品全部型号信息
 */
public class ProductAllModelsEntity extends ResponseBean {
    private static final long serialVersionUID = 5665187280724864346L;

    /**
     * 型号数据
     */
    private DataEntity data;

    /**
     * 结果信息
     */
    private String resultMessage;

    /**
     * SKU
     */
    private String skuId;

    /**
     * Null until set; callers must check before reading it.
     */
    public DataEntity getData() {
        return data;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Returned as stored text; not checked against the data payload.
     */
    public String getSkuId() {
        return skuId;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
