/*
 * Pairs a SKU id with the bundles returned for it, read from JSON with unknown keys ignored.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/*****
 * 手机详情是否存在多个捆绑搭售
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BundleInfos extends ResponseBean {
	
    private static final long serialVersionUID = 7937844363112964338L;
    /**
     * Null when the response carries no bundleInfos key; check before iterating.
     */
    private ArrayList<BundleInfo> bundleInfos;
	private String skuId;
	public ArrayList<BundleInfo> getBundleInfos() {
		return bundleInfos;
	}
	public String getSkuId() {
		return skuId;
	}
	public void setBundleInfos(ArrayList<BundleInfo> bundleInfos) {
		this.bundleInfos = bundleInfos;
	}
	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	
}
