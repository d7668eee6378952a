/*
 * Analytics content whose two constructors fill the map with either ADID, URL and location, or SKU
 * code and location. In both cases click is added last through putClick, and every null value is
 * skipped.
 */
package com.jallevio.client.common.entities;

/**
 * 统计-》秒杀相关操作
 */
public class HiAnalytcsSeckill extends HiAnalyticsContent {
	
	
	// 1.首页加载进入秒杀
	/**
	 * @param ADID
	 *            广告ID
	 * @param URL
	 *            广告跳转链接地址
	 * @param location
	 *            位置记录
	 * @param click
	 *            点击
	 */
	public HiAnalytcsSeckill(String ADID, String URL, String location, String click){
		super();
		map.clear();
		if (ADID != null) {
			map.put(super.ADID, ADID);
		}

		if (URL != null) {
			map.put(super.URL, URL);
		}

		if (location != null) {
			map.put(super.location, location);
		}

		
		
		putClick(click);
	}
	
	//2.1进入秒杀下单页操作、2.2开始计时、2.3秒杀下单、2.4提交秒杀下单.秒杀流程关闭
	public HiAnalytcsSeckill(String SKUCode,String location,String click){
		super();
		map.clear();
		if(SKUCode != null){
			// SKUCODE is a static key, so it is used directly rather than through super.
			map.put(SKUCODE, SKUCode);
		}
		
		if(location != null){
			map.put(super.location, location);
		}
		
		
		putClick(click);
		
	}
	
}
