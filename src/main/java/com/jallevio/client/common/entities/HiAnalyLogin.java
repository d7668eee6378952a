/*
 * Analytics content holding only a load value and a type value, each added under its key only when
 * non-null.
 */
package com.jallevio.client.common.entities;

/**
 * 统计-》刷新操作
 */
public class HiAnalyLogin extends HiAnalyticsContent {
	private static String TYPE = "type";

	public HiAnalyLogin(String load,String type){
		super();
		map.clear();
		if(load != null){
			map.put(super.load, load);
		}
		if(type != null){
			map.put(TYPE, type);
		}
		
		
	}
}
