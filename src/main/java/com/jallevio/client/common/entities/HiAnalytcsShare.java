/*
 * Starts with an empty map that is filled key by key through putKeyValue, which ignores null
 * values.
 */
package com.jallevio.client.common.entities;

public class HiAnalytcsShare extends HiAnalyticsContent {

	public HiAnalytcsShare(){
		super();
		map.clear();
	}
	
	public void putKeyValue(String key,String value){
		if(value != null){
			map.put(key, value);
		}
	
	}
}
