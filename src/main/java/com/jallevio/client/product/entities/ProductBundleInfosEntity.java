/*
 * Adds a bundle list to the shared product result, so the success flag and the request id and SKU
 * code come from ProductInfoBaseEntity. The list is stored and returned as the same object.
 */
package com.jallevio.client.product.entities;

import java.util.ArrayList;

/**
 * 套装信息实体类
 */
public class ProductBundleInfosEntity extends ProductInfoBaseEntity {

    /**
     * 序列化uid
     */
    private static final long serialVersionUID = -3224944011329894190L;

    private ArrayList<BundleInfos> bundlesList;

    public ArrayList<BundleInfos> getBundlesList() {
        return bundlesList;
    }

    public void setBundlesList(ArrayList<BundleInfos> bundlesList) {
        this.bundlesList = bundlesList;
    }

}
