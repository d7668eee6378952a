/*
 * Wraps a list of per-SKU inventory request objects in one Serializable value; the list is stored
 * and returned as given, with no copy and no null guard.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * PrdInventory：字段为调用方读写的服务端 JSON 字段
 */
public class PrdInventory implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SkuInventoryReqVO> inventoryReqVOs;

    public List<SkuInventoryReqVO> getInventoryReqVOs() {
        return inventoryReqVOs;
    }

    public void setInventoryReqVOs(List<SkuInventoryReqVO> inventoryReqVOs) {
        this.inventoryReqVOs = inventoryReqVOs;
    }
}
