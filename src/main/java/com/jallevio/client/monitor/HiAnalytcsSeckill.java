/*
 * Both constructors clear the inherited analytics map, store each non-null argument under its key
 * (SKU code, or ad id and URL, plus location), then pass the click value to putClick.
 */
package com.jallevio.client.monitor;

public class HiAnalytcsSeckill extends HiAnalyticsContent {

	private static final long serialVersionUID = -2140491535852582163L;

	public HiAnalytcsSeckill(String skuCode,String locationValue,String click){
		map.clear();
		if(skuCode != null){
			map.put("SKUCode", skuCode);
		}
		if(locationValue != null){
			map.put(location, locationValue);
		}
		putClick(click);
	}

	/**
	 * 秒杀 广告位点击
	 */
	public HiAnalytcsSeckill(String adId,String url,String locationValue,String click){
		map.clear();
		if(adId != null){
			map.put(ADID, adId);
		}
		if(url != null){
			map.put(URL, url);
		}
		if(locationValue != null){
			map.put(location, locationValue);
		}
		putClick(click);
	}

}
