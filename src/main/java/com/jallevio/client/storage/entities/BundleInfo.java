/*
 * Describes one bundled sale: its id, the summed original price, the starting sale price and the
 * SKUs it contains, read from JSON.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BundleInfo extends ResponseBean {
	
    private static final long serialVersionUID = 1690643160746710035L;
	// bundle id
	private String bundleId;
	// 原价总和
    private String originalPrice;
    // 起售价
    private String salePrice;
    /**
     * Null when the response has no SKU list; the getter hands out this same list object, so
     * changes through it affect the bundle.
     */
    private ArrayList<SkuInfo> skuInfos;
	public String getBundleId() {
		return bundleId;
	}
	/**
	 * Prices stay strings exactly as received, so any arithmetic needs parsing first.
	 */
	public String getOriginalPrice() {
		return originalPrice;
	}
	public String getSalePrice() {
		return salePrice;
	}
	public ArrayList<SkuInfo> getSkuInfos() {
		return skuInfos;
	}
	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}
	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}
	public void setSkuInfos(ArrayList<SkuInfo> skuInfos) {
		this.skuInfos = skuInfos;
	}
    
    
}
