/*
 * Builds promotion analytics records in the inherited map after clearing it: SKU code and product
 * name are added only when non-null, while type is always put, even as null.
 */
package com.jallevio.client.monitor;

public class HiAnalyticsPromotion extends HiAnalyticsContent {

	private static final long serialVersionUID = 1L;

	public HiAnalyticsPromotion(String skuCode,String type){

		map.clear();
		if(skuCode != null){
			map.put(SKUCODE, skuCode);
		}
		map.put("type", type);
	}

	public HiAnalyticsPromotion(String skuCode,String productName,String type){

		map.clear();
		if(skuCode != null){
			map.put(SKUCODE, skuCode);
		}
		if(productName != null){
			map.put("productName", productName);
		}
		map.put("type", type);
	}
}
