/*
 * Wraps per-SKU stock entries, each a SkuInventory holding an id and an in-stock flag.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductSkuRealInventoryEntity extends ResponseBean {

    private static final long serialVersionUID = 6240115229035512576L;
    /**
     * Null until set or when the key is absent, so callers check it before iterating.
     */
    private ArrayList<SkuInventory> skuInventoryList;

    public ArrayList<SkuInventory> getSkuInventoryList() {
        return skuInventoryList;
    }

    public void setSkuInventoryList(ArrayList<SkuInventory> skuInventoryList) {
        this.skuInventoryList = skuInventoryList;
    }

}
