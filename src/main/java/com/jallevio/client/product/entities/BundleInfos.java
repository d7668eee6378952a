/*
 * Response listing the bundles offered for one SKU, each a BundleInfo. Readers use the obtain
 * prefix while setters use set, and the list is kept by reference and may be null.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

public class BundleInfos extends ResponseBean {
    private static final long serialVersionUID = 7937844363112964338L;

    private String skuId;

    private ArrayList<BundleInfo> bundleInfos;

    public ArrayList<BundleInfo> obtainBundleInfos() {
        return bundleInfos;
    }

    public String obtainSkuId() {
        return skuId;
    }

    public void setBundleInfos(ArrayList<BundleInfo> bundleInfos) {
        this.bundleInfos = bundleInfos;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
