package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 秒杀商品SKU信息实体类
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SkuRushbuyInfoEntity {
	
	/**
	 * Stays null when the response omits this key; nothing here substitutes an empty list.
	 */
	private List<SkuRushBuyInfo> skuRushBuyInfoList;
	
	/**
	 * Defaults to 0 when the key is absent.
	 */
	private long currentTime;
	
	/**
	 * Reads false both when the server reports failure and when the key is missing.
	 */
	private boolean success;

	/**
	 * @return the skuRushBuyInfoList
	 */
	public List<SkuRushBuyInfo> getSkuRushBuyInfoList() {
		return skuRushBuyInfoList;
	}

	/**
	 * @param skuRushBuyInfoList the skuRushBuyInfoList to set
	 */
	public void setSkuRushBuyInfoList(List<SkuRushBuyInfo> skuRushBuyInfoList) {
		this.skuRushBuyInfoList = skuRushBuyInfoList;
	}

	/**
	 * @return the currentTime
	 */
	public long getCurrentTime() {
		return currentTime;
	}

	/**
	 * @param currentTime the currentTime to set
	 */
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	/**
	 * @return the success
	 */
	public boolean isSuccess() {
		return success;
	}

	/**
	 * @param success the success to set
	 */
	public void setSuccess(boolean success) {
		this.success = success;
	}
}
